/*
 * Binds three views from an inflated layout into fields of HomeListFragment2, then clears them.
 * The constructor looks up each view by id and casts it to its field type. unbind nulls the same
 * fields so the fragment stops holding views after teardown.
 */
package cn.net.eldatia.dratelix.futures.units.home.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home.widght.MZBannerView;

public class HomeListFragment2_ViewBinding implements Unbinder {
  private HomeListFragment2 target;

  @UiThread
  public HomeListFragment2_ViewBinding(HomeListFragment2 target, View source) {
    this.target = target;

    target.mzbanner = Utils.findRequiredViewAsType(source, R.id.mzhome_banner, "field 'mzbanner'", MZBannerView.class);
    target.rvmenu = Utils.findRequiredViewAsType(source, R.id.rvhome_menu, "field 'rvmenu'", RecyclerView.class);
    target.rvproject = Utils.findRequiredViewAsType(source, R.id.rvhome_project, "field 'rvproject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment2 target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzbanner = null;
    target.rvmenu = null;
    target.rvproject = null;
  }
}
