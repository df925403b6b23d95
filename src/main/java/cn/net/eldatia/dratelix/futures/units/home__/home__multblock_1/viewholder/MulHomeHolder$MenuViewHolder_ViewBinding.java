/*
 * Binds the menu holder's container and RecyclerView from source by id. Both are required, so a
 * layout without ll_view or recyclerView fails as soon as it is bound.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

public class MulHomeHolder$MenuViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.MenuViewHolder target;

  @UiThread
  public MulHomeHolder$MenuViewHolder_ViewBinding(MulHomeHolder.MenuViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // This id is recyclerView in camel case, unlike the snake-case ids elsewhere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.MenuViewHolder target = this.target;
    // unbind clears both fields and may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.recyclerView = null;
  }
}
