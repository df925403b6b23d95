/*
 * Attaches the four views of a MulHomeHolder.StoreViewHolder by id from the item view: the header
 * row, its title, the tv_all text and a RecyclerView. unbind detaches them again. Each lookup is
 * required, so a layout that lacks one of these ids, or gives it another widget type, fails at
 * bind time rather than later.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

public class MulHomeHolder$StoreViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.StoreViewHolder target;

  @UiThread
  public MulHomeHolder$StoreViewHolder_ViewBinding(MulHomeHolder.StoreViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.StoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws instead of running twice.
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.recyclerView = null;
  }
}
