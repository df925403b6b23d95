/*
 * Builds a settings screen from a JSON page description. The "topbar" part sets the title, the
 * left icon and the command that both the top-left button and the back key run. The "btnlist"
 * part, an array of groups where each group is an array of button objects, is flattened into one
 * adapter list. Row taps dispatch on each button's type: "normal" and "subject" run the row's
 * command through Pdu.cmd, "pattern" flips the dark-mode preference, and "logout" sends a request
 * whose success clears the support session and runs a command sent by the server. Page JSON
 * arrives either from the Bundle given to initData (rendered in doBusiness) or from unit data
 * after reload.
 */
package cn.net.eldatia.dratelix.futures.units.user_center.page;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_center.adapter.UserCenterSettingAdapter;
import cn.net.eldatia.dratelix.futures.units.user_center.model.UserCenterBtnBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.QiyuPreferences;
import cn.net.eldatia.dratelix.futures.utils.ScreenUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class UserCenterSettingActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener{
    /**
     * The top-bar left, container and title IDs come from the cn.net.sylera.jbcgk.syn R class,
     * while the other IDs come from this package's R; the binding class must resolve the same IDs.
     */
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.erv_btn)
    EasyRecyclerView ervBtn;
    @BindView(R.id.activity_user_center_setting)
    LinearLayout activityUserCenterSetting;
    /**
     * Holds a mixed list of UserCenterBtnBean rows and "" group separators, so adapter positions
     * count separators too.
     */
    private UserCenterSettingAdapter btnAdapter;
    /**
     * Set to this in initView so the anonymous logout callback, where this means the callback, can
     * still pass the activity to Pdu.cmd.run.
     */
    Activity activity;
    /**
     * Raw setting-page JSON read in initData and rendered by doBusiness.
     */
    private String pages_setting;

    private int sp36;
    /**
     * Left-button command captured by setPageData; both stay null until it runs, and onClick and
     * onBackPressed pass them on unchanged.
     */
    private   String topbar_btn_left_cmdType;
   private String topbar_btn_left_param;
    /**
     * Auto-play flag from the "config" preferences (default true), copied into the check state of
     * "play_live" rows.
     */
    boolean isPlayer;
    /**
     * Guards the logout request. It is cleared when a request starts and set back to true when the
     * request fails.
     */
    boolean canLogout=true;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
         sp36 = SkbApp.style.fontsize(36, false);
        // The Bundle must be non-null here, or getString throws before any view exists.
        pages_setting = savedInstanceState.getString("pages_setting");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Must come first because every following line uses bound fields.
        ButterKnife.bind(this, view);
        activity=this;
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));

        barLayout.setBackgroundColor(Style.white1);

        topbarUnderline.setBackgroundColor(Style.gray4);

        activityUserCenterSetting.setBackgroundColor(Style.gray6);
        // Read before doBusiness renders rows, so "play_live" rows start with the stored value.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        isPlayer = preferences.getBoolean("isPlayer",true);
        LogUtil.e("  isPlayer "+isPlayer);

        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration dividerDecoration=new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f),  DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        dividerDecoration.setDrawLastItem(false);
        btnAdapter = new UserCenterSettingAdapter(this);
        ervBtn.setAdapter(btnAdapter);

        // Clicks arrive with adapter positions, which include separator rows, so onItemClick
        // filters by item type.
        btnAdapter.setOnItemClickListener(this);


    }

    @Override
    public void doBusiness() {
        setPageData(pages_setting);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
        // Takes the setting page out of the unit payload at data.pages.setting and renders it the
        // same way as the initial JSON.
        String setting=JsonUtil.getJsonData(jsonObject,"data.pages.setting");
        setPageData(setting);
    }

    /**
     * Needs initView to have run, since it writes the title view and the adapter; example: btnlist
     * [[a,b],[c]] yields a, b (isEnd), "", c (isEnd), with no separator after the last group.
     */
    private void setPageData(String setting){
        JSONObject jsonObject = JsonUtil.toJSONObject(setting);

         topbar_btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.cmd_click.cmdType");
         topbar_btn_left_param = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.cmd_click.param");
        String topbar_title = JsonUtil.getJsonData(jsonObject, "topbar.title");
        tvTopbarTitle.setText(topbar_title);
        String topbar_icon = JsonUtil.getJsonData(jsonObject, "topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(topbar_icon), Style.black2, ivTopbarLeft);

        // Each element of btnlist must itself be an array of objects that map onto
        // UserCenterBtnBean.
        JSONArray btnlist = JsonUtil.toJSONArray(JsonUtil.getJsonData(jsonObject,"btnlist"));
        List<Object > list=new ArrayList<>();
        for (int i = 0; i < btnlist.size(); i++) {
            JSONArray btnlistlist= btnlist.getJSONArray(i);
            for (int j = 0; j < btnlistlist.size(); j++) {
                UserCenterBtnBean userCenterBtnBean = btnlistlist.getJSONObject(j).toJavaObject(UserCenterBtnBean.class);
                // Only the last row of each group is marked isEnd; a one-row group's single row is
                // both first and last.
                if (j==btnlistlist.size()-1){
                    userCenterBtnBean.isEnd=true;
                }
                // The toggle state of this type comes from preferences, not from the page JSON.
                if ("play_live".equals(userCenterBtnBean.type)){
                    userCenterBtnBean.ischeck=isPlayer;
                }
                list.add(userCenterBtnBean);
            }
            // empty entry separates the button groups
            if (i<btnlist.size()-1) {
                list.add("");
            }
        }
        // Clearing before addAll makes a second render, such as after reload, replace the rows
        // instead of appending a duplicate set.
        btnAdapter.clear();
        btnAdapter.addAll(list);

    }

    /**
     * Hands the auto-play choice to ScreenUtils using the activity stored in initView; isPlayer
     * itself is left as it is.
     */
    public void setisplayer(boolean isplay){
        ScreenUtils.setPlayer(activity,isplay);
    }



    @Override
    public void reload(String action) {
        // action is ignored. The page is always rebuilt from LOCAL data.
        constructUnitData(LOCAL);
    }

    @OnClick(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public void onClick() {
        // Same command as the back key, so both leave the page the same way.
        Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);

    }

    @Override
    public void onItemClick(int position) {
         Object  object = btnAdapter.getItem(position);
        // Separator entries are Strings and fall through here without action.
        if(object instanceof UserCenterBtnBean){
            UserCenterBtnBean itembean =(UserCenterBtnBean) object;
            // A "normal" row with cmd_click runs its command with the param's string form, or with
            // "" when param is null; without cmd_click nothing happens.
            if ("normal".equals(itembean.type)) {
                String cmdType = "";
                String param = "";
                if (itembean.cmd_click != null) {
                     cmdType = itembean.cmd_click.cmdType;
                    if (itembean.cmd_click.param != null) {
                         param = itembean.cmd_click.param.toString();

                        Pdu.cmd.run(activity, cmdType, param);
                    }else {

                        Pdu.cmd.run(activity, cmdType, param);
                    }
                }
            } else {
                switch (itembean.type) {

                    case "play_live"://自动播放
                        break;
                    case "pattern"://护眼模式
                        // Reads the current "isDark" value (default false) and passes its
                        // negation, so each tap flips it; refreshing just this row lets it show
                        // the new state.
                        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
                        ScreenUtils.setDarkMode(this, !sharedPreferences.getBoolean("isDark", false));
                        btnAdapter.notifyItemChanged(position);
                        break;
                    case "user_fontsize"://字体大小

                        break;
                    case "logout"://退出登录
                        if (canLogout) {
                            canLogout=false;
                            // canLogout was cleared just before this, so further taps are ignored
                            // while the request is pending. A response with rt.s false sets it
                            // back.
                            Api api = new Api(unit.unitKey, "logout", "", new ApiCallBack() {
                                @Override
                                public void onResponse(String msg, boolean success) {
                                    // The outcome is read from rt.s in the reply body; the success
                                    // argument is not consulted.
                                    JSONObject rt = JsonUtil.toJSONObject(msg).getJSONObject("rt");
                                    if (rt.getBooleanValue("s")) {
                                        // The tag and alias cleanup runs on its own thread so the
                                        // callback goes on straight away.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SkbApp.getInstance().JgExittagandalias();
                                            }
                                        }).start();

                                        // Ends the support-chat session and drops its stored user
                                        // id before the next command moves on.
                                        Unicorn.logout();
                                        Unicorn.clearCache();
                                        QiyuPreferences.saveYsfUserId(null);

                                        // The follow-up command comes from rt.d.cmd_next; its
                                        // param object is turned back into a JSON string, the form
                                        // Pdu.cmd.run takes.
                                        JSONObject d = rt.getJSONObject("d");
                                        JSONObject cmdNext = d.getJSONObject("cmd_next");
                                        String cmdType = cmdNext.getString("cmdType");
                                        String param = cmdNext.getJSONObject("param").toJSONString();
                                        Pdu.cmd.run(activity, cmdType, param);
                                    } else {
                                        canLogout = true;
                                    }

                                }
                                @Override
                                public void onError(String error) {
                                    // On a transport error the guard is reopened so the user can
                                    // tap again, and the error text is shown.
                                    canLogout=true;
                                    Alert.open(error);
                                }
                            }, this);
                            // Sent only after the guard was cleared, so a second tap before the
                            // reply finds canLogout false.
                            api.request();
                        }
                        break;

                    case "subject":
                        // Like "normal", except that when the running activity's name contains
                        // "jbcgk.syn" every "user_subject" in the param becomes
                        // "user_areasubject", e.g. {"page":"user_subject"} becomes
                        // {"page":"user_areasubject"}.
                        if (itembean.cmd_click != null) {
                            String cmdType = itembean.cmd_click.cmdType;
                            String param = "";
                            if (itembean.cmd_click.param != null) {
                                param = itembean.cmd_click.param.toString();
                            }
                            String activityName = CommonUtil.getRunningActivityName(SkbApp.getmContext());
                            if (activityName.contains("jbcgk.syn")) {
                                param = param.replace("user_subject", "user_areasubject");
                            }
                            Pdu.cmd.run(activity, cmdType, param);
                        }
                        break;
                }
            }

        }

    }
    /**
     * Runs the top-bar left command in place of the default back action; super is not called, so
     * the activity does not finish on its own.
     */
    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this,topbar_btn_left_cmdType,topbar_btn_left_param);
    }
}
