/*
 * Binds and releases the banner view of an AdvertisViewHolder. The constructor looks up
 * R.id.banner in the source view as a MulMZBannerView and stores it on the holder. unbind clears
 * that field along with the stored target, and it can run once, after construction.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght.MulMZBannerView;

public class MulHomeHolder$AdvertisViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.AdvertisViewHolder target;

  @UiThread
  public MulHomeHolder$AdvertisViewHolder_ViewBinding(MulHomeHolder.AdvertisViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MulMZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.AdvertisViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
