/*
 * Wires the teacher info screen's views into the activity's fields and its top bar left area to
 * the activity's onClick, then undoes both in unbind. The two-argument constructor does all
 * lookups; the one-argument form binds against the window's decor view.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Resource ids come from two R classes, matching the ids named in the activity's BindView
 * annotations.
 */
public class MulUserCourseTeacherInfoActivity_ViewBinding implements Unbinder {
  private MulUserCourseTeacherInfoActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View llTopbarLeftView;

  @UiThread
  public MulUserCourseTeacherInfoActivity_ViewBinding(MulUserCourseTeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MulUserCourseTeacherInfoActivity_ViewBinding(final MulUserCourseTeacherInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the failure message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "field 'llTopbarLeft' and method 'onClick'");
    target.llTopbarLeft = Utils.castView(view, R.id.ll_topbar_Left, "field 'llTopbarLeft'", LinearLayout.class);
    llTopbarLeftView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a fast double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // A plain View field needs no cast, so the untyped lookup is used.
    target.topbarUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.topbar_underline, "field 'topbarUnderline'");
    target.teahead = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_headicon, "field 'teahead'", ImageView.class);
    target.teaname = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_name, "field 'teaname'", TextView.class);
    target.teainfo = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_info, "field 'teainfo'", TextView.class);
    target.teatext = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_text, "field 'teatext'", TextView.class);
    target.tv_line = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_line, "field 'tv_line'");
    target.cyctitle = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_cyetitle, "field 'cyctitle'", TextView.class);
    target.ervBtn = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_recycler, "field 'ervBtn'", EasyRecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_scroll, "field 'scroll'", ScrollView.class);
    target.clinear = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.uc_teacher_clinear, "field 'clinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulUserCourseTeacherInfoActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.ivTopbarLeft = null;
    target.llTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.teahead = null;
    target.teaname = null;
    target.teainfo = null;
    target.teatext = null;
    target.tv_line = null;
    target.cyctitle = null;
    target.ervBtn = null;
    target.scroll = null;
    target.clinear = null;

    // Removing the listener stops the view holding the anonymous listener, which holds the
    // activity.
    llTopbarLeftView.setOnClickListener(null);
    llTopbarLeftView = null;
  }
}
