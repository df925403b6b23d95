/*
 * Wires the ten views of a MulHomeHolder.WrongsViewHolder to the ids of its item layout and
 * releases them in unbind. The constructor keeps the holder in target and assigns each field
 * through Utils.findRequiredViewAsType. Every id must therefore exist with the stated class, from
 * the NumberProgressBar to the left and right pairs of count and label texts with their
 * LinearLayouts, and the CardView. The binding must be built before the holder reads these fields,
 * and unbind may run once.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.widgets.NumberProgressBar;

public class MulHomeHolder$WrongsViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.WrongsViewHolder target;

  @UiThread
  public MulHomeHolder$WrongsViewHolder_ViewBinding(MulHomeHolder.WrongsViewHolder target,
      View source) {
    // The holder is kept only so that unbind can reach it; the binding holds no other state.
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Required lookup: a view with this id that is not a NumberProgressBar throws at bind time,
    // with the field name in the message.
    target.npbConsolidate = Utils.findRequiredViewAsType(source, R.id.npb_consolidate, "field 'npbConsolidate'", NumberProgressBar.class);
    target.tvLeftConsolidateCount = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate_count, "field 'tvLeftConsolidateCount'", TextView.class);
    target.tvLeftConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_left_consolidate, "field 'tvLeftConsolidate'", TextView.class);
    target.llWrongLeftConsolidate = Utils.findRequiredViewAsType(source, R.id.ll_wrong_left_consolidate, "field 'llWrongLeftConsolidate'", LinearLayout.class);
    target.tvRightConsolidateCount = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate_count, "field 'tvRightConsolidateCount'", TextView.class);
    target.tvRightConsolidate = Utils.findRequiredViewAsType(source, R.id.tv_right_consolidate, "field 'tvRightConsolidate'", TextView.class);
    target.llWrongRightConsolidate = Utils.findRequiredViewAsType(source, R.id.ll_wrong_right_consolidate, "field 'llWrongRightConsolidate'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.WrongsViewHolder target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.npbConsolidate = null;
    target.tvLeftConsolidateCount = null;
    target.tvLeftConsolidate = null;
    target.llWrongLeftConsolidate = null;
    target.tvRightConsolidateCount = null;
    target.tvRightConsolidate = null;
    target.llWrongRightConsolidate = null;
    target.cardView = null;
  }
}
