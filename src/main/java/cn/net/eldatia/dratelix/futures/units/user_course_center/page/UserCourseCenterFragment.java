/*
 * Shows a course center screen with a horizontal strip of today's live courses above a tabbed
 * pager of course lists, plus search, "my courses" and customer service entries. When the view is
 * created or shown again it reads the unit's constructParam and starts a unit data build.
 * onConstructUnitData then reads labels, service settings, the course order and the tab columns
 * from the JSON and from Pdu.dp into fields, and calls initdata. initdata builds CourseBean lists
 * on an io thread in two observables and hands them back to the main thread, refilling liveCourses
 * and courseBeanList in place. The first build, and any build after the subject group changes,
 * calls the get_in_live_info API through setLiveStatus, which marks live courses, filters the tabs
 * and lets showTabs build the pager; later builds go straight to showTabs, which refreshes the
 * selected page. isfirst, pagerindex and the cached live arrays carry state from one build to the
 * next.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.dratelix.futures.units.user_course_center.adapter.LiveListAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course_center.adapter.UserCouseViewPagerAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseLivelistBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseTaglistBean;
import cn.net.eldatia.dratelix.futures.units.user_course_center.widght.CourseFixAppBarLayoutBehavior;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.KefuUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.TimeUtils;
import cn.net.eldatia.dratelix.futures.widgets.CourseSpaceItemDecoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCourseCenterFragment extends BaseMainFragment implements View.OnClickListener{
    /**
     * Formats prices with at most two decimals and no trailing zeros, so 99.0 prints as "99" and
     * 12.5 as "12.5".
     */
    NumberFormat nf = new DecimalFormat("#.##");
    /**
     * Forwards every unread-message count from the customer service SDK to updateUnreadCount; it
     * is registered in onActivityCreated and removed in onDestroyView.
     */
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };
    /**
     * Filled from the c.other.custom_service.yzf config in onConstructUnitData and sent as query
     * parameters when the web customer service page is opened in onClick.
     */
    String kefuurl,kefusign,ucid,nickname,client_name,getcity,scene_type;
    /**
     * Both are only ever compared with "true", so the empty default counts as off until a config
     * value turns an entry on.
     */
    String yzfstatus = "", kefustatus = "";
    String course_img = "";
    private View view;
    /**
     * mycourse is passed to MyCourseActivity; pb_unitData keeps the raw unit JSON so showTabs can
     * hand it to the pager adapter.
     */
    private @Nullable
    String mycourse, pb_unitData, subjectKey, subjectParam, subjectCmdType;
    /**
     * Command type and parameter of the subject list's "more" button, read from its cmd_click
     * node.
     */
    String moreCmdType, moreParam;
    /**
     * Command run when a live course is tapped; the tap rewrites options.constructParam.no in the
     * parameter to the tapped course's number.
     */
    private String cmdListClickParam, cmdListClickCmdType;
    /**
     * Read from the unit's constructParam: type "my" or "courseAggregate" opens a screen once
     * after the course list is built and is then set to "", and aggno is the course number sent
     * with the aggregate screen.
     */
    private String type, aggno;
    /**
     * The single list instance the tab pages read through getdatalist; it is created in initView
     * and only ever cleared and refilled, never replaced.
     */
    private List<CourseBean> courseBeanList;
    /**
     * Tab beans rebuilt from p.course_column on each build, narrowed and prefixed with an "all"
     * tab after a live-info response, and sorted in showTabs.
     */
    private List<UserCourseTaglistBean> taglist;
    LiveListAdapter liveadapter;
    /**
     * Status texts chosen per course from its usability and ownership in initdata.
     */
    String statusText1, statusText2, statusText3;//状态文案
    String couponIcon;//领券图片
    String expressIcon;//快递图片
    /**
     * Labels copied onto every CourseBean that has a subject_key, so the adapters can render them
     * without reading the config.
     */
    String couponLabel, expressLabel, courselistspricelabel, grouped, course_tag;
    private String liveInfo;
    String question_set_img, vip_img;
    String kefutitle = "";
    @BindView(R.id.cousecenter_imagekefurelat)
    RelativeLayout kefurelat;
    /**
     * Pattern used to turn live_end_time into milliseconds when deciding whether a live course is
     * still running.
     */
    String format = "yyyy-MM-dd HH:mm:ss";
    @BindView(R.id.cousecenter_appbar)
    AppBarLayout appBar;
    /**
     * Index of the selected tab, kept by the page change listener; showTabs refreshes this page,
     * falls back to 0 if that fails, and restores it when it builds a new adapter.
     */
    int pagerindex = 0;
    /**
     * Course numbers in display order from p.course_order_grouped.root; an empty list ends
     * initdata before the course list is built.
     */
    List<String> courselist = new ArrayList<>();
    /**
     * Subject group seen by the previous list build; a different non-empty value sets isfirst
     * again so live info is requested anew.
     */
    String lastSubjectGroup = "";
    String todaystr = "";
    /**
     * True until a live-info response has been handled; it decides whether showTabs builds a fresh
     * pager adapter or refreshes the existing one and reapplies cached live data.
     */
    boolean isfirst = true;
    @BindView(R.id.cousecenter_recyc)
    RecyclerView liverv;
    @BindView(R.id.cousecenter_searchicon)
    ImageView searchicon;
    @BindView(R.id.cousecenter_mycouse)
    TextView mycouse;
    @BindView(R.id.cousecenter_mycousemark)
    ImageView mycousemark;
    @BindView(R.id.cousecenter_label)
    TextView hometitle;
    @BindView(R.id.cousecenter_viewpager)
    ViewPager homepager;
    @BindView(R.id.cousecenter_tab)
    SmartTabLayout hometab;
    @BindView(R.id.cousecenter_imagekefu)
    ImageView homeimagekefu;
    @BindView(R.id.coursecenter_kefuline)
    TextView kefuline;
    @BindView(R.id.cousecenter_tabline)
    View tabbottomline;
    /**
     * Time in milliseconds at which the last unit data arrived.
     */
    long lasttime;
    String shopdecs, shoptitle, shopnote = "";
    @BindView(R.id.cousecenter_kefupoint)
    View kefupoint;
    UserCouseViewPagerAdapter homepageadapter;
    //直播类
    JSONObject partic, seats, halt_sales, courseObj;
    /**
     * Course numbers that are live according to the last successful live-info response; showTabs
     * reuses it to mark freshly built beans.
     */
    JSONArray liveJsonArr;
    String participantsLabel, seatsLabel, halt_salesLabel, liveLabel;
    String teacherinfo;
    @BindView(R.id.cousecenter_mycouseliner)
    LinearLayout mycouselinear;
    /**
     * Set by reload and cleared at the end of showTabs.
     */
    boolean isrefresh = false;
    /**
     * Customer service group from the config's groupid, passed with the consult source; an empty
     * groupid keeps the previous value, 0 at first.
     */
    int groupId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newuser_coursecenter, null);
        // Binding must happen here, before onActivityCreated calls initView, because initView
        // styles the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before the data build so that courseBeanList and liveadapter exist when
        // the build's main-thread callbacks use them.
        initView();
        JSONObject unitObj = JsonUtil.toJSONObject(activity.baseUnit.constructParam);
        // type and aggno are read before the build starts because the list callback in initdata
        // acts on them.
        type = JsonUtil.getJsonData(unitObj, "type");
        aggno = JsonUtil.getJsonData(unitObj, "no");
        activity.refreshBom("user_course_center");
        // Starts the unit data build whose result this fragment handles in onConstructUnitData.
        constructUnitData(LOCAL);
        //未读消息监听器
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        //首次获取未读消息数
        updateUnreadCount(Unicorn.getUnreadCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener added with the view goes with it.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
    }

    /**
     * Does nothing unless kefustatus is "true"; a count above 0 shows the red dot and 0 or less
     * hides it, so a call made before the config arrives leaves the dot unchanged.
     */
    private void updateUnreadCount(int count) {
        if ("true".equals(kefustatus)) {
            if (count > 0) {
                kefupoint.setVisibility(View.VISIBLE);
            } else {
                kefupoint.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Coming back into view repeats the same steps as onActivityCreated, so a new constructParam
     * can request navigation again and the lists are rebuilt.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            JSONObject unitObj = JsonUtil.toJSONObject(activity.baseUnit.constructParam);
            type = JsonUtil.getJsonData(unitObj, "type");
            aggno = JsonUtil.getJsonData(unitObj, "no");
            activity.refreshBom("user_course_center");
            constructUnitData(LOCAL);
        }
    }

    /**
     * Applies theme colors and font sizes, sets up the horizontal live list with 10dp spacing and
     * its click handler, and attaches the custom app bar behavior.
     */
    private void initView() {
        hometitle.setTextColor(Style.black2);
        mycouse.setTextColor(Style.themeA7);
        mycouse.setTextSize(SkbApp.style.fontsize(26, false));
        kefuline.setTextColor(Style.gray4);
        kefuline.setTextSize(SkbApp.style.fontsize(23, false));
        Drawable rightmark = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.rightmark, null);
        Drawable tintDrawable = DrawableUtil.tintDrawable(rightmark, Style.themeA7);
        mycousemark.setImageDrawable(tintDrawable);
        tabbottomline.setBackgroundColor(Style.gray5);
        hometab.setBackgroundColor(Style.white1);
        // Tab text is gray when not selected and the theme color when selected.
        ColorStateList createColorStateListSelected = DrawableUtil.createColorStateListSelected(Color.parseColor("#9A9898"), Style.themeA7);
        hometab.setSelectedIndicatorColors(Style.themeA7);
        hometab.setDefaultTabTextColor(createColorStateListSelected);
        // The list the tab pages share is created here; every later build only clears and refills
        // it.
        courseBeanList = new ArrayList<>();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        // The live courses scroll sideways in one row.
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liverv.setLayoutManager(layoutmanager);
        liverv.addItemDecoration(new CourseSpaceItemDecoration(DensityUtil.dp2px(getActivity(), 10)));
        // The adapter is created once and bound to liveCourses for the fragment's lifetime.
        if (liveadapter == null) {
            liveadapter = new LiveListAdapter(getActivity(), liveCourses);
            liverv.setAdapter(liveadapter);
        } else {
            liveadapter.notifyDataSetChanged();
        }
        // Registered on each initView call; it reads liveCourses at tap time, so it always sees
        // the latest refill.
        liveadapter.setOnItemClickLitener(new LiveListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a tap at a position that no longer exists after liveCourses was
                // refilled.
                if (liveCourses.size() <= position) {
                    return;
                }
                CourseBean coursebean = liveCourses.get(position);
                // updateNode returns the changed parameter, which is stored back, so each tap
                // overwrites the same node instead of adding to it.
                cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", coursebean.no);
                LogUtil.e("cmdListClickParam" + cmdListClickParam);
                Pdu.cmd.run(activity, cmdListClickCmdType, cmdListClickParam);
            }
        });
        ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).setBehavior(new CourseFixAppBarLayoutBehavior(getActivity()));
    }

    /**
     * Receives the unit JSON, reads texts, icons and commands from paths such as
     * data.pages.main.topbar.title into fields and views, gathers course and tab data from Pdu.dp,
     * and ends by calling initdata, which works on what was gathered here.
     */
    @Override
    public void onConstructUnitData(String content, boolean ok, String serverReply) {
        LogUtil.e("xxxx我执行了加载banner" + content);
        lasttime = System.currentTimeMillis();
        // The current subject setting, read fresh on each build.
        subjectKey = Pdu.dp.get("p.user.setting.subject");
        pb_unitData = content;
        JSONObject jsonObject = JsonUtil.toJSONObject(content);
        mycourse = JsonUtil.getJsonData(jsonObject, "data.pages.mycourse");
        String hometitlelabel = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.title");
        String rightbtnlabel = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.btn_right.label");
        String subjectText = JsonUtil.getJsonData(jsonObject, "data.pages.main.subject_list.areabtn.text");
        subjectCmdType = JsonUtil.getJsonData(jsonObject, "data.pages.main.subject_list.areabtn.cmd_click.cmdType");
        subjectParam = JsonUtil.getJsonData(jsonObject, "data.pages.main.subject_list.areabtn.cmd_click.param");
        String sublistmorebtn = JsonUtil.getJsonData(jsonObject, "data.pages.main.subject_list.morebtn.icon");
        moreCmdType = JsonUtil.getJsonData(jsonObject, "data.pages.main.subject_list.morebtn.cmd_click.cmdType");
        moreParam = JsonUtil.getJsonData(jsonObject, "data.pages.main.subject_list.morebtn.cmd_click.param");
        // iconStr turns the configured icon value into what Glide loads.
        String sublistmorestr = SkbApp.style.iconStr(sublistmorebtn);
        String lefticonstr = JsonUtil.getJsonData(jsonObject, "data.pages.main.topbar.btn_left.icon");
        String iconstr = SkbApp.style.iconStr(lefticonstr);
        // The text between the "my courses" label and the service icon is a fixed "|".
        kefuline.setText("|");
        // The recent courses are replaced from p.recent_course on every build; a null result
        // becomes an empty list so initdata can copy it.
        recentCourses.clear();
        recentCourses = JsonUtil.toJSONArray(Pdu.dp.get("p.recent_course"), UserCourseLivelistBean.class);
        if(recentCourses==null){
            recentCourses = new ArrayList<>();
        }
        // The web customer service config is read first; when present it loads the icon and
        // gathers the values sent with the chat page URL.
        JSONObject yzfjsonObject = Pdu.dp.getJsonObject("c.other.custom_service.yzf");
        if (yzfjsonObject != null) {
            String yzfkefuicon = JsonUtil.getJsonData(yzfjsonObject, "icon");
            String yzficonstr = SkbApp.style.iconStr(yzfkefuicon);
            kefuurl = JsonUtil.getJsonData(yzfjsonObject, "url");
            kefusign = JsonUtil.getJsonData(yzfjsonObject, "sign");
            ucid = KefuUtil.GetUcid();
            nickname = KefuUtil.GetNickName();
            // With a user id the nickname gets it in parentheses, e.g. nickname "nick" and ucid
            // "42" give "nick(42)".
            if (!TextUtils.isEmpty(ucid)) {
                nickname = KefuUtil.GetNickName() + "(" + ucid + ")";
            }
            getcity = KefuUtil.GetCity();
            client_name = JsonUtil.getJsonData(yzfjsonObject, "client_name");
            scene_type = "";
            kefutitle = "";
            kefusign = JsonUtil.getJsonData(yzfjsonObject, "sign");
            yzfstatus = JsonUtil.getJsonData(yzfjsonObject, "status");
            Glide.with(SkbApp.getmContext()).load(yzficonstr).into(homeimagekefu);
        }
        // The web customer service wins when its status is "true"; only otherwise is the in-app
        // service config read and its own status used.
        if ("true".equals(yzfstatus)) {
            kefurelat.setVisibility(View.VISIBLE);
            homeimagekefu.setVisibility(View.VISIBLE);
        } else {
            JSONObject othercustom_service = Pdu.dp.getJsonObject("c.other.custom_service");
            if (othercustom_service != null) {
                String kefuicon = JsonUtil.getJsonData(othercustom_service, "icon");
                String kefuiconstr = SkbApp.style.iconStr(kefuicon);
                String kefutile = JsonUtil.getJsonData(othercustom_service, "text");
                kefustatus = JsonUtil.getJsonData(othercustom_service, "status");
                question_set_img = JsonUtil.getJsonData(othercustom_service, "question_set_img");
                question_set_img = SkbApp.style.iconStr(question_set_img);
                vip_img = JsonUtil.getJsonData(othercustom_service, "vip_img");
                vip_img = SkbApp.style.iconStr(vip_img);
                course_img = JsonUtil.getJsonData(othercustom_service, "course_img");
                course_img = SkbApp.style.iconStr(course_img);
                String groupid = JsonUtil.getJsonData(othercustom_service, "groupid");
                // An empty groupid leaves groupId unchanged.
                if (!TextUtils.isEmpty(groupid)) {
                    groupId = Integer.parseInt(groupid);
                }
                Glide.with(getActivity()).load(kefuiconstr).into(homeimagekefu);
            }
            // This status also gates the unread dot in updateUnreadCount and the service screen in
            // onClick.
            if ("true".equals(kefustatus)) {
                kefurelat.setVisibility(View.VISIBLE);
                homeimagekefu.setVisibility(View.VISIBLE);
            } else {
                kefurelat.setVisibility(View.GONE);
                homeimagekefu.setVisibility(View.GONE);
            }
        }
        hometitle.setText(hometitlelabel);
        mycouse.setText(rightbtnlabel);
        // The search button's icon comes from the left topbar button config.
        Glide.with(getActivity()).load(iconstr).into(searchicon);
        searchicon.setVisibility(View.VISIBLE);
        //正式数据解析
        JSONObject dataobj = JsonUtil.toJSONObject(JsonUtil.getJsonData(jsonObject, "data.pages.main"));
        JSONObject listobj = JsonUtil.toJSONObject(JsonUtil.getJsonData(dataobj, "area_list"));
        cmdListClickCmdType = JsonUtil.getJsonData(listobj, "cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(listobj, "cmd_listclick.param");

        JSONObject recetobj = JsonUtil.toJSONObject(JsonUtil.getJsonData(dataobj, "recent_list"));
        String rect1 = JsonUtil.getJsonData(recetobj, "text1");
        String rect2 = JsonUtil.getJsonData(recetobj, "text2");
        if (liveadapter != null) {
            // The two recent_list texts are handed to the live adapter before its data is rebuilt.
            liveadapter.initdata(rect1, rect2);
        }
        liveLabel = JsonUtil.getJsonData(listobj, "live.label");
        participantsLabel = JsonUtil.getJsonData(listobj, "participants.text");

        seatsLabel = JsonUtil.getJsonData(listobj, "seats.text");

        halt_salesLabel = JsonUtil.getJsonData(listobj, "halt_sales.text");
        statusText1 = JsonUtil.getJsonData(listobj, "status_text.text1");
        statusText2 = JsonUtil.getJsonData(listobj, "status_text.text2");
        statusText3 = JsonUtil.getJsonData(listobj, "status_text.text3");
        couponIcon = JsonUtil.getJsonData(listobj, "tags.coupon.icon");
        couponIcon = SkbApp.style.iconStr(couponIcon);
        couponLabel = JsonUtil.getJsonData(listobj, "tags.coupon.label");
        expressIcon = JsonUtil.getJsonData(listobj, "tags.express.icon");
        expressIcon = SkbApp.style.iconStr(expressIcon);
        expressLabel = JsonUtil.getJsonData(listobj, "tags.express.label");
        courselistspricelabel = JsonUtil.getJsonData(listobj, "price.text");
        grouped = JsonUtil.getJsonData(listobj, "grouped.text");
        course_tag = JsonUtil.getJsonData(listobj, "course_tag.text");
        // Fallback texts used when the config leaves these labels empty.
        if (TextUtils.isEmpty(participantsLabel)) {
            participantsLabel = "已有-人学习";
        }
        if (TextUtils.isEmpty(seatsLabel)) {
            seatsLabel = "还剩-席位";
        }
        if (TextUtils.isEmpty(halt_salesLabel)) {
            halt_salesLabel = "距离停售-天";
        }
        // The course order is rebuilt from scratch each time so removed courses disappear.
        courselist.clear();
        JSONObject teacherobj = JsonUtil.toJSONObject(Pdu.dp.get("p.teacher"));
        if (teacherobj != null) {
            // If p.teacher is absent, teacherinfo keeps the text from an earlier build.
            teacherinfo = teacherobj.toString();
        }
        // Course details are looked up by course number in this object by both observables in
        // initdata.
        courseObj = JsonUtil.toJSONObject(Pdu.dp.get("p.course"));

        JSONArray jsonArray = JsonUtil.toJSONArray(Pdu.dp.get("p.course_order_grouped.root"));
        // Each element is turned into a string course number; the array order is the display
        // order.
        for (int nub = 0; nub < jsonArray.size(); nub++) {
            String courseno = jsonArray.get(nub).toString();
            courselist.add(courseno);
        }

        JSONObject coursecolum;
        // A new tab list is started on each build; the old instance is left to whoever still holds
        // it.
        taglist = new ArrayList<>();
        coursecolum = Pdu.dp.getJsonObject("p.course_column");
        if (coursecolum != null) {
            LogUtil.e(" tab标签 " + coursecolum.toJSONString());
            // One tab bean is built for each key under p.course_column. Their final order comes
            // from the sort in showTabs.
            Iterator<String> iterator = coursecolum.keySet().iterator();
            taglist.clear();
            while (iterator.hasNext()) {
                // Each key names one column; its stored JSON supplies the tab's key, name and
                // indexid.
                String next = iterator.next();
                String getcousebean = Pdu.dp.get("p.course_column." + next);
                JSONObject beanobj = JsonUtil.toJSONObject(JsonUtil.toJSONObject(getcousebean).toString());
                UserCourseTaglistBean taglistBean = new UserCourseTaglistBean();
                taglistBean.setKey(JsonUtil.getJsonData(beanobj, "key"));
                taglistBean.setName(JsonUtil.getJsonData(beanobj, "name"));
                taglistBean.setIndexid(JsonUtil.getJsonData(beanobj, "indexid"));
                taglist.add(taglistBean);
            }
        }

        // Must come last: initdata copies recentCourses and courselist and reads the label fields
        // set above.
        initdata();
    }

    /**
     * A reload marks the refresh and rebuilds from local data; isrefresh is cleared again in
     * showTabs.
     */
    @Override
    public void reload(String reloadMode) {
        // 刷新时重新构建单元数据
        isrefresh = true;
        constructUnitData(LOCAL);
    }

    /**
     * The list instance given to LiveListAdapter; it is never reassigned, only cleared and
     * refilled on the main thread.
     */
    List<CourseBean> liveCourses = new ArrayList<>();
    List<UserCourseLivelistBean> recentCourses = new ArrayList<>();
    /**
     * Builds today's live courses from the recent courses and the full course list from the course
     * order, each on an io thread, and applies both on the main thread. The course list is skipped
     * when the order is empty.
     */
    public void initdata() {
        // The workers read copies taken here, so a later build that refills the fields on the
        // main thread cannot change them underneath.
        final List<UserCourseLivelistBean> recent = new ArrayList<>(recentCourses);
        final List<String> order = new ArrayList<>(courselist);
        Observable<List<CourseBean>> observable =
                Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
                    @Override
                    public void call(Subscriber<? super List<CourseBean>> subscriber) {
                        // The live courses are gathered apart; liveCourses, the instance liveadapter
                        // holds, is cleared and refilled on the main thread so the adapter never sees
                        // it change unannounced.
                        List<CourseBean> lives = new ArrayList<>();
                        // Today's date as "yyyy-MM-dd", the same form as live_date, so the two can
                        // be compared as strings.
                        todaystr = TimeUtils.getTypeStrTimeYMD("yyyy-MM-dd");
                        LogUtil.e(" 直播数据总大小： " + recent.size());
                        for (int i = 0; i < recent.size(); i++) {
                            UserCourseLivelistBean entry = recent.get(i);
                            String no = entry.no;
                            // The course's JSON is found by the recent entry's number; an entry
                            // whose conversion yields null is skipped.
                            JSONObject object = courseObj.getJSONObject(no);
                            CourseBean coursebean = JsonUtil.toJSONObject(object, CourseBean.class);
                            if (coursebean == null) {
                                continue;
                            }
                            // Only courses with a subject_key get labels, times and a status;
                            // others keep what their JSON gave but still go through the live time
                            // check below.
                            if (coursebean.subject_key != null) {
                                coursebean.liveLabel = liveLabel;
                                coursebean.participantsLabel = participantsLabel;
                                coursebean.seatsLabel = seatsLabel;
                                coursebean.halt_salesLabel = halt_salesLabel;
                                coursebean.couponIcon = couponIcon;
                                coursebean.couponLabel = couponLabel;
                                coursebean.expressIcon = expressIcon;
                                coursebean.expressLabel = expressLabel;
                                coursebean.courselistspricelabel = courselistspricelabel;
                                coursebean.grouped = grouped;
                                coursebean.course_tag = course_tag;
                                // Live times, anchor and live date come from the recent entry,
                                // replacing any values from the course JSON.
                                coursebean.live_start_time = recent.get(i).live_start_time;
                                coursebean.live_end_time = recent.get(i).live_end_time;
                                coursebean.start_time = recent.get(i).start_time;
                                coursebean.end_time = recent.get(i).end_time;
                                coursebean.anchor_id = recent.get(i).anchor_id;
                                coursebean.live_date = recent.get(i).live_date;
                                // abcd is set from usability: the hash switch narrows the choice
                                // and the equals check confirms it, so any other value leaves -1
                                // and no status is set.
                                int abcd = -1;
                                switch (coursebean.usability.hashCode()) {
                                    case 3151468: {
                                        if (coursebean.usability.equals("free")) {
                                            abcd = 0;
                                        }
                                        break;
                                    }
                                    case -135761730: {
                                        if (coursebean.usability.equals("identity")) {
                                            abcd = 1;
                                        }
                                        break;
                                    }
                                    case -309474065: {
                                        if (coursebean.usability.equals("product")) {
                                            abcd = 2;
                                        }
                                        break;
                                    }
                                }
                                // Status 4 means owned (statusText2), 2 free but not owned
                                // (statusText1), 3 needs an identity (identity_name before
                                // statusText3), 1 for sale with prices shown.
                                switch (abcd) {
                                    case 0: {
                                        // 免费
                                        if (CommonUtil.checkVirtualGoods("course", coursebean.no)) {
                                            //已拥有
                                            coursebean.status = 4;
                                            coursebean.statusText = statusText2;
                                        } else {
                                            //未拥有
                                            coursebean.status = 2;
                                            coursebean.statusText = statusText1;
                                        }
                                        break;
                                    }
                                    case 1: {
                                        // identity
                                        if (CommonUtil.checkQualification("course", coursebean.no)) {
                                            // An identity course counts as owned only when the
                                            // user both qualifies and owns it; every other case
                                            // shows the identity text, e.g. identity_name "X" and
                                            // statusText3 "Y" give "XY".
                                            if (CommonUtil.checkVirtualGoods("course", coursebean.no)) {
                                                //已拥有
                                                coursebean.status = 4;
                                                coursebean.statusText = statusText2;
                                            } else {
                                                coursebean.status = 3;
                                                coursebean.statusText = coursebean.identity_name + statusText3;
                                            }
                                        } else {
                                            coursebean.status = 3;
                                            coursebean.statusText = coursebean.identity_name + statusText3;
                                        }
                                        break;
                                    }
                                    case 2: {
                                        // product
                                        if (CommonUtil.checkQualification("course", coursebean.no)) {
                                            coursebean.status = 4;
                                            coursebean.statusText = statusText2;
                                        } else {
                                            coursebean.status = 1;
                                            //显示原价，现价
                                            for (int q = 0; q < coursebean.case_list.size(); q++) {
                                                CourseBean.CaseListBean caseListBean = coursebean.case_list.get(q);
                                                if (caseListBean.defaultX) {
                                                    try {
                                                        Double aDouble = Double.parseDouble(caseListBean.amount);
                                                        Double oldprice = Double.parseDouble(caseListBean.amount_original);
                                                        coursebean.statusText = "¥ " + nf.format(aDouble);
                                                        coursebean.oldpriceText = "¥ " + nf.format(oldprice);
                                                        coursebean.price = aDouble + "";
                                                        coursebean.oldprice = oldprice + "";
                                                    } catch (Exception e) {
                                                        coursebean.statusText = "¥ " + caseListBean.amount;
                                                        coursebean.oldpriceText = "¥ " + caseListBean.amount_original;
                                                        coursebean.price = caseListBean.amount + "";
                                                        coursebean.oldprice = caseListBean.amount_original + "";
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            // A course is kept only if its live end time is still ahead and its
                            // live_date is today; both conditions must hold.
                            long timestamp = TimeUtils.getTimeStamp(coursebean.live_end_time, format);
                            if (System.currentTimeMillis() < timestamp) {
                                if (todaystr.equals(coursebean.live_date)) {
                                    lives.add(coursebean);
                                }
                            }
                        }
                        // Only the courses that passed the checks are sent on; liveCourses itself
                        // is untouched on this thread.
                        subscriber.onNext(lives);
                    }
                });
        // Work runs on the io scheduler and the result is applied on the main thread, where views
        // and the adapter's list may be changed.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseBean>>() {
                    @Override
                    public void call(List<CourseBean> courseBeans) {
                        LogUtil.e("直播数据大小::: " + " " + courseBeans.size());
                        liveCourses.clear();
                        liveCourses.addAll(courseBeans);
                        // The live strip is hidden when no course is live today and shown again
                        // once one is.
                        if (courseBeans.size() == 0) {
                            liverv.setVisibility(View.GONE);
                        } else {
                            liverv.setVisibility(View.VISIBLE);
                        }
                        liveadapter.notifyDataSetChanged();
                    }
                });
        // With no course order the course list, tabs and live-info request are all skipped,
        // leaving the pager as the last build left it.
        if (courselist.size() < 1) {
            return;
        }
        Observable<List<CourseBean>> courseBeansobservable = Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
            @Override
            public void call(Subscriber<? super List<CourseBean>> subscriber) {
                // The list is built apart; courseBeanList, which the tab pages hold, is refilled
                // from it on the main thread.
                List<CourseBean> built = new ArrayList<>();
                // Beans converted to null are dropped; beans without a subject_key are kept but
                // get no labels or status.
                for (int i = 0; i < order.size(); i++) {
                    String s = order.get(i);
                    JSONObject object = courseObj.getJSONObject(s);
                    CourseBean course_bean = JsonUtil.toJSONObject(object, CourseBean.class);
                    if (course_bean != null) {
                        if (course_bean.subject_key != null) {
                            course_bean.liveLabel = liveLabel;
                            course_bean.participantsLabel = participantsLabel;
                            course_bean.seatsLabel = seatsLabel;
                            course_bean.halt_salesLabel = halt_salesLabel;
                            course_bean.couponIcon = couponIcon;
                            course_bean.couponLabel = couponLabel;
                            course_bean.expressIcon = expressIcon;
                            course_bean.expressLabel = expressLabel;
                            course_bean.teacherinfo = teacherinfo;
                            course_bean.courselistspricelabel = courselistspricelabel;
                            course_bean.grouped = grouped;
                            course_bean.course_tag = course_tag;
                            // Courses of type "list" also carry the stored order of their child
                            // courses.
                            if (!TextUtils.isEmpty(course_bean.course_type) && course_bean.course_type.equals("list")) {
                                course_bean.courselistchild = Pdu.dp.get("p.course_order_grouped." + course_bean.no);
                            }
                            // Same usability mapping and status rules as the live courses above.
                            int abcd = -1;
                            switch (course_bean.usability.hashCode()) {
                                case 3151468: {
                                    if (course_bean.usability.equals("free")) {
                                        abcd = 0;
                                    }
                                    break;
                                }
                                case -135761730: {
                                    if (course_bean.usability.equals("identity")) {
                                        abcd = 1;
                                    }
                                    break;
                                }
                                case -309474065: {
                                    if (course_bean.usability.equals("product")) {
                                        abcd = 2;
                                    }
                                    break;
                                }
                            }
                            switch (abcd) {
                                case 0: {
                                    // 免费
                                    if (CommonUtil.checkVirtualGoods("course", course_bean.no)) {
                                        //已拥有
                                        course_bean.status = 4;
                                        course_bean.statusText = statusText2;
                                    } else {
                                        //未拥有
                                        course_bean.status = 2;
                                        course_bean.statusText = statusText1;
                                    }
                                    break;
                                }
                                case 1: {
                                    // identity
                                    if (CommonUtil.checkQualification("course", course_bean.no)) {
                                        if (CommonUtil.checkVirtualGoods("course", course_bean.no)) {
                                            //已拥有
                                            course_bean.status = 4;
                                            course_bean.statusText = statusText2;
                                        } else {
                                            course_bean.status = 3;
                                            course_bean.statusText = course_bean.identity_name + statusText3;
                                        }
                                    } else {
                                        course_bean.status = 3;
                                        course_bean.statusText = course_bean.identity_name + statusText3;
                                    }
                                    break;
                                }
                                case 2: {
                                    // product
                                    if (CommonUtil.checkQualification("course", course_bean.no)) {
                                        course_bean.status = 4;
                                        course_bean.statusText = statusText2;
                                    } else {
                                        course_bean.status = 1;
                                        //显示原价，现价
                                        for (int q = 0; q < course_bean.case_list.size(); q++) {
                                            CourseBean.CaseListBean caseListBean = course_bean.case_list.get(q);
                                            if (caseListBean.defaultX) {
                                                try {
                                                    Double aDouble = Double.parseDouble(caseListBean.amount);
                                                    Double oldprice = Double.parseDouble(caseListBean.amount_original);
                                                    course_bean.statusText = "¥ " + nf.format(aDouble);
                                                    course_bean.oldpriceText = "¥ " + nf.format(oldprice);
                                                    course_bean.price = aDouble + "";
                                                    course_bean.oldprice = oldprice + "";
                                                } catch (Exception e) {
                                                    course_bean.statusText = "¥ " + caseListBean.amount;
                                                    course_bean.oldpriceText = "¥ " + caseListBean.amount_original;
                                                    course_bean.price = caseListBean.amount + "";
                                                    course_bean.oldprice = caseListBean.amount_original + "";
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        built.add(course_bean);
                    }
                }
                // A subject group that differs from the last non-empty one sets isfirst, so the
                // list callback requests live info again and the pager is rebuilt.
                if (!TextUtils.isEmpty(lastSubjectGroup) && !lastSubjectGroup.equals(Pdu.dp.get("p.user.setting.subjectgroup"))) {
                    isfirst = true;
                }
                String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
                lastSubjectGroup = subjectgroup;
                // Keeps courses with an empty sg_key or one containing "all" or the current group
                // as a substring; with group "a1", sg_key "a1,b2" stays and "b2" is removed. i is
                // stepped back after a removal so the next bean is not skipped.
                for (int i = 0; i < built.size(); i++) {
                    CourseBean bean = built.get(i);
                    String sg_key = bean.sg_key;
                    if (!TextUtils.isEmpty(sg_key)) {
                        if (sg_key.contains("all") || sg_key.contains(subjectgroup)) {

                        } else {
                            built.remove(i);
                            i--;
                        }
                    }
                }
                subscriber.onNext(built);
            }
        });
        courseBeansobservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseBean>>() {
                    @Override
                    public void call(List<CourseBean> courseBeans) {
                        LogUtil.e("最后大小::: " + " " + courseBeans.size());
                        courseBeanList.clear();
                        courseBeanList.addAll(courseBeans);
                        // The first build, and any build after a subject-group change, fetches
                        // live info from the server. Later builds reuse the cached live arrays
                        // through showTabs.
                        if (isfirst) {
                            setLiveStatus(true);
                        } else {
                            showTabs();
                        }
                        // The one-shot navigation sends liveInfo as the last live-info response
                        // left it; on a first build the request has just been sent, so it may
                        // still be the earlier value.
                        if (type != null) {
                            if (type.equals("my")) {
                                Intent intent = new Intent(activity, MyCourseActivity.class);
                                intent.putExtra("unit", activity.baseUnit);
                                intent.putExtra("listdata", liveInfo);
                                intent.putExtra("mycourse", mycourse);
                                activity.startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
                                type = "";
                            } else if (type.equals("courseAggregate")) {
                                Intent intent = new Intent(activity, CourseGroupListActivity.class);
                                intent.putExtra("unit", activity.baseUnit);
                                intent.putExtra("courseno", aggno);
                                activity.startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
                                type = "";
                            }
                        }
                        // Tapping a tab clears its background to transparent when the tab view is
                        // a TextView.
                        hometab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                            @Override
                            public void onTabClicked(int position) {
                                View tabAt = hometab.getTabAt(position);
                                if (tabAt != null) {
                                    if (tabAt instanceof TextView) {
                                        tabAt.setBackgroundResource(R.color.transparent);
                                    }
                                }
                            }
                        });
                        // Listeners are set again on each build, replacing the earlier ones.
                        hometab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                                // Tracks the selected tab so showTabs can reload or restore that
                                // page.
                                pagerindex = i;
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                });
    }

    /**
     * Returns the shared instance itself, so a caller sees each later refill.
     */
    public List<CourseBean> getdatalist() {
        return courseBeanList;
    }

    /**
     * Returns the current course map; each build replaces the field with a newly read object.
     */
    public JSONObject getallcourseObj() {
        return courseObj;
    }

    /**
     * When isfirst is false, reapplies the cached live flags and counts to the freshly built
     * beans, which lose them on every rebuild. It then sorts the tabs and either reloads the
     * selected page of the existing adapter or builds a new adapter.
     */
    private void showTabs() {
        if (!isfirst) {
            if (liveJsonArr != null) {
                // A bean is marked live when its number appears in the cached live array; beans
                // are never unmarked here, since they are new on each build.
                for (int m = 0; m < liveJsonArr.size(); m++) {
                    String courseno = liveJsonArr.getString(m);
                    for (int n = 0; n < courseBeanList.size(); n++) {
                        CourseBean bean1 = courseBeanList.get(n);
                        if (bean1.no.equals(courseno)) {
                            bean1.isLive = true;
                        }
                    }
                }
                for (int j = 0; j < courseBeanList.size(); j++) {
                    CourseBean bean = courseBeanList.get(j);
                    if (partic != null) {
                        // A course missing from a count map gets null.
                        bean.particNum = partic.getString(bean.no);//直播参与
                    }
                    if (seats != null) {
                        bean.seatsNum = seats.getString(bean.no);
                    }
                    if (halt_sales != null) {
                        bean.halt_salesNum = halt_sales.getString(bean.no);
                    }
                }
            }
        }
        try {
            // Sorting relies on the tag beans' own ordering; a failure is logged and the order is
            // left as it was.
            Collections.sort(taglist);
        } catch (Exception e) {
            LogUtil.e("排序错误");
        }
        // The existing pager is refreshed only after the first live-info response; the selected
        // page reloads its data, and if that page cannot be used the first page is reloaded
        // instead.
        if (homepageadapter != null && !isfirst) {
            try {
                ((UserCourseCenterlistFragment) homepageadapter.getItem(pagerindex)).startload();
            } catch (Exception e) {
                LogUtil.e(" 异常刷新 ");
                pagerindex = 0;
                ((UserCourseCenterlistFragment) homepageadapter.getItem(pagerindex)).startload();
            }
            homepageadapter.notifyDataSetChanged();
        } else {
            // A new adapter is built from the tags and the raw unit JSON, the last selected page
            // is restored, and the offscreen limit equals the tag count so every tab page stays
            // alive.
            homepageadapter = new UserCouseViewPagerAdapter(getChildFragmentManager(), taglist, pb_unitData);
            homepager.setAdapter(homepageadapter);
            if (pagerindex > 0) {
                homepager.setCurrentItem(pagerindex);
            }
            homepager.setOffscreenPageLimit(taglist.size());
            hometab.setViewPager(homepager);
        }
        isrefresh = false;
    }

    /**
     * Requests live info for the unit and, on success, marks live courses, fills their counts,
     * narrows the tabs to those used by some course and builds the pager. The only call passes
     * true.
     */
    private void setLiveStatus(boolean request) {
        if (request) {
            new Api(baseUnit.unitKey, "get_in_live_info", "", new ApiCallBack() {
                @Override
                public void onResponse(String response, boolean updated) {
                    JSONObject jsonObject = JsonUtil.toJSONObject(response);
                    // A reply that does not parse ends the callback without building the tabs.
                    if (jsonObject == null) {
                        return;
                    }
                    JSONObject rt = jsonObject.getJSONObject("rt");
                    // Live data is applied only when the reply's success flag "s" is true; its
                    // arrays are kept in fields for later builds through showTabs.
                    if (rt.getBooleanValue("s")) {
                        liveJsonArr = rt.getJSONObject("d").getJSONArray("live");
                        partic = rt.getJSONObject("d").getJSONObject("participants");//直播参与
                        seats = rt.getJSONObject("d").getJSONObject("seats");
                        halt_sales = rt.getJSONObject("d").getJSONObject("halt_sales");
                        liveInfo = rt.getJSONObject("d").toJSONString();
                        //直播中的状态
                        for (int m = 0; m < liveJsonArr.size(); m++) {
                            String courseno = liveJsonArr.getString(m);
                            for (int n = 0; n < courseBeanList.size(); n++) {
                                CourseBean bean1 = courseBeanList.get(n);
                                if (bean1.no.equals(courseno)) {
                                    bean1.isLive = true;
                                }
                            }
                        }
                        for (int j = 0; j < courseBeanList.size(); j++) {
                            CourseBean bean = courseBeanList.get(j);
                            if (partic != null) {
                                bean.particNum = partic.getString(bean.no);//直播参与
                            }
                            if (seats != null) {
                                bean.seatsNum = seats.getString(bean.no);
                            }
                            if (halt_sales != null) {
                                bean.halt_salesNum = halt_sales.getString(bean.no);
                            }
                        }
                    }
                    // A tag is shown when its key occurs as a substring of some course's column,
                    // e.g. key "math" in column "math,eng"; each tag is added once, in taglist
                    // order.
                    List<UserCourseTaglistBean> shownTags = new ArrayList<>();
                    //判断tab标签有无
                    for (int i = 0; i < taglist.size(); i++) {
                        for (int j = 0; j < courseBeanList.size(); j++) {
                            if (TextUtils.isEmpty(courseBeanList.get(j).column)) {
                                continue;
                            }
                            if (courseBeanList.get(j).column.contains(taglist.get(i).getKey())) {
                                if (!shownTags.contains(taglist.get(i))) {
                                    shownTags.add(taglist.get(i));
                                }
                            }
                        }
                    }
                    LogUtil.e(" 筛选后的标签大小 " + shownTags.size());
                    taglist.clear();
                    // 默认选中的“全部”标签
                    UserCourseTaglistBean taglistBean = new UserCourseTaglistBean();
                    taglistBean.setKey("all");
                    taglistBean.setName("全部");
                    taglistBean.setIndexid("0");
                    taglistBean.setIscheck(true);
                    taglist.add(taglistBean);
                    taglist.addAll(shownTags);
                    // showTabs runs while isfirst is still true, so it builds a fresh pager
                    // adapter from the filtered tags. Only then is isfirst cleared. Swapping these
                    // two lines would make it try to refresh a pager that was never built.
                    showTabs();
                    isfirst = false;
                    LogUtil.e(" courseBeanList " + courseBeanList.size());
                    activity.passivecmd();
                }

                // On error the tabs are still shown; isfirst stays true, so a new adapter is built
                // from the unfiltered tags and the next build requests live info again.
                @Override
                public void onError(String err) {
                    showTabs();
                }
            }, activity).request();
        }
    }

    public BaseUnit getUnit() {
        return activity.baseUnit;
    }

    /**
     * Opens search or "my courses" with the cached live info, or opens customer service: the web
     * page when its status is "true", else the in-app service only when kefustatus is "true".
     */
    @Override
    @OnClick({R.id.cousecenter_searchrl, R.id.cousecenter_mycouseliner, R.id.cousecenter_imagekefurelat})
    public void onClick(View view) {
        String appkey = Pdu.app.getRealAppkey();
        switch (view.getId()) {
            case R.id.cousecenter_searchrl:
                Intent intent = new Intent(activity, UserCourseSearchActivity.class);
                intent.putExtra("unit", activity.baseUnit);
                intent.putExtra("listdata", liveInfo);
                activity.startActivity(intent);
                break;
            case R.id.cousecenter_mycouseliner:
                Intent intents = new Intent(activity, MyCourseActivity.class);
                intents.putExtra("unit", activity.baseUnit);
                intents.putExtra("listdata", liveInfo);
                intents.putExtra("mycourse", mycourse);
                activity.startActivityForResult(intents, Config.UNIT_REQUEST_CODE);
                break;
            case R.id.cousecenter_imagekefurelat:
                if ("true".equals(yzfstatus)) {
                    // The values are added as encoded query parameters after any the configured
                    // URL already has.
                    Uri.Builder builder = Uri.parse(kefuurl).buildUpon();
                    builder.appendQueryParameter("sign", kefusign);
                    builder.appendQueryParameter("uid", ucid);
                    builder.appendQueryParameter("c1", nickname);
                    builder.appendQueryParameter("c2", getcity);
                    builder.appendQueryParameter("c3", client_name);
                    builder.appendQueryParameter("c4", scene_type);
                    builder.appendQueryParameter("c5", kefutitle);
                    KefuUtil.openUrl(getActivity(), builder.toString());
                } else {
                    if (!"true".equals(kefustatus)) {
                        return;
                    }
                    // The consult source carries the group id read from the config, 0 if none was
                    // set.
                    ConsultSource consultSource = new ConsultSource("", "学苑课程列表页", "");
                    consultSource.groupId = groupId;
                    Unicorn.openServiceActivity(getActivity(), "学苑客服", consultSource);
                }
                break;
        }
    }

    /**
     * Only logs; the key and value are ignored.
     */
    @Override
    public void setData(String key, String value) {
        LogUtil.e("执行:");
    }
}
