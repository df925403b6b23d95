/*
 * Assigns the fragment's course list view from the inflated layout and clears it again on unbind.
 * A second unbind throws because the target is already cleared.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseLvListFragment_ViewBinding implements Unbinder {
  private UserCourseLvListFragment target;

  @UiThread
  public UserCourseLvListFragment_ViewBinding(UserCourseLvListFragment target, View source) {
    this.target = target;

    // Binding throws if the layout has no courselist_course view or that view is not an
    // EasyRecyclerView.
    target.ervLive = Utils.findRequiredViewAsType(source, R.id.courselist_course, "field 'ervLive'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseLvListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervLive = null;
  }
}
