/*
 * Connects the shopping-guide activity to the views of its layout: each id is looked up under one
 * root view, type-checked and written straight into a field of the activity. Six of those views
 * also get a click listener that forwards to the activity's single onClick(View). Each of the six
 * is kept in a private field here so that unbind can detach its listener later. Lookups run in
 * source order and throw at the first id that is missing or has the wrong type, leaving the rest
 * unset. unbind reverses all of this and may run only once per instance.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserCourseShoppingGuideActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, so a null here marks a
   * binding that has already been undone.
   */
  private UserCourseShoppingGuideActivity target;

  /**
   * Each ...ClickView field holds a view that received a listener, kept only so that unbind can
   * remove it. The other bound views need no such reference because nothing is attached to them.
   */
  private View llTopbarLeftClickView;

  private View llTopbarRightClickView;

  private View llAreaBuyLeftClickView;

  private View btnBuyClickView;

  private View tvGetCouponClickView;

  /**
   * The activity has no field for this view, so this reference is the only way unbind can reach it
   * to clear its listener.
   */
  private View usershoppingImagekefurelatClickView;

  /**
   * Uses the window's decor view as the search root, so every id in the whole window is reachable.
   * This works only once the activity's content view has been set; before that, the required
   * lookups fail.
   */
  @UiThread
  public UserCourseShoppingGuideActivity_ViewBinding(UserCourseShoppingGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it, and they keep calling that
   * same activity until unbind removes them.
   */
  @UiThread
  public UserCourseShoppingGuideActivity_ViewBinding(final UserCourseShoppingGuideActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. It carries the untyped view from the
    // lookup to the cast, the listener and the stored click-view field.
    View view;
    // the top bar's first views come from the flavour's R, the rest from the base package's R
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // For clickable views the lookup and the cast are split: findRequiredView fails if the id is
    // absent, then castView fails if the view is not a LinearLayout. The description names both
    // the field and the method, so either error says what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftClickView = view;
    // DebouncingOnClickListener ignores a repeat click that comes in quick succession and passes
    // the clicked view on. Since every clickable view shares onClick, the activity has to tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
    target.llMiddleType1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
    target.llMiddleType2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
    target.flTopbarMiddle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.ll_topbar_right, "field 'llTopbarRight' and method 'onClick'");
    target.llTopbarRight = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    llTopbarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no type check, so any view class under this id is accepted.
    target.topbarUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.blankLineTopline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line_topline, "field 'blankLineTopline'");
    target.blankLine = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line, "field 'blankLine'");
    target.blankLineUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line_underline, "field 'blankLineUnderline'");
    target.llAreaInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
    // Nothing here connects the tab strip to the pager; each is only stored in the activity.
    target.stlLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvBuyInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
    target.ivArrowT = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
    target.llAreaBuyLeft = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
    llAreaBuyLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuyInfo2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_buy_info2, "field 'tvBuyInfo2'", TextView.class);
    target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    // This view must be the project's StateButton; any other class under this id makes castView
    // throw.
    target.btnBuy = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.btn_buy, "field 'btnBuy'", StateButton.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAreaBuy = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
    target.areaBuyUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.area_buy_underline, "field 'areaBuyUnderline'");
    target.activityUserCourseShoppingGuide = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.activity_user_course_shopping_guide, "field 'activityUserCourseShoppingGuide'", RelativeLayout.class);
    target.ivPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.llPromptBg = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // Despite its name, tv_subtitlev is bound as an untyped View, so the activity's field can hold
    // any view class.
    target.tv_subtitlev = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_subtitlev, "field 'tv_subtitlev'");
    target.llCoupons = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    target.tvCouponsDesc = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_coupons_desc, "field 'tvCouponsDesc'", TextView.class);
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onClick'");
    target.tvGetCoupon = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCoupons = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_coupons, "field 'ivCoupons'", ImageView.class);
    // Field names differ from their ids here: usershopping_imagekefu fills homeimagekefu, and the
    // next two follow the same pattern.
    target.homeimagekefu = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.usershopping_imagekefu, "field 'homeimagekefu'", ImageView.class);
    target.kefutext = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.usershopping_kefutext, "field 'kefutext'", TextView.class);
    target.kefuline = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.usershopping_kefuline, "field 'kefuline'", TextView.class);
    // Bound only for its click: the description mentions no field, and nothing is written to the
    // activity.
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.usershopping_imagekefurelat, "method 'onClick'");
    usershoppingImagekefurelatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseShoppingGuideActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer refers to the activity once
    // unbind returns.
    this.target = null;

    // Resets every field the constructor set, letting the activity drop its view references. The
    // activity must not use these fields after this point.
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarMiddle = null;
    target.llMiddleType1 = null;
    target.llMiddleType2 = null;
    target.flTopbarMiddle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivIcon1 = null;
    target.tvLabel1 = null;
    target.ivIcon2 = null;
    target.tvLabel2 = null;
    target.blankLineTopline = null;
    target.blankLine = null;
    target.blankLineUnderline = null;
    target.llAreaInfo = null;
    target.stlLabel = null;
    target.vpContent = null;
    target.tvBuyInfo = null;
    target.ivArrowT = null;
    target.llAreaBuyLeft = null;
    target.tvBuyInfo2 = null;
    target.llAreaBuyLeft2 = null;
    target.btnBuy = null;
    target.llAreaBuy = null;
    target.areaBuyUnderline = null;
    target.activityUserCourseShoppingGuide = null;
    target.ivPrompt = null;
    target.tvPrompt = null;
    target.llPromptBg = null;
    target.llPrompt = null;
    target.llCoupon = null;
    target.tv_subtitlev = null;
    target.llCoupons = null;
    target.tvCouponsDesc = null;
    target.tvGetCoupon = null;
    target.ivCoupons = null;
    target.homeimagekefu = null;
    target.kefutext = null;
    target.kefuline = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which reaches
    // the activity through target. The click-view field is then nulled as well.
    llTopbarLeftClickView.setOnClickListener(null);
    llTopbarLeftClickView = null;
    llTopbarRightClickView.setOnClickListener(null);
    llTopbarRightClickView = null;
    llAreaBuyLeftClickView.setOnClickListener(null);
    llAreaBuyLeftClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    tvGetCouponClickView.setOnClickListener(null);
    tvGetCouponClickView = null;
    usershoppingImagekefurelatClickView.setOnClickListener(null);
    usershoppingImagekefurelatClickView = null;
  }
}
