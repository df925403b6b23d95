/*
 * Binds MulHomeFragment's views. The constructor looks up each id in source, casts the view to the
 * field's type, and assigns it to the fragment. It also hooks rl_replace and tv_replace to
 * onViewClicked through debouncing click listeners. unbind reverses this, clearing every field and
 * both listeners, and it can run only once.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.widgets.ObservableScrollView;

public class MulHomeFragment_ViewBinding implements Unbinder {
  private MulHomeFragment target;

  /**
   * Kept so unbind can remove this view's click listener; tvReplaceView below serves the same
   * purpose.
   */
  private View rlReplaceView;

  private View tvReplaceView;

  @UiThread
  public MulHomeFragment_ViewBinding(final MulHomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception raised when the id is absent or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.ivReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace, "field 'ivReplace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_replace, "field 'rlReplace' and method 'onViewClicked'");
    target.rlReplace = Utils.castView(view, R.id.rl_replace, "field 'rlReplace'", FrameLayout.class);
    rlReplaceView = view;
    // Rapid repeat clicks are filtered out before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
    target.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    tvReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeFragment target = this.target;
    // target is cleared before anything else, so a second call throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fl = null;
    target.rl = null;
    target.scrollView = null;
    target.ivReplace = null;
    target.rlReplace = null;
    target.tvCourseName = null;
    target.tvLabel = null;
    target.tvReplace = null;
    target.recyclerView = null;

    // Removing the listeners lets the views stop holding the anonymous classes, which refer to the
    // fragment.
    rlReplaceView.setOnClickListener(null);
    rlReplaceView = null;
    tvReplaceView.setOnClickListener(null);
    tvReplaceView = null;
  }
}
