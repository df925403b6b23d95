/*
 * Connects UserIdentityShoppingGuideActivity's view fields to the views of its layout and routes
 * the clicks of five views to the activity's onClick; unbind undoes all of it. The constructor
 * fills every field first. unbind clears the fields and the listeners and may run only once per
 * binding. Ids come from two R classes: the imported one for the top bar's left area, title and
 * left icon, and the app's own for everything else. Each id must exist in the layout under that
 * class, or binding fails.
 */
package cn.net.eldatia.dratelix.futures.units.user_identity.page;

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
import cn.net.eldatia.dratelix.futures.widgets.ScrollableLayout;
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserIdentityShoppingGuideActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks a binding that has already been undone.
     */
    private UserIdentityShoppingGuideActivity target;

    /**
     * Each click view is kept so that unbind can take its listener off again.
     */
    private View view_ll_area_buy_left;
    private View view_btn_buy;
    private View view_ll_topbar_Left;
    private View view_tv_get_coupon;
    /**
     * This view has only a click binding and no field on the activity.
     */
    private View view_idtshopping_imagekefurelat;

    @UiThread
    public UserIdentityShoppingGuideActivity_ViewBinding(UserIdentityShoppingGuideActivity target) {
        // Binds against the window's decor view, so any view in the whole window can match an id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserIdentityShoppingGuideActivity_ViewBinding(final UserIdentityShoppingGuideActivity target, View source) {
        this.target = target;

        // Reused for each view that has a click binding, between its lookup and its listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted field text, when
        // the id is missing or the view is of another type. A layout change that drops any of
        // these ids therefore makes the screen fail when it opens.
        target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.ivIcon1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
        target.ivIcon2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
        target.llTags = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        // Plain View fields use findRequiredView, which checks that the view is present but needs
        // no cast.
        target.blankLineTopline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line_topline, "field 'blankLineTopline'");
        target.kefutext = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.idtshopping_kefutext, "field 'kefutext'", TextView.class);
        target.kefuline = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.idtshopping_kefuline, "field 'kefuline'", TextView.class);
        target.homeimagekefu = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.idtshopping_imagekefu, "field 'homeimagekefu'", ImageView.class);
        target.tvText1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_text1, "field 'tvText1'", TextView.class);
        target.tvText2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_text2, "field 'tvText2'", TextView.class);
        target.llMiddleType1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_middle_type1, "field 'llMiddleType1'", LinearLayout.class);
        target.blankLine = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line, "field 'blankLine'");
        target.llMiddleType2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_middle_type2, "field 'llMiddleType2'", LinearLayout.class);
        target.ivPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
        target.llAreaInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_info, "field 'llAreaInfo'", LinearLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.llPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
        target.blankLineUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.blank_line_underline, "field 'blankLineUnderline'");
        target.tvBuyInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_buy_info, "field 'tvBuyInfo'", TextView.class);
        // The field text names the method as well, so the error for a missing view mentions both
        // the field and onClick.
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left, "field 'llAreaBuyLeft' and method 'onClick'");
        // castView checks the type of the view already found and throws IllegalStateException on a
        // mismatch.
        target.llAreaBuyLeft = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left, "field 'llAreaBuyLeft'", LinearLayout.class);
        view_ll_area_buy_left = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // runs the re-enable it posts, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five click views go to the same onClick, which must tell them apart by the
                // view passed in.
                target.onClick(v);
            }
        });
        target.areaBuyUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.area_buy_underline, "field 'areaBuyUnderline'");
        // btnBuy is a StateButton, so the cast fails if the layout puts another view type under
        // btn_buy.
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.btn_buy, "field 'btnBuy'", StateButton.class);
        view_btn_buy = view;
        // The same debounced route as the left buy area, so a tap on either view reaches onClick
        // with that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAreaBuy = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy, "field 'llAreaBuy'", LinearLayout.class);
        target.stlLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.stl_label, "field 'stlLabel'", SmartTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.activityUserIdentity = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.activity_user_identity, "field 'activityUserIdentity'", RelativeLayout.class);
        // The top bar's left area takes its id from the imported R class, not from the app's own.
        view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
        target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
        view_ll_topbar_Left = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title and the left icon also use the imported R class.
        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivTopbarMiddle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_topbar_middle, "field 'ivTopbarMiddle'", ImageView.class);
        target.flTopbarMiddle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.fl_topbar_middle, "field 'flTopbarMiddle'", FrameLayout.class);
        target.tvTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
        target.llTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
        target.ivTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.topbarUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.topbar_underline, "field 'topbarUnderline'");
        target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
        // slRoot is the app's ScrollableLayout; a plain layout under sl_root fails the cast.
        target.slRoot = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
        target.ivCoupons = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_coupons, "field 'ivCoupons'", ImageView.class);
        target.tvCouponsDesc = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_coupons_desc, "field 'tvCouponsDesc'", TextView.class);
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onClick'");
        target.tvGetCoupon = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
        view_tv_get_coupon = view;
        // The coupon text is a click target as well; its TextView field and its click share one
        // lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCoupons = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
        target.llPromptBg = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_prompt_bg, "field 'llPromptBg'", LinearLayout.class);
        target.llAreaBuyLeft2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_area_buy_left2, "field 'llAreaBuyLeft2'", LinearLayout.class);
        target.ivArrowT = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_arrow_t, "field 'ivArrowT'", ImageView.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound as a plain View, so any view type under tv_subtitlev is accepted.
        target.tv_subtitlev = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_subtitlev, "field 'tv_subtitlev'");
        // Only the click is bound here; the view is not stored on the activity.
        view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.idtshopping_imagekefurelat, "method 'onClick'");
        view_idtshopping_imagekefurelat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserIdentityShoppingGuideActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding is marked as undone even if a later step
        // fails.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the view tree is no
        // longer reachable through the activity.
        target.barLayout = null;
        target.ivIcon1 = null;
        target.ivIcon2 = null;
        target.llTags = null;
        target.blankLineTopline = null;
        target.kefutext = null;
        target.kefuline = null;
        target.homeimagekefu = null;
        target.tvText1 = null;
        target.tvText2 = null;
        target.llMiddleType1 = null;
        target.blankLine = null;
        target.llMiddleType2 = null;
        target.ivPrompt = null;
        target.llAreaInfo = null;
        target.tvPrompt = null;
        target.llPrompt = null;
        target.blankLineUnderline = null;
        target.tvBuyInfo = null;
        target.llAreaBuyLeft = null;
        target.areaBuyUnderline = null;
        target.btnBuy = null;
        target.llAreaBuy = null;
        target.stlLabel = null;
        target.vpContent = null;
        target.activityUserIdentity = null;
        target.llTopbarLeft = null;
        target.tvTopbarTitle = null;
        target.ivTopbarMiddle = null;
        target.flTopbarMiddle = null;
        target.tvTopbarRight = null;
        target.llTopbarRight = null;
        target.ivTopbarRight = null;
        target.topbarUnderline = null;
        target.ivTopbarLeft = null;
        target.slRoot = null;
        target.ivCoupons = null;
        target.tvCouponsDesc = null;
        // Fields with click bindings are cleared here like the rest; their listeners are removed
        // separately below.
        target.tvGetCoupon = null;
        target.llCoupons = null;
        target.llPromptBg = null;
        target.llAreaBuyLeft2 = null;
        target.ivArrowT = null;
        target.tvLabel1 = null;
        target.tvLabel2 = null;
        target.tvSubtitle = null;
        target.tvTitle = null;
        // After this point the activity holds none of the bound views.
        target.tv_subtitlev = null;

        // Each listener holds the activity; removing it lets the views drop that reference, and
        // nulling the field drops the binding's own hold on the view.
        view_ll_area_buy_left.setOnClickListener(null);
        view_ll_area_buy_left = null;
        view_btn_buy.setOnClickListener(null);
        view_btn_buy = null;
        view_ll_topbar_Left.setOnClickListener(null);
        view_ll_topbar_Left = null;
        view_tv_get_coupon.setOnClickListener(null);
        view_tv_get_coupon = null;
        // The click-only view is cleared the same way as the views that have fields.
        view_idtshopping_imagekefurelat.setOnClickListener(null);
        view_idtshopping_imagekefurelat = null;
    }
}
