/*
 * Shows a course-center page for several subjects: a banner and a "my courses" header sit above a
 * course list, and the topbar's right button opens a subject filter. The page JSON given to
 * onConstructUnitData sets up the topbar, the header and the list labels. The course order, course
 * map, teacher data and banner come from the Pdu.dp store. Beans are built and banner data
 * filtered on an io thread, then handed to the main thread, which refills the adapter;
 * setLiveStatus then fetches live, participant, seat and halt-sales data and writes it onto those
 * beans. initView must run before the first load, because the load writes into the header views it
 * creates, and setData supplies the subject name and filter key for the next load.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.ADBannerBean;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.model.LiveCourseBean;
import cn.net.eldatia.dratelix.futures.model.SubjectBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.adapter.HomeBannerAdapter;
import cn.net.eldatia.dratelix.futures.ui.adapter.RotateTransformation;
import cn.net.eldatia.dratelix.futures.ui.adapter.UserCourseCenterAdapter;
import cn.net.eldatia.dratelix.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.dratelix.futures.units.user_subject.page.UserScreeningActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//多科
public class MulUserCourseCenterFragment extends BaseMainFragment
        implements View.OnClickListener,  RecyclerArrayAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{

    public static String TAG = "SKB2";
    /**
     * Root view inflated in onCreateView and returned to the framework; the header views are not
     * inside it.
     */
    private View view;

    @BindView(R.id.fragment_user_course_center)
    LinearLayout fragmentUserCourseCenter;
    @BindView(R.id.erv_course)
    EasyRecyclerView ervCourse;
    @BindView(R.id.ll_coursetopbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.ll_coursetopbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.iv_coursetopbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_coursetopbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_courseunderline)
    View topbarUnderline;

    /**
     * Header views come from the header layout inflated in initView, not from ButterKnife, so they
     * stay null until initView has run.
     */
    ImageView ivArrowR;
    TextView tvTitle;
    TextView tvSubtitle;
    View underline;

    LinearLayout llCourseArea;

    private UserCourseCenterAdapter adapter;
    /**
     * Beans now shown in the list; each load replaces the whole list on the main thread, and
     * setLiveStatus then updates those beans in place.
     */
    private List<CourseBean> courseBeanList; //课程列表
    /**
     * Built from the page's area_list.noitem value and shown only when a load yields no courses.
     */
    private View emptyView;

    /**
     * Banner inside the header; its height is set from the width and height in the banner config.
     */
    BGABanner centerbanner;

    /**
     * Display width in pixels, read once in initData; the header sizes the banner height from it.
     */
    private int screenWidth; //屏幕宽度

    /**
     * Set to the time the worker starts building beans.
     */
    long start;

    /**
     * Topbar title text; set by setData, and given a default in initView and onConstructUnitData
     * when empty.
     */
    private String subjectName;
    /**
     * Subject filter key from setData; when it is empty the load falls back to sall, which turns
     * filtering off.
     */
    private String screenkey;
    /**
     * Filter key the worker reads; it is written on the main thread just before the worker starts.
     */
    String subjectKey = null;
    /**
     * Course keys in display order, copied from the p.course_order array on each load.
     */
    List<String> courselist = new ArrayList<>();
    List<LiveCourseBean> list_live ;
    boolean isFirst = false;
    private String[] particArr,liveArr;
    /**
     * Read from the unit's construct param each time the page is attached or shown; the value my
     * makes the next successful live-info response open the my-courses screen once and then clears
     * it.
     */
    private String type;
    /**
     * Course map keyed by course key, taken from p.course; the worker reads it for each key in the
     * order list.
     */
    JSONObject courseObj ;
    /**
     *
     * topbar
     *
     */
    @BindView(R.id.tv_topbar_course_mark)
    ImageView ivscreening;
    @BindView(R.id.tv_topbar_course_text)
    TextView tvscrtext;
    @BindView(R.id.tv_topbar_course_right)
    LinearLayout ivscrlinear;
    /**
     * Topbar settings parsed from the page JSON on each load.
     */
    private String btnLeftCmdType;
    private String btnLeftParam;
    private String btnLeftIcon;
    private String btnRightIcon;
    private String btnRightLabel;
    /**
     * Command run on list item clicks; before each run its param gets the clicked course number.
     */
    private String cmdListClickCmdType,cmdListClickParam;
    private String topbarTitle;
    /**
     * Raw mycourse page JSON, passed to the my-courses screen both from the header click and from
     * the redirect in setLiveStatus.
     */
    private String mycourse;
    private HomeBannerAdapter bannerAdapter;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_course_center, null);
        ButterKnife.bind(this, view);
        // initData needs only the activity's window, so it can run before the views are set up.
        initData();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views and adapter must exist before the first load, because onConstructUnitData
        // writes into them.
        initView();
        // Read here and again on each show, so a construct param with type my can trigger the
        // redirect after the load.
        type = JsonUtil.getJsonData(JsonUtil.toJSONObject(activity.baseUnit.constructParam),"type");
        constructUnitData(LOCAL);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a page that becomes visible reloads; hiding the page does nothing.
        if (!hidden) {
            type = JsonUtil.getJsonData(JsonUtil.toJSONObject(activity.baseUnit.constructParam),"type");
            constructUnitData(LOCAL);
        }
    }

    private void initData() {
        WindowManager wm = activity.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }
    private void initView() {
        //topbar左右
        llTopbarLeft.setOnClickListener(this);
        // The left handler does nothing; the right one opens the filter only when a right icon is
        // configured.
        llTopbarRight.setOnClickListener(this);

        // A fresh list gives setLiveStatus and onError a non-null list even before the first load
        // finishes.
        courseBeanList = new ArrayList<>();
        list_live = new ArrayList<>();

        barLayout.setBackgroundColor(Style.white1);

        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        // These defaults apply only when setData has not supplied values before the views are
        // built.
        if (TextUtils.isEmpty(subjectName)){subjectName = "全部";}
        if (TextUtils.isEmpty(screenkey)){screenkey = "sall";}

        fragmentUserCourseCenter.setBackgroundColor(Style.gray5);
        ervCourse.setBackgroundColor(Style.gray5);
        final String back_url = SkbApp.style.icon("back");
        ervCourse.setLayoutManager(new LinearLayoutManager(activity));
        // A zero-width spacing decoration, so the rows sit flush.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(activity, 0));
        ervCourse.addItemDecoration(itemDecoration);


        adapter = new UserCourseCenterAdapter(activity, activity.baseUnit);
        ervCourse.setAdapter(adapter);


        ervCourse.setRefreshListener(this);
        // The refresh spinner shows from the start; a load that finds no course order turns it
        // off.
        ervCourse.setRefreshing(true);
        adapter.setOnItemClickListener(this);

        // The header view is made here, before the page data, which writes into its fields; the
        // list shows it when it lays out.
        final View headerView = activity.getLayoutInflater().inflate(R.layout.activity_usercourse_header, null);
        tvTitle = headerView.findViewById(R.id.tv_headtitle);
        tvSubtitle = headerView.findViewById(R.id.tv_subtitle);
        ivArrowR = headerView.findViewById(R.id.iv_arrow_r);
        ivmark = headerView.findViewById(R.id.iv_arrow_mark);
        llCourseArea = headerView.findViewById(R.id.ll_course_area);
        centerbanner = headerView.findViewById(R.id.center_banner_view_pager);
        underline = headerView.findViewById(R.id.underline);
        // The header is the adapter's first row; its onCreateView styles the prebuilt views and
        // returns the same headerView each time instead of inflating a new one.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                tvTitle.setTextSize(SkbApp.style.fontsize(28, false));
                tvTitle.setTextColor(Style.gray1);

                tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
                tvSubtitle.setTextColor(Style.gray2);

                llCourseArea.setBackgroundColor(Style.white1);
                underline.setBackgroundColor(Style.gray4);

                // The shared back icon is turned 180 degrees to point right and tinted gray before
                // it goes into the header arrow.
                Glide.with(SkbApp.getmContext())
                        .load(back_url)
                        .asBitmap().transform(new RotateTransformation(activity, 180f))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                Drawable d1 = DrawableUtil.bitmap2drawable(resource);
                                Drawable drawable = DrawableUtil.tintDrawable(d1, Style.gray2);
                                ivArrowR.setImageDrawable(drawable);
                            }
                        });
                // The banner height keeps the configured aspect ratio at full screen width; for
                // example, width 750, height 300 and a 1080 pixel screen give a scale of 2.5 and a
                // height of 432. bindPublicPoolData repeats the same sizing.
                JSONObject bannerjson = JsonUtil.toJSONObject(Pdu.dp.get("p.advertising.course_banner"));
                if (bannerjson != null) {
                    JSONObject config = bannerjson.getJSONObject("config");
                    int bannerwidth = config.getIntValue("width");
                    int bannerheight = config.getIntValue("height");

                    //计算宽高比并设置Banner的大小
                    final float bannerScale = (float) bannerwidth / (float) bannerheight;
                    final float bannerHeight = (float) screenWidth / bannerScale;
                    //这样就实现了广告图片的宽度填充满屏幕，高度则是等比例缩放的
                    final ViewGroup.LayoutParams layoutParams = centerbanner.getLayoutParams();
                    layoutParams.height = (int) bannerHeight;
                    centerbanner.setLayoutParams(layoutParams);
                }
                // Tapping the header opens the my-courses screen with the mycourse page JSON and
                // the live course numbers; liveArr stays null until a live-info response has
                // arrived.
                llCourseArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,MulMyCourseActivity.class);
                        intent.putExtra("unit",activity.baseUnit);
                        intent.putExtra("mycourse",mycourse);
                        intent.putExtra("liveArr",liveArr);
                        activity.startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
                    }
                });

                return headerView;
            }
            // Nothing to rebind here, because each load writes the header content straight into
            // its views.
            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    /**
     * Loads the course banner on an io thread and shows it on the main thread. Items whose sg_key
     * differs from the user's subject group are dropped. An empty result, which includes the case
     * where there is no banner JSON, hides the banner. The layout height is set through
     * runOnUiThread because the thread that computes it is not the main thread.
     */
    private void bindPublicPoolData(){
        Observable.create(new Observable.OnSubscribe<List<ADBannerBean>>() {
            @Override
            public void call(final Subscriber<? super List<ADBannerBean>> subscriber) {
                String sg_key = Pdu.dp.get("p.user.setting.subjectgroup");
                final String bannerdata = Pdu.dp.get("p.advertising.course_banner");
                List<ADBannerBean> adBannerBeen = new ArrayList<>();

                JSONObject json = JsonUtil.toJSONObject(bannerdata);
                if (json!=null){
                    JSONObject config = json.getJSONObject("config");
                    int bannerwidth = config.getIntValue("width");
                    int bannerheight = config.getIntValue("height");

                    //计算宽高比并设置Banner的大小
                    final float bannerScale = (float) bannerwidth / (float) bannerheight;
                    // Same ratio as in the header, but using a window width read again here.
                    final float bannerHeight = (float) activity.getWindowManager().getDefaultDisplay().getWidth() / bannerScale;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //这样就实现了广告图片的宽度填充满屏幕，高度则是等比例缩放的
                            final ViewGroup.LayoutParams layoutParams = centerbanner.getLayoutParams();
                            layoutParams.height = (int) bannerHeight;
                            centerbanner.setLayoutParams(layoutParams);
                        }
                    });

                    JSONArray jsonArray = json.getJSONArray("datas");
                    List<ADBannerBean> banners = jsonArray.toJavaList(ADBannerBean.class);

                    // Removing an item shifts the next one down into index i, so i is stepped back
                    // to check that item. For example, with keys a, b, a and subject group a,
                    // index 1 is removed, and the loop then checks the new index 1, the second a,
                    // and keeps it.
                    for (int i = 0;i < banners.size();i++){
                        if (!sg_key.equals(banners.get(i).sg_key)){
                            banners.remove(i);
                            i--;
                        }
                    }

                    subscriber.onNext(banners);
                }else {
                    // An empty list makes the subscriber hide the banner.
                    subscriber.onNext(adBannerBeen);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ADBannerBean>>() {
                    @Override
                    public void call(final List<ADBannerBean> finalBannerDatas) {
                        if (finalBannerDatas.size()>0){
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0;i<finalBannerDatas.size();i++){
                                urlList.add(finalBannerDatas.get(i).img);
                            }
                            centerbanner.setVisibility(View.VISIBLE);
                            centerbanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                @Override
                                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                    Picasso.with(activity)
                                            .load(model)
                                            .into(itemView);
                                }
                            });
                            // Auto-play only when there is more than one image.
                            centerbanner.setAutoPlayAble(urlList.size() > 1);
                            centerbanner.setData(urlList, Arrays.asList("", "", ""));
                            centerbanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                                @Override
                                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                                    // position indexes the list the subscriber received, which
                                    // matches urlList one to one.
                                    ADBannerBean adBannerBean = finalBannerDatas.get(position);
                                    // Banners with no click entry do nothing when tapped; the
                                    // others run their command with a click-event param built from
                                    // the unit key, options and action.
                                    if (adBannerBean.click!=null){
                                        String cmdType = adBannerBean.click.cmdType;
                                        String unitKey = adBannerBean.click.param.unitKey;
                                        String action = adBannerBean.click.param.action;
                                        String param = CommonUtil.genClickEventJson(unitKey, adBannerBean.click.param.options , action);
                                        Pdu.cmd.run(activity, cmdType, param);
                                    }

                                }
                            });
                        } else {
                            centerbanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Applies a page load. The page under data.pages.main sets up the topbar, the header and the
     * list labels; data.pages.mycourse is kept for the my-courses screen; and the course list is
     * rebuilt in the background. The banner is refreshed on every call. When p.course_order is not
     * a JSON array, the load stops after the header: it turns off the refresh spinner and leaves
     * the current list as it is.
     */
    @Override
    public void onConstructUnitData(String resultStr, boolean ok, String serverReply) {
        LogUtil.e("xxxx" + "我执行了加载banner" + resultStr);
        bindPublicPoolData();
        JSONObject jsonObject = JsonUtil.toJSONObject(resultStr);
        String rt = JsonUtil.getJsonData(jsonObject, "data.pages.main");
        mycourse = JsonUtil.getJsonData(jsonObject, "data.pages.mycourse");

        /*
         * 解析
         */
        JSONObject rtJsonObj = JsonUtil.toJSONObject(rt);
        JSONObject topbarObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(rtJsonObj, "topbar"));

        //topbar
        btnLeftCmdType = JsonUtil.getJsonData(topbarObj, "btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(topbarObj, "btn_left.cmd_click.param");

        SubjectBean subjectBean = CommonUtil.getSubject();
        if (subjectBean != null){
            topbarTitle = subjectBean.name;
        }

        btnLeftIcon = JsonUtil.getJsonData(topbarObj, "btn_left.icon");
        // Icon names are turned into displayable icon strings through the app style before use.
        btnLeftIcon = SkbApp.style.iconStr(btnLeftIcon);


        btnRightIcon = JsonUtil.getJsonData(topbarObj, "btn_right.icon");
        btnRightIcon = SkbApp.style.iconStr(btnRightIcon);

        btnRightLabel = JsonUtil.getJsonData(topbarObj, "btn_right.label");

        /*教学下拉不管在哪都显示出来*/
        barLayout.setVisibility(View.VISIBLE);

        ivTopbarLeft.setVisibility(View.GONE);

        if (TextUtils.isEmpty(subjectName)){subjectName = "全部";}

        if (!TextUtils.isEmpty(btnRightIcon)){
            ivscrlinear.setVisibility(View.VISIBLE);
        }
        // A failure to bind the icon is only logged, so the rest of the topbar still gets set.
        try {
            CommonUtil.bindImgWithColor(btnRightIcon, Style.themeA1,ivscreening);
        }catch (Exception e){
            LogUtil.e("显示失败");
        }
        tvscrtext.setTextColor(Style.themeA1);
        tvscrtext.setTextSize(SkbApp.style.fontsize(28, false));
        tvscrtext.setText(btnRightLabel);

        tvTopbarTitle.setText(subjectName);

        llTopbarLeft.setVisibility(View.VISIBLE);
        llTopbarRight.setVisibility(View.VISIBLE);
        topbarUnderline.setVisibility(View.VISIBLE);

        String area_mycourse = JsonUtil.getJsonData(rtJsonObj, "area_mycourse.label");
        try{
            tvTitle.setText(area_mycourse);
        }catch (Exception e){
        }

        String area_mycourse_icon = JsonUtil.getJsonData(rtJsonObj, "area_mycourse.icon");
        area_mycourse_icon = SkbApp.style.iconStr(area_mycourse_icon);
        // The area icon gets the same 180 degree turn, is tinted with the theme color and goes
        // into the header mark view.
        Glide.with(SkbApp.getmContext())
                .load(area_mycourse_icon)
                .asBitmap().transform(new RotateTransformation(activity, 180f))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        Drawable d1 = DrawableUtil.bitmap2drawable(resource);
                        Drawable drawable = DrawableUtil.tintDrawable(d1, Style.themeA1);
                        ivmark.setImageDrawable(drawable);
                    }
                });

        //main
        JSONObject areaListJson = JsonUtil.toJSONObject(JsonUtil.getJsonData(rtJsonObj, "area_list"));

        emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(areaListJson, "noitem"));

        cmdListClickCmdType = JsonUtil.getJsonData(areaListJson, "cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(areaListJson,"cmd_listclick.param");

        // The header subtitle counts the entries in p.user.virtual_goods.course; a missing or
        // non-array value counts as 0.
        JSONArray mycourseArray = JsonUtil.toJSONArray(Pdu.dp.get("p.user.virtual_goods.course"));
        if (mycourseArray == null){
            if (tvSubtitle!=null)
                tvSubtitle.setText("已获得"+0+"个课程");
        }else {
            if (tvSubtitle!=null)
                tvSubtitle.setText("已获得"+mycourseArray.size()+"个课程");
        }

        // List labels are parsed once per load, and the worker copies them onto each bean.
        liveLabel = JsonUtil.getJsonData(areaListJson, "live.label");

        participantsLabel = JsonUtil.getJsonData(areaListJson, "participants.text");

        seatsLabel = JsonUtil.getJsonData(areaListJson, "seats.text");
        halt_salesLabel = JsonUtil.getJsonData(areaListJson, "halt_sales.text");
        statusText1 = JsonUtil.getJsonData(areaListJson, "status_text.text1");
        statusText2 = JsonUtil.getJsonData(areaListJson, "status_text.text2");
        statusText3 = JsonUtil.getJsonData(areaListJson, "status_text.text3");
        couponIcon = JsonUtil.getJsonData(areaListJson, "tags.coupon.icon");
        couponIcon = SkbApp.style.iconStr(couponIcon);
        couponLabel = JsonUtil.getJsonData(areaListJson, "tags.coupon.label");
        expressIcon = JsonUtil.getJsonData(areaListJson, "tags.express.icon");
        expressIcon = SkbApp.style.iconStr(expressIcon);
        expressLabel = JsonUtil.getJsonData(areaListJson, "tags.express.label");

        // sall means no subject filter; a non-empty screenkey from setData replaces it.
        subjectKey = "sall";
        if (!TextUtils.isEmpty(screenkey)) subjectKey = screenkey;

        String course_order = Pdu.dp.get("p.course_order");
        String teacher = Pdu.dp.get("p.teacher");

        // The teacher data is re-serialised once and shared by every bean; without it there is none.
        JSONObject teacherObj = JsonUtil.toJSONObject(teacher);
        teacherinfo = teacherObj == null ? null : teacherObj.toString();


        final JSONArray array = JsonUtil.toJSONArray(course_order);


        if (array == null) {
            ervCourse.setRefreshing(false);
            return;
        }

        // Cleared first so that repeated loads do not add to the previous order.
        courselist.clear();
        for (int i = 0; i < array.size(); i++) {
            courselist.add(array.get(i).toString());
        }

        // The course map and a copy of the order are taken before the worker starts; it builds its
        // own list, which replaces courseBeanList on the main thread.
        courseObj = JsonUtil.toJSONObject(Pdu.dp.get("p.course"));
        final List<String> order = new ArrayList<>(courselist);
        //耗时操作放子线程
        Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
            @Override
            public void call(Subscriber<? super List<CourseBean>> subscriber) {
                start = System.currentTimeMillis();
                List<CourseBean> built = new ArrayList<>();


                // Each key is looked up in the course map, and beans that fail to parse are
                // skipped. The subject filter matches substrings, so a filter key s1 also keeps a
                // course whose subject_key is s12.
                for (int i = 0; i < order.size(); i++) {
                    String key = order.get(i);

                    JSONObject courseJson = courseObj.getJSONObject(key);




                    CourseBean courseBean = JsonUtil.toJSONObject(courseJson, CourseBean.class);
                    if (courseBean == null) {
                    } else {
                        // A bean with no subject_key is still added, but it gets no labels, no
                        // teacher info and no status.
                        if (courseBean.subject_key == null) {
                        } else {
                            if (!subjectKey.equals("sall")) {
                                if (!courseBean.subject_key.contains(subjectKey)) continue;
                            }

                            courseBean.liveLabel = liveLabel;
                            courseBean.participantsLabel = participantsLabel;
                            courseBean.seatsLabel = seatsLabel;
                            courseBean.halt_salesLabel = halt_salesLabel;
                            courseBean.couponIcon = couponIcon;
                            courseBean.couponLabel = couponLabel;
                            courseBean.expressIcon = expressIcon;
                            courseBean.expressLabel = expressLabel;
                            courseBean.teacherinfo = teacherinfo;

                            String usability = courseBean.usability;

                            // status depends on usability. free gives 4 when the course is owned
                            // as virtual goods and 2 otherwise. product gives 4 when the user
                            // holds the qualification, and 1 with a price otherwise. identity
                            // gives 4 only when the user has both the qualification and the
                            // virtual goods, and 3 in every other case. Any other usability value
                            // leaves status unset.
                            switch (usability) {
                                case "free":
                                    boolean hasFreeCourseBuySuc = CommonUtil.checkVirtualGoods("course", courseBean.no);

                                    if (hasFreeCourseBuySuc) {
                                        //是否购买过
                                        courseBean.status = 4;
                                        courseBean.statusText = statusText2;
                                    } else {
                                        courseBean.status = 2;
                                        courseBean.statusText = statusText1;
                                    }
                                    break;
                                case "product":
                                    boolean hasBuyCourse1 = CommonUtil.checkQualification("course", courseBean.no);
                                    if (!hasBuyCourse1) {
                                        courseBean.status = 1;
                                        // The first case marked defaultX supplies the price text;
                                        // for example, amount 99 and original 199 give the texts ¥
                                        // 99 and ¥ 199. If no case is marked, the price fields
                                        // keep their parsed values.
                                        for (int j = 0; j < courseBean.case_list.size(); j++) {
                                            CourseBean.CaseListBean caseListBean = courseBean.case_list.get(j);
                                            if (caseListBean.defaultX) {
                                                courseBean.statusText = "¥ " + caseListBean.amount;
                                                courseBean.oldpriceText = "¥ " + caseListBean.amount_original;
                                                courseBean.price = caseListBean.amount;
                                                courseBean.oldprice = caseListBean.amount_original;
                                                break;
                                            }
                                        }
                                    } else {
                                        //已购买
                                        courseBean.status = 4;
                                        courseBean.statusText = statusText2;
                                    }

                                    break;
                                case "identity":
                                    boolean hasBuyCourse2 = CommonUtil.checkQualification("course", courseBean.no);
                                    if (hasBuyCourse2) {
                                        boolean hasBuyFreeTren = CommonUtil.checkVirtualGoods("course", courseBean.no);
                                        if (hasBuyFreeTren) {
                                            courseBean.status = 4;
                                            courseBean.statusText = statusText2;
                                        } else {
                                            courseBean.status = 3;
                                            // The identity name goes in front of statusText3, so
                                            // an identity_name of VIP yields VIP followed by that
                                            // text.
                                            courseBean.statusText = courseBean.identity_name + statusText3;
                                        }
                                    } else {
                                        courseBean.status = 3;
                                        courseBean.statusText = courseBean.identity_name + statusText3;
                                    }
                                    break;
                            }

                        }

                        built.add(courseBean);
                    }
                }
                subscriber.onNext(built);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseBean>>() {
                    @Override
                    public void call(List<CourseBean> courseBeen) {

                        LogUtil.e("最后大小:::  "+courseBeen.size());
                        // The new list replaces the field on the main thread, so setLiveStatus
                        // below works on the beans now in the adapter.
                        courseBeanList = courseBeen;

                        // An empty result switches the list to the empty view built from noitem.
                        if (courseBeen.size()==0){
                            ervCourse.setEmptyView(emptyView);
                            ervCourse.showEmpty();
                        }

                        adapter.clear();
                        adapter.addAll(courseBeen);
                        // Live info is requested after every rebuild, because the new beans start
                        // without live flags or counts.
                        setLiveStatus(true);

                    }
                });



    }
    @Override
    public void reload(String result) {
        // Reload ignores its result argument and runs a full local load.
        constructUnitData(LOCAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_coursetopbar_Left:
                break;
            case R.id.ll_coursetopbar_right:
                // Without a right icon, tapping the filter area does nothing.
                if (TextUtils.isEmpty(btnRightIcon)) return;
                //弹出筛选
                Intent intent = new Intent(activity,UserScreeningActivity.class);
                intent.putExtra("unit",activity.baseUnit);
                activity.startActivityForResult(intent, Config.UNIT_REQUEST_CODE);

               break;
        }
    }



    @Override
    public void onItemClick(int position) {
        // A negative position reloads the page instead of opening a course.
        if (position < 0){
            constructUnitData(LOCAL);
            return;
        }
        CourseBean bean = adapter.getItem(position);

        // The course number is written into options.constructParam.no of the stored param, and the
        // result is kept, so each click overwrites the previous number at the same path.
        cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam,"options.constructParam.no",bean.no);
        LogUtil.e("cmdListClickParam"+cmdListClickParam);
        Pdu.cmd.run(activity, cmdListClickCmdType, cmdListClickParam);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only fetches live info again and updates the existing beans; it does not
        // rebuild the course list.
        setLiveStatus(true);
    }

    /**
     * Labels and icons from area_list, set on each load and copied onto beans by the worker;
     * teacherinfo is the teacher JSON string that all beans share.
     */
    String liveLabel,participantsLabel,seatsLabel,statusText1,statusText2,statusText3;
    String couponLabel,couponIcon,teacherinfo,halt_salesLabel;
    String expressIcon;
    String expressLabel;
    /**
     * Header mark icon, found in initView and filled in when the area icon finishes loading.
     */
    ImageView ivmark;

    /**
     * Stores the subject label and the filter key for the next load; it does not start a load
     * itself.
     */
    @Override
    public void setData(String subject,String key){
        LogUtil.e("执行:"+subject);
        this.subjectName = subject;
        this.screenkey = key;

    }

    /**
     * Nothing is requested when request is false.
     */
    private void setLiveStatus(final boolean request){
        // Asks the unit's get_in_live_info API for the live course numbers and for participant,
        // seat and halt-sales values per course.
        if (request){
            new Api(baseUnit.unitKey, "get_in_live_info", "", new ApiCallBack(){
                @Override
                public void onResponse(String response, boolean updated) {

                    JSONObject jsonObject = JsonUtil.toJSONObject(response);
                    // A response that is not JSON is dropped without touching the adapter.
                    if (null == jsonObject) return;
                    jsonObject = jsonObject.getJSONObject("rt");
                    // Only an rt object whose s is true carries data. In either case the adapter
                    // is then redrawn and passivecmd runs, unless the my redirect below returns
                    // first.
                    if (jsonObject.getBooleanValue("s")) {

                        JSONArray liveCourse = jsonObject.getJSONObject("d").getJSONArray("live");

                        JSONObject participants = jsonObject.getJSONObject("d").getJSONObject("participants");
                        JSONObject seats = jsonObject.getJSONObject("d").getJSONObject("seats");
                        JSONObject haltSales = jsonObject.getJSONObject("d").getJSONObject("halt_sales");

                        // Live course numbers are kept for the my-courses screen; both the header
                        // click and the redirect below pass them on.
                        liveArr = liveCourse.toArray(new String[liveCourse.size()]);
                        // With type my, the page goes straight to the my-courses screen once. type
                        // is then cleared so that later responses update the list instead. In this
                        // branch the beans get no live data or counts.
                        if (type!=null){
                            if (type.equals("my")){
                                Intent intent = new Intent(activity,MulMyCourseActivity.class);
                                intent.putExtra("unit",activity.baseUnit);
                                intent.putExtra("mycourse",mycourse);
                                intent.putExtra("liveArr",liveArr);
                                activity.startActivityForResult(intent, Config.UNIT_REQUEST_CODE);

                                type = "";

                                return;
                            }
                        }

                        // Each course whose number matches a live ID is flagged. This loop only
                        // sets flags and never clears them, and rebuilt beans start unflagged.
                        for (int i = 0; i < liveCourse.size(); i++) {
                            String liveID = liveCourse.getString(i);
                            for (int j = 0; j < courseBeanList.size(); j++) {
                                CourseBean courseBean = courseBeanList.get(j);
                                if (courseBean.no.equals(liveID)) {
                                    courseBean.isLive = true;
                                }
                            }
                        }

                        // Counts are looked up by course number in the participants, seats and
                        // halt_sales objects; seats and halt_sales are applied only when present.
                        for (int i = 0; i < courseBeanList.size(); i++) {
                            CourseBean courseBean = courseBeanList.get(i);
                            courseBean.particNum = participants.getString(courseBean.no);
                            if (seats != null) {
                                courseBean.seatsNum = seats.getString(courseBean.no);
                            }
                            if (haltSales != null) {
                                courseBean.halt_salesNum = haltSales.getString(courseBean.no);
                            }
                        }


                    }
                    adapter.notifyDataSetChanged();
                    activity.passivecmd();
                }

                @Override
                public void onError(String msg) {
                    // On error the adapter is refilled from courseBeanList, so it still shows the
                    // last list that was built.
                    adapter.clear();
                    adapter.addAll(courseBeanList);
                }
                }, activity).request();
        }

    }


}
