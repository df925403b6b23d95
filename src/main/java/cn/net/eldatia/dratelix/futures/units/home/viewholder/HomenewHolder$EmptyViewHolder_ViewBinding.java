/*
 * Binds the empty-state holder's container and title text from its layout, and releases them on
 * unbind. NewNothing writes into these fields, so they must be bound before setVisiable runs.
 */
package cn.net.eldatia.dratelix.futures.units.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

public class HomenewHolder$EmptyViewHolder_ViewBinding implements Unbinder {
  private HomenewHolder.EmptyViewHolder target;

  @UiThread
  public HomenewHolder$EmptyViewHolder_ViewBinding(HomenewHolder.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomenewHolder.EmptyViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
  }
}
