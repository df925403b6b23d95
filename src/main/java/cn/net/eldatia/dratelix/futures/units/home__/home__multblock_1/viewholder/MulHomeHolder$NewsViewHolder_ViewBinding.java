/*
 * Binds the news holder's container, title, view-all text and list from source by id, and unbind
 * clears the same set. A missing or wrongly typed view throws when the binding is made.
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
import cn.net.eldatia.dratelix.futures.utils.MyListView;

public class MulHomeHolder$NewsViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.NewsViewHolder target;

  @UiThread
  public MulHomeHolder$NewsViewHolder_ViewBinding(MulHomeHolder.NewsViewHolder target,
      View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // listView must be the app's MyListView in the layout; a plain ListView fails the type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.NewsViewHolder target = this.target;
    // Guards against a double unbind; the target reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.listView = null;
  }
}
