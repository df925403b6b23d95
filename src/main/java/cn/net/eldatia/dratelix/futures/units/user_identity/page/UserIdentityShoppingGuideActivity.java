/*
 * Shows a purchase guide for one identity item: initData reads the item number from the unit's
 * construct parameters and checks whether it is already qualified, and initView styles the views
 * and builds the case-picker popup. doBusiness and reload start constructUnitData.
 * onConstructUnitData renders the unit JSON and server reply it receives, taking the "detail" page
 * when qualified and the "buy" page otherwise. That render fills the fields that the click
 * handlers later read: command types and params, productNo, caseId, coupon code and limit, and the
 * customer-service card text. The case list, price line and popup stay in step through
 * setAreaBuyInfo and onItemClick.
 */
package cn.net.eldatia.dratelix.futures.units.user_identity.page;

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
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.IntroBean;
import cn.net.eldatia.dratelix.futures.model.ShoppingGuideCaseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Alert;
import cn.net.eldatia.dratelix.futures.ui.adapter.RotateTransformation;
import cn.net.eldatia.dratelix.futures.ui.adapter.ShoppingGuideCaseAdapter;
import cn.net.eldatia.dratelix.futures.ui.adapter.ShoppingGuidePagerAdapter;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.coupon_my.model.MyCouponModel;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.DrawableUtil;
import cn.net.eldatia.dratelix.futures.utils.EasyShapeUtils;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;
import cn.net.eldatia.dratelix.futures.widgets.ScrollableHelper;
import cn.net.eldatia.dratelix.futures.widgets.ScrollableLayout;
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

import java.util.List;

/**
 * Implements the adapter's item-click listener so that taps on rows of the case popup list arrive
 * in onItemClick.
 */
public class UserIdentityShoppingGuideActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.idtshopping_kefutext)
    TextView kefutext;
    @BindView(R.id.idtshopping_kefuline)
    TextView kefuline;
    @BindView(R.id.idtshopping_imagekefu)
    ImageView homeimagekefu;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.ll_area_info)
    LinearLayout llAreaInfo;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @BindView(R.id.ll_area_buy_left)
    LinearLayout llAreaBuyLeft;
    @BindView(R.id.area_buy_underline)
    View areaBuyUnderline;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;
    @BindView(R.id.ll_area_buy)
    LinearLayout llAreaBuy;
    @BindView(R.id.stl_label)
    SmartTabLayout stlLabel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Created on the first render that has intro pages and reused after that through setNewData;
     * onPageSelected reads its fragment list.
     */
    private ShoppingGuidePagerAdapter pagerAdapter;
    /**
     * Image URLs read from the customer-service config and resolved through iconStr; vip_img
     * becomes the picture on the product card sent to customer service.
     */
    String question_set_img;
    String vip_img;
    String course_img = "";
    /**
     * Identity number from the construct parameters; it keys both the qualification check and the
     * "p.identity." lookup.
     */
    private String no;
    /**
     * Picks which page JSON is rendered and how the buy button builds its command; reload
     * recomputes it.
     */
    private boolean isQualified;  //是否已经认证
    /**
     * Built lazily only in the unqualified branch, so it stays null while the page renders as
     * qualified.
     */
    private ShoppingGuideCaseAdapter caseAdapter;
    /**
     * Built once in initView; the click on ll_area_buy_left toggles it, and while it is shown the
     * window alpha drops to 0.5.
     */
    private PopupWindow popupWindow;
    private EasyRecyclerView ervCase;
    /**
     * Pixel sizes for the price spans, computed once in initData from the style's font sizes.
     */
    private int px22, px24, px36;
    /**
     * Asked whether the coupon code c_no is already held, both on render and after a claim.
     */
    private MyCouponModel model;
    /**
     * associated_no of the identity; it goes into constructParam.product on buy, and an empty
     * value is sent as null.
     */
    private String productNo = "";
    /**
     * id of the last case passed to setAreaBuyInfo; it stays "" if no case was default or picked.
     */
    private String caseId = "";
    int minnum;

    @BindView(R.id.activity_user_identity)
    RelativeLayout activityUserIdentity;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.iv_coupons)
    ImageView ivCoupons;
    @BindView(R.id.tv_coupons_desc)
    TextView tvCouponsDesc;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.ll_area_buy_left2)
    LinearLayout llAreaBuyLeft2;
    @BindView(R.id.iv_arrow_t)
    ImageView ivArrowT;
    /**
     * Command type and param pairs taken from the page JSON at render time and replayed by onClick
     * and onBackPressed.
     */
    private String topbar_btn_left_cmdType, topbar_btn_left_param;
    private String buy_btn_right_cmdType, buy_btn_right_param;
    private String iconCoupons, coupontext, c_no, limit;
    /**
     * True once the coupon is held; it blocks further claim requests from tv_get_coupon.
     */
    private boolean isGetCoupon = false;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    // 客服模块
    String shopnote="";
    /**
     * Only the exact string "true" shows the customer-service entry and lets its click go through;
     * null hides it.
     */
    String kefustatus;
    /**
     * Parsed from "groupid" only when that value is non-empty, otherwise it keeps its previous
     * value (0 at start).
     */
    int groupId;
    String shoptitle;
    String shopdecs;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitlev)
    View tv_subtitlev;
    /**
     * Converts the style font sizes 22, 24 and 36 to pixels for the price spans, then derives no
     * and isQualified before any rendering happens.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        int sp22 = SkbApp.style.fontsize(22, false);
        int sp24 = SkbApp.style.fontsize(24, false);
        int sp36 = SkbApp.style.fontsize(36, false);
        this.px22 = DensityUtil.sp2px(this, sp22);
        this.px24 = DensityUtil.sp2px(this, sp24);
        this.px36 = DensityUtil.sp2px(this, sp36);
        // The same constructParam is parsed again in submit_buy_coupon to form the request body.
        JSONObject jsobj = JsonUtil.toJSONObject(unit.constructParam);
        no = JsonUtil.getJsonData(jsobj, "no");
        isQualified = CommonUtil.checkQualification("identity", no);  //是否已经认证
        model = new MyCouponModel();

    }

    @Override
    public void initView(Bundle savedInstanceState, View initView) {
        ButterKnife.bind(this, initView);

        // Colours and sizes are applied in code from the Style palette and SkbApp.style.fontsize.
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34, false));
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserIdentity.setBackgroundColor(Style.gray6);
        llAreaInfo.setBackgroundColor(Style.white1);
        tvTitle.setTextSize(SkbApp.style.fontsize(32, false));
        tvTitle.setTextColor(Style.gray1);
        tvSubtitle.setTextSize(SkbApp.style.fontsize(24, false));
        tvSubtitle.setTextColor(Style.gray2);
        tvLabel1.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel1.setTextColor(Style.gray2);
        tvLabel2.setTextSize(SkbApp.style.fontsize(22, false));
        tvLabel2.setTextColor(Style.gray2);
        tvText1.setTextSize(SkbApp.style.fontsize(36, false));
        tvText1.setTextColor(Style.red1);
        tvText2.setTextSize(SkbApp.style.fontsize(24, false));
        tvText2.setTextColor(Style.gray2);

        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        llPrompt.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);
        areaBuyUnderline.setBackgroundColor(Style.gray4);
        llAreaBuy.setBackgroundColor(Style.white1);
        kefutext.setTextSize(SkbApp.style.fontsize(26, false));
        kefutext.setTextColor(Style.themeA7);
        kefuline.setTextColor(Color.parseColor("#B2CFFF"));
        kefuline.setTextSize(SkbApp.style.fontsize(23, false));

        stlLabel.setBackgroundColor(Style.white1);
        stlLabel.setSelectedIndicatorColors(Style.themeA1);
        // Tab text uses a selected-state colour list built from gray1 and themeA1, matching the
        // themeA1 indicator.
        ColorStateList cs = DrawableUtil.createColorStateListSelected(Style.gray1, Style.themeA1);
        stlLabel.setDefaultTabTextColor(cs);
        // Keeps the outer ScrollableLayout tied to the visible page's scrollable content; each
        // fragment in the adapter must implement ScrollableContainer or the cast fails.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                ScrollableHelper.ScrollableContainer scrollableContainer = (ScrollableHelper.ScrollableContainer) pagerAdapter.getmFragmentList().get(position);
                slRoot.getHelper().setCurrentScrollableContainer(scrollableContainer);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        btnBuy.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);

        // The shared back icon is rotated 90 degrees and tinted gray2 to serve as the popup arrow;
        // ivArrowT is set only when Glide finishes loading.
        String urlArrow = SkbApp.style.icon("back");
        Glide.with(SkbApp.getmContext()).load(urlArrow).asBitmap().transform(new RotateTransformation(this, 90))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                        drawable = DrawableUtil.tintDrawable(drawable, Style.gray2);
                        ivArrowT.setImageDrawable(drawable);
                    }
                });


        //初始化弹出框
        int screenHight = getWindowManager().getDefaultDisplay().getHeight();
        // The case list height is half the screen height; for example, a 1920 px screen gives a
        // 960 px list, and the popup wraps to that height plus its chrome.
        View contentView = View.inflate(this, R.layout.view_case_list, null);
        ervCase = contentView.findViewById(R.id.erv_case);
        ervCase.setBackgroundColor(Style.white1);
        ervCase.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHight * 0.5f)));
        ervCase.setLayoutManager(new LinearLayoutManager(this));
        // 0.5 dp gray4 dividers with no side padding, also drawn around the header that
        // onConstructUnitData adds.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(this, 0.5f), 0, 0);
        itemDecoration.setDrawHeaderFooter(true);
        ervCase.addItemDecoration(itemDecoration);
        // Full width and anchored to the bottom on show; with a background drawable, focusable and
        // outside-touchable set, a tap outside or the back key closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_anim);
        // Runs on every kind of dismissal (outside tap, toggle, item pick, onDestroy) and undoes
        // the 0.5 dimming set when the popup opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = UserIdentityShoppingGuideActivity.this.getWindow().getAttributes();
                attributes.alpha = 1f;
                UserIdentityShoppingGuideActivity.this.getWindow().setAttributes(attributes);

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_identity_shopping_guide;
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        JSONObject root = JsonUtil.toJSONObject(unitData);
        /***********************************客服模块****************************************/
        JSONObject jsonObject = Pdu.dp.getJsonObject("c.other.custom_service");
        if (jsonObject != null) {
            String urlkefu = JsonUtil.getJsonData(jsonObject, "icon");
            urlkefu = SkbApp.style.iconStr(urlkefu);
            String textkefu = JsonUtil.getJsonData(jsonObject, "text");
            kefustatus = JsonUtil.getJsonData(jsonObject, "status");
            question_set_img = JsonUtil.getJsonData(jsonObject, "question_set_img");
            question_set_img = SkbApp.style.iconStr(question_set_img);
            vip_img = JsonUtil.getJsonData(jsonObject, "vip_img");
            vip_img = SkbApp.style.iconStr(vip_img);
            course_img = JsonUtil.getJsonData(jsonObject, "course_img");
            course_img = SkbApp.style.iconStr(course_img);
            // 添加groupId
            String groupid = JsonUtil.getJsonData(jsonObject, "groupid");
            if( !TextUtils.isEmpty(groupid)){
                groupId = Integer.parseInt(groupid);
            }
            Glide.with(this).load(urlkefu).into(homeimagekefu);
            kefutext.setText(textkefu);
            kefuline.setText("|");
        }
        if (!"true".equals(kefustatus)) {
            homeimagekefu.setVisibility(View.GONE);
            kefutext.setVisibility(View.GONE);
            kefuline.setVisibility(View.GONE);
        } else {
            homeimagekefu.setVisibility(View.VISIBLE);
            kefutext.setVisibility(View.VISIBLE);
            kefuline.setVisibility(View.VISIBLE);
        }
        /***********************************客服模块****************************************/
        //这里返回的是选定的身份
        String identityData = Pdu.dp.get("p.identity." + no);
        LogUtil.e("  identityData " + identityData);
        JSONObject identity = JsonUtil.toJSONObject(identityData);
        if (identity == null) return;
        productNo = JsonUtil.getJsonData(identity, "associated_no");
        String title = JsonUtil.getJsonData(identity, "name");
        tvTitle.setText(title);
        shoptitle=title;
        shopdecs=JsonUtil.getJsonData(identity, "summary");
        String subtitle = JsonUtil.getJsonData(identity, "subtitle");
        tvSubtitle.setText(subtitle);
        // An empty subtitle swaps in the tv_subtitlev spacer so the header keeps its layout.
        if(subtitle.equals("")){
          tvSubtitle.setVisibility(View.GONE);
          tv_subtitlev.setVisibility(View.VISIBLE);
        } else {
          tvSubtitle.setVisibility(View.VISIBLE);
          tv_subtitlev.setVisibility(View.GONE);
        }
        // Set by both branches to the chosen page JSON and read again for the top bar after the
        // branch, so each branch must assign it.
        String areaBuyData = null;
        // Qualified path: the tag row and the case selector are hidden and the simpler left block
        // llAreaBuyLeft2 is shown.
        if (isQualified) {  //已经认证副标题展示
            llTags.setVisibility(View.GONE);
            llAreaBuyLeft.setVisibility(View.GONE);
            llAreaBuyLeft2.setVisibility(View.VISIBLE);
            // The buy layout's coupon strip and prompt go, and the separator lines come back.
            llCoupons.setVisibility(View.GONE);
            llPrompt.setVisibility(View.GONE);
            blankLineTopline.setVisibility(View.VISIBLE);
            blankLine.setVisibility(View.VISIBLE);
            blankLineUnderline.setVisibility(View.VISIBLE);
            areaBuyData = JsonUtil.getJsonData(root, "data.pages.detail");
            JSONObject areaBuyObj = JsonUtil.toJSONObject(areaBuyData);
            String area_buy_title = JsonUtil.getJsonData(areaBuyObj, "area_buy.text_left.text1");
            String area_buy_title2 = JsonUtil.getJsonData(areaBuyObj, "area_buy.text_left.text2");

            tvText1.setText(area_buy_title);
            // The expiry is appended only when the request succeeded and rt.s is true, joined with
            // no separator; for example, text2 "Valid to " plus expiry "X" shows "Valid to X".
            // Every other case shows text2 alone.
            if (ok) {
                JSONObject data = JsonUtil.toJSONObject(serverReply);
                JSONObject rt = data.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                if (s) {
                    String expiry = rt.getJSONObject("d").getString("expiry");
                    tvText2.setText(area_buy_title2 + expiry);
                } else {
                    tvText2.setText(area_buy_title2);
                }
            } else {
                tvText2.setText(area_buy_title2);
            }
            // Qualified pages read the command from area_buy.btn_right.cmd_click, while the
            // unqualified branch reads area_buy.btn_right.product.cmd_click.
            JSONObject area_buy_btn_right = JsonUtil.toJSONObject(JsonUtil.getJsonData(areaBuyObj, "area_buy.btn_right"));
            buy_btn_right_cmdType = JsonUtil.getJsonData(area_buy_btn_right, "cmd_click.cmdType");
            buy_btn_right_param = JsonUtil.getJsonData(area_buy_btn_right, "cmd_click.param");
            // 设置按钮
            String btn_label = JsonUtil.getJsonData(area_buy_btn_right, "label");
            btnBuy.setText(btn_label);

        } else {   // 未认证
            llTags.setVisibility(View.VISIBLE);
            llAreaBuyLeft.setVisibility(View.VISIBLE);
            llAreaBuyLeft2.setVisibility(View.GONE);
            areaBuyData = JsonUtil.getJsonData(root, "data.pages.buy");
            JSONObject areaBuyObj = JsonUtil.toJSONObject(areaBuyData);
            /*********************************tags*********************************/
            //优惠券
            boolean coupon = identity.getBooleanValue("coupon");
            if (coupon) {  //有优惠券数据
                tvLabel1.setVisibility(View.VISIBLE);
                ivIcon1.setVisibility(View.VISIBLE);
                String tagCouponIcon = JsonUtil.getJsonData(areaBuyObj, "area_info.tags.coupon.icon");
                tagCouponIcon = SkbApp.style.iconStr(tagCouponIcon);
                String tagCouponLabel = JsonUtil.getJsonData(areaBuyObj, "area_info.tags.coupon.label");
                tvLabel1.setText(tagCouponLabel);
                CommonUtil.bindImgWithColor(tagCouponIcon, Style.gray2, ivIcon1);
            } else {
                tvLabel1.setVisibility(View.GONE);
                ivIcon1.setVisibility(View.GONE);
            }
            //可获得优惠券
            JSONObject coupons_got = identity.getJSONObject("coupon_got");
            if (coupons_got != null) {
                coupontext = JsonUtil.getJsonData(root, "data.pages.buy.area_info.coupons.text");
                iconCoupons = JsonUtil.getJsonData(root, "data.pages.buy.area_info.coupons.icon");
                llCoupons.setVisibility(View.VISIBLE);
                iconCoupons = SkbApp.style.iconStr(iconCoupons);
                CommonUtil.bindImgWithColor(iconCoupons, Style.white1, ivCoupons);
                tvCouponsDesc.setText(coupons_got.getString("text"));
                tvGetCoupon.setText(coupontext);
                tvGetCoupon.setTextColor(Style.themeA1);
                EasyShapeUtils.setShapeCorner_Color(llCoupons, Style.themeA1, DensityUtil.dp2px(this, 2));
                EasyShapeUtils.setShapeCorner_Color(tvGetCoupon, Style.white1, DensityUtil.dp2px(this, 6));
                c_no = coupons_got.getString("c_no");
                limit = coupons_got.getString("limit");
                isGetCoupon = model.checkPossessCoupon(c_no);
                if (isGetCoupon) {
                    tvGetCoupon.setText("已领取");
                } else
                    tvGetCoupon.setText(coupontext);
            } else {// 2.未获得优惠券
                llCoupons.setVisibility(View.GONE);
            }
            //包邮
            boolean express = identity.getBooleanValue("express");
            if (express) {
                tvLabel2.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);
                String tagExpressIcon = JsonUtil.getJsonData(areaBuyObj, "area_info.tags.express.icon");
                tagExpressIcon = SkbApp.style.iconStr(tagExpressIcon);
                String tagExpressLabel = JsonUtil.getJsonData(areaBuyObj, "area_info.tags.express.label");
                tvLabel2.setText(tagExpressLabel);
                CommonUtil.bindImgWithColor(tagExpressIcon, Style.gray2, ivIcon2);
            } else {
                tvLabel2.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
            }
            // With neither tag present the whole tag row is removed, not just its children.
            if (!coupon && !express) {
                llTags.setVisibility(View.GONE);
            }

            /*********************************tags*********************************/
            /*********************************提示内容*********************************/
            String prompt = identity.getString("prompt");
            if (prompt == null) {
                prompt = "";
            }
            if (!prompt.equals("")) {
                llPrompt.setVisibility(View.VISIBLE);
                blankLineTopline.setVisibility(View.GONE);
                blankLine.setVisibility(View.GONE);
                blankLineUnderline.setVisibility(View.GONE);
                // Turns literal backslash-n pairs from the JSON text into real line breaks, so
                // "a\nb" written as four characters shows as two lines.
                tvPrompt.setText(prompt.replace("\\n", "\n"));
                String iconPrompt = JsonUtil.getJsonData(root, "data.pages.buy.area_info.prompt.icon_prompt");
                iconPrompt = SkbApp.style.iconStr(iconPrompt);
                String backPrompt = JsonUtil.getJsonData(root, "data.pages.buy.area_info.prompt.icon_backgroud");
                backPrompt = SkbApp.style.iconStr(backPrompt);
                CommonUtil.bindImgWithColor(iconPrompt, Style.themeA1, ivPrompt);
                Glide.with(SkbApp.getmContext()).load(backPrompt).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                                llPromptBg.setBackground(drawable);

                            }
                        });
            }
            /*********************************提示内容*********************************/
            /*********************************选择弹出框*********************************/
            //初始化数据
            String area_case_title = JsonUtil.getJsonData(areaBuyObj, "area_case.title");
            String area_case_icon = JsonUtil.getJsonData(areaBuyObj, "area_case.icon");
            String area_case_unit = JsonUtil.getJsonData(areaBuyObj, "area_case.currency");
            if (caseAdapter == null) {
                this.caseAdapter = new ShoppingGuideCaseAdapter(this, area_case_icon, area_case_unit);
                ervCase.setAdapter(caseAdapter);

            } else {
                caseAdapter.notifyDataSetChanged();
            }

            //设置数据
            caseAdapter.setOnItemClickListener(this);
            // Clearing headers before adding one stops repeated renders from stacking duplicate
            // titles above the list.
            caseAdapter.removeAllHeader();
            caseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View headerView = View.inflate(parent.getContext(), R.layout.view_header_case, null);
                    TextView textView = headerView.findViewById(R.id.tv_head_title);
                    textView.setText(area_case_title);
                    textView.setTextColor(Style.black1);
                    textView.setTextSize(SkbApp.style.fontsize(36, false));
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                    ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);

                }
            });
            // The adapter is cleared and refilled from case_list, and each case flagged defaultX
            // is sent to setAreaBuyInfo; if several are flagged, the last one wins because each
            // call overwrites caseId and the price line.
            String caseListJson = JsonUtil.getJsonData(identity, "case_list");
            if (!TextUtils.isEmpty(caseListJson)) {
                JSONArray case_list = JsonUtil.toJSONArray(caseListJson);
                List<ShoppingGuideCaseBean> caseList = case_list.toJavaList(ShoppingGuideCaseBean.class);
                caseAdapter.clear();
                caseAdapter.addAll(caseList);
                for (ShoppingGuideCaseBean shoppingGuideCaseBean : caseList) {   //初始化信息
                    if (shoppingGuideCaseBean.defaultX) {
                        setAreaBuyInfo(shoppingGuideCaseBean);  // 套餐价格
                    }
                }

            }

            /*********************************选择弹出框*********************************/

            /*********************************立即抢购*********************************/
            JSONObject area_buy_btn_right = JsonUtil.toJSONObject(JsonUtil.getJsonData(areaBuyObj, "area_buy.btn_right"));
            buy_btn_right_cmdType = JsonUtil.getJsonData(area_buy_btn_right, "product.cmd_click.cmdType");
            buy_btn_right_param = JsonUtil.getJsonData(area_buy_btn_right, "product.cmd_click.param");
            String buy_btn_label = JsonUtil.getJsonData(area_buy_btn_right, "product.label");
            btnBuy.setText(buy_btn_label);
            /*********************************立即抢购*********************************/
        }

        /*********************************topBar*********************************/
        JSONObject topbarObj = JsonUtil.toJSONObject(areaBuyData);
        topbar_btn_left_cmdType = JsonUtil.getJsonData(topbarObj, "topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param = JsonUtil.getJsonData(topbarObj, "topbar.btn_left.cmd_click.param");
        String topbar_title = JsonUtil.getJsonData(topbarObj, "topbar.title");
        tvTopbarTitle.setText(topbar_title);
        String topbarIcon = JsonUtil.getJsonData(topbarObj, "topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(topbarIcon), Style.black2, ivTopbarLeft);
        /*********************************topBar*********************************/
        JSONArray introArray = identity.getJSONArray("intro");
        List<IntroBean> introBeans = (introArray == null ? new JSONArray() : introArray).toJavaList(IntroBean.class);

        if (introBeans.size() <= 1) {
            stlLabel.setVisibility(View.GONE);
        } else {
            stlLabel.setVisibility(View.VISIBLE);
        }
        if (introBeans.size() > 0) {
            if (pagerAdapter == null) {
                pagerAdapter = new ShoppingGuidePagerAdapter(getSupportFragmentManager(), introBeans);
                vpContent.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setNewData(introBeans);
            }
            // Rebound each time so the tabs reflect the adapter's current page set.
            stlLabel.setViewPager(vpContent);
            // onPageSelected does not fire for the page shown first, so the first fragment is set
            // as the scrollable container here.
            if (pagerAdapter.getmFragmentList() != null && pagerAdapter.getmFragmentList().size() > 0) {
                ScrollableHelper.ScrollableContainer scrollableContainer = (ScrollableHelper.ScrollableContainer) pagerAdapter.getmFragmentList().get(0);
                slRoot.getHelper().setCurrentScrollableContainer(scrollableContainer);
            }
        } else {
            slRoot.requestScrollableLayoutDisallowInterceptTouchEvent(true);
        }


    }

    @Override
    public void reload(String startMode) {
        isQualified = CommonUtil.checkQualification("identity", no);
        constructUnitData(SERVER);
        passivecmd();

    }

    /**
     * Builds the red price line and its plain-text copy. For amount "128.50" it appends "¥ " at
     * px24, "128" at px36, "." at px24 and "50" at px22, then "  " plus shortname in gray2 at
     * px24. An amount with no dot yields only the large integer part. Also records the case id
     * that the buy button sends.
     */
    private void setAreaBuyInfo(ShoppingGuideCaseBean shoppingGuideCaseBean) {
        //设置商品价格
        caseId = shoppingGuideCaseBean.id;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append("¥ ");
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(px24), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Style.red1), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String amountStr = shoppingGuideCaseBean.amount;
        // split drops trailing empty parts, so "12." renders as "12" with no dot; each part after
        // the first gets its own "." prefix.
        String[] amountStrs = amountStr.split("\\.");
        for (int i = 0; i < amountStrs.length; i++) {
            String s = amountStrs[i];
            start = spannableStringBuilder.length();
            if (i == 0) {
                spannableStringBuilder.append(s);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(px36), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Style.red1), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.append(".");
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(px24), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Style.red1), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = spannableStringBuilder.length();
                spannableStringBuilder.append(s);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(px22), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Style.red1), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        start = spannableStringBuilder.length();
        spannableStringBuilder.append("  " + shoppingGuideCaseBean.shortname);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(px24), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Style.gray2), start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Span styling is lost here; the note carries only the text, such as "¥ 128.50  name".
        shopnote=spannableStringBuilder.toString();
        tvBuyInfo.setText(spannableStringBuilder);

    }


    @OnClick({R.id.ll_area_buy_left, cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left, R.id.btn_buy, R.id.tv_get_coupon, R.id.idtshopping_imagekefurelat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idtshopping_imagekefurelat:
                // The customer-service entry does nothing unless the status is exactly "true".
                if ( !"true".equals(kefustatus) ) {
                    return;
                }
                // The product card and groupId come from fields filled during render, so a tap
                // before the first render sends empty values.
                ConsultSource source1 = new ConsultSource("", "示例身份导购页", "");
                source1.productDetail = getproductDetail().build();
                source1.groupId = groupId;
                Unicorn.openServiceActivity(this, "示例客服", source1);
                break;
            case R.id.ll_area_buy_left:
                // Toggles the case popup; dimming is set here and reset by the dismiss listener.
                if (popupWindow.isShowing()) {   //如果已经在show 隐藏
                    popupWindow.dismiss();
                } else {  //否则展开
                    popupWindow.showAtLocation(activityUserIdentity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 0.5f;
                    getWindow().setAttributes(layoutParams);
                }
                break;
            case cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left:
                //返回跳转
                Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
                break;
            case R.id.btn_buy:
                //立即抢购
                if (!isQualified) {//非认证，传入constructParam
                    JSONObject jobFromString = JsonUtil.toJSONObject(buy_btn_right_param);
                    if (jobFromString == null) return;
                    JSONObject options = jobFromString.getJSONObject("options");  //option属性
                    JSONObject constructParamObj = options.getJSONObject("constructParam");  //constructParam属性
                    constructParamObj.put("product", TextUtils.isEmpty(productNo) ? null : productNo);
                    constructParamObj.put("case", caseId);
                    String jsonString = jobFromString.toJSONString();
                    Pdu.cmd.run(this, buy_btn_right_cmdType, jsonString);
                } else {
                    Pdu.cmd.run(this, buy_btn_right_cmdType, buy_btn_right_param);
                }
                break;
            case R.id.tv_get_coupon:
                //点击领取优惠券
                if (!isGetCoupon) {
                    submit_buy_coupon();
                }
                break;
            default:
        }
    }

    /**
     * Card fields reflect the most recent render and selection; setAlwaysSend(true) sends the card
     * each time the service screen opens.
     */
    private ProductDetail.Builder getproductDetail() {
        ProductDetail.Builder productDetail = new ProductDetail.Builder();
        productDetail.setTitle(shoptitle);  //商品标题
        productDetail.setDesc(shopdecs);  //商品描述
        productDetail.setNote(shopnote); //商品备注
        productDetail.setAlwaysSend(true); //是否每次都发送商品
        productDetail.setPicture(vip_img); //商品图片
        productDetail.setShow(1);
        return productDetail;
    }

    /**
     * Sends constructParam plus code=c_no and limit to the unit's "submit_buy_coupon" API; the
     * loading indicator runs until either callback fires.
     */
    private void submit_buy_coupon() {
        loading.start();
        JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
        param.put("code", c_no);
        param.put("limit", limit);
        Api api = new Api(unit.unitKey, "submit_buy_coupon", param.toJSONString(), new ApiCallBack() {

            @Override
            public void onResponse(String rt_data, boolean updated) {
                loading.finish();
                JSONObject res = JsonUtil.toJSONObject(rt_data);
                // A reply that does not parse as JSON shows the busy alert and stops.
                if (res == null) {
                    Alert.open("服务器忙");
                    return;
                }
                JSONObject rt_couponGet = res.getJSONObject("rt");
                if (rt_couponGet != null) {
                    boolean s = rt_couponGet.getBoolean("s");//优惠券是否领取成功
                    // Success is confirmed by asking the model again instead of trusting s, and
                    // the label changes only if the model now holds c_no.
                    if (s) {
                        isGetCoupon = model.checkPossessCoupon(c_no);
                        if (isGetCoupon) {
                            tvGetCoupon.setText("已领取");
                        }
                    }
                    // The server message in d.msg is shown whether or not the claim succeeded.
                    JSONObject doback = rt_couponGet.getJSONObject("d");
                    if (doback != null) {
                        String msg = doback.getString("msg");
                        Alert.open(msg);
                    }
                }

            }

            @Override
            public void onError(String errinfo) {
                loading.finish();
                Alert.open("网络错误");
            }
        }, this);
        api.request();
    }

    @Override
    public void onItemClick(int position) {
        //设置样式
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow.isShowing()) {   //如果已经在show 隐藏
            popupWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        //返回跳转
        Pdu.cmd.run(this, topbar_btn_left_cmdType, topbar_btn_left_param);
    }
}
