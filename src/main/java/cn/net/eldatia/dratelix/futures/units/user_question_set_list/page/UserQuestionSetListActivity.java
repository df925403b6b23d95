/*
 * Lists the user's question sets from the server reply and opens the one tapped.
 * onConstructUnitData styles the top bar and stores two commands from the unit data. When ok is
 * true and rt.d.list yields an array, it replaces both the list field and the adapter's rows with
 * it. A tap copies that row's "no" into the list command's options.constructParam before running
 * it, which relies on list and the adapter holding the same rows in the same order.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set_list.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_question_set_list.viewholder.UserQSListViewHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * 题集列表: the rows the server's reply lists (rt.d.list, each with its sales state), shown
 * through UserQSListViewHolder; a row runs data.area_list.cmd_click with constructParam.no.
 */
public class UserQuestionSetListActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Rows on screen as QuestionSetBean, always converted from the same JSONArray that list holds.
     */
    private RecyclerArrayAdapter<QuestionSetBean> adapter;
    /**
     * Raw JSON of the rows on screen, kept so a tap can read the row's "no" by position; it starts
     * empty and is only ever replaced, never appended to.
     */
    private JSONArray list = new JSONArray();
    private String backCmdType, backParam, listCmdType, listParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_list;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        contentView.setBackgroundColor(Style.gray6);
        contentView.findViewById(R.id.ll_topbar_Left).setOnClickListener(v -> onBackPressed());
        EasyRecyclerView ervList = contentView.findViewById(R.id.erv_qs_list);
        ervList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerArrayAdapter<QuestionSetBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserQSListViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(this);
        ervList.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        JSONObject root = JsonUtil.toJSONObject(unitData);
        TextView title = findViewById(R.id.tv_topbar_title);
        title.setText(JsonUtil.getJsonData(root, "data.topbar.title"));
        title.setTextColor(Style.black2);
        title.setTextSize(SkbApp.style.fontsize(34, false));
        String icon = SkbApp.style.iconStr(JsonUtil.getJsonData(root, "data.topbar.btn_left.icon"));
        CommonUtil.bindImgWithColor(icon, Style.black2, (ImageView) findViewById(R.id.iv_topbar_left));
        backCmdType = JsonUtil.getJsonData(root, "data.topbar.btn_left.cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(root, "data.topbar.btn_left.cmd_click.param");
        listCmdType = JsonUtil.getJsonData(root, "data.area_list.cmd_click.cmdType");
        listParam = JsonUtil.getJsonData(root, "data.area_list.cmd_click.param");
        // When ok is false, or JsonUtil.toJSONArray yields null for rt.d.list, rows is null and
        // the earlier rows stay on screen unchanged.
        JSONArray rows = ok ? JsonUtil.toJSONArray(JsonUtil.getJsonData(JsonUtil.toJSONObject(serverReply), "rt.d.list")) : null;
        if (rows != null) {
            // list is swapped together with the adapter contents, so adapter position p is always
            // element p of list.
            list = rows;
            adapter.clear();
            adapter.addAll(list.toJavaList(QuestionSetBean.class));
        }
    }

    @Override
    public void reload(String action) {
        constructUnitData(SERVER);
        passivecmd();
    }

    @Override
    public void onItemClick(int position) {
        // listParam is parsed afresh on every tap, so each tap edits a new object and the stored
        // string never keeps an earlier row's no; without a parameter the tap does nothing.
        JSONObject param = JsonUtil.toJSONObject(listParam);
        if (param == null) return;
        // The parameter must hold options.constructParam as an object. A tap on a row whose no is
        // "A7" runs listCmdType with a parameter containing "constructParam":{"no":"A7"}.
        param.getJSONObject("options").getJSONObject("constructParam").put("no", list.getJSONObject(position).getString("no"));
        Pdu.cmd.run(this, listCmdType, param.toJSONString());
    }

    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, backCmdType, backParam);
    }
}
