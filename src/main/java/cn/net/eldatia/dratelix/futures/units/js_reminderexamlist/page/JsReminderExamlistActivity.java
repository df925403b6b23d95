/*
 * initView sets up a vertical RecyclerView with a JsReminderExamListAdapter, and doBusiness then
 * requests the unit data. When the data arrives, onConstructUnitData takes the page title from
 * data.pages.main.title and the exam list from data.list. It converts the list to ReminderExamBean
 * objects and hands it to the adapter.
 */
package cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.adapter.JsReminderExamListAdapter;
import cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.bean.ReminderExamBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * The reminder exam list: the title and data.list of the unit data (Dp u.js_reminderexamlist).
 */
public class JsReminderExamlistActivity extends BaseActivity {
    private TextView title;
    /**
     * Created in initView, so onConstructUnitData relies on initView having run first.
     */
    private JsReminderExamListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_js_reminderexamlist;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        title = contentView.findViewById(R.id.jsreminder_title);
        title.setTextColor(Style.black1);
        title.setTextSize(SkbApp.style.fontsize(34, false));
        RecyclerView list = contentView.findViewById(R.id.jsreminder_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JsReminderExamListAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // Everything shown comes from the unit data; nothing is read from serverReply.
        JSONObject data = JsonUtil.toJSONObject(unitData);
        title.setText(JsonUtil.getJsonData(data, "data.pages.main.title"));
        // Each element of data.list becomes one ReminderExamBean through JsonUtil.toJSONArray.
        adapter.setData(JsonUtil.toJSONArray(JsonUtil.getJsonData(data, "data.list"), ReminderExamBean.class));
    }

    @Override
    public void reload(String action) {
    }
}
