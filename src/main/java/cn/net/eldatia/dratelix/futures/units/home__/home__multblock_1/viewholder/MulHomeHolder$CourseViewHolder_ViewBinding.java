/*
 * Connects a CourseViewHolder to six views in its item layout and later disconnects them. The
 * constructor stores the holder as target and assigns each field from source by id. unbind must
 * follow construction and can run only once, because it empties target before clearing the fields.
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

public class MulHomeHolder$CourseViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.CourseViewHolder target;

  @UiThread
  public MulHomeHolder$CourseViewHolder_ViewBinding(MulHomeHolder.CourseViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field resets is what makes a repeated call hit the exception
    // above.
    this.target = null;

    target.listView = null;
    target.llView = null;
    target.ivReplace = null;
    target.tvTitle = null;
    target.tvReplace = null;
    target.llReplace = null;
  }
}
