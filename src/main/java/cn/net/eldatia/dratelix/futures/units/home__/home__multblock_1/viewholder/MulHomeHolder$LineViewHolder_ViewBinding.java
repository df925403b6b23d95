/*
 * Binds the line holder's single llView to the ll_view LinearLayout in source, failing if it is
 * missing; unbind sets it back to null.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

public class MulHomeHolder$LineViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.LineViewHolder target;

  @UiThread
  public MulHomeHolder$LineViewHolder_ViewBinding(MulHomeHolder.LineViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.LineViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
  }
}
