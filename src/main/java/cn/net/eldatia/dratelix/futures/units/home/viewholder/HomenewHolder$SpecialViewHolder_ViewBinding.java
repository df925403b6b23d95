/*
 * Binds the question-set holder's container, title and row list. NewSpecial sets tvTitle and
 * clears and refills llList, so all three must resolve when the holder is built; each lookup is
 * required and typed. unbind releases them and throws on a second call.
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

public class HomenewHolder$SpecialViewHolder_ViewBinding implements Unbinder {
  private HomenewHolder.SpecialViewHolder target;

  @UiThread
  public HomenewHolder$SpecialViewHolder_ViewBinding(HomenewHolder.SpecialViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomenewHolder.SpecialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.llList = null;
  }
}
