/*
 * A splash page whose only work is one data request: doBusiness calls constructUnitData, and on
 * success the callback runs the next command named in the raw server reply and closes the page.
 */
package cn.net.eldatia.dratelix.futures.units.startup.page;

import android.os.Bundle;
import android.view.View;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * The splash of the startup unit: asks the server for startup (its dp lands in Dp) and runs the
 * reply's rt.d.cmd_next, which opens the landing unit; then closes. Without an answer it stays.
 */
public class StartupActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_startup;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        if (ok) {
            // The command is read from serverReply, not from unitData.
            String cmdType = JsonUtil.getJsonData(JsonUtil.toJSONObject(serverReply), "rt.d.cmd_next.cmdType");
            String param = JsonUtil.getJsonData(JsonUtil.toJSONObject(serverReply), "rt.d.cmd_next.param");
            Pdu.cmd.run(this, cmdType, param);
            // Because the page closes after running the command, going back from the opened unit
            // does not return to the splash.
            finish();
        }
    }

    /**
     * Empty, so a reload request does not fetch startup again.
     */
    @Override
    public void reload(String action) {
    }
}
