package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * Course search: the courses of the course center (p.course_order_grouped.root) whose name holds
 * the typed text, those in "listdata".live marked live. A course opens through the course
 * center's list command with its no.
 */
public class UserCourseSearchActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    private JSONArray live;
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    private EditText etSearch;
    private UserCouseListAdapter adapter;
    private List<CourseBean> courses = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_search;
    }

    @Override
    public void initData(Bundle bundle) {
        JSONObject listdata = JsonUtil.toJSONObject(bundle.getString("listdata"));
        live = listdata == null ? null : listdata.getJSONArray("live");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        TextView tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        tvTopbarTitle.setText(R.string.coursecenter_search_hint);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        View llTopbarLeft = view.findViewById(R.id.ll_topbar_Left);
        llTopbarLeft.setVisibility(View.VISIBLE);
        llTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, view.findViewById(R.id.iv_topbar_left));
        EasyRecyclerView ervCourse = view.findViewById(R.id.erv_course_search);
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCouseListAdapter(this, unit, null, null);
        ervCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        etSearch = view.findViewById(R.id.et_course_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        JSONObject listobj = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data.pages.main.area_list"));
        cmdListClickCmdType = JsonUtil.getJsonData(listobj, "cmd_listclick.cmdType");
        cmdListClickParam = JsonUtil.getJsonData(listobj, "cmd_listclick.param");
        JSONObject courseObj = Pdu.dp.getJsonObject("p.course");
        JSONArray order = Pdu.dp.getJsonArray("p.course_order_grouped.root");
        courses.clear();
        for (int i = 0; courseObj != null && order != null && i < order.size(); i++) {
            CourseBean bean = JsonUtil.toJSONObject(courseObj.getJSONObject(order.getString(i)), CourseBean.class);
            if (bean != null) {
                bean.isLive = live != null && live.contains(bean.no);
                bean.liveLabel = JsonUtil.getJsonData(listobj, "live.label");
                courses.add(bean);
            }
        }
        search(etSearch.getText().toString());
    }

    private void search(String text) {
        List<CourseBean> found = new ArrayList<>();
        for (CourseBean bean : courses) {
            if (bean.name != null && bean.name.contains(text.trim())) {
                found.add(bean);
            }
        }
        adapter.clear();
        adapter.addAll(found);
    }

    @Override
    public void reload(String action) {
    }

    @Override
    public void onItemClick(int position) {
        CourseBean bean = adapter.getItem(position);
        cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", bean.no);
        Pdu.cmd.run(this, cmdListClickCmdType, cmdListClickParam);
    }
}
