/*
 * Shows the user's courses as a list whose look and commands come from a JSON page description.
 * initData keeps the page JSON and the live course numbers from the bundle. initView binds the
 * views and attaches the adapter. doBusiness passes the JSON to setPageData, which writes to those
 * views and the adapter, so it needs both earlier steps to have run. setPageData reads topbar and
 * list settings, loads course records from the Pdu.dp store, stamps shared labels on each, marks
 * live ones and replaces the adapter's rows. The left button, the back key and list taps run
 * commands through Pdu.cmd using strings that setPageData saved.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter.UserMyCourseCenterAdapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class MulMyCourseActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener{
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    public ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    public TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    public ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    public LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    public LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    public FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    public ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    public TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    public LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    public View topbarUnderline;
    @BindView(R.id.bar_layout)
    public RelativeLayout barLayout;
    @BindView(R.id.erv_my_course)
    public EasyRecyclerView ervMyCourse;
    @BindView(R.id.activity_my_course)
    public LinearLayout activityMyCourse;
    /**
     * Page description JSON taken from the bundle and parsed by setPageData.
     */
    private String mycourse;
    private String btn_left_cmdType;
    private String btn_left_param;
    private UserMyCourseCenterAdapter adapter;
    /**
     * Command run on a list tap; onItemClick rewrites the param with the tapped course number
     * before each run.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    /**
     * Numbers of courses that are live now; when null, no course is marked live.
     */
    private String[] liveArr;
    private String teacherinfo;
    private Parcelable unitExtra;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initData(Bundle bundle) {
        // Bundle getters return null for absent keys, so mycourse or liveArr may be null.
        mycourse = bundle.getString("mycourse");
        liveArr = bundle.getStringArray("liveArr");
        unitExtra = bundle.getParcelable("unit");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Must come before any field use below; the view fields are null until bound.
        ButterKnife.bind(this,view);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        llTopbarLeft.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the right slot's space in the layout, unlike GONE.
        llTopbarRight.setVisibility(View.INVISIBLE);
        activityMyCourse.setBackgroundColor(Style.gray5);
        ervMyCourse.setBackgroundColor(Style.gray5);

        ervMyCourse.setLayoutManager(new LinearLayoutManager(this));
        // 为RecyclerView 添加item分割线
        ervMyCourse.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(this, 0f)));

        // The unit key is handed to the adapter, which passes it to every view holder it creates.
        adapter=new UserMyCourseCenterAdapter(this, unit.unitKey);
        ervMyCourse.setAdapter(adapter);
        // Taps are handled by this activity in onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness() {
        this.setPageData(mycourse);

    }

    /**
     * Rebuilds the page from the JSON string; settings are fetched by dotted paths, first from the
     * root and then from the area_list object.
     */
    public void setPageData(String pageJsonStr) {
        // 初始化变量
        JSONObject pageJson = JsonUtil.toJSONObject(pageJsonStr);

        // 顶部导航栏
        btn_left_cmdType = JsonUtil.getJsonData(pageJson, "topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(pageJson, "topbar.btn_left.cmd_click.param");
        String title = JsonUtil.getJsonData(pageJson, "topbar.title");
        tvTopbarTitle.setText(title);
        String iconStr = JsonUtil.getJsonData(pageJson, "topbar.btn_left.icon");
        // The icon name is mapped through SkbApp.style.iconStr and drawn in Style.gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconStr),Style.gray2,ivTopbarLeft);

        //列表
        JSONObject ercJson = JsonUtil.toJSONObject(JsonUtil.getJsonData(pageJson, "area_list"));
        String noitem = JsonUtil.getJsonData(ercJson, "noitem");
        // The noitem text builds the view the list shows when it has no rows.
        View emptyView= CommonUtil.getEmptyView(noitem);
        ervMyCourse.setEmptyView(emptyView);
        // The tap command is read from area_list and kept in fields for onItemClick.
        cmdListClickCmdType=JsonUtil.getJsonData(ercJson, "cmd_listclick.cmdType");
        cmdListClickParam=JsonUtil.getJsonData(ercJson, "cmd_listclick.param");


        //直播标签
        String liveLabel = JsonUtil.getJsonData(ercJson, "live.label");
        //状态文字
        String seecourse = JsonUtil.getJsonData(ercJson, "status_text.text2");
        //优惠券
        String couponiconstr=JsonUtil.getJsonData(ercJson,"tags.coupon.icon");
        // Icon names are mapped through SkbApp.style.iconStr once here and then copied onto every
        // bean.
        String couponicon=SkbApp.style.iconStr(couponiconstr);
        String couponLabel=JsonUtil.getJsonData(ercJson,"tags.coupon.label");
        //物流
        String expressiconstr=JsonUtil.getJsonData(ercJson,"tags.express.icon");
        String expressicon=SkbApp.style.iconStr(expressiconstr);
        String expressLabel=JsonUtil.getJsonData(ercJson,"tags.express.label");

        //课程
        JSONArray courseArr = JsonUtil.toJSONArray(Pdu.dp.get("p.user.virtual_goods.course"));

        //教师信息
        JSONObject teacherObj = JsonUtil.toJSONObject(Pdu.dp.get("p.teacher"));
        // Stored as a string on every bean; it is null when parsing the teacher data gives null.
        teacherinfo = teacherObj == null ? null : teacherObj.toString();

        List<CourseBean> datas = new ArrayList<>();
        // Each element is a course number whose record lives under "p.course." plus that number;
        // number 12, for example, is read from p.course.12. Records equal to "" are skipped, so
        // datas can be shorter than courseArr.
        for (int i = 0; i < courseArr.size(); i++) {
            String no = courseArr.getString(i);
            String course = Pdu.dp.get("p.course."+no);
            if(!course.equals("")){
                CourseBean courseBean = JsonUtil.toJSONObject(course, CourseBean.class);
                courseBean.liveLabel=liveLabel;
                courseBean.couponIcon=couponicon;
                courseBean.couponLabel=couponLabel;
                courseBean.expressIcon=expressicon;
                courseBean.expressLabel=expressLabel;
                courseBean.teacherinfo=teacherinfo;
                // Every listed course gets status 4 and the text2 status text, overwriting any
                // status the stored record had.
                courseBean.status=4;
                courseBean.statusText=seecourse;
                datas.add(courseBean);
            }
        }
        // 标记正在直播的课程
        if(liveArr!=null){
            // Each live number is compared with every bean's no, so all beans sharing a live
            // number are marked; the cost is live count times course count.
            for (int i = 0; i < liveArr.length; i++) {
                String liveNo = liveArr[i];
                for (int j = 0; j < datas.size(); j++) {
                    CourseBean bean=datas.get(j);
                    if(bean.no.equals(liveNo)){
                        bean.isLive=true;
                    }
                }
            }
        }

        // Clearing first makes a repeat call replace the rows instead of appending duplicates.
        adapter.clear();
        adapter.addAll(datas);

    }
    @OnClick(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public void onClick() {
        // Runs the left-button command that setPageData read from the topbar settings.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }

    @Override
    public void onItemClick(int position) {
        CourseBean bean=adapter.getItem(position);
        // The tapped course's no is placed at options.constructParam.no, and the result is kept,
        // so the next tap edits this updated param.
        cmdListClickParam=Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", bean.no);
        Pdu.cmd.run(this,cmdListClickCmdType,cmdListClickParam);
    }

    /**
     * Empty: constructed unit data is ignored on this page.
     */
    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {

    }

    /**
     * Empty: reload requests do nothing here.
     */
    @Override
    public void reload(String updateKey) {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key runs only the left-button command and skips the
        // default back handling.
        Pdu.cmd.run(this,btn_left_cmdType,btn_left_param);
    }
}
