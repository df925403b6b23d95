/*
 * Shows one question set's exercise list under a top bar. initData takes the set number from the
 * unit's constructParam "no", and initView adds UserQuestionExerListtestFragment for it.
 * onConstructUnitData, asked for from the LOCAL source, fills the title, left icon and back
 * command from data.pages.detail.topbar. The on-screen left button and the system back key both
 * run that command instead of finishing the activity.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * The question set's page for its owner: the top bar of data.pages.detail over the set's exercise
 * list.
 */
public class UserQuestionSetDetailActivity extends BaseActivity {
    private String no;
    private String backCmdType, backParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_detail;
    }

    @Override
    public void initData(Bundle extras) {
        // no must be set before initView adds the fragment. A constructParam of {"no":"12"} gives
        // no = "12".
        no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        contentView.findViewById(R.id.ll_topbar_Left).setOnClickListener(v -> onBackPressed());
        // Adding only on a fresh start avoids a second list: after a configuration change the
        // fragment manager restores the existing fragment into fl_qs_detail itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_qs_detail,
                    UserQuestionExerListtestFragment.newInstance(unit.unitKey, no, "", "qs")).commit();
        }
    }

    @Override
    public void doBusiness() {
        constructUnitData(LOCAL);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        JSONObject root = JsonUtil.toJSONObject(unitData);
        ((TextView) findViewById(R.id.tv_topbar_title)).setText(JsonUtil.getJsonData(root, "data.pages.detail.topbar.title"));
        String icon = JsonUtil.getJsonData(root, "data.pages.detail.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.black2, (ImageView) findViewById(R.id.iv_topbar_left));
        backCmdType = JsonUtil.getJsonData(root, "data.pages.detail.topbar.btn_left.cmd_click.cmdType");
        backParam = JsonUtil.getJsonData(root, "data.pages.detail.topbar.btn_left.cmd_click.param");
    }

    @Override
    public void reload(String action) {
        passivecmd();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super.onBackPressed(); until onConstructUnitData has stored backCmdType
        // and backParam, both are still null when the command runs.
        Pdu.cmd.run(this, backCmdType, backParam);
    }
}
