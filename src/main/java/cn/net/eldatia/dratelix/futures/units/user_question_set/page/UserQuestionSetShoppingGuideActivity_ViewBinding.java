/*
 * Looks up every view this activity's screen needs from one root view, stores each in a field of
 * the activity, and connects six clickable views so that their clicks reach the activity's single
 * onClick method. The constructor does all the lookups and listener setup at once, so the layout
 * must already be in place when it runs. The six clickable views are also kept in this object's
 * own fields, because unbind later needs them to detach the listeners. unbind reverses the work:
 * it clears every view field on the activity, then removes and forgets each listener, and it may
 * only be called once.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Holds the activity between construction and unbind; once unbind has run, this object no longer
 * refers to the activity or to any view.
 */
public class UserQuestionSetShoppingGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private UserQuestionSetShoppingGuideActivity target;

    /**
     * One field for each view that got a click listener, so unbind can remove it. The last one,
     * set from questionshopping_imagekefurelat, has no matching activity field, so this field is
     * the only reference kept to that view.
     */
    private View view7f090659;
    private View view7f09065a;
    private View view7f0900f3;
    private View view7f0905b1;
    private View view7f090924;
    private View view7f090780;

    @UiThread
    public UserQuestionSetShoppingGuideActivity_ViewBinding(UserQuestionSetShoppingGuideActivity target) {
        // Searches the whole window through the decor view, so the activity's content view must
        // already be set. Any required id missing from that hierarchy makes a Utils lookup throw,
        // and the error names the field from its description string.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserQuestionSetShoppingGuideActivity_ViewBinding(final UserQuestionSetShoppingGuideActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same found view can be both cast into a field and
        // given a listener.
        View view;
        // The top bar's left side and title come from the flavor's R; everything else from the base module's R.
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        // Finding the view and casting it are separate steps here, unlike findRequiredViewAsType.
        // This lets the uncast view be stored and given a listener. The description names both the
        // field and onClick so a lookup failure identifies both uses.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        view7f090659 = view;
        // Each handler passes the clicked view to target.onClick, and all six clickable views
        // share that method, so onClick has to tell them apart by the view it receives. These
        // listeners are DebouncingOnClickListener instances, so a burst of rapid taps may not all
        // reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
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
        view7f09065a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no type check, as are the blank-line and underline views
        // further down, so any view type in the layout is accepted.
        target.topbarUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.topbar_underline, "field 'topbarUnderline'");
        target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ivIcon1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.ivIcon2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.llAreaInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
        target.blankLineTopline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line_topline, "field 'blankLineTopline'");
        target.blankLine = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line, "field 'blankLine'");
        target.blankLineUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line_underline, "field 'blankLineUnderline'");
        target.stlLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
        // vpContent and stlLabel are only looked up here; nothing in this class connects the tab
        // layout to the pager.
        target.vpContent = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.tvBuyInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
        target.ivArrowT = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
        // Cast to the project's StateButton; if the layout declared a different class for btn_buy,
        // castView throws instead of storing the view.
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.btn_buy, "field 'btnBuy'", StateButton.class);
        view7f0900f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAreaBuy = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
        target.activityQuestionSetShoppingGuide = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.activity_question_set_shopping_guide, "field 'activityQuestionSetShoppingGuide'", RelativeLayout.class);
        // Only llAreaBuyLeft gets a listener; llAreaBuyLeft2, bound a few lines below, is stored
        // without one.
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
        target.llAreaBuyLeft = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
        view7f0905b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.areaBuyUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.area_buy_underline, "field 'areaBuyUnderline'");
        target.slRoot = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.sl_root, "field 'slRoot'", CoordinatorLayout.class);
        target.tvBuyInfo2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_buy_info2, "field 'tvBuyInfo2'", TextView.class);
        target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
        target.ivPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.llPromptBg = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
        target.llPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        // Despite the tv_ prefix, this field is bound as a plain View, so the activity field must
        // be typed View or a supertype of whatever the layout holds.
        target.tv_subtitlev = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_subtitlev, "field 'tv_subtitlev'");
        target.llCoupons = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
        target.tvCouponsDesc = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_coupons_desc, "field 'tvCouponsDesc'", TextView.class);
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onClick'");
        target.tvGetCoupon = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
        view7f090924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCoupons = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_coupons, "field 'ivCoupons'", ImageView.class);
        // These three fields use names that differ from their questionshopping_ ids. kefuline is
        // required to be a TextView.
        target.homeimagekefu = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.questionshopping_imagekefu, "field 'homeimagekefu'", ImageView.class);
        target.kefutext = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.questionshopping_kefutext, "field 'kefutext'", TextView.class);
        target.kefuline = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.questionshopping_kefuline, "field 'kefuline'", TextView.class);
        // Only a click is bound here and no activity field is assigned, so the description
        // mentions just the method.
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.questionshopping_imagekefurelat, "method 'onClick'");
        view7f090780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, or the activity's fields and the
     * listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserQuestionSetShoppingGuideActivity target = this.target;
        // A second call throws rather than silently doing nothing, so each binding instance must
        // be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity's fields are reset, so even if a later step throws, this
        // object is already marked as unbound.
        this.target = null;

        // Resets every view field the constructor assigned, letting the view hierarchy be
        // collected while the activity object is still alive. Code in the activity that touches
        // these fields after unbind will get a NullPointerException.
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
        target.llAreaInfo = null;
        target.blankLineTopline = null;
        target.blankLine = null;
        target.blankLineUnderline = null;
        target.stlLabel = null;
        target.vpContent = null;
        target.tvBuyInfo = null;
        target.ivArrowT = null;
        target.btnBuy = null;
        target.llAreaBuy = null;
        target.activityQuestionSetShoppingGuide = null;
        target.llAreaBuyLeft = null;
        target.areaBuyUnderline = null;
        target.slRoot = null;
        target.tvBuyInfo2 = null;
        target.llAreaBuyLeft2 = null;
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

        // Each listener captured the final target parameter, so removing it stops these views from
        // pointing back at the activity. Each field is then nulled so this binding keeps no views
        // either.
        view7f090659.setOnClickListener(null);
        view7f090659 = null;
        view7f09065a.setOnClickListener(null);
        view7f09065a = null;
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
        view7f0905b1.setOnClickListener(null);
        view7f0905b1 = null;
        view7f090924.setOnClickListener(null);
        view7f090924 = null;
        view7f090780.setOnClickListener(null);
        view7f090780 = null;
    }
}
