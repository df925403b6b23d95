/*
 * Binds the progress holder's nine views from source: the container, the title and course texts,
 * the circle progress view, the description, the replace icon and its row, the grid and the start
 * button. Each view is required, and unbind nulls the same nine fields.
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
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght.MulCircleProgressView;
import cn.net.eldatia.dratelix.futures.widgets.MyGridView;
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

public class MulHomeHolder$ProcessViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.ProcessViewHolder target;

  @UiThread
  public MulHomeHolder$ProcessViewHolder_ViewBinding(MulHomeHolder.ProcessViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // dashView has to be a MulCircleProgressView in the layout, or the type check throws.
    target.dashView = Utils.findRequiredViewAsType(source, R.id.dash_view, "field 'dashView'", MulCircleProgressView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    // llReplace and ivReplace are separate views, a LinearLayout and an ImageView, and each is
    // checked on its own.
    target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
    // gridView must be the app's MyGridView, and btnStart must be its StateButton.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.ProcessViewHolder target = this.target;
    // Throws on a second call, because the first call drops target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the views be collected while the holder object remains.
    target.llView = null;
    target.tvTitle = null;
    target.tvCourse = null;
    target.dashView = null;
    target.tvDescription = null;
    target.ivReplace = null;
    target.llReplace = null;
    target.gridView = null;
    target.btnStart = null;
  }
}
