/*
 * Binds the video holder's container, player, cover image and title. NewVodPlayer keeps this
 * holder in a field and uses player and ivCover long after binding, so unbind must not run while
 * the block is still in use. The player lookup is typed to SuperPlayerView, so a layout with
 * another class at vod_player fails when the holder is created.
 */
package cn.net.eldatia.dratelix.futures.units.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.tencent.liteav.demo.play.SuperPlayerView;

public class HomenewHolder$VodplayerViewHolder_ViewBinding implements Unbinder {
  private HomenewHolder.VodplayerViewHolder target;

  @UiThread
  public HomenewHolder$VodplayerViewHolder_ViewBinding(HomenewHolder.VodplayerViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.vod_player, "field 'player'", SuperPlayerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomenewHolder.VodplayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.player = null;
    target.ivCover = null;
    target.tvTitle = null;
  }
}
