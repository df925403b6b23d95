/*
 * Assigns MulUserCourseCenterFragment's view fields from a root view by id and clears them in
 * unbind. No click listeners are attached, so unbind only nulls fields. The caller supplies the
 * root view, as there is no one-argument form.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class MulUserCourseCenterFragment_ViewBinding implements Unbinder {
  private MulUserCourseCenterFragment target;

  @UiThread
  public MulUserCourseCenterFragment_ViewBinding(MulUserCourseCenterFragment target,
      View source) {
    this.target = target;

    // Field names do not follow the ids: tvscrtext comes from tv_topbar_course_text, and the
    // topbar fields come from the coursetopbar ids.
    target.tvscrtext = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_text, "field 'tvscrtext'", TextView.class);
    // The lookup checks the view's runtime type, so ivscreening must be an ImageView even though
    // its id is named with tv.
    target.ivscreening = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_mark, "field 'ivscreening'", ImageView.class);
    target.ivscrlinear = Utils.findRequiredViewAsType(source, R.id.tv_topbar_course_right, "field 'ivscrlinear'", LinearLayout.class);
    target.ervCourse = Utils.findRequiredViewAsType(source, R.id.erv_course, "field 'ervCourse'", EasyRecyclerView.class);
    target.fragmentUserCourseCenter = Utils.findRequiredViewAsType(source, R.id.fragment_user_course_center, "field 'fragmentUserCourseCenter'", LinearLayout.class);
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_coursetopbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.llTopbarLeft = Utils.findRequiredViewAsType(source, R.id.ll_coursetopbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_coursetopbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.llTopbarRight = Utils.findRequiredViewAsType(source, R.id.ll_coursetopbar_right, "field 'llTopbarRight'", LinearLayout.class);
    // Fetched as a plain View, so no type check applies to this one.
    target.topbarUnderline = Utils.findRequiredView(source, R.id.topbar_courseunderline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulUserCourseCenterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the unbound layout.
    target.tvscrtext = null;
    target.ivscreening = null;
    target.ivscrlinear = null;
    target.ervCourse = null;
    target.fragmentUserCourseCenter = null;
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.llTopbarRight = null;
    target.topbarUnderline = null;
    target.barLayout = null;
  }
}
