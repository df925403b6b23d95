/*
 * Lists the courses of one bundle. initData takes the bundle number and title from the extras, and
 * initView sets up the top bar and an empty list. Once the unit data arrives, onConstructUnitData
 * reads the list click command, looks up each course number in p.course and shows the results. nos
 * and show are package-private hooks, so a subclass can change which numbers are listed and what
 * is shown without touching the loading. A tap puts the course's no into the click command and
 * runs it.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.CourseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_course_center.adapter.UserCouseListAdapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A course bundle: the courses of p.course_order_grouped.<courseno>, in that order, under the
 * bundle's title (extra "title", else the bundle's name). A course opens through the course
 * center's list command (data.pages.main.area_list.cmd_listclick) with its no.
 */
public class CourseGroupListActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    private String courseno;
    String title;
    /**
     * Set from the unit data before show is called, so subclasses can read it there.
     */
    JSONObject listobj;
    /**
     * Stays null until the unit data arrives.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    private TextView tvTopbarTitle;
    private UserCouseListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_course_group_list;
    }

    @Override
    public void initData(Bundle bundle) {
        courseno = bundle.getString("courseno");
        title = bundle.getString("title");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        tvTopbarTitle = topbar(this, view);
        EasyRecyclerView ervCourse = view.findViewById(R.id.erv_course_group);
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        // The cmdType and cmdParam arguments are passed as null; this activity handles the clicks
        // instead.
        adapter = new UserCouseListAdapter(this, unit, null, null);
        ervCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /** The top bar of the course center's own screens: its back button closes the screen. */
    public static TextView topbar(final Activity activity, View view) {
        TextView tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        View llTopbarLeft = view.findViewById(R.id.ll_topbar_Left);
        // Made visible whatever the layout sets.
        llTopbarLeft.setVisibility(View.VISIBLE);
        llTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, view.findViewById(R.id.iv_topbar_left));
        return tvTopbarTitle;
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // Read before show so that the command and listobj are ready both for taps and for
        // subclasses.
        listobj = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.pages.main.area_list"));
        cmdListClickCmdType = JsonUtil.getJsonData(listobj, "cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(listobj, "cmd_listclick.param");
        JSONObject courseObj = Pdu.dp.getJsonObject("p.course");
        // An explicit title extra wins; otherwise the bundle's own name under p.course.<courseno>
        // is used.
        if (TextUtils.isEmpty(title)) {
            title = JsonUtil.getJsonData(courseObj, courseno + ".name");
        }
        tvTopbarTitle.setText(title);
        List<CourseBean> courses = new ArrayList<>();
        JSONArray nos = nos();
        // A missing order list or course table gives an empty list, not an error.
        for (int i = 0; nos != null && courseObj != null && i < nos.size(); i++) {
            // A number with no entry in p.course yields no bean and is skipped, and the rest keep
            // their order: nos [a, x, b] with x missing shows a, then b.
            CourseBean bean = JsonUtil.toJSONObject(courseObj.getJSONObject(nos.getString(i)), CourseBean.class);
            if (bean != null) {
                // Every bean gets the whole p.teacher node, not just its own teacher.
                bean.teacherinfo = Pdu.dp.get("p.teacher");
                courses.add(bean);
            }
        }
        show(courses);
    }

    /** The nos of the courses listed, in their order. */
    JSONArray nos() {
        return Pdu.dp.getJsonArray("p.course_order_grouped." + courseno);
    }

    void show(List<CourseBean> courses) {
        // Cleared first so a repeated load replaces the rows instead of adding to them.
        adapter.clear();
        adapter.addAll(courses);
    }

    @Override
    public void reload(String action) {
    }

    @Override
    public void onItemClick(int position) {
        CourseBean bean = adapter.getItem(position);
        // The no is written into the stored param, so each tap overwrites the previous tap's no
        // before running the command.
        cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", bean.no);
        Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
    }
}
