/*
 * Shows one teacher's profile and the courses that list this teacher, with texts, icons and click
 * commands read from the Pdu data store. initData keeps the teacher id, initView styles the views
 * and creates the lists and adapter, and onConstructUnitData fills the header, then matches
 * courses on an io thread and hands them to the adapter. Clicks on the top bar's left area and on
 * course rows run Pdu commands read in onConstructUnitData, so they depend on that method having
 * run.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter.UserTeacherCourseListAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course_center.bean.UserCourseCenterTeacherBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own row click listener; the view fields are filled by
 * MulUserCourseTeacherInfoActivity_ViewBinding when ButterKnife binds.
 */
public class MulUserCourseTeacherInfoActivity extends BaseActivity implements
        RecyclerArrayAdapter.OnItemClickListener {
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.uc_teacher_headicon)
    ImageView teahead;
    @BindView(R.id.uc_teacher_name)
    TextView teaname;
    @BindView(R.id.uc_teacher_info)
    TextView teainfo;
    @BindView(R.id.uc_teacher_text)
    TextView teatext;
    @BindView(R.id.uc_teacher_line)
    View tv_line;
    @BindView(R.id.uc_teacher_cyetitle)
    TextView cyctitle;
    @BindView(R.id.uc_teacher_recycler)
    EasyRecyclerView ervBtn;
    @BindView(R.id.uc_teacher_scroll)
    ScrollView scroll;
    @BindView(R.id.uc_teacher_clinear)
    LinearLayout clinear;
    //数据
    //起点按钮资源
    private String btn_left_cmdType;
    /**
     * With btn_left_cmdType above, the command onClick runs, from
     * data.pages.teacher.topbar.btn_left.cmd_click.
     */
    private String btn_left_param;
    /**
     * Command for a course row click; cmdListClickParam is rewritten on each click with that row's
     * course number.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    /**
     * After at least one course id is checked, courseBeanList points at the same list as
     * tempCourseBeanList, so clearing one clears both.
     */
    private List<CourseBean> courseBeanList;
    private List<CourseBean> tempCourseBeanList;
    private UserTeacherCourseListAdapter adapter;

    JSONObject courseObj;
    private String teacherid;
    String teacherinfo;
    String subjectKey="sall";

    @Override
    public void initData(Bundle bundle) {
        teacherid = bundle.getString("teacherid");

    }

    @Override
    public void initView(Bundle bundle, View view) {
        ButterKnife.bind(this, view);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36,false));
        topbarUnderline.setBackgroundColor(Style.gray4);
        llTopbarLeft.setVisibility(View.VISIBLE);
        teaname.setTextColor(Style.black1);
        teaname.setTextSize(SkbApp.style.fontsize(30,false));
        teainfo.setTextColor(Style.gray2);
        teainfo.setTextSize(SkbApp.style.fontsize(28,false));
        teatext.setTextColor(Style.gray3);
        teatext.setTextSize(SkbApp.style.fontsize(24,false));
        cyctitle.setTextColor(Style.black1);
        cyctitle.setTextSize(SkbApp.style.fontsize(28,false));
        // Texts stay empty until onConstructUnitData fills them from p.teacher, and remain empty
        // when teacherid is null or empty.
        teaname.setText("");
        teainfo.setText("");
        teatext.setText("");
        cyctitle.setText("在授课程");
        scroll.smoothScrollTo(0,1);
        // The list never scrolls itself, so the enclosing ScrollView scrolls header and courses as
        // one page.
        ervBtn.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ervBtn.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 0f)));
        ervBtn.setBackgroundColor(Style.gray4);
        // Both lists must exist before onConstructUnitData, whose worker thread clears them.
        courseBeanList=new ArrayList<>();
        tempCourseBeanList=new ArrayList<>();

        adapter = new UserTeacherCourseListAdapter(this);
        ervBtn.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String
            serverReply) {
        //从配置获取数据推送给视图
        JSONObject pduUserPage = JsonUtil.toJSONObject(Pdu.dp.getJsonObject("u.user_course_center").toJSONString());

        // Every setting of this page lives under data.pages.teacher in the u.user_course_center
        // config; JsonUtil.getJsonData resolves the dotted path.
        btn_left_cmdType = JsonUtil.getJsonData(pduUserPage, "data.pages.teacher.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(pduUserPage, "data.pages.teacher.topbar.btn_left.cmd_click.param");


        String topbartext = JsonUtil.getJsonData(pduUserPage, "data.pages.teacher.topbar.title");
        tvTopbarTitle.setText(topbartext);

        //按钮与图标
        String ic_leftbtn = JsonUtil.getJsonData(pduUserPage, "data.pages.teacher.topbar.btn_left.icon");
        ic_leftbtn = SkbApp.style.iconStr(ic_leftbtn);
        CommonUtil.bindImgWithColor(ic_leftbtn, Style.gray2, ivTopbarLeft);

        cmdListClickCmdType = JsonUtil.getJsonData(pduUserPage, "data.pages.teacher.area_list.cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(pduUserPage, "data.pages.teacher.area_list.cmd_listclick.param");


        //展示老师信息
        if(!TextUtils.isEmpty(teacherid)) {
            // The teacher record is the p.teacher entry keyed by teacherid; its name, title,
            // summary and portrait URL fill the header.
            JSONObject teacherInfo = Pdu.dp.getJsonObject("p.teacher").getJSONObject(teacherid);
            UserCourseCenterTeacherBean teacherBean = JsonUtil.toJSONObject(teacherInfo, UserCourseCenterTeacherBean.class);
            teaname.setText(teacherBean.getName());
            teainfo.setText(teacherBean.getTitle());
            teatext.setText(teacherBean.getSummary());
            cyctitle.setText("在授课程");
            Picasso.with(this).load(teacherBean.getPortrait()).into(teahead);
        }
        //展示老师的课程
        String courseOrder = Pdu.dp.get("p.course_order");
        teacherinfo = JsonUtil.toJSONObject(Pdu.dp.get("p.teacher")).toString();
        // p.course_order is the ordered array of course ids; if it can't be read as an array the
        // method stops and the list keeps its rows.
        JSONArray course = JsonUtil.toJSONArray(courseOrder);
        if(course==null){
            return;
        }
        LogUtil.e("总大小:::  " +course.size());
        // Rebuilt from scratch, so a repeated call doesn't add ids twice.
        courselist.clear();
        for (int i = 0; i < course.size(); i++) {
            courselist.add(course.get(i).toString());
        }
        courseObj = JsonUtil.toJSONObject(Pdu.dp.get("p.course"));

        // The matching runs on an io thread; the result is delivered on the main thread, where the
        // adapter is changed, unless the screen has been destroyed by then.
        subscription = Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
            @Override
            public void call(Subscriber<? super List<CourseBean>> subscriber) {
                // For ids [a, b] where only b's referral_teachers holds teacherid, the result is
                // [b].
                courseBeanList.clear();
                tempCourseBeanList.clear();
                for (int i = 0; i < courselist.size(); ++i) {
                    String value = courselist.get(i);
                    CourseBean courseBean = JsonUtil.toJSONObject(courseObj.getJSONObject(value), CourseBean.class);
                    if (courseBean != null) {
                        // skip courses of other subjects unless all subjects are shown
                        if (courseBean.subject_key != null && !subjectKey.equals("sall")
                                && !courseBean.subject_key.contains(subjectKey)) {
                            continue;
                        }
                        // A course is added once per matching referral entry, so a teacher listed
                        // twice on one course shows that course twice.
                        if (courseBean.referral_teachers != null) {
                            int count = courseBean.referral_teachers.size();
                            for (int j = 0; j < count; j++) {
                                if (courseBean.referral_teachers.get(j).equals(teacherid)) {
                                    tempCourseBeanList.add(courseBean);
                                }
                            }
                        }
                    }

                    // Only appends happen, so the head that gets isshowline is always the first
                    // course matched.
                    if (tempCourseBeanList.size() > 0) {
                        tempCourseBeanList.get(0).isshowline = true;
                    }
                    courseBeanList=tempCourseBeanList;

                }
                // The whole list goes out as one item; the main-thread subscriber below replaces
                // the adapter's rows with it.
                subscriber.onNext(courseBeanList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseBean>>() {
                    @Override
                    public void call(List<CourseBean> courses) {
                        LogUtil.e("最后大小:::  " + courses.size());
                        // With no matching course the clinear container is hidden; nothing here
                        // shows it again.
                        if (courses.size() < 1) {
                           clinear.setVisibility(View.GONE);
                        }
                        adapter.clear();
                        adapter.addAll(courses);
                    }
                });


    }
    List<String>courselist=new ArrayList<>();
    /**
     * Kept so onDestroy can stop pending matching and its delivery.
     */
    Subscription subscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void reload(String updatedParam) {

    }

    @OnClick(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public void onClick() {
        // Before onConstructUnitData has run, both command values are still null.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onItemClick(int position) {
        // NO_POSITION means the row is no longer in the adapter, so there is no course to open.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }


        CourseBean courseBean = adapter.getItem(position);
        // The course number is written into options.constructParam.no, and the field keeps the
        // result, so each later click rewrites that same node.
        cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", courseBean.no);
        LogUtil.e("cmdListClickParam" + cmdListClickParam);
        Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_teacherinfo;
    }
}
