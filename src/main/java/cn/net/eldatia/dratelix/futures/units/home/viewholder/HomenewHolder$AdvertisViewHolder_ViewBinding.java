/*
 * Binds the advertising holder's banner and linear views from its item layout, and releases them
 * on unbind. Both ids must be present when the holder is built. banner must be an MZBannerView,
 * while linear is taken as a plain View with no type check.
 */
package cn.net.eldatia.dratelix.futures.units.home.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home.widght.MZBannerView;

public class HomenewHolder$AdvertisViewHolder_ViewBinding implements Unbinder {
  private HomenewHolder.AdvertisViewHolder target;

  @UiThread
  public HomenewHolder$AdvertisViewHolder_ViewBinding(HomenewHolder.AdvertisViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.linear = Utils.findRequiredView(source, R.id.linear, "field 'linear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomenewHolder.AdvertisViewHolder target = this.target;
    // target is checked and nulled before the fields are cleared, so a repeated unbind fails here
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.linear = null;
  }
}
