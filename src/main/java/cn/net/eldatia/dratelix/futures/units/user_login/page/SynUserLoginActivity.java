/*
 * Runs the login page, or the register page when the unit key is user_reg. BaseActivity calls
 * bindLayout, initView and doBusiness; doBusiness starts constructUnitData, and
 * onConstructUnitData turns the unit data it receives into the title, icon, button and link texts
 * and stores two click commands. Those four command fields are shared with onClick, which passes
 * them to Pdu.cmd.run, so a tap before the data has been read hands over null. isReg decides three
 * things: whether the nickname field shows, whether it is required, and which api name submit
 * calls.
 */
package cn.net.eldatia.dratelix.futures.units.user_login.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * Login page: account and password go to the unit's "login" on the server, which checks them and
 * answers with p.user in dp and the next command in rt.d.cmd_next. Opened by unit user_reg it is
 * the register page: a nickname too, sent to "reg". Texts and commands come from the unit data.
 */
public class SynUserLoginActivity extends BaseActivity {
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_link)
    TextView tvLink;

    /**
     * Command of the top bar's left button, read from data.topbar.btn_left.cmd_click in
     * onConstructUnitData and run on tap; null until that data has been read.
     */
    private String btnLeftCmdType;
    private String btnLeftParam;
    /**
     * Command of the link below the button, read from data.link.cmd_click; like the left button's
     * pair, null until the unit data has been read.
     */
    private String linkCmdType;
    private String linkParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Fills the annotated fields and hooks up onClick; every later line here uses those
        // fields, so this must come first.
        ButterKnife.bind(this, view);
        barLayout.setBackgroundColor(Style.white1);
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
        btnLogin.setTextColor(Style.white1);
        btnLogin.setBackgroundColor(Style.themeA1);
        tvLink.setTextColor(Style.themeA1);
        // The nickname field shows only when registering, matching submit, which requires a
        // nickname only then.
        etNickname.setVisibility(isReg() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {
        // Each value is looked up by a dotted path into the unit data. ok and reply are not read,
        // so the views are filled the same way whatever they hold.
        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
        tvTopbarTitle.setText(JsonUtil.getJsonData(jsonObject, "data.topbar.title"));
        String icon = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.black2, ivTopbarLeft);
        btnLeftCmdType = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(jsonObject, "data.topbar.btn_left.cmd_click.param");
        btnLogin.setText(JsonUtil.getJsonData(jsonObject, "data.btn.text"));
        tvLink.setText(JsonUtil.getJsonData(jsonObject, "data.link.text"));
        linkCmdType = JsonUtil.getJsonData(jsonObject, "data.link.cmd_click.cmdType");
        linkParam = JsonUtil.getJsonData(jsonObject, "data.link.cmd_click.param");
    }

    @Override
    public void reload(String tag) {
    }

    @OnClick({cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left, R.id.btn_login, R.id.tv_link})
    public void onClick(View view) {
        // The left area and the link run their stored commands; the button sends the form through
        // submit.
        switch (view.getId()) {
            case cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
                break;
            case R.id.btn_login:
                submit();
                break;
            case R.id.tv_link:
                Pdu.cmd.run(this, linkCmdType, linkParam);
                break;
        }
    }

    private boolean isReg() {
        // The constant is the receiver of equals, so a null unitKey gives false and the login
        // mode.
        return "user_reg".equals(unit.unitKey);
    }

    /**
     * An empty field is refused here; otherwise the server's answer decides: rt.s true runs
     * rt.d.cmd_next, anything else shows rt.d.msg.
     */
    private void submit() {
        // Account and nickname are trimmed but the password is kept as typed, so its spaces count,
        // and a password of only spaces passes the empty check.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || (isReg() && TextUtils.isEmpty(nickname))) {
            Alert.open(getString(R.string.user_fields_empty));
            return;
        }
        // Request body, e.g. {"account":"a","password":"p"} for login, with "nickname" added only
        // when registering.
        JSONObject json = new JSONObject();
        json.put("account", account);
        json.put("password", password);
        if (isReg()) {
            json.put("nickname", nickname);
        }
        // The indicator is started before the request and finished first in both callbacks, so
        // every outcome hides it again.
        loading.start();
        // Both calls go under the unit's own key; only the api name differs, reg for user_reg and
        // login for any other unit.
        Api api = new Api(unit.unitKey, isReg() ? "reg" : "login", json.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String body, boolean success) {
                loading.finish();
                JSONObject result = JsonUtil.toJSONObject(body);
                // Only the text "true" at rt.s counts as success, and the callback's success flag
                // is not read; a missing or false rt.s shows rt.d.msg instead.
                if ("true".equals(JsonUtil.getJsonData(result, "rt.s"))) {
                    String cmdType = JsonUtil.getJsonData(result, "rt.d.cmd_next.cmdType");
                    String param = JsonUtil.getJsonData(result, "rt.d.cmd_next.param");
                    // SynUserLoginActivity.this is needed because inside the anonymous callback
                    // this is the ApiCallBack.
                    Pdu.cmd.run(SynUserLoginActivity.this, cmdType, param);
                } else {
                    Alert.open(JsonUtil.getJsonData(result, "rt.d.msg"));
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                // A request that fails shows the error text as given, with no retry.
                Alert.open(error);
            }
        }, this);
        api.request();
    }
}
