/*
 * Shows the shopping guide for one question set and lets the user buy, claim a coupon, share, or
 * open customer service. initData reads the set number and the user's qualification, and must run
 * before the data callback. initView styles the bound views and builds the case-picker popup.
 * doBusiness asks for unit data. onConstructUnitData then fills the title, tags, coupon strip,
 * prompt, intro tabs and buy area. It stores the command, product, case and usability values that
 * onClick later reads, so the buy button only behaves correctly after that callback has run at
 * least once.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set.page;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.api.Api;
import cn.net.dratelix.pdu.api.ApiCallBack;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.model.ShoppingGuideCaseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.adapter.RotateTransformation;
import cn.net.eldatia.dratelix.futures.ui.adapter.ShoppingGuideCaseAdapter;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.coupon_my.model.MyCouponModel;
import cn.net.eldatia.dratelix.futures.units.user_question_set.adapter.ShoppingGuidePagertestAdapter;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.EasyShapeUtils;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE;

/**
 * 题集导购页
 */
public class UserQuestionSetShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Views are injected by ButterKnife.bind in initView; every styling call there depends on this
     * binding having happened first.
     */
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.sl_root)
    CoordinatorLayout slRoot;
    @BindView(R.id.activity_question_set_shopping_guide)
    RelativeLayout activityQuestionSetShoppingGuide;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.iv_arrow_t)
    ImageView ivArrowT;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.questionshopping_imagekefu)
    ImageView homeimagekefu;
    @BindView(R.id.questionshopping_kefutext)
    TextView kefutext;
    @BindView(R.id.questionshopping_kefuline)
    TextView kefuline;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.ll_area_buy)
    LinearLayout llAreaBuy;
    @BindView(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @BindView(R.id.ll_area_buy_left)
    LinearLayout llAreaBuyLeft;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;

    /**
     * Customer-service picture, read from the custom_service config; getproductDetail sends it as
     * the product card image.
     */
    String question_set_img;
    String vip_img;
    String course_img = "";
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_buy_info2)
    TextView tvBuyInfo2;
    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    /**
     * Pixel sizes computed once in initData and used by the AbsoluteSizeSpans in setAreaBuyInfo,
     * which take pixels rather than sp.
     */
    private int px22;
    private int px24;
    private int px36;

    /**
     * Coupon model queried through checkPossessCoupon to decide whether the coupon has already
     * been claimed.
     */
    private MyCouponModel model;
    /**
     * Coupon number and limit come from the question set's coupon_got object and are sent by
     * submit_buy_coupon.
     */
    private String c_no;
    private String iconCoupons;
    private String coupontext;
    private String limit;
    /**
     * Currency prefix for case prices; it defaults to empty so setAreaBuyInfo can append it before
     * any data arrives.
     */
    private String area_case_currency = "";
    /**
     * True once the model reports the coupon as owned; while true, taps on the claim text do
     * nothing.
     */
    private boolean isGetCoupon = false;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_coupons_desc)
    TextView tvCouponsDesc;
    @BindView(R.id.iv_coupons)
    ImageView ivCoupons;

    private String back_url;
    /**
     * Case list shown inside popupWindow; it gets its adapter and header during
     * onConstructUnitData.
     */
    private EasyRecyclerView ervCase;
    private ShoppingGuideCaseAdapter caseAdapter;
    /**
     * Created on the first intro delivery and refilled through setNewData afterwards, so the pager
     * keeps one adapter across reloads.
     */
    private ShoppingGuidePagertestAdapter guidePagerAdapter;
    private PopupWindow popupWindow;
    private String no;

    /**
     * Command behind the top-left button, also run by onBackPressed, so both exits behave the
     * same.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;

    /**
     * Command and JSON parameter the buy button runs; which config branch they come from depends
     * on qualification and usability.
     */
    private String buy_btn_right_cmdType;
    private String buy_btn_right_param;

    /**
     * Title, summary and price text passed to the customer-service product card; shopnote stays
     * empty until a case is selected.
     */
    String shoptitle;
    String shopdecs;
    String shopnote = "";

    /**
     * productNo is the set's associated_no and caseId is the chosen case's id; btn_buy puts both
     * into the purchase parameters.
     */
    private String productNo = "";
    private String caseId = "";
    /**
     * Usability is compared against "free" and "identity"; any other value takes the
     * product-purchase path when the user is not qualified.
     */
    private String usability;
    private boolean isQualified;
    private boolean isExistVirtualGoods;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Font sizes come from the app style in sp and are converted to pixels, e.g. style size 36
        // becomes sp36, then px36 for the large price digits.
        int sp22 = SkbApp.style.fontsize(22, false);
        int sp24 = SkbApp.style.fontsize(24, false);
        int sp36 = SkbApp.style.fontsize(36, false);

        px22 = DensityUtil.sp2px(this, sp22);
        px24 = DensityUtil.sp2px(this, sp24);
        px36 = DensityUtil.sp2px(this, sp36);

        back_url = SkbApp.style.icon("back");
        // The set number is the "no" field of the unit's construct parameters; it keys the
        // p.question_set record and the qualification check.
        no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
        // Qualification picks the buy-area branch in onConstructUnitData and the buy-button
        // action; reload recomputes it after returning from other pages.
        isQualified = CommonUtil.checkQualification("question_set", no);

        model = new MyCouponModel();

    }

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        // Binding has to come first, because every field used below is null until ButterKnife
        // injects it.
        ButterKnife.bind(this, parentView);

        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityQuestionSetShoppingGuide.setBackgroundColor(Style.gray6);
        llAreaInfo.setBackgroundColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvLabel1.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel1.setTextColor(Style.gray2);
        tvLabel2.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel2.setTextColor(Style.gray2);
        tvBuyInfo2.setTextSize(SkbApp.style.fontsize(36, false));
        tvBuyInfo2.setTextColor(Style.red1);
        kefutext.setTextSize(SkbApp.style.fontsize(26, false));
        kefutext.setTextColor(Style.themeA7);
        kefuline.setTextColor(Color.parseColor("#B2CFFF"));
        kefuline.setTextSize(SkbApp.style.fontsize(23, false));
        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        llPrompt.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);
        areaBuyUnderline.setBackgroundColor(Style.gray4);
        llAreaBuy.setBackgroundColor(Style.white1);

        stlLabel.setBackgroundColor(Style.white1);
        // Tab text uses a selected-state colour list, so the current tab turns themeA1 and the
        // others stay gray1.
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        ColorStateList colorStateList = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(colorStateList);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Background and text colours for three button states; the second and third states share
        // themeA2 and themeA3.
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBuy.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        // The style's back icon, rotated 90 degrees and tinted gray2, becomes the arrow image; the
        // image is set asynchronously when Glide finishes loading.
        Glide.with(SkbApp.getmContext()).load(back_url).asBitmap().transform(new RotateTransformation(this, 90)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable backDrawable = DrawableUtil.bitmap2drawable(resource);
                Drawable drawable = DrawableUtil.tintDrawable(backDrawable, Style.gray2);
                ivArrowT.setImageDrawable(drawable);
            }
        });

        // The case list is fixed at half the screen height, e.g. a 1920 px display gives a 960 px
        // list, however many cases there are.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        View view = View.inflate(this, R.layout.view_case_list, null);
        ervCase = view.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(Style.white1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5f));
        ervCase.setLayoutParams(layoutParams);
        ervCase.setLayoutManager(new LinearLayoutManager(this));
        // Half-dp gray dividers, also drawn around the header and footer, so the header added
        // later is separated from the first case.
        DividerDecoration dividerDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        dividerDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(dividerDecoration);

        // A focusable, outside-touchable popup closes on a tap outside it or on back; its
        // translucent black background fills the area behind the list.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Restores full window opacity after the ll_area_buy_left tap dimmed it to 0.5; the
        // listener fires for every dismissal, including item selection and outside taps.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });

        // Keeps up to five pages on each side of the current one alive, so switching intro tabs
        // does not recreate their fragments.
        vpContent.setOffscreenPageLimit(5);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_question_set_shopping_guide;
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String data, boolean ok, String serverReply) {
        // The reply holds the page config under data.pages.buy; the question set itself is read
        // separately from the data provider below.
        JSONObject jsonObject = JsonUtil.toJSONObject(data);

        topbar_btn_left_cmdType = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.cmd_click.param");

        String titleBuy = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.title");
        tvTopbarTitle.setText(titleBuy);

        String backIconStr = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_left.icon");
        String backIcon = SkbApp.style.iconStr(backIconStr);
        String iconBuy = JsonUtil.getJsonData(jsonObject, "data.pages.buy.topbar.btn_right.icon");
        String shareIcon = SkbApp.style.iconStr(iconBuy);

        CommonUtil.bindImgWithColor(backIcon, Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(shareIcon, Style.gray2, ivTopbarRight);
        // Customer-service icon, text and picture come from the shared c.other.custom_service
        // config, not from the unit reply.
        JSONObject customService = Pdu.dp.getJsonObject("c.other.custom_service");
        String question_set_kefuicon = JsonUtil.getJsonData(customService, "icon");
        String question_set_kefuimage = SkbApp.style.iconStr(question_set_kefuicon);
        String qusetion_set_kefutexts = JsonUtil.getJsonData(customService, "text");
        question_set_img = JsonUtil.getJsonData(customService, "question_set_img");
        question_set_img = SkbApp.style.iconStr(question_set_img);
        vip_img = JsonUtil.getJsonData(customService, "vip_img");
        vip_img = SkbApp.style.iconStr(vip_img);
        course_img = JsonUtil.getJsonData(customService, "course_img");
        course_img = SkbApp.style.iconStr(course_img);
        Glide.with(SkbApp.getmContext()).load(question_set_kefuimage).into(homeimagekefu);
        kefutext.setText(qusetion_set_kefutexts);
        kefuline.setText("|");
        // The set's own record is stored under p.question_set.<no>; if it is missing or not JSON,
        // the method returns here and the buy area is never configured.
        String questionSetKey = "p.question_set." + no;
        String questionSetStr = Pdu.dp.get(questionSetKey);

        JSONObject questionSetJson = JsonUtil.toJSONObject(questionSetStr);
        if (questionSetJson == null) return;
        productNo = JsonUtil.getJsonData(questionSetJson, "associated_no");

        String name = JsonUtil.getJsonData(questionSetJson, "name");
        tvTitle.setText(name);

        shoptitle = name;
        String summary = JsonUtil.getJsonData(questionSetJson, "summary");
        shopdecs = summary;
        String subtitle = JsonUtil.getJsonData(questionSetJson, "subtitle");
        tvSubtitle.setText(subtitle);
        // With an empty subtitle the text view is hidden and the spacer view is shown instead, so
        // the header keeps its spacing.
        if (subtitle.equals("")) {
            tvSubtitle.setVisibility(View.GONE);
            tv_subtitlev.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tv_subtitlev.setVisibility(View.GONE);
        }

        // getBooleanValue treats a missing coupon flag as false, which hides the first tag.
        boolean coupon = questionSetJson.getBooleanValue("coupon");
        if (coupon) {
            tvLabel1.setVisibility(View.VISIBLE);
            ivIcon1.setVisibility(View.VISIBLE);
            String couponIcon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.coupon.icon");
            String couponIconStr = SkbApp.style.iconStr(couponIcon);
            String couponLabel = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.coupon.label");
            tvLabel1.setText(couponLabel);
            CommonUtil.bindImgWithColor(couponIconStr, Style.gray2, ivIcon1);
        } else {
            tvLabel1.setVisibility(View.GONE);
            ivIcon1.setVisibility(View.GONE);
        }

//        优惠券
        JSONObject coupon_got = questionSetJson.getJSONObject("coupon_got");
        if (coupon_got != null) {
            coupontext = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.coupons.text");
            iconCoupons = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.coupons.icon");
            llCoupons.setVisibility(View.VISIBLE);
            iconCoupons = SkbApp.style.iconStr(iconCoupons);
            CommonUtil.bindImgWithColor(iconCoupons, Style.white1, ivCoupons);
            tvCouponsDesc.setText(coupon_got.getString("text"));
            tvGetCoupon.setText(coupontext);
            tvGetCoupon.setTextColor(Style.themeA1);
            EasyShapeUtils.setShapeCorner_Color(llCoupons, Style.themeA1, DensityUtil.dp2px(this, 2));
            EasyShapeUtils.setShapeCorner_Color(tvGetCoupon, Style.white1, DensityUtil.dp2px(this, 6));
            c_no = coupon_got.getString("c_no");
            limit = coupon_got.getString("limit");
            isGetCoupon = model.checkPossessCoupon(c_no);
            if (isGetCoupon) {
                tvGetCoupon.setText("已领取");
            } else {
                tvGetCoupon.setText(coupontext);
            }
        } else {
            llCoupons.setVisibility(View.GONE);
        }
//        履约
        boolean express = questionSetJson.getBooleanValue("express");
        if (express) {
            tvLabel2.setVisibility(View.VISIBLE);
            ivIcon2.setVisibility(View.VISIBLE);
            String expressIcon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.express.icon");
            String expressIconStr = SkbApp.style.iconStr(expressIcon);
            String expressLabel = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.tags.express.label");
            tvLabel2.setText(expressLabel);
            CommonUtil.bindImgWithColor(expressIconStr, Style.gray2, ivIcon2);
        } else {
            tvLabel2.setVisibility(View.GONE);
            ivIcon2.setVisibility(View.GONE);
        }

        // The tag row is hidden only when both tags are off; if either is shown the row stays
        // visible.
        if (!coupon && !express) {
            llCoupon.setVisibility(View.GONE);
        }

        // Prompt text may hold literal backslash-n pairs, which become real line breaks; while the
        // prompt is shown, the three blank separator views are hidden.
        String prompt = questionSetJson.getString("prompt");
        if (!TextUtils.isEmpty(prompt)) {
            llPrompt.setVisibility(View.VISIBLE);
            blankLineTopline.setVisibility(View.GONE);
            blankLine.setVisibility(View.GONE);
            blankLineUnderline.setVisibility(View.GONE);
            tvPrompt.setText(prompt.replace("\\n", "\n"));
            String promptIcon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.prompt.icon_prompt");
            String promptIconStr = SkbApp.style.iconStr(promptIcon);

            String promptBg = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_info.prompt.icon_backgroud");
            String promptBgStr = SkbApp.style.iconStr(promptBg);
            CommonUtil.bindImgWithColor(promptIconStr, Style.themeA1, ivPrompt);
            // The prompt background image loads asynchronously and replaces the container
            // background when ready.
            Glide.with(SkbApp.getmContext()).load(promptBgStr).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable backDrawable = DrawableUtil.bitmap2drawable(resource);
                    llPromptBg.setBackground(backDrawable);
                }
            });
        }

        String area_case_title = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_case.title");
        String area_case_icon = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_case.icon");
        this.area_case_currency = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_case.currency");

        // The case adapter is built on the first load only; later loads reuse it, so the icon and
        // currency given to its constructor keep their first values.
        if (caseAdapter == null) {
            caseAdapter = new ShoppingGuideCaseAdapter(this, area_case_icon, area_case_currency);
            ervCase.setAdapter(caseAdapter);
        } else {
            caseAdapter.notifyDataSetChanged();
        }
        caseAdapter.setOnItemClickListener(this);
        // Old headers are removed before one is added, so repeated onConstructUnitData calls do
        // not stack several title headers above the case list.
        caseAdapter.removeAllHeader();

        caseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View inflate = View.inflate(parent.getContext(), R.layout.view_header_case, null);
                TextView tvHeadTitle = inflate.findViewById(R.id.tv_head_title);
                tvHeadTitle.setText(area_case_title);
                tvHeadTitle.setTextColor(Style.black1);
                tvHeadTitle.setTextSize(SkbApp.style.fontsize(36, false));

                return inflate;
            }

            // Asks the header's parents not to intercept touches whenever it is bound.
            @Override
            public void onBindView(View headerView) {
                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });

        // Intro pages are built on an IO thread and delivered on the main thread, where the pager
        // adapter is created or updated and the tabs are rebound.
        Observable.create(new Observable.OnSubscribe<List<IntroBean>>() {
            @Override
            public void call(Subscriber<? super List<IntroBean>> subscriber) {

                JSONArray introJson = questionSetJson.getJSONArray("intro");
                // A missing intro array becomes an empty list rather than null, so the size check
                // below is always safe to evaluate.
                List<IntroBean> introBeans = (introJson == null ? new JSONArray() : introJson).toJavaList(IntroBean.class);

                JSONObject user_question_set = Pdu.dp.getJsonObject("u.user_question_set");

                String area_list_volume_label = JsonUtil.getJsonData(user_question_set, "data.pages.buy.area_list.volume.label");

                // One extra question_set page, titled with the volume label, is appended only when
                // intro pages exist, e.g. two intro entries give three tabs, and zero give none.
                if (introBeans.size() > 0) {
                    IntroBean volumesPage = new IntroBean();
                    volumesPage.setTitle(area_list_volume_label);
                    volumesPage.setType("question_set");
                    introBeans.add(volumesPage);
                }

                subscriber.onNext(introBeans);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<IntroBean>>() {
            @Override
            public void call(List<IntroBean> introBeans) {

                // dataList is an empty object, so the adapter always receives "{}" as its data
                // string.
                JSONObject dataList = new JSONObject();
                if (guidePagerAdapter == null) {
                    guidePagerAdapter = new ShoppingGuidePagertestAdapter(getSupportFragmentManager(), introBeans, unit.unitKey, no, dataList.toJSONString(), "qs");
                    vpContent.setAdapter(guidePagerAdapter);
                } else {
                    guidePagerAdapter.setNewData(introBeans, unit.unitKey, no, dataList.toJSONString(), "qs");
                }
                stlLabel.setViewPager(vpContent);
            }
        });

        // From here the buy area takes one of four paths: qualified with virtual goods, qualified
        // without them, unqualified identity, or unqualified product purchase with a case list.
        usability = JsonUtil.getJsonData(questionSetJson, "usability");
        String areaBuy = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_buy.btn_right");
        String areaBuyText = JsonUtil.getJsonData(jsonObject, "data.pages.buy.area_buy.text_left");
        JSONObject areaBuyJson = JsonUtil.toJSONObject(areaBuy);
        JSONObject areaBuyTextJson = JsonUtil.toJSONObject(areaBuyText);
        String freeText = JsonUtil.getJsonData(areaBuyTextJson, "can_use.text1");
        String identityText = JsonUtil.getJsonData(areaBuyTextJson, "can_use.text2");
        String ownedText = JsonUtil.getJsonData(areaBuyTextJson, "can_use.text3");

        // Qualified users see the right-hand info text; the left case area becomes invisible but
        // still takes up its space.
        if (isQualified) {
            isExistVirtualGoods = CommonUtil.checkVirtualGoods("question_set", no);
            if (isExistVirtualGoods) {
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);

                // Owners see the owned text only if the set is not free; free sets keep whatever
                // text was there before.
                if (!"free".equals(usability)) {
                    setAreaBuyInfo2(ownedText);
                }

                String label = JsonUtil.getJsonData(areaBuyJson, "has_buy.label");
                btnBuy.setText(label);
            } else {
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                // Only free and identity change the info text here; other usability values leave
                // it as it was.
                switch (usability) {
                    case "free":
                        setAreaBuyInfo2(freeText);
                        break;
                    case "identity":
                        // The identity name is read from p.identity.<productNo>.name and placed in
                        // front of the identity text, e.g. name "A" and text " B" give "A B".
                        String idInfo = Pdu.dp.get("p.identity." + productNo + ".name");
                        setAreaBuyInfo2(idInfo + identityText);
                        break;
                }

                buy_btn_right_cmdType = JsonUtil.getJsonData(areaBuyJson, "can_use.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(areaBuyJson, "can_use.cmd_click.param");
                String label = JsonUtil.getJsonData(areaBuyJson, "can_use.label");
                btnBuy.setText(label);
            }
        } else {
            if ("identity".equals(usability)) {
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);
                String idInfo = Pdu.dp.get("p.identity." + productNo + ".name");
                setAreaBuyInfo2(idInfo + identityText);

                buy_btn_right_cmdType = JsonUtil.getJsonData(areaBuyJson, "identity.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(areaBuyJson, "identity.cmd_click.param");
                String label = JsonUtil.getJsonData(areaBuyJson, "identity.label");
                btnBuy.setText(label);
            } else {
                llAreaBuyLeft.setVisibility(View.VISIBLE);
                llAreaBuyLeft2.setVisibility(View.INVISIBLE);
                // The case list replaces the adapter contents, and each case flagged defaultX sets
                // the price text and caseId; if several are flagged the last one wins, and if none
                // is flagged caseId keeps its earlier value.
                String case_list = JsonUtil.getJsonData(questionSetJson, "case_list");
                if (!TextUtils.isEmpty(case_list)) {
                    JSONArray caseListJsonArray = JsonUtil.toJSONArray(case_list);
                    List<ShoppingGuideCaseBean> caseBeans = caseListJsonArray.toJavaList(ShoppingGuideCaseBean.class);
                    caseAdapter.clear();
                    caseAdapter.addAll(caseBeans);

                    for (ShoppingGuideCaseBean caseBean : caseBeans) {
                        if (caseBean.defaultX) {
                            setAreaBuyInfo(caseBean);
                        }
                    }
                }

                // Unqualified non-identity users get the product command; btn_buy adds the product
                // and the chosen case to its parameters before running it.
                buy_btn_right_cmdType = JsonUtil.getJsonData(areaBuyJson, "product.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(areaBuyJson, "product.cmd_click.param");
                String label = JsonUtil.getJsonData(areaBuyJson, "product.label");
                btnBuy.setText(label);
            }
        }

    }

    /**
     * Builds the red price text for a case and records its id for purchase. The text is the
     * currency at px24, the integer part at px36, then a dot at px24 and each later part at px22,
     * followed by two spaces and the gray short name. For example, amount "19.90" gives currency,
     * large "19", small ".", smaller "90", then the name.
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean caseBean) {
        caseId = caseBean.id;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(area_case_currency);
        builder.setSpan(new AbsoluteSizeSpan(px24), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.red1), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);

        String amount = caseBean.amount;
        // The split is on a literal dot, so "20" gives one part and no dot is appended, while
        // "1.2.3" gets a dot before each later part.
        String[] split = amount.split("\\.");
        for (int i = 0; i < split.length; i++) {
            start = builder.length();
            if (i == 0) {
                builder.append(split[i]);
                builder.setSpan(new AbsoluteSizeSpan(px36), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(".");
                builder.setSpan(new AbsoluteSizeSpan(px24), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
                start = builder.length();
                builder.append(split[i]);
                builder.setSpan(new AbsoluteSizeSpan(px22), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        start = builder.length();
        builder.append("  " + caseBean.shortname);
        builder.setSpan(new AbsoluteSizeSpan(px24), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.gray2), start, builder.length(), SPAN_INCLUSIVE_EXCLUSIVE);

        // The plain text, without spans, becomes the note on the customer-service product card.
        shopnote = builder.toString();

        tvBuyInfo.setText(builder);
    }

    /**
     * Runs after a page returns with new state. It rechecks qualification and rebuilds from local
     * data. A qualified user, unless usability (as last stored by onConstructUnitData) is
     * identity, goes on to the detail page; everyone else gets passivecmd.
     */
    @Override
    public void reload(String paramJson) {
        isQualified = CommonUtil.checkQualification("question_set", no);
        constructUnitData(LOCAL);
        if (isQualified && !"identity".equals(usability)) {
            Intent intent2 = new Intent(this, UserQuestionSetDetailActivity.class);
            intent2.putExtra("unit", unit);
            JSONObject object = JsonUtil.toJSONObject(unit.constructParam);
            object.put("type", isQualified);
            startActivityForResult(intent2, Config.UNIT_REQUEST_CODE);
        } else {
            passivecmd();
        }

    }

    /**
     * One handler serves all bound click targets; the case is chosen by view id.
     */
    @OnClick({cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left, R.id.questionshopping_imagekefurelat, R.id.ll_topbar_right, R.id.ll_area_buy_left, R.id.btn_buy, R.id.tv_get_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            // Share text comes from a template in which the [title] placeholder is replaced by the
            // shown set name, e.g. "Study [title]" becomes "Study Algebra". Nothing happens if the
            // share config is missing.
            case R.id.ll_topbar_right:
                JSONObject other = Pdu.dp.getJsonObject("c.other.share_config.share_questionset");
                if (other != null) {
                    JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
                    String code = JsonUtil.getJsonData(param, "no");
                    String title = other.getString("title");
                    String content = other.getString("content");
                    String tartgetTitle = title.replace("[title]", tvTitle.getText().toString());
                    String tartgetCon = content.replace("[title]", tvTitle.getText().toString());

                    JSONObject datas = new JSONObject();
                    datas.put("title", tartgetTitle);
                    datas.put("description", tartgetCon);
                    datas.put("thumbUrl", other.getString("img"));

                    String shareUrl = other.getString("url");
                    shareUrl = CommonUtil.spellShareUrl(this, shareUrl, code);
                    datas.put("shareUrl", shareUrl);
                    JSONObject json = new JSONObject();
                    json.put("widget", "share_page");
                    json.put("options", datas);

                    Pdu.cmd.run(this, "openWidget", json.toJSONString());
                }
                break;
            // Opens the customer-service SDK's chat screen with a product card built from the
            // name, summary and selected price.
            case R.id.questionshopping_imagekefurelat:
                ConsultSource consultSource = new ConsultSource("", "示例题集导购页", "");
                consultSource.productDetail = getproductDetail().build();
                Unicorn.openServiceActivity(this, "示例客服", consultSource);
                break;
            // Toggles the case picker; showing it also dims the window to half opacity, which the
            // dismiss listener undoes.
            case R.id.ll_area_buy_left:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(activityQuestionSetShoppingGuide, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 0.5f;
                    getWindow().setAttributes(attributes);
                }
                break;
            // Unqualified users get the stored purchase command. Its options.constructParam gets
            // "no" for identity sets, or "product" plus "case" otherwise, and an empty productNo
            // is sent as null. Qualified users either open the detail page, when they own virtual
            // goods, or run the can_use command unchanged.
            case R.id.btn_buy:
                if (!isQualified) {
                    JSONObject buy_btn_right_params = JsonUtil.toJSONObject(buy_btn_right_param);
                    if (buy_btn_right_params == null) return;
                    JSONObject options = buy_btn_right_params.getJSONObject("options");
                    JSONObject constructParam = options.getJSONObject("constructParam");
                    if ("identity".equals(usability)) {
                        constructParam.put("no", TextUtils.isEmpty(productNo) ? null : productNo);
                    } else {
                        constructParam.put("product", TextUtils.isEmpty(productNo) ? null : productNo);
                        constructParam.put("case", caseId);
                    }

                    String runParam = buy_btn_right_params.toJSONString();
                    LogUtil.e("  param " + runParam);
                    LogUtil.e("  buy_btn_right_cmdType " + buy_btn_right_cmdType);
                    Pdu.cmd.run(this, buy_btn_right_cmdType, runParam);
                } else {
                    if (isExistVirtualGoods) {
                        Intent intent2 = new Intent(this, UserQuestionSetDetailActivity.class);
                        intent2.putExtra("unit", unit);
                        JSONObject object = JsonUtil.toJSONObject(unit.constructParam);
                        object.put("type", isQualified);
                        startActivityForResult(intent2, Config.UNIT_REQUEST_CODE);
                    } else {
                        Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
                    }
                }
                break;
            // Claiming is only offered while the coupon is not yet owned; after a successful claim
            // the label changes and further taps are ignored.
            case R.id.tv_get_coupon:
                if (!isGetCoupon) {
                    submit_buy_coupon();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads fields set during onConstructUnitData and setAreaBuyInfo, so the card reflects the
     * most recently selected case; an empty note means no case has been chosen yet.
     */
    private ProductDetail.Builder getproductDetail() {
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setTitle(shoptitle);
        builder.setDesc(shopdecs);
        builder.setNote(shopnote);
        builder.setAlwaysSend(true);
        builder.setPicture(question_set_img);
        builder.setShow(1);
        return builder;
    }

    /**
     * Sends the unit's construct parameters plus the coupon code and limit. The loading indicator
     * is finished in both callbacks. On success, ownership is checked again through the model
     * instead of trusting the reply, and any d.msg is shown whether or not the claim succeeded.
     */
    private void submit_buy_coupon() {
        loading.start();
        JSONObject jsonObject = JsonUtil.toJSONObject(unit.constructParam);
        jsonObject.put("code", c_no);
        jsonObject.put("limit", limit);
        String paramJson = jsonObject.toJSONString();
        Api api = new Api(unit.unitKey, "submit_buy_coupon", paramJson, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {
                loading.finish();
                JSONObject jsonObject = JsonUtil.toJSONObject(data);
                // A reply that does not parse as JSON produces the busy alert and changes nothing.
                if (jsonObject == null) {
                    Alert.open("服务器忙");
                    return;
                }
                JSONObject rt = jsonObject.getJSONObject("rt");
                if (rt != null) {
                    boolean s = rt.getBoolean("s");
                    if (s) {
                        isGetCoupon = model.checkPossessCoupon(c_no);
                        if (isGetCoupon) {
                            tvGetCoupon.setText("已领取");
                        }
                    }

                    JSONObject d = rt.getJSONObject("d");
                    if (d != null) {
                        String msg = d.getString("msg");
                        Alert.open(msg);
                    }
                }

            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open("网络错误");
            }
        }, this);

        api.request();
    }

    /**
     * Dismissing a popup that is still showing keeps it from staying attached to the window of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Makes the tapped case the only one flagged defaultX, updates the price text and caseId used
     * by the buy button, redraws the list and closes the picker, which also restores the window
     * opacity.
     */
    @Override
    public void onItemClick(int position) {
        List<ShoppingGuideCaseBean> allData = caseAdapter.getAllData();
        for (ShoppingGuideCaseBean caseBean : allData) {
            caseBean.defaultX = false;
        }

        ShoppingGuideCaseBean caseBean = allData.get(position);
        caseBean.defaultX = true;
        setAreaBuyInfo(caseBean);
        caseAdapter.notifyDataSetChanged();

        popupWindow.dismiss();
    }

    /**
     * Sets the right-hand info text used by the qualified and identity paths.
     */
    public void setAreaBuyInfo2(String verifyInfo) {
        tvBuyInfo2.setText(verifyInfo);
    }

    /**
     * 提交用户虚拟商品，成功后刷新页面数据
     */
    public void submit_user_virtual_goods(Activity activity) {
        // Registers virtual goods for this set by sending only its number. On an rt.s reply it
        // rebuilds from local data and runs passivecmd. A failed reply shows d.msg, or an empty
        // message when d is absent. An empty reply shows an alert and closes the screen. Loading
        // starts just before the request and ends in both callbacks.
        UserQuestionSetShoppingGuideActivity context = (UserQuestionSetShoppingGuideActivity) activity;

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("no", context.no);

        JSONObject jsonObject = new JSONObject(jsonMap);
        String param = jsonObject.toJSONString();

        Api api = new Api(context.unit.unitKey, "submit_user_virtual_goods", param, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {
                context.loading.finish();
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JsonUtil.toJSONObject(data);
                    JSONObject rt = jsonObject == null ? null : jsonObject.getJSONObject("rt");
                    boolean s = rt != null && rt.getBooleanValue("s");
                    if (s) {
                        context.constructUnitData(UserQuestionSetShoppingGuideActivity.LOCAL);
                        context.passivecmd();
                    } else {
                        JSONObject d = rt == null ? null : rt.getJSONObject("d");
                        String msg = d == null ? "" : d.getString("msg");
                        Alert.open(msg);
                    }
                } else {
                    Alert.open("暂无内容");
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                context.loading.finish();
            }
        }, this);

        context.loading.start();
        api.request();
    }

    /**
     * Back runs the same configured command as the top-left button instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
