/*
 * Shows a web page inside the app. The URL comes from the wv.url path of the unit's constructParam
 * JSON and is loaded once in doBusiness into the layout's URLActionWebView. The left button uses
 * the app's "back" icon and finishes the activity. No unit data is ever asked for, so the
 * construct and reload callbacks stay empty.
 */
package cn.net.eldatia.dratelix.futures.units.user_webview.page;

import android.os.Bundle;
import android.view.View;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.utils.URLActionWebView;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * A web page: the URL of the unit's constructParam.wv.url, under a top bar whose left button goes
 * back.
 */
public class UserWebviewActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_user_webview;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.black2, findViewById(R.id.iv_topbar_left));
        findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ignores any history inside the web view and always leaves the page.
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {
        URLActionWebView webView = findViewById(R.id.user_webview);
        // A constructParam of {"wv":{"url":U}} loads U.
        webView.loadUrl(JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "wv.url"));
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
    }

    @Override
    public void reload(String action) {
    }
}
