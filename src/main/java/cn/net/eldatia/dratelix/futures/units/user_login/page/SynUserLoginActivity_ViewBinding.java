/*
 * Connects SynUserLoginActivity to its views. The constructor finds each view by id in source,
 * stores it in the activity's field and puts click listeners on the button, the link and the
 * top-bar left area, all three calling the activity's onClick. unbind undoes this. The
 * one-argument constructor uses the window's decor view as source, so the content view must
 * already be set. After unbind every view field is null, so the activity must not touch its views
 * afterward.
 */
package cn.net.eldatia.dratelix.futures.units.user_login.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;

public class SynUserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private SynUserLoginActivity target;

  private View viewLlTopbarLeft;

  private View viewBtnLogin;

  private View viewTvLink;

  @UiThread
  public SynUserLoginActivity_ViewBinding(SynUserLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynUserLoginActivity_ViewBinding(final SynUserLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the quoted field name in the
    // message, instead of leaving the field null.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.et_password, "field 'etPassword'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.et_nickname, "field 'etNickname'", EditText.class);
    // btn_login is both a field and a click target, so the view is found once, cast for the field
    // and kept in viewBtnLogin for unbind.
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap on the button calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.tv_link, "field 'tvLink' and method 'onClick'");
    target.tvLink = Utils.castView(view, cn.net.eldatia.dratelix.futures.R.id.tv_link, "field 'tvLink'", TextView.class);
    viewTvLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top-bar left area has no field, only the listener, so it is looked up by id alone.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onClick'");
    viewLlTopbarLeft = view;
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
    SynUserLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.barLayout = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etNickname = null;
    target.btnLogin = null;
    target.tvLink = null;

    // Removing the listeners stops the views from holding the activity through their anonymous
    // listeners.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
    viewLlTopbarLeft.setOnClickListener(null);
    viewLlTopbarLeft = null;
  }
}
