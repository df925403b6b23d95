/*
 * Connects UserOrderDetailsActivity's annotated fields to views found by id under a root view, and
 * connects the top-bar tap to onViewClicked. Each lookup is required, so a missing id or a wrong
 * view type fails at construction. Ids for the two top-bar views and the tap target come from the
 * imported R class, and the rest come from the activity's own package R, matching the activity's
 * annotations. unbind reverses the work: it nulls every field and detaches the click listener, and
 * it works only once.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;

public class UserOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which marks the binding as released.
   */
  private UserOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view2131297881;

  @UiThread
  public UserOrderDetailsActivity_ViewBinding(UserOrderDetailsActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderDetailsActivity_ViewBinding(final UserOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // Plain View fields use findRequiredView, which checks presence but casts to no subclass.
    target.topbarUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderTimeLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_time_label, "field 'tvOrderTimeLabel'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNoLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_no_label, "field 'tvOrderNoLabel'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderMoneyLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_money_label, "field 'tvOrderMoneyLabel'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.rvExpress = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.rv_express, "field 'rvExpress'", RecyclerView.class);
    target.llExpressInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_express_info, "field 'llExpressInfo'", LinearLayout.class);
    target.tvProductsInfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_products_info, "field 'tvProductsInfo'", TextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.llProducts = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_products, "field 'llProducts'", LinearLayout.class);
    target.tvPromptLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_prompt_label, "field 'tvPromptLabel'", TextView.class);
    target.rvPrompt = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.rv_prompt, "field 'rvPrompt'", RecyclerView.class);
    target.llView = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.vOrderInfo = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.v_order_info, "field 'vOrderInfo'");
    // The field vExpressInfo is bound to the id tv_express_line, so the field name and id name
    // differ.
    target.vExpressInfo = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_express_line, "field 'vExpressInfo'");
    target.vUserInfo = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.v_user_info, "field 'vUserInfo'");
    target.vProductsInfo = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.v_products_info, "field 'vProductsInfo'");
    target.vPrompt = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.v_prompt, "field 'vPrompt'");
    // The description string names the method that the click will call, for the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onViewClicked'");
    view2131297881 = view;
    // The debouncing listener ignores taps that come too quickly after one already handled, so the
    // back command is not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding keeps no reference to the activity.
    this.target = null;

    // Every bound field is nulled, so the activity keeps no references to views after unbinding.
    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.tvOrderInfo = null;
    target.tvStatus = null;
    target.tvOrderTimeLabel = null;
    target.tvOrderTime = null;
    target.tvOrderNoLabel = null;
    target.tvOrderNo = null;
    target.tvOrderMoneyLabel = null;
    target.tvOrderMoney = null;
    target.llOrderInfo = null;
    target.tvExpressInfo = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.rvExpress = null;
    target.llExpressInfo = null;
    target.tvProductsInfo = null;
    target.rvProducts = null;
    target.llProducts = null;
    target.tvPromptLabel = null;
    target.rvPrompt = null;
    target.llView = null;
    target.vOrderInfo = null;
    target.vExpressInfo = null;
    target.vUserInfo = null;
    target.vProductsInfo = null;
    target.vPrompt = null;

    // Removes the anonymous listener, which captured the target, so the view no longer reaches the
    // activity through it.
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}
