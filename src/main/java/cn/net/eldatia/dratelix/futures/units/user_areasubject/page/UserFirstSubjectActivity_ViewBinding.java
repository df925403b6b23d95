/*
 * Points each view field of UserFirstSubjectActivity at its view and routes clicks on the left
 * top-bar container to the activity's onClick; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches the given
 * source. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. IDs
 * come from two R classes, matching the activity's own annotations. unbind may run only once.
 */
package cn.net.eldatia.dratelix.futures.units.user_areasubject.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;

public class UserFirstSubjectActivity_ViewBinding implements Unbinder {
  private UserFirstSubjectActivity target;

  /**
   * The container is kept so that unbind can remove the click listener set on it.
   */
  private View llTopbarLeftView;

  @UiThread
  public UserFirstSubjectActivity_ViewBinding(UserFirstSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFirstSubjectActivity_ViewBinding(final UserFirstSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ivTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    target.tvTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.ll_topbar_right, "field 'llTopbarRight'", LinearLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.mclist = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.fragarea_mylist, "field 'mclist'", ListView.class);
    target.nodata = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.sublist_nodatas, "field 'nodata'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFirstSubjectActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.ivTopbarRight = null;
    target.tvTopbarRight = null;
    target.llTopbarRight = null;
    target.barLayout = null;
    target.mclist = null;
    target.nodata = null;
    target.iv_icon = null;
    target.tv_empty = null;

    // Removing the listener stops the view from holding a path back to the activity.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
