/*
 * Drives a course purchase page. initData works out font sizes, initView styles the bound views
 * and builds a popup that holds a list of purchase cases, and doBusiness starts constructUnitData,
 * whose page JSON reaches onConstructUnitData. onConstructUnitData fills the title, tag row,
 * coupon banner, prompt strip and bottom buy area from two sources: page settings under
 * "data.pages.buy", and the course record looked up in Pdu.dp under "p.course." plus the "no" from
 * unit.constructParam. The buy area takes one of several shapes chosen by isQualified,
 * isExistVirtualGoods and usability, and onClick and reload read those same fields to decide what
 * the buy button does. Picking a case in the popup rewrites the price text and caseId, while
 * onloadtab fetches the live and recorded lists asynchronously and rebuilds the ViewPager tabs.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cn.net.eldatia.dratelix.futures.units.user_course.adapter.ShoppingGuideListPagerAdapter;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseVodBean;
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

//录播课程导购页
public class UserCourseShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;

    /**
     * Created on the first successful onloadtab response and fed new data with setNewData on later
     * ones, so the ViewPager keeps one adapter instance.
     */
    private ShoppingGuideListPagerAdapter guidePagerAdapter;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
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
    @BindView(R.id.iv_arrow_t)
    ImageView ivArrowT;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.iv_coupons)
    ImageView ivCoupons;
    @BindView(R.id.tv_coupons_desc)
    TextView tvCouponsDesc;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.ll_area_buy)
    LinearLayout llAreaBuy;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @BindView(R.id.ll_area_buy_left)
    LinearLayout llAreaBuyLeft;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    /**
     * Built once in initView around the case list. It is shown or hidden by the left buy area, and
     * dismissed by onItemClick and onDestroy; its dismiss listener undoes the window dimming.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated from view_case_list and sized to half the screen height. It lives only inside
     * popupWindow, never in the activity layout.
     */
    private EasyRecyclerView ervCase;
    /**
     * Created lazily on the first onConstructUnitData that finds a course record. It is the list
     * behind ervCase whose defaultX flags mark the chosen case.
     */
    private ShoppingGuideCaseAdapter caseAdapter;

    @BindView(R.id.activity_user_course_shopping_guide)
    RelativeLayout activityUserCourseShoppingGuide;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.tv_buy_info2)
    TextView tvBuyInfo2;
    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    @BindView(R.id.usershopping_imagekefu)
    ImageView homeimagekefu;
    @BindView(R.id.usershopping_kefutext)
    TextView kefutext;
    @BindView(R.id.usershopping_kefuline)
    TextView kefuline;

    /**
     * Command type and parameter pairs read from the page JSON and handed to Pdu.cmd.run. The left
     * pair serves both the top-left button and the back key. The right pair is filled by whichever
     * buy-area branch runs; the owned-course branch does not set it, because the buy button then
     * opens the detail screen instead.
     */
    private String topbar_btn_left_cmdType;
    private String buy_btn_right_cmdType;
    private String topbar_btn_left_param;
    private String buy_btn_right_param;
    /**
     * The course record's "associated_no". It is used to look up the identity name and is written
     * into the buy command parameters, where an empty value is sent as null.
     */
    private String productNo = "";
    /**
     * Id of the currently chosen purchase case, set only by setAreaBuyInfo. It stays empty until a
     * case is flagged as default or tapped, and is sent as "case" with a product purchase.
     */
    private String caseId = "";

    /**
     * Scaled font sizes. The sp values feed TextView.setTextSize, which takes sp. The px values
     * feed AbsoluteSizeSpan in setAreaBuyInfo, which takes pixels by default, which is why only
     * the sizes used in spans get a px copy.
     */
    private int sp22;
    private int px22;
    private int sp24;
    private int px24;
    private int sp32;
    private int sp36;
    private int px36;
    /**
     * Currency prefix put in front of every case price built by setAreaBuyInfo, and also handed to
     * the case adapter.
     */
    private String area_case_currency = "";
    private String back_url;
    /**
     * Coupon model queried with checkPossessCoupon to tell whether the coupon with code c_no is
     * already held.
     */
    private MyCouponModel model;
    /**
     * Both come from the course record's "coupon_got" object and are sent as "code" and "limit" by
     * submit_buy_coupon.
     */
    private String c_no;
    private String limit;
    /**
     * True once the coupon is known to be held. It blocks further claim taps and is refreshed only
     * after a successful claim response.
     */
    private boolean isGetCoupon = false;
    /**
     * Image and text values for the customer service card built by getproductDetail. shopnote
     * holds the plain-text price line from setAreaBuyInfo, or stays empty when no case was chosen.
     */
    String course_img  = "";
    String question_set_img;
    String vip_img;
    String shoptitle;
    String shopdecs;
    /**
     * Course number taken from unit.constructParam. It keys the course record, the share URL, the
     * get_list request and submit_user_virtual_goods.
     */
    private String no;
    String shopnote = "";


    @Override
    public int bindLayout() {
        return R.layout.activity_user_course_shopping_guide_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The px copies are derived from the scaled sp values, so both sets follow the same app
        // style scaling.
        sp22 = SkbApp.style.fontsize(22, false);
        sp24 = SkbApp.style.fontsize(24, false);
        sp32 = SkbApp.style.fontsize(32, false);
        sp36 = SkbApp.style.fontsize(36, false);
        px22 = DensityUtil.sp2px(this, sp22);
        px24 = DensityUtil.sp2px(this, sp24);
        px36 = DensityUtil.sp2px(this, sp36);

        // The back icon is reused, rotated, as the arrow of the coupon row in initView.
        back_url = SkbApp.style.icon("back");

        model = new MyCouponModel();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this,contentView);

        // Applies style colors and sizes in code, so the layout XML only supplies structure.
        tvTopbarTitle.setTextSize(sp36);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCourseShoppingGuide.setBackgroundColor(Style.gray6);

        llAreaInfo.setBackgroundColor(Style.white1);

        tvTitle.setTextSize(sp32);
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(sp24);
        tvSubtitle.setTextColor(Style.gray2);
        tvLabel1.setTextSize(sp22);
        tvLabel1.setTextColor(Style.gray2);
        tvLabel2.setTextSize(sp22);
        tvLabel2.setTextColor(Style.gray2);

        tvPrompt.setTextSize(sp22);
        tvPrompt.setTextColor(Style.gray1);
        tvBuyInfo2.setTextSize(sp36);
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
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // The tab text colour switches between gray1 and themeA1 according to selected state,
        // matching the themeA1 indicator.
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

        btnBuy.setStateBackgroundColor(Style.themeA1,Style.themeA2,Style.themeA2);
        btnBuy.setStateTextColor(Style.white1,Style.themeA3,Style.themeA3);

        // Loads the back icon as a bitmap, rotates it 90 degrees, tints it gray2 and sets it on
        // ivArrowT. This happens asynchronously, so the arrow stays blank until the load finishes.
        Glide.with(SkbApp.getmContext()).load(back_url).asBitmap().transform(new RotateTransformation(this, 90)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                Drawable drawableTint = DrawableUtil.tintDrawable(drawable, Style.gray2);
                ivArrowT.setImageDrawable(drawableTint);
            }
        });

        //案例weight
        int height = getWindowManager().getDefaultDisplay().getHeight();

        View root_view = View.inflate(this, R.layout.view_case_list, null);

        ervCase = root_view.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(Style.white1);
        ervCase.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.5f)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ervCase.setLayoutManager(layoutManager);
        // Draws a 0.5dp gray4 divider with no side padding. setDrawHeaderFooter(true) makes the
        // header added later get a divider too.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        itemDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(itemDecoration);
        // The popup is full width with its own height. A background drawable, focusable set and
        // outside touch all in place let a tap outside or the back key close it; 0x80000000 is a
        // half-transparent black fill.
        popupWindow = new PopupWindow(root_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Restores full window alpha. The open path in onClick sets it to 0.5, so without this the
        // page would stay dimmed after any dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String data, boolean ok, String serverReply) {
        JSONObject jsonObjData = JsonUtil.toJSONObject(data);
        // The left button command is read first so the back key works even if the course record
        // below is missing.
        topbar_btn_left_cmdType = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.topbar.btn_left.cmd_click.param");
        String topbar_title = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.topbar.title");
        tvTopbarTitle.setText(topbar_title);

        String topbar_btn_left_icon = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.topbar.btn_left.icon");
        // Icon names from the page JSON go through SkbApp.style.iconStr before binding, like every
        // other icon on this page.
        String topbarLeftIcon = SkbApp.style.iconStr(topbar_btn_left_icon);
        String topbar_btn_right_icon = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.topbar.btn_right.icon");
        String topbarRightIcon = SkbApp.style.iconStr(topbar_btn_right_icon);

        CommonUtil.bindImgWithColor(topbarLeftIcon, Style.gray2, ivTopbarLeft);
        CommonUtil.bindImgWithColor(topbarRightIcon, Style.gray2, ivTopbarRight);

        //客服数据
        JSONObject customService = Pdu.dp.getJsonObject("c.other.custom_service");
        String icon = JsonUtil.getJsonData(customService, "icon");
        String iconStr = SkbApp.style.iconStr(icon);
        String text = JsonUtil.getJsonData(customService, "text");
        question_set_img = JsonUtil.getJsonData(customService, "question_set_img");
        question_set_img = SkbApp.style.iconStr(question_set_img);

        // VIP权
        vip_img = JsonUtil.getJsonData(customService, "vip_img");
        vip_img = SkbApp.style.iconStr(vip_img);

        //课程卡片
        course_img = JsonUtil.getJsonData(customService, "course_img");
        course_img = SkbApp.style.iconStr(course_img);

        Glide.with(SkbApp.getmContext()).load(iconStr).into(homeimagekefu);
        kefutext.setText(text);
        // A fixed "|" separator next to the service text.
        kefuline.setText("|");

        // When Pdu.dp has no record for "p.course." plus this number, the whole block below is
        // skipped. Tags, coupon, prompt, tabs and the buy area then keep their layout defaults,
        // and the buy command fields stay unset.
        no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
        String dp = Pdu.dp.get("p.course." + no);
        JSONObject jsonObject = JsonUtil.toJSONObject(dp);
        if (jsonObject != null) {
            shoptitle = JsonUtil.getJsonData(jsonObject, "name");
            shopdecs = JsonUtil.getJsonData(jsonObject, "summary");

            // The associated number serves both as the identity product key and as the purchased
            // product sent with the buy command.
            productNo = JsonUtil.getJsonData(jsonObject, "associated_no");

            String title = JsonUtil.getJsonData(jsonObject, "name");
            tvTitle.setText(title);
            String subtitle = JsonUtil.getJsonData(jsonObject, "subtitle");
            tvSubtitle.setText(subtitle);

            // Only an exactly empty subtitle swaps the subtitle view for tv_subtitlev, so
            // whitespace still shows as a subtitle.
            if(subtitle.equals("")){
                tvSubtitle.setVisibility(View.GONE);
                tv_subtitlev.setVisibility(View.VISIBLE);
            }

            // getBooleanValue yields false for a missing flag, so a record without "coupon" hides
            // the coupon tag.
            boolean coupon = jsonObject.getBooleanValue("coupon");
            if (coupon) {
                tvLabel1.setVisibility(View.VISIBLE);
                ivIcon1.setVisibility(View.VISIBLE);
                String icon1 = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.tags.coupon.icon");
                String tag1IconStr = SkbApp.style.iconStr(icon1);
                String label1 = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.tags.coupon.label");
                tvLabel1.setText(label1);
                CommonUtil.bindImgWithColor(tag1IconStr, Style.gray2, ivIcon1);
            } else {
                tvLabel1.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
            }

            // A present "coupon_got" object turns on the coupon banner. Its text comes from the
            // record and the button label from the page settings; if the model already holds c_no,
            // the button shows the fixed claimed label instead.
            JSONObject coupon_got = jsonObject.getJSONObject("coupon_got");
            if (coupon_got != null) {
                coupontext = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.coupons.text");
                iconCoupons = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.coupons.icon");

                llCoupons.setVisibility(View.VISIBLE);
                iconCoupons = SkbApp.style.iconStr(iconCoupons);
                CommonUtil.bindImgWithColor(iconCoupons, Style.white1, ivCoupons);
                tvCouponsDesc.setText(coupon_got.getString("text"));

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

            // The express tag follows the same pattern as the coupon tag, with its own icon and
            // label path.
            boolean express = jsonObject.getBooleanValue("express");
            if (express) {
                tvLabel2.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);
                String icon2 = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.tags.express.icon");
                String tag1IconStr = SkbApp.style.iconStr(icon2);
                String label2 = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.tags.express.label");
                tvLabel2.setText(label2);
                CommonUtil.bindImgWithColor(tag1IconStr, Style.gray2, ivIcon2);
            } else {
                tvLabel2.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
            }

            // With neither tag shown the whole tag row is removed; with one tag the row stays and
            // only the missing tag is hidden.
            if (!coupon && !express) {
                llCoupon.setVisibility(View.GONE);
            }

            // A non-empty prompt shows the prompt strip and hides the three spacer lines around
            // it. Its background image arrives asynchronously through Glide. With no prompt only
            // blankLine is forced visible; the other two spacers keep whatever state they had.
            String prompt = jsonObject.getString("prompt");
            if (!TextUtils.isEmpty(prompt)) {
                llPrompt.setVisibility(View.VISIBLE);
                blankLineTopline.setVisibility(View.GONE);
                blankLine.setVisibility(View.GONE);
                blankLineUnderline.setVisibility(View.GONE);

                tvPrompt.setText(prompt);

                String iconPrompt = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.prompt.icon_prompt");
                String iconPromptStr = SkbApp.style.iconStr(iconPrompt);
                String iconBackgroud = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_info.prompt.icon_backgroud");
                String iconBackgroudStr = SkbApp.style.iconStr(iconBackgroud);

                CommonUtil.bindImgWithColor(iconPromptStr, Style.themeA1, ivPrompt);
                Glide.with(SkbApp.getmContext()).load(iconBackgroudStr).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                        llPromptBg.setBackground(drawable);
                    }
                });
            } else {
                llPrompt.setVisibility(View.GONE);
                blankLine.setVisibility(View.VISIBLE);
            }


            //案例列表
            String courseNo = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
            String area_case_title = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_case.title");
            String area_case_icon = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_case.icon");
            area_case_currency = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_case.currency");
            // The adapter's icon and currency are fixed when it is built; later calls reuse it and
            // only refresh its rows.
            if (caseAdapter == null) {
                caseAdapter = new ShoppingGuideCaseAdapter(this, area_case_icon, area_case_currency);
                ervCase.setAdapter(caseAdapter);
            } else {
                caseAdapter.notifyDataSetChanged();
            }
            caseAdapter.setOnItemClickListener(this);
            // Removing headers first keeps exactly one header when this method runs again, as it
            // does after reload.
            caseAdapter.removeAllHeader();
            caseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View headerView = View.inflate(parent.getContext(), R.layout.view_header_case, null);
                    TextView tvTitle = headerView.findViewById(R.id.tv_head_title);
                    tvTitle.setText(area_case_title);
                    tvTitle.setTextColor(Style.black1);
                    tvTitle.setTextSize(SkbApp.style.fontsize(36, false));
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                    ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
                }
            });

            // The intro array is converted twice into separate lists. introBeanList is the working
            // tab list that onloadtab rebuilds, and introbeans keeps the original entries to
            // re-insert around the live and recorded tabs. Tabs are requested only when at least
            // one intro entry exists.
            JSONArray jsonArrintro = jsonObject.getJSONArray("intro");

            if (jsonArrintro != null) {
                introBeanList = jsonArrintro.toJavaList(IntroBean.class);
                introbeans = jsonArrintro.toJavaList(IntroBean.class);
                if (introBeanList.size() > 0) {
                    JSONObject area_list_jsonObj = Pdu.dp.getJsonObject("u.user_course");
                    area_list = JsonUtil.getJsonData(area_list_jsonObj, "data.pages.buy.area_list");
                    vodLabel = JsonUtil.getJsonData(area_list_jsonObj, "data.pages.buy.area_list.vod.label");
                    vodText1 = JsonUtil.getJsonData(area_list_jsonObj, "data.pages.buy.area_list.vod.text1");
                    liveLabel = JsonUtil.getJsonData(area_list_jsonObj, "data.pages.buy.area_list.live.label");
                    onloadtab();
                }
            }


            // usability values "free" and "identity" select texts and commands below; other values
            // fall to the product-purchase path when not qualified.
            usability = JsonUtil.getJsonData(jsonObject, "usability");
            String btn_right_jsonStr = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_buy.btn_right");
            String text_left_jsonStr = JsonUtil.getJsonData(jsonObjData, "data.pages.buy.area_buy.text_left");
            JSONObject btn_right_jsonObj = JsonUtil.toJSONObject(btn_right_jsonStr);
            JSONObject text_left_jsonObj = JsonUtil.toJSONObject(text_left_jsonStr);

            // text1, text2 and text3 of "can_use" serve the free, identity and already-owned cases
            // in that order.
            String freeText = JsonUtil.getJsonData(text_left_jsonObj, "can_use.text1");
            String identityText = JsonUtil.getJsonData(text_left_jsonObj, "can_use.text2");
            String ownedText = JsonUtil.getJsonData(text_left_jsonObj, "can_use.text3");

            // Picks the buy-area shape. A qualified user who owns the course gets the owned text
            // and the "has_buy" label, and a tap opens the detail screen. A qualified user without
            // it gets the "can_use" command. An unqualified "identity" course gets the identity
            // command and name. Every other case gets the product path with the case list in the
            // popup.
            isQualified = CommonUtil.checkQualification("course", courseNo);
            if (isQualified) {
                isExistVirtualGoods = CommonUtil.checkVirtualGoods("course", courseNo);
                if (isExistVirtualGoods) {
                    //有身份资源，并且购买过
                    llAreaBuyLeft.setVisibility(View.INVISIBLE);
                    llAreaBuyLeft2.setVisibility(View.VISIBLE);

                    // A free course shows no owned text, so tvBuyInfo2 keeps its earlier content.
                    if (!"free".equals(usability)) {
                        setAreaBuyInfo2(ownedText);
                    }

                    String has_buy_label = JsonUtil.getJsonData(btn_right_jsonObj, "has_buy.label");

                    btnBuy.setText(has_buy_label);
                } else {
                    llAreaBuyLeft.setVisibility(View.INVISIBLE);
                    llAreaBuyLeft2.setVisibility(View.VISIBLE);

                    buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right_jsonObj, "can_use.cmd_click.cmdType");
                    buy_btn_right_param = JsonUtil.getJsonData(btn_right_jsonObj, "can_use.cmd_click.param");
                    String label = JsonUtil.getJsonData(btn_right_jsonObj, "can_use.label");
                    btnBuy.setText(label);

                    // Only "free" and "identity" set the info text here; any other usability
                    // leaves tvBuyInfo2 unchanged.
                    switch (usability) {
                        case "free":
                            setAreaBuyInfo2(freeText);
                            break;
                        case "identity":
                            // The identity's name is looked up by productNo and joined directly to
                            // text2, for example name "Gold" plus text " members" gives "Gold
                            // members".
                            String product_name_str = Pdu.dp.get("p.identity." + productNo + ".name");

                            setAreaBuyInfo2(product_name_str + identityText);
                            break;
                    }
                }
            } else if ("identity".equals(usability)) {
                llAreaBuyLeft.setVisibility(View.INVISIBLE);
                llAreaBuyLeft2.setVisibility(View.VISIBLE);

                String product_name_str = Pdu.dp.get("p.identity." + productNo + ".name");

                setAreaBuyInfo2(product_name_str + identityText);

                buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right_jsonObj, "identity.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(btn_right_jsonObj, "identity.cmd_click.param");
                String label = JsonUtil.getJsonData(btn_right_jsonObj, "identity.label");
                btnBuy.setText(label);
            } else {
                llAreaBuyLeft.setVisibility(View.VISIBLE);
                llAreaBuyLeft2.setVisibility(View.INVISIBLE);

                // Replaces the popup list with the record's cases. Every case flagged defaultX
                // runs setAreaBuyInfo, so when several are flagged the last one sets caseId and
                // the price text; when none is flagged, caseId stays empty.
                String case_list = JsonUtil.getJsonData(jsonObject, "case_list");
                if (!TextUtils.isEmpty(case_list)) {
                    JSONArray case_list_JSONArray = JsonUtil.toJSONArray(case_list);
                    List<ShoppingGuideCaseBean> shoppingGuideCaseBeen = case_list_JSONArray.toJavaList(ShoppingGuideCaseBean.class);
                    //获取到采购推荐了
                    caseAdapter.clear();
                    caseAdapter.addAll(shoppingGuideCaseBeen);
                    for (ShoppingGuideCaseBean shoppingGuideCaseBean : shoppingGuideCaseBeen) {
                        if (shoppingGuideCaseBean.defaultX) {
                            setAreaBuyInfo(shoppingGuideCaseBean);
                        }
                    }
                }
                buy_btn_right_cmdType = JsonUtil.getJsonData(btn_right_jsonObj, "product.cmd_click.cmdType");
                buy_btn_right_param = JsonUtil.getJsonData(btn_right_jsonObj, "product.cmd_click.param");
                String label = JsonUtil.getJsonData(btn_right_jsonObj, "product.label");
                btnBuy.setText(label);
            }
        }
    }

    /**
     * Builds the styled price line and records the case id. The currency is 24px red, the integer
     * part 36px red, the dot 24px and the fraction 22px, followed by two spaces and the short name
     * in 24px gray2. For amount "199.50" the split gives "199" and "50", so the line reads
     * currency, a large "199", a small ".50", then the name.
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean shoppingGuideCaseBean) {
        LogUtil.e("读取信息：" + shoppingGuideCaseBean.toString());
        caseId = shoppingGuideCaseBean.id;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int startIndex = builder.length();
        builder.append(area_case_currency);
        builder.setSpan(new AbsoluteSizeSpan(px24), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.red1), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The dot is escaped because split takes a regular expression. An amount without a dot
        // yields one part, so only the integer segment is drawn.
        String[] split = shoppingGuideCaseBean.amount.split("\\.");
        for (int i = 0; i < split.length; i++) {
            int startIndex0 = builder.length();
            if (i == 0) {
                builder.append(split[i]);
                builder.setSpan(new AbsoluteSizeSpan(px36), startIndex0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), startIndex0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(".");
                builder.setSpan(new AbsoluteSizeSpan(px24), startIndex0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), startIndex0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int startIndex1 = builder.length();
                builder.append(split[i]);
                builder.setSpan(new AbsoluteSizeSpan(px22), startIndex1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Style.red1), startIndex1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        int startIndex1 = builder.length();
        builder.append("  " + shoppingGuideCaseBean.shortname);
        builder.setSpan(new AbsoluteSizeSpan(px24), startIndex1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Style.gray2), startIndex1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        LogUtil.e("信息：" + builder.toString());
        // The plain-text copy without spans becomes the note of the customer service card.
        shopnote = builder.toString();
        tvBuyInfo.setText(builder);
    }

    @Override
    public void reload(String data) {
        // Reloads from local data, then opens the detail screen for a qualified course that is not
        // identity-based, or runs passivecmd otherwise. The check reads isQualified and usability
        // as they stand once constructUnitData(LOCAL) returns.
        constructUnitData(LOCAL);
        if (isQualified && !"identity".equals(usability)) {
            //录播详情
            Intent intent = new Intent(this, UserCourseDetailActivity.class);
            intent.putExtra("unit", unit);
            JSONObject jsonObject = JsonUtil.toJSONObject(unit.constructParam);
            jsonObject.put("type", isQualified);
            startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
        } else {
            passivecmd();
        }
    }

    @OnClick({cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left, R.id.ll_topbar_right, R.id.tv_get_coupon,R.id.btn_buy,R.id.usershopping_imagekefurelat,R.id.ll_area_buy_left})
    public void onClick(View view) {
        // Each case keys off the clicked view's id; the top-left id comes from a different R class
        // than the rest.
        switch (view.getId()) {
            case cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left:
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.ll_topbar_right:
                //分享
                JSONObject course = Pdu.dp.getJsonObject("c.other.share_config.share_course");
                if (course != null) {
                    String titleTemplate = course.getString("title");
                    String contentTemplate = course.getString("content");
                    String title = titleTemplate.replace("[title]", tvTitle.getText().toString());
                    String content = contentTemplate.replace("[title]", tvTitle.getText().toString());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", title);
                    jsonObject.put("description", content);
                    jsonObject.put("thumbUrl", course.getString("img"));
                    jsonObject.put("shareUrl", CommonUtil.spellShareUrl(this, course.getString("url"), no));
                    JSONObject json = new JSONObject();
                    json.put("widget", "share_page");
                    json.put("options", jsonObject);
                    Pdu.cmd.run(this, "openWidget", json.toJSONString());
                }
                break;
            case R.id.ll_area_buy_left:
                // Works as a toggle. Opening dims the window to half alpha, which the popup's
                // dismiss listener later reverses.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(activityUserCourseShoppingGuide, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                }
                break;
            case R.id.tv_get_coupon:
                // Claims only while the coupon is not known to be held, so repeated taps after
                // success send nothing.
                if (!isGetCoupon) {
                    submit_buy_coupon();
                }
                break;

            case R.id.btn_buy:
                // Mirrors the branches of onConstructUnitData. A qualified owner opens the detail
                // screen, and a qualified non-owner runs the "can_use" command unchanged. An
                // unqualified user has options.constructParam filled before sending: "no" for
                // identity, otherwise "product" and "case". With productNo "P1" and caseId "7", an
                // empty constructParam becomes {"product":"P1","case":"7"}. An empty productNo is
                // sent as null, and a param that does not parse sends nothing.
                if (isQualified) {
                    if (isExistVirtualGoods) {
                        //录播详情
                        Intent intent = new Intent(this, UserCourseDetailActivity.class);
                        intent.putExtra("unit", unit);
                        JSONObject jsonObject = JsonUtil.toJSONObject(unit.constructParam);
                        jsonObject.put("type", isQualified);
                        startActivityForResult(intent, Config.UNIT_REQUEST_CODE);
                    } else {
                        Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
                    }
                } else {
                    JSONObject buy_params = JsonUtil.toJSONObject(buy_btn_right_param);
                    if (buy_params != null) {
                        JSONObject options = buy_params.getJSONObject("options");
                        JSONObject constructParam = options.getJSONObject("constructParam");
                        if ("identity".equals(usability)) {
                            constructParam.put("no", !TextUtils.isEmpty(productNo) ? productNo : null);
                        } else {
                            constructParam.put("product", !TextUtils.isEmpty(productNo) ? productNo : null);
                            constructParam.put("case", caseId);
                        }

                        String params = buy_params.toJSONString();
                        Pdu.cmd.run(this, buy_btn_right_cmdType, params);
                    }
                }
                break;
            case R.id.usershopping_imagekefurelat:
                // Opens the Unicorn customer service screen with a source label and the product
                // card from getproductDetail attached.
                ConsultSource consultSource = new ConsultSource("", "示例课程导购页", "");
                ProductDetail.Builder detailBuilder = getproductDetail();
                consultSource.productDetail = detailBuilder.build();
                Unicorn.openServiceActivity(this, "示例客服", consultSource);
                break;
        }
    }

    /**
     * Packs the course name, summary, price note and course image into a Unicorn product card,
     * with setAlwaysSend(true) and setShow(1) set on the builder.
     */
    private ProductDetail.Builder getproductDetail() {
        ProductDetail.Builder detailBuilder = new ProductDetail.Builder();
        detailBuilder.setTitle(shoptitle);
        detailBuilder.setDesc(shopdecs);
        detailBuilder.setNote(shopnote);
        detailBuilder.setAlwaysSend(true);
        detailBuilder.setPicture(course_img);
        detailBuilder.setShow(1);
        return detailBuilder;
    }

    /**
     * Sends the claim request with the unit's constructParam plus "code" and "limit". The loading
     * indicator starts before the call and is finished on both response and error. A body that
     * does not parse shows a busy alert. A true "s" re-checks the model and switches to the
     * claimed label only if the model now holds the coupon. Any "d.msg" is shown whether or not
     * the claim succeeded.
     */
    private void submit_buy_coupon() {

        loading.start();
        JSONObject constructParam = JsonUtil.toJSONObject(unit.constructParam);
        constructParam.put("code", c_no);
        constructParam.put("limit", limit);
        String param = constructParam.toJSONString();
        new Api(unit.unitKey, "submit_buy_coupon", param, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {
                loading.finish();
                JSONObject root = JsonUtil.toJSONObject(data);

                if (root == null) {
                    Alert.open("服务器忙");
                    return;
                }

                JSONObject rt = root.getJSONObject("rt");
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
            public void onError(String errMsg) {
                loading.finish();
                Alert.open("网络错误");
            }
        }, this).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A popup still showing when the activity is destroyed would leak its window, so it is
        // closed here.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clears every defaultX flag before setting the tapped one, so exactly one case stays
        // flagged. Then it rewrites the price line and caseId, refreshes the rows and closes the
        // popup.
        List<ShoppingGuideCaseBean> allData = caseAdapter.getAllData();
        for (ShoppingGuideCaseBean shoppingGuideCaseBean : allData) {
            shoppingGuideCaseBean.defaultX = false;
        }

        ShoppingGuideCaseBean shoppingGuideCaseBean = allData.get(position);
        shoppingGuideCaseBean.defaultX = true;

        setAreaBuyInfo(shoppingGuideCaseBean);
        caseAdapter.notifyDataSetChanged();

        popupWindow.dismiss();
    }

    /**
     * Sets the right-hand info text used by the free, identity and owned cases.
     */
    public void setAreaBuyInfo2(String s) {
        tvBuyInfo2.setText(s);
    }

    public void submit_user_virtual_goods(Activity activity) {
        // The argument must be this activity type or the cast throws. Its no, unit and loading are
        // used rather than this instance's.
        UserCourseShoppingGuideActivity self = (UserCourseShoppingGuideActivity) activity;
        Map<String, Object> map = new HashMap<>();
        map.put("no", self.no);
        String param = new JSONObject(map).toJSONString();
        Api api = new Api(self.unit.unitKey, "submit_user_virtual_goods", param, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {
                self.loading.finish();
                JSONObject root = JsonUtil.toJSONObject(data);
                // Guards each level: a body that does not parse, a missing "rt" or a missing "s"
                // all count as failure and show "d.msg" from rt. On success the page reloads from
                // local data and runs passivecmd; an error only stops the loading indicator.
                JSONObject rt = root == null ? null : root.getJSONObject("rt");
                boolean s = rt != null && rt.getBooleanValue("s");
                if (s) {
                    self.constructUnitData(LOCAL);
                    self.passivecmd();
                } else {
                    Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                }
            }

            @Override
            public void onError(String errMsg) {
                self.loading.finish();
            }
        }, this);
        // The loading indicator starts before the request is sent, and both callback paths finish
        // it.
        self.loading.start();
        api.request();
    }

    /**
     * Asks the server for the live and recorded lists of this course and rebuilds the tab pages
     * from the result. Only a response whose "rt" has a true "s" and a "d" changes anything. Errors
     * and empty responses leave the tabs as they were.
     */
    public void onloadtab() {
        Map<String, Object> map = new HashMap<>();
        map.put("no", no);
        String param = new JSONObject(map).toJSONString();
        new Api(unit.unitKey, "get_list", param, new ApiCallBack() {
            @Override
            public void onResponse(String data, boolean updated) {
                // The "rt" check is a plain substring test on the raw body, done before parsing.
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                if (!data.contains("rt")) {
                    return;
                }

                JSONObject rt = JsonUtil.toJSONObject(data).getJSONObject("rt");
                // Tabs are rebuilt only when "rt" has a true "s" and a "d" object; otherwise the
                // current tabs stay.
                boolean b = rt != null && rt.getBooleanValue("s") && rt.getJSONObject("d") != null;
                if (b) {
                    JSONArray data1 = rt.getJSONObject("d").getJSONArray("live_data");
                    JSONArray data2 = rt.getJSONObject("d").getJSONArray("vod_data");
                    // The live and recorded tabs are added only when the "area_list" settings were
                    // found; the two tab entries carry the labels read in onConstructUnitData and
                    // fixed type strings.
                    if (!TextUtils.isEmpty(area_list)) {
                        IntroBean introBean2 = new IntroBean();
                        introBean2.setTitle(vodLabel);
                        introBean2.setType("视频");
                        IntroBean introBean = new IntroBean();
                        introBean.setTitle(liveLabel);
                        introBean.setType("直播");
                        // With two or more intro entries, the first original entry stays first,
                        // then the live tab if live_data is non-empty, then the recorded tab if
                        // vod_data is non-empty, then the remaining originals. Intro [A, B, C]
                        // with both lists filled becomes [A, live, recorded, B, C]. Removing the
                        // first element of introbeans lets the loop append only B and C.
                        if (introBeanList.size() >= 2) {
                            introBeanList.clear();
                            introBeanList.add(introbeans.get(0));
                            if(data1!=null){
                                if ((data1.toJavaList(CourseLvBean.class)).size() > 0) {
                                    introBeanList.add(introBean);
                                }
                            }

                           if(data2!=null){
                               if ((data2.toJavaList(CourseVodBean.class)).size() > 0) {
                                   introBeanList.add(introBean2);
                               }
                           }
                            introbeans.remove(0);
                            for (int i = 0; i < introbeans.size(); i++) {
                                introBeanList.add(introbeans.get(i));
                            }
                        } else {
                            // With a single intro entry the new tabs are appended after it, so [A]
                            // becomes [A, live, recorded].
                            if(data1!=null){
                                if ((data1.toJavaList(CourseLvBean.class)).size() > 0) {
                                    introBeanList.add(introBean);
                                }
                            }
                            if(data2!=null){
                                if ((data2.toJavaList(CourseVodBean.class)).size() > 0) {
                                    introBeanList.add(introBean2);
                                }
                            }
                        }
                    }

                     // One page or none needs no tab strip, so it is hidden.
                     if (introBeanList.size() <= 1) {
                        stlLabel.setVisibility(View.GONE);
                    }else {
                        stlLabel.setVisibility(View.VISIBLE);
                    }

                    if (guidePagerAdapter == null) {
                        guidePagerAdapter = new ShoppingGuideListPagerAdapter
                                (getSupportFragmentManager(), introBeanList, unit.unitKey, no, area_list, vodText1);
                        vpContent.setAdapter(guidePagerAdapter);
                    } else {
                        guidePagerAdapter.setNewData(introBeanList, unit.unitKey, no, area_list, vodText1);
                    }
                    // Re-binding the tab strip to the pager makes it redraw its titles from the
                    // adapter after each rebuild.
                    stlLabel.setViewPager(vpContent);

                }
            }

            @Override
            public void onError(String errMsg) {

            }
        }, this).request();
    }

    @Override
    public void onBackPressed() {
        // 返回键 点击事件等同于点击左上角图标
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }

    /**
     * introBeanList is the tab list passed to the pager adapter; introbeans holds the converted
     * intro entries that onloadtab splices back around the new tabs.
     */
    List<IntroBean> introBeanList;
    List<IntroBean> introbeans;

    /**
     * Read from "u.user_course" only when the course has intro entries. area_list decides whether
     * live and recorded tabs are added, and vodText1 is passed to the pager adapter.
     */
    String area_list, vodLabel, liveLabel;
    private String coupontext, iconCoupons;
    String vodText1;

    /**
     * Set in onConstructUnitData and read by onClick and reload, so a tap before the course data
     * arrives sees the defaults: null usability and false flags.
     */
    private String usability;
    private boolean isQualified;
    private boolean isExistVirtualGoods;
}
