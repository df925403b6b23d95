/*
 * Wires the course introduce screen's views into the activity's fields and sends taps on the top
 * bar's left control to the activity's onClick, then undoes both in unbind. The one-argument
 * constructor looks views up under the window's decor view and passes that to the two-argument
 * one. unbind can run only once, because a second call finds the target cleared and throws.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.sylera.jbcgk.syn.R;
import cn.net.eldatia.dratelix.futures.widgets.ScrollableLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserCourseIntroduceActivity_ViewBinding implements Unbinder {
  private UserCourseIntroduceActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on, since the
   * activity has no field for this view.
   */
  private View viewTopbarLeft;

  @UiThread
  public UserCourseIntroduceActivity_ViewBinding(UserCourseIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseIntroduceActivity_ViewBinding(final UserCourseIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has another type, so a renamed layout id fails at bind time.
    target.ivTopbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_topbar_left, "field 'ivTopbarLeft'", ImageView.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.topbarUnderline = Utils.findRequiredView(source, cn.net.eldatia.dratelix.futures.R.id.topbar_underline, "field 'topbarUnderline'");
    target.barLayout = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.stlLabel = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.introduce_stl_label, "field 'stlLabel'", SmartTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.introduce_vp_content, "field 'vpContent'", ViewPager.class);
    target.slRoot = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.course_introduce_sl_root, "field 'slRoot'", ScrollableLayout.class);
    target.activityUserCourseShoppingGuide = Utils.findRequiredViewAsType(source, cn.net.eldatia.dratelix.futures.R.id.activity_user_course_shopping_introduce, "field 'activityUserCourseShoppingGuide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_Left, "method 'onClick'");
    viewTopbarLeft = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the check above.
    this.target = null;

    target.ivTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.topbarUnderline = null;
    target.barLayout = null;
    target.stlLabel = null;
    target.vpContent = null;
    target.slRoot = null;
    target.activityUserCourseShoppingGuide = null;

    // Removing the listener drops the anonymous class's hold on the activity through the view.
    viewTopbarLeft.setOnClickListener(null);
    viewTopbarLeft = null;
  }
}
