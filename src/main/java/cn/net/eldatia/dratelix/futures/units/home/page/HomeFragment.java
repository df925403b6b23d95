/*
 * Builds the home screen of a MainPage activity: a top bar with two command buttons and a service
 * icon, and a tab bar over a pager holding one HomeListFragment page per subject the user has
 * picked. onConstructUnitData reads the unit JSON and stored settings from Pdu.dp, and refresh
 * works out the tab title and the page list. SetVodData then fetches the video list, and voddata
 * creates or rebuilds the adapter and hands the response to every page. Lifecycle and visibility
 * callbacks pass play and stop state to every page, reading the activity's ishomeclick and isfull
 * flags. After unit data arrives, any launch intent or push command stored in Config is run once
 * and then cleared.
 */
package cn.net.eldatia.dratelix.futures.units.home.page;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.dratelix.futures.units.home.adapter.HomenewsPageAdapter;
import cn.net.eldatia.dratelix.futures.units.home.widght.FixAppBarLayoutBehavior;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.AreaSubjectGroupModel;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.model.UserSubMenulistBean;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.KefuUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.utils.QiyuPreferences;
import cn.net.eldatia.dratelix.futures.widgets.CustomViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HomeFragment extends BaseMainFragment {

    @BindView(R.id.home_image1)
    ImageView homeimage1;
    @BindView(R.id.home_image2)
    ImageView homeimage2;
    @BindView(R.id.home_imagekefu)
    ImageView homeimagekefu;
    @BindView(R.id.home_locationtext)
    TextView address;
    @BindView(R.id.home_labeltitle)
    TextView hometitle;
    @BindView(R.id.home_coord)
    AppBarLayout homecoord;
    @BindView(R.id.home_tab)
    SmartTabLayout hometab;
    @BindView(R.id.home_viewpager)
    CustomViewPager homepager;
    @BindView(R.id.home_tabmarkline)
    TextView markline;
    @BindView(R.id.home_tabline)
    View tabbottomline;
    @BindView(R.id.home_tabtitle)
    TextView tabtitle;
    @BindView(R.id.home_kefupoint)
    View kefupoint;
    @BindView(R.id.home_topll)
    LinearLayout topll;
    @BindView(R.id.home_toprl)
    RelativeLayout toprl;
    /**
     * Set by WebIntent from the launch JSON. onViewClicked uses its own local of the same name.
     */
    String appkey;
    /**
     * scene_type through client_name become query parameters of the web chat URL. They are filled
     * in onConstructUnitData when c.other.custom_service.yzf exists and read in onViewClicked.
     */
    String scene_type;
    String kefusign;
    String kefuurl;
    String ucid;
    String nickname;
    String city;
    String yzfstatus;
    String client_name;
    /**
     * Icon URLs after SkbApp.style.iconStr. An empty value hides the matching top button.
     */
    String btn1icon;
    String btn2icon;
    String btn3icon;
    /**
     * Only the string "true" turns on the Unicorn chat path and the unread dot. Null or any other
     * value leaves both off.
     */
    String kefustatus;
    String question_set_img;
    String vip_img;
    String course_img = "";
    /**
     * Parsed from the service config's groupid and set on the ConsultSource when a chat opens. It
     * stays 0 until a non-empty groupid arrives.
     */
    int groupId;
    String shopnote = "";
    String kefutitle = "";
    /**
     * Created in onCreateView. It delays the second user-info registration by 1500 ms.
     */
    Handler hd;
    /**
     * Each CmdType/CmdParam pair is handed to Pdu.cmd.run when its button is clicked.
     */
    private String rightbtn1CmdType;
    private String rightbtn1CmdParam;
    private String rightbtn2CmdType;
    private String rightbtn2CmdParam;
    private String subCmdType;
    private String subCmdParam;
    private String moreCmdType;
    private String moreCmdParam;
    private MainPage activity;
    /**
     * The subjects shown as pages, in strlist order, rebuilt by Subaddlist. Every loop over the
     * adapter's pages uses its size as the page count, so it must stay in step with the adapter.
     */
    List<UserSubMenulistBean> menulist = new ArrayList<UserSubMenulistBean>();
    HomenewsPageAdapter homepageadapter;
    /**
     * subkeyindex is the position in menulist of the user's current subject. pagerindex is the
     * page now selected and is updated by onPageSelected.
     */
    int subkeyindex = 0;
    int pagerindex = 0;
    /**
     * topsublist holds the subject keys from before a refresh, and nowsublist the keys after it.
     * voddata compares their JSON strings to decide whether the pager must be rebuilt.
     */
    JSONArray topsublist = new JSONArray();
    JSONArray nowsublist = new JSONArray();
    /**
     * Set by reload, passed to the first page's startfirstload in voddata, then cleared.
     */
    boolean isrefresh = false;
    /**
     * The flattened subject list: each group's children, or the group itself when it has none.
     */
    List<UserSubMenulistBean> strlist = new ArrayList<UserSubMenulistBean>();
    String shoptitle;
    String shopdecs;
    String title;
    private View view;
    /**
     * The raw unit JSON, kept so every new adapter receives it.
     */
    String pb_unitData;

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(final int unreadCount) {
            updateUnreadCount(unreadCount);
        }
    };

    /**
     * Does nothing unless kefustatus is "true". In particular, while the service config has not
     * been read yet, the dot is left as it is.
     */
    private void updateUnreadCount(final int unreadCount) {
        if ("true".equals(kefustatus)) {
            if (unreadCount > 0) {
                kefupoint.setVisibility(View.VISIBLE);
            } else {
                kefupoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True from onActivityCreated until the fragment is hidden or paused. While it is true, reload
     * skips its local reconstruction, so the first load is not repeated.
     */
    boolean isFirst = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-arms the click guard whenever visibility changes.
        isclick = true;
        if (!hidden) {
            constructUnitData();
        } else {
            isFirst = false;
            timer.cancel();
            if (homepageadapter != null) {

                boolean home_click = false;
                if (activity != null) {
                    home_click = activity.ishomeclick;
                }
                for (int i = 0; i < menulist.size(); i++) {

                    HomeListFragment page = (HomeListFragment) homepageadapter.getItem(i);
                    page.sethomestatus(home_click);
                    page.listvodstate(true);
                }
            }
        }

    }

    /**
     * Colors and font sizes come from Style. The tab text uses a ColorStateList built from a fixed
     * grey and themeA7, so the selected tab stands out.
     */
    private void initView() {
        hometitle.setTextColor(Style.black2);
        tabtitle.setTextColor(Style.themeA7);
        address.setTextColor(Style.themeA7);

        tabtitle.setTextSize(SkbApp.style.fontsize(28, false));
        markline.setTextColor(Style.themeA3);
        markline.setTextSize(SkbApp.style.fontsize(33, false));
        address.setTextSize(SkbApp.style.fontsize(28, false));
        tabbottomline.setBackgroundColor(Style.gray5);
        hometab.setBackgroundColor(Style.white1);

        ColorStateList sc = DrawableUtil.createColorStateListSelected(Color.parseColor("#9A9898"), Style.themeA7);
        hometab.setSelectedIndicatorColors(Style.themeA7);
        hometab.setDefaultTabTextColor(sc);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                homecoord.getLayoutParams();
        // Replaces the AppBarLayout's scroll behavior. The cast assumes the layout places
        // homecoord directly in a CoordinatorLayout.
        layoutParams.setBehavior(new FixAppBarLayoutBehavior(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout attributes on its root are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_newhome, null);
        ButterKnife.bind(this, view);
        hd = new Handler();
        // Any exception in the profile or chat setup is swallowed, so initView and the unread
        // listener below still run.
        try {
            JSONObject dp_user = Pdu.dp.getJsonObject("p.user.profile");
            String user_icon = JsonUtil.getJsonData(dp_user, "icon");
            String user_nickname = JsonUtil.getJsonData(dp_user, "nickname");
            String user_moblie = JsonUtil.getJsonData(dp_user, "mobile");

            // Sets the chat UI options before any user info is sent.
            Qiyuoptions();
            // Registration runs only while no user id is saved. The id is saved only in onSuccess
            // below, so a failed attempt is repeated the next time the view is created.
            if (TextUtils.isEmpty(QiyuPreferences.getYsfUserId())) {
                //用户基本信息接入
                final YSFUserInfo userInfo = new YSFUserInfo();
                userInfo.userId = user_nickname;  //必填
                userInfo.data = userInfoData(user_nickname, user_moblie, user_icon).toJSONString(); //json格式
                // Sent once at once without a callback, then again after 1500 ms with one. Only
                // the second call's result is checked and saved.
                Unicorn.setUserInfo(userInfo);
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A false return means the SDK rejected the user data before sending it;
                        // the callbacks cover the later outcome.
                        if (Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                //设置用户信息成功回调
                                QiyuPreferences.saveYsfUserId(userInfo.userId);
                                LogUtil.e(" 当前帐号： " + userInfo.data.toString());
                            }

                            @Override
                            public void onFailed(int code) {
                                //设置用户信息失败回调
                                LogUtil.e(" 设置用户资料失败，请重试： " + code);

                            }

                            @Override
                            public void onException(Throwable exception) {
                                // Exceptions go through the failure path, so they are logged with
                                // code 0.
                                onFailed(0);
                            }
                        }) == false) {
                            LogUtil.e(" 用户资料格式不对 ");
                        }

                    }
                }, 1500);

            }
        } catch (Exception e) {

        }
        initView();
        //注册未读消息数量观察者
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        //初始化消息提醒小红点
        updateUnreadCount(Unicorn.getUnreadCount());
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so the SDK stops calling back into a
        // destroyed view.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the first load so reload won't trigger a second one until the fragment is hidden
        // or paused.
        isFirst = true;
        constructUnitData();

    }

    @Override
    public void onConstructUnitData(String data, boolean ok, String serverReply) {

        pb_unitData = data;

        JSONObject dp_unit = JsonUtil.toJSONObject(data);


        title = JsonUtil.getJsonData(dp_unit, "data.topbar.title");

        JSONArray rightButtons = JsonUtil.toJSONArray(JsonUtil.getJsonData(dp_unit, "data.topbar.right"));
        // Only the first two entries are used, as button 1 and button 2; any further entries are
        // ignored.
        if (rightButtons != null) {
            for (int i = 0; i < rightButtons.size(); i++) {
                if (i < 2) {
                    JSONObject object = JsonUtil.toJSONObject(rightButtons.get(i).toString());
                    if (i == 0) {
                        btn1icon = JsonUtil.getJsonData(object, "icon");
                        btn1icon = SkbApp.style.iconStr(btn1icon);
                        rightbtn1CmdType = JsonUtil.getJsonData(object, "cmd_click.cmdType");
                        rightbtn1CmdParam = JsonUtil.getJsonData(object, "cmd_click.param");
                    } else if (i == 1) {
                        btn2icon = JsonUtil.getJsonData(object, "icon");
                        btn2icon = SkbApp.style.iconStr(btn2icon);
                        rightbtn2CmdType = JsonUtil.getJsonData(object, "cmd_click.cmdType");
                        rightbtn2CmdParam = JsonUtil.getJsonData(object, "cmd_click.param");
                    }
                }
            }
        }


        // The web chat config takes precedence. When its status is "true", the Unicorn config
        // below is not read and kefustatus keeps whatever value it had before.
        JSONObject dp_yzfkefu = Pdu.dp.getJsonObject("c.other.custom_service.yzf");
        if (dp_yzfkefu != null) {
            String yzfkefuicon = JsonUtil.getJsonData(dp_yzfkefu, "home_icon");
            yzfkefuicon = SkbApp.style.iconStr(yzfkefuicon);
            kefuurl = JsonUtil.getJsonData(dp_yzfkefu, "url");
            kefusign = JsonUtil.getJsonData(dp_yzfkefu, "sign");

            ucid = KefuUtil.GetUcid();
            nickname = KefuUtil.GetNickName();
            if (!TextUtils.isEmpty(ucid)) {
                nickname = KefuUtil.GetNickName() + "(" + ucid + ")";
            }
            city = KefuUtil.GetCity();
            client_name = JsonUtil.getJsonData(dp_yzfkefu, "client_name");
            scene_type = "";
            kefutitle = "";
            kefusign = JsonUtil.getJsonData(dp_yzfkefu, "sign");
            yzfstatus = JsonUtil.getJsonData(dp_yzfkefu, "status");
            Glide.with(SkbApp.getmContext()).load(yzfkefuicon).into(homeimagekefu);  //设置图片

        }
        // yzfstatus can still be null here; the constant-first equals keeps that case on the else
        // branch.
        if ("true".equals(yzfstatus)) {
            homeimagekefu.setVisibility(View.VISIBLE);
        } else {
            JSONObject dp_kefu = Pdu.dp.getJsonObject("c.other.custom_service");
            if (dp_kefu != null) {
                String kefuimage = JsonUtil.getJsonData(dp_kefu, "icon");
                kefuimage = SkbApp.style.iconStr(kefuimage);
                JsonUtil.getJsonData(dp_kefu, "text");

                kefustatus = JsonUtil.getJsonData(dp_kefu, "status");
                question_set_img = JsonUtil.getJsonData(dp_kefu, "question_set_img");
                question_set_img = SkbApp.style.iconStr(question_set_img);
                vip_img = JsonUtil.getJsonData(dp_kefu, "vip_img");
                vip_img = SkbApp.style.iconStr(vip_img);
                course_img = JsonUtil.getJsonData(dp_kefu, "course_img");
                course_img = SkbApp.style.iconStr(course_img);

                String groupid = JsonUtil.getJsonData(dp_kefu, "groupid");
                // An empty groupid leaves groupId at its previous value.
                if (!TextUtils.isEmpty(groupid)) {
                    groupId = Integer.parseInt(groupid);
                }
                Glide.with(SkbApp.getmContext()).load(kefuimage).into(homeimagekefu);  //设置图片

            }
            if (!"true".equals(kefustatus)) {
                homeimagekefu.setVisibility(View.GONE);
            } else {
                homeimagekefu.setVisibility(View.VISIBLE);
            }
        }


        // Buttons whose icon is empty are hidden. Glide is still asked to load them below.
        if (TextUtils.isEmpty(btn1icon)) {
            homeimage1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(btn2icon)) {
            homeimage2.setVisibility(View.GONE);
        }


        btn3icon = JsonUtil.getJsonData(dp_unit, "data.blocks_config.blocks_subjectlist.morebtn.icon");
        btn3icon = SkbApp.style.iconStr(btn3icon);

        subCmdType = JsonUtil.getJsonData(dp_unit, "data.blocks_config.blocks_subjectlist.areabtn.cmd_click.cmdType");
        subCmdParam = JsonUtil.getJsonData(dp_unit, "data.blocks_config.blocks_subjectlist.areabtn.cmd_click.param");
        JsonUtil.getJsonData(dp_unit, "data.blocks_config.blocks_subjectlist.areabtn.text");
        moreCmdType = JsonUtil.getJsonData(dp_unit, "data.blocks_config.blocks_subjectlist.morebtn.cmd_click.cmdType");
        moreCmdParam = JsonUtil.getJsonData(dp_unit, "data.blocks_config.blocks_subjectlist.morebtn.cmd_click.param");
        Pdu.dp.get("p.user.setting.subjectgroup");
        hometitle.setText(title);
        Glide.with(SkbApp.getmContext()).load(btn1icon).into(homeimage1);  //设置图片
        Glide.with(SkbApp.getmContext()).load(btn2icon).into(homeimage2);  //设置图片

        //用户自己的科目
        String subjects = Pdu.dp.get("p.subject");
        String groupKey = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONObject object = JsonUtil.toJSONObject(subjects);
        List<UserSubMenulistBean> menulistBeans = JsonUtil.toJSONArray(JsonUtil.getJsonData(object, groupKey), UserSubMenulistBean.class);
        strlist.clear();
        // With no subject list, the method stops here. Refresh, the tab listeners and the pending
        // launch and push commands all wait for a later call.
        if (menulistBeans == null) {
            return;
        }
        // Flattening example: group A with children a1 and a2, then group B with no children,
        // gives strlist [a1, a2, B].
        for (int i = 0; i < menulistBeans.size(); i++) {
            if (menulistBeans.get(i) != null) {
                if (menulistBeans.get(i).getChild().size() > 0) {
                    for (int j = 0; j < menulistBeans.get(i).getChild().size(); j++) {
                        strlist.add(menulistBeans.get(i).getChild().get(j));
                    }
                } else {
                    strlist.add(menulistBeans.get(i));
                }
            }
        }
        refresh();

        hometab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Clears the background of a tapped tab when the tab view is a TextView.
                View mTabView = hometab.getTabAt(position);
                if (mTabView != null) {
                    if (mTabView instanceof TextView) {
                        ((TextView) mTabView).setBackgroundResource(R.color.transparent);
                    }
                }
            }
        });
        hometab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The old page is taken from pagerindex before it is overwritten. That page is
                // told to stop (getkey, listvodstate), and only then does the new page start
                // loading. Swapping the order would stop the wrong page.
                HomeListFragment page = (HomeListFragment) homepageadapter.getItem(pagerindex);
                page.getkey(true);
                page.listvodstate(true);
                pagerindex = position;
                page = (HomeListFragment) homepageadapter.getItem(position);
                page.startload();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Called after the pager exists, so the activity's pending command can reach a built home
        // screen.
        activity.passivecmd();
        // A pending launch URI is run directly when js.u.js_home is already stored. Otherwise
        // Homestartup first requests js_home and runs it on success.
        if (!TextUtils.isEmpty(Config.Open_intent_uri)) {
            String jsdata = Pdu.dp.get("js.u.js_home");
            LogUtil.e("  js数据： " + jsdata);
            if (TextUtils.isEmpty(jsdata)) {
                Homestartup();
            } else {
                WebIntent();
            }
        }

        // A push command runs only when both type and param are non-empty. Both are cleared
        // afterwards, so it runs once.
        if (!(TextUtils.isEmpty(Config.push_or_uri_cmdtype))
                && !TextUtils.isEmpty(Config.push_or_uri_param)) {
            String push_or_uri_cmdtype = Config.push_or_uri_cmdtype;
            String push_or_uri_param = Config.push_or_uri_param;
            // For the course center, the construct type is forced to "main" before running.
            if (push_or_uri_param.contains("user_course_center")) {

                push_or_uri_param = Pdu.dp.updateNode(push_or_uri_param, "options.constructParam.type", "main");

            }

            Pdu.cmd.run(getActivity(), push_or_uri_cmdtype, push_or_uri_param);
            Config.push_or_uri_cmdtype = "";
            Config.push_or_uri_param = "";
        }
    }

    /**
     * Runs the launch command only when its appkey equals Pdu.app.getAppkey(). The stored URI is
     * cleared whether or not it ran.
     */
    private void WebIntent() {
        String jsondata = Config.Open_intent_uri;
        if (!TextUtils.isEmpty(jsondata)) {
            LogUtil.e(" 打开跳转的信息： " + jsondata);
            JSONObject jsonObject = JsonUtil.toJSONObject(jsondata);
            appkey = JsonUtil.getJsonData(jsonObject, "appkey");
            String Intent_cmdtype = JsonUtil.getJsonData(jsonObject, "cmdType");
            String Intent_param = JsonUtil.getJsonData(jsonObject, "param");
            String Intent_unitkey = JsonUtil.getJsonData(jsonObject, "param.unitKey");
            LogUtil.e("  appkey " + appkey + "  getunitKey: " + Intent_unitkey + "  Pdu.app.getAppkey() " + Pdu.app.getAppkey());
            if (!TextUtils.isEmpty(appkey)) {
                if (appkey.equals(Pdu.app.getAppkey())) {
                    Pdu.cmd.run(getActivity(), Intent_cmdtype, Intent_param);
                }
            }
            Config.Open_intent_uri = "";

        }
    }

    /**
     * Posts an empty JSON object to js_home. A reply that isn't JSON, or a request error, shows an
     * alert and leaves Config.Open_intent_uri untouched.
     */
    private void Homestartup() {
        JSONObject object = new JSONObject();

        Api home_startup = new Api(Config.serverkey, "js_home", "", object.toString(), new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean updated) {
                LogUtil.e("  success_result " + response);
                if (JsonUtil.toJSONObject(response) == null) {
                    Alert.open("服务器忙");
                } else {
                    WebIntent();
                }
            }

            @Override
            public void onError(String err) {
                Alert.open(err);

            }
        }, activity);
        home_startup.request();
    }


    /**
     * Cancelling first makes repeated calls restart the full 2-second wait instead of stacking.
     */
    public void starttime() {
        timer.cancel();
        timer.start();
    }

    /**
     * Runs 2000 ms with empty 1000 ms ticks. On finish it calls startapi on the page at
     * pagerindex, so it must not run before the adapter exists.
     */
    CountDownTimer timer = new CountDownTimer(2 * 1000, 1000) { // 第一个参数为总时长，第二个参数为隔断时长

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtil.e(" 计时完成 ");
            HomeListFragment page = (HomeListFragment) homepageadapter.getItem(pagerindex);
            page.startapi();

        }
    };


    /**
     * Keeps only the subjects in p.user.setting.subject_list, in strlist order. Example: strlist
     * [a1, a2, B] with subject_list ["B", "a1"] gives menulist [a1, B] and nowsublist ["a1", "B"].
     * If subject_list is absent, both lists stay empty.
     */
    private void Subaddlist() {
        JSONArray subnow = Pdu.dp.getJsonArray("p.user.setting.subject_list");  //当前
        String subkey = Pdu.dp.get("p.user.setting.subject");
        menulist.clear();
        nowsublist.clear();
        if (subnow != null) {
            for (int j = 0; j < strlist.size(); j++) {
                for (int i = 0; i < subnow.size(); i++) {
                    String childkey = subnow.get(i) + "";
                    if (strlist.get(j).getKey().equals(childkey)) {
                        nowsublist.add(childkey);
                        // menulist holds the same bean objects as strlist, so changes here, such
                        // as setIscheck, are seen through both lists.
                        UserSubMenulistBean usermenuchild = strlist.get(j);
                        usermenuchild.setKey(childkey);
                        usermenuchild.setName(strlist.get(j).getName());
                        menulist.add(usermenuchild);
                    }
                }
            }
            for (int i = 0; i < menulist.size(); i++) {
                UserSubMenulistBean menulistBean = menulist.get(i);
                // The page whose key equals p.user.setting.subject becomes the starting page. If
                // none matches, both indexes keep their earlier values.
                if (menulistBean.getKey().equals(subkey)) {
                    subkeyindex = i;
                    pagerindex = i;
                    menulistBean.setIscheck(true);
                }
            }
        }

    }


    /**
     * Sets the area name from the syn.p.applist entry matching the user's appkey, and sets the tab
     * title from the subject group. It snapshots the old page keys, then rebuilds the page list
     * and requests video data.
     */
    private void refresh() {
        //地区
        String appkey = Pdu.dp.get("syn.p.user.appkey");
        JSONArray data_json = Pdu.dp.getJsonArray("syn.p.applist");
        for (int i = 0; i < data_json.size(); i++) {
            JSONObject jsonObject = data_json.getJSONObject(i);
            String key = jsonObject.getString("appkey");
            if (key.equals(appkey)) {
                address.setText(jsonObject.getString("area_name"));
            }
        }

        markline.setText("•");
        // Area text and dot start hidden. Only a group with show_area "1" shows them again.
        address.setVisibility(View.GONE);
        markline.setVisibility(View.GONE);
        //科目名称
        String groupJson = Pdu.dp.get("p.subjectgroup");

        String groupKey = Pdu.dp.get("p.user.setting.subjectgroup");
        AreaSubjectGroupModel groupModel = JsonUtil.toJSONObject(groupJson, AreaSubjectGroupModel.class);
        if (groupModel != null && groupModel.subjectgroup != null) {
            // A single group supplies the title by default. The loop below still overrides it when
            // groupKey matches a group.
            if (groupModel.subjectgroup.size() == 1) {
                tabtitle.setText(groupModel.subjectgroup.get(0).name);
                if (groupModel.subjectgroup.get(0).show_area.equals("1")) {
                    address.setVisibility(View.VISIBLE);
                    markline.setVisibility(View.VISIBLE);
                }
            }

            for (int j = 0; j < groupModel.subjectgroup.size(); j++) {
                AreaSubjectGroupModel.SubjectgroupBean groupmodelbean = groupModel.subjectgroup.get(j);
                if (groupKey.equals(groupmodelbean.key)) {
                    tabtitle.setText(groupmodelbean.name);
                    if (groupmodelbean.show_area.equals("1")) {
                        address.setVisibility(View.VISIBLE);
                        markline.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Must be taken before Subaddlist clears menulist. Otherwise voddata would compare the new
        // list with itself.
        topsublist.clear();
        //记下之前的科目列表，用于与新列表比较
        for (int i = 0; i < menulist.size(); i++) {
            topsublist.add(menulist.get(i).getKey());

        }
        Subaddlist();
        SetVodData(groupKey);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the click guard when the screen returns.
        isclick = true;
    }

    /**
     * When the activity's ishomeclick flag is set, pages keep their state via sethomestatus.
     * Otherwise every page stops playback and isonpause tells voddata to reset the first page
     * later.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
        boolean home_click = false;
        if (homepageadapter != null) {

            if (activity != null) {
                home_click = activity.ishomeclick;

            }
            if (home_click) {

                for (int i = 0; i < menulist.size(); i++) {
                    HomeListFragment page = (HomeListFragment) homepageadapter.getItem(i);
                    page.sethomestatus(home_click);
                    page.listvodstate(true);
                }
            } else {
                isonpause = true;
                for (int i = 0; i < menulist.size(); i++) {
                    HomeListFragment page = (HomeListFragment) homepageadapter.getItem(i);
                    page.StopPlay();
                }
            }
        }

    }


    /**
     * Applies the activity's isfull state to the current page once, then clears ishomeclick. Any
     * exception, such as a missing adapter, is swallowed.
     */
    private void homebackvod() {
        try {
            if (activity != null) {
                HomeListFragment page = (HomeListFragment) homepageadapter.getItem(subkeyindex);

                if(activity.ishomeclick) {
                    page.fullScreen(activity.isfull);
                    activity.ishomeclick = false;
                }

            }
        } catch (Exception e) {

        }
    }


    /**
     * Stops playback on every page built so far.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homepageadapter != null){
            for (int i = 0; i < menulist.size(); i++) {
                HomeListFragment page = (HomeListFragment) homepageadapter.getItem(i);
                page.listvodstate(true);
                page.StopPlay();
            }
        }

    }

    /**
     * true means full screen: every page is told, pager swiping is locked, and both top bars are
     * hidden. false reverses all three.
     */
    public void hideview(boolean state) {
        if (homepageadapter != null) {

            for (int i = 0; i < menulist.size(); i++) {
                HomeListFragment page = (HomeListFragment) homepageadapter.getItem(i);
                page.InitFull(state);

            }
        }
        if (state) {
            homepager.setCanScroll(false);
            toprl.setVisibility(View.GONE);
            topll.setVisibility(View.GONE);
        } else {
            homepager.setCanScroll(true);
            toprl.setVisibility(View.VISIBLE);
            topll.setVisibility(View.VISIBLE);
        }


    }

    public void Pagersliding(boolean state) {
        homepager.setCanScroll(state);
    }

    /**
     * Forwards to the selected page's VolumeRefresh.
     */
    public void VolumeChange(boolean isset) {
        if (homepageadapter != null) {
            HomeListFragment page = (HomeListFragment) homepageadapter.getItem(pagerindex);
            page.VolumeRefresh();
        }


    }

    /**
     * The click guard read by onViewClicked. onResume, onHiddenChanged and reload set it back to
     * true.
     */
    boolean isclick = true;

    /**
     * Leaves full screen if active, then reconstructs from LOCAL unless the first load is still in
     * effect.
     */
    @Override
    public void reload(String extra) {
        isclick = true;
        if (activity != null) {
            if (activity.isfull)
                activity.FullInit();
        }
        if(!isFirst)
        {   isrefresh = true;
            constructUnitData(LOCAL);
        }



    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a MainPage; other hosts fail here.
        activity = (MainPage) context;

    }

    boolean isonpause = false;

    /**
     * Sends {"sg_key": subject_key}. An error calls voddata with "", so the pages are still built
     * without video data.
     */
    public void SetVodData(String subject_key) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sg_key", subject_key);
        Api api = new Api("home", "home_video_list",jsonObject.toString(), new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {

                voddata(data);
            }

            @Override
            public void onError(String err) {
                voddata("");
            }
        }, getActivity());
        api.request();

    }

    /**
     * The first call builds the adapter. The off-screen limit equals the page count, so the pager
     * keeps every page. Later calls rebuild only when there was an earlier page list and its keys
     * differ from the new one; otherwise they just reselect and notify.
     */
    public void voddata(String live) {
        if (homepageadapter == null) {
            homepageadapter = new HomenewsPageAdapter(getChildFragmentManager(), menulist, activity.baseUnit.unitKey, pb_unitData,live);
            homepager.setAdapter(homepageadapter);
            homepager.setCurrentItem(subkeyindex);
            homepager.setOffscreenPageLimit(menulist.size());
            hometab.setViewPager(homepager);
            if (activity != null) {
                activity.setBrightness();

            }
        } else {

            if (topsublist != null && topsublist.size() > 0) {
                // Example: before ["a1","a2"], now ["a1","B"]. The strings differ, so a new
                // adapter replaces the old one.
                if (!(nowsublist.toJSONString().equals(topsublist.toJSONString()))) {
                    LogUtil.e(" 之前的： " + topsublist.toJSONString() + " 现在的： " + nowsublist.toJSONString());
                    try {
                        // The old adapter is dropped and the pager emptied before the new one is
                        // set. Any exception in the rebuild is swallowed.
                        homepageadapter = null;
                        homepager.removeAllViews();
                        hometab.removeView(homepager);
                        homepageadapter = new HomenewsPageAdapter(getChildFragmentManager(), menulist, activity.baseUnit.unitKey, pb_unitData,live);
                        homepager.setAdapter(homepageadapter);
                        homepager.setCurrentItem(subkeyindex);
                        homepager.setOffscreenPageLimit(menulist.size());
                        hometab.setViewPager(homepager);
                        if (activity != null) {
                            activity.setBrightness();

                        }

                    } catch (Exception e) {

                    }
                    if (homepageadapter != null) {
                        HomeListFragment page = (HomeListFragment) homepageadapter.getItem(subkeyindex);
                        page.sethomestatus(false);
                        page.listvodstate(true);

                    }
                } else {
                    homepager.setCurrentItem(subkeyindex);
                    homepageadapter.notifyDataSetChanged();
                }
            } else {
                homepager.setCurrentItem(subkeyindex);
                homepageadapter.notifyDataSetChanged();
            }
            // After any update, the full-screen state is restored, then every page gets the new
            // video data and reloads.
            if (homepageadapter != null)
            {
                homebackvod();

                for (int i = 0; i < menulist.size(); i++) {
                    HomeListFragment page = (HomeListFragment) homepageadapter.getItem(i);
                    page.Initvoddata(live);
                    page.refreshload();
                }
            }

        }
        // The starting page always gets startfirstload. If a pause stopped playback, it also gets
        // listvodstate(true) once and the flag is reset.
        if (menulist.size() > 0) {
            if (homepageadapter != null)
            {
                HomeListFragment page = (HomeListFragment) homepageadapter.getItem(subkeyindex);
                page.startfirstload(isrefresh);
                if (isonpause) {

                    page.listvodstate(true);
                    isonpause = false;
                }
                isrefresh = false;
            }
        }


    }


    public void exitFullScreen() {
        // Only child fragments that are HomeListFragment pages are told to leave full screen.
        // Errors in the stream are ignored.
        Observable.from(getChildFragmentManager().getFragments()).subscribe(new Action1<Fragment>() {
            @Override
            public void call(Fragment fragment) {
                if (fragment instanceof HomeListFragment) {
                    ((HomeListFragment) fragment).exitFullScreen();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @OnClick({R.id.home_image1, R.id.home_image2, R.id.home_tabmenu, R.id.home_tabtitle, R.id.home_imagekefurelat})
    public void onViewClicked(View view) {
        // Click guard: the two top buttons re-arm at once. The tab title, tab menu and service
        // icon leave isclick false until the home resumes, shows again or reloads.
        if (isclick) {
            // Asks JPush for all tags with sequence 1 on every guarded click.
            JPushInterface.getAllTags(getActivity(), 1);
            isclick = false;
            String appkey = Pdu.app.getRealAppkey();
            switch (view.getId()) {
                case R.id.home_image1:
                    isclick = true;
                    Pdu.cmd.run(getActivity(), rightbtn1CmdType, rightbtn1CmdParam);
                    break;
                case R.id.home_image2:
                    Pdu.cmd.run(getActivity(), rightbtn2CmdType, rightbtn2CmdParam);
                    isclick = true;
                    break;
                case R.id.home_tabtitle:
                    // For that real appkey, the command is pointed at user_areasubject. The
                    // rewritten text no longer contains "user_subject", so repeated clicks leave
                    // it unchanged.
                    if (appkey.equals("jbcgk.syn")) {
                        subCmdParam = subCmdParam.replace("user_subject", "user_areasubject");
                    }
                    Pdu.cmd.run(getActivity(), subCmdType, subCmdParam);
                    break;
                case R.id.home_tabmenu:
                    if (appkey.equals("jbcgk.syn")) {
                        moreCmdParam = moreCmdParam.replace("user_subject", "user_areasubject");
                    }
                    Pdu.cmd.run(getActivity(), moreCmdType, moreCmdParam);
                    break;

                case R.id.home_imagekefurelat:
                    if ("true".equals(yzfstatus)) {
                        // The web chat opens as a URL carrying sign, uid and c1–c5 as query
                        // parameters built from the fields set in onConstructUnitData.
                        Uri.Builder sendpar = Uri.parse(kefuurl).buildUpon();
                        sendpar.appendQueryParameter("sign", kefusign);
                        sendpar.appendQueryParameter("uid", ucid);
                        sendpar.appendQueryParameter("c1", nickname);
                        sendpar.appendQueryParameter("c2", city);
                        sendpar.appendQueryParameter("c3", client_name);
                        sendpar.appendQueryParameter("c4", scene_type);
                        sendpar.appendQueryParameter("c5", kefutitle);
                        KefuUtil.openUrl(getActivity(), sendpar.toString());
                    } else {
                        if (!"true".equals(kefustatus)) {
                            return;
                        }
                        // Re-sends the current profile so the chat shows the right user.
                        setuserinfo();
                        ConsultSource source = new ConsultSource("", "示例学堂首页", "");
                        source.groupId = groupId;
                        Unicorn.openServiceActivity(getActivity(), "示例学堂客服", source);
                    }
                    break;
            }
        }

    }

    /**
     * The service chat's look: a centred title on the theme colour, the user's icon as avatar.
     */
    private void Qiyuoptions() {
        // Pdu.dp's p.user.profile.icon is shown as the user's avatar in the chat.
        YSFOptions options = new YSFOptions();
        options.uiCustomization = new UICustomization();
        options.uiCustomization.titleBackgroundColor = Style.themeA1;
        options.uiCustomization.titleCenter = true;
        options.uiCustomization.rightAvatar = Pdu.dp.get("p.user.profile.icon");
        Unicorn.updateOptions(options);
    }

    /**
     * The user's data in the service's form: [{"key","value"}] for name, mobile and avatar.
     */
    private JSONArray userInfoData(String name, String mobile, String avatar) {
        // Entries go in the fixed order name, mobile, avatar.
        JSONArray data = new JSONArray();
        data.add(userInfoItem("real_name", name));
        data.add(userInfoItem("mobile_phone", mobile));
        data.add(userInfoItem("avatar", avatar));
        return data;
    }

    private JSONObject userInfoItem(String key, String value) {
        // The ordered JSONObject keeps "key" before "value" in the output string.
        JSONObject item = new JSONObject(true);
        item.put("key", key);
        item.put("value", value);
        return item;
    }

    /**
     * Gives the service the user of p.user.profile (id = nickname) before a chat opens.
     */
    private void setuserinfo() {
        // Unlike onCreateView, no callback is attached and no user id is saved.
        JSONObject profile = Pdu.dp.getJsonObject("p.user.profile");
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = JsonUtil.getJsonData(profile, "nickname");
        userInfo.data = userInfoData(userInfo.userId, JsonUtil.getJsonData(profile, "mobile"),
                JsonUtil.getJsonData(profile, "icon")).toJSONString();
        Unicorn.setUserInfo(userInfo);
    }

}
