/*
 * Binds the list fragment's recycler view from its inflated root into ervCourse; unbind() clears
 * that field once and throws on a second call.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class UserCourseCenterlistFragment_ViewBinding implements Unbinder {
  private UserCourseCenterlistFragment target;

  @UiThread
  public UserCourseCenterlistFragment_ViewBinding(UserCourseCenterlistFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not an EasyRecyclerView.
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.usercoursecenter_list, "field 'ervCourse'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseCenterlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervCourse = null;
  }
}
