/*
 * Binds the fragment's one list view and clears it again on unbind. ButterKnife.bind(this, view)
 * in the fragment creates this binding with the inflated view as root.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseVideoListFragment_ViewBinding implements Unbinder {
  private UserCourseVideoListFragment target;

  @UiThread
  public UserCourseVideoListFragment_ViewBinding(UserCourseVideoListFragment target, View source) {
    this.target = target;

    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.courselist_course, "field 'ervCourse'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseVideoListFragment target = this.target;
    // As with the activity binding, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervCourse = null;
  }
}
