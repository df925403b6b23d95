/*
 * Binds the question-set holder's container, title, view-all text and grid from source by id, and
 * unbind clears them. Every id must be present with the matching type, or binding throws.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.widgets.MyGridView;

public class MulHomeHolder$QuestionSetViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.QuestionSetViewHolder target;

  @UiThread
  public MulHomeHolder$QuestionSetViewHolder_ViewBinding(MulHomeHolder.QuestionSetViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // gridView is checked as the app's MyGridView, so the layout must use that class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.QuestionSetViewHolder target = this.target;
    // Unbind works only once: target is nulled first, so any later call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.gridView = null;
  }
}
