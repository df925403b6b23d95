/*
 * Fills the view fields of a MulHomeHolder.SpecialViewHolder from an item's root view, and clears
 * them again in unbind. The constructor looks up each id under source with
 * Utils.findRequiredViewAsType. That call throws if a view is missing or has another type, so the
 * layout must hold all five ids with the stated classes. unbind drops the holder and nulls every
 * field, and it may run only once.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.utils.MyListView;

public class MulHomeHolder$SpecialViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.SpecialViewHolder target;

  @UiThread
  public MulHomeHolder$SpecialViewHolder_ViewBinding(MulHomeHolder.SpecialViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.SpecialViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.iv = null;
    target.listView = null;
  }
}
