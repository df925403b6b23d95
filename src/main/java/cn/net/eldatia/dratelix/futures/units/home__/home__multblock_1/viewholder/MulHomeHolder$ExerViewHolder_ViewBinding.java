/*
 * Connects an ExerViewHolder to its item layout: the constructor finds each required view in
 * source by id and stores it in the holder's fields, and unbind clears them again. Bind once and
 * unbind once; after unbind, the holder's view fields are null.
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
import cn.net.eldatia.dratelix.futures.widgets.StateButton;

public class MulHomeHolder$ExerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private MulHomeHolder.ExerViewHolder target;

  @UiThread
  public MulHomeHolder$ExerViewHolder_ViewBinding(MulHomeHolder.ExerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has a different type, so the layout must contain every one of these ids.
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    // line and twoline are bound as plain View, so any view type works for them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    // Field names do not always follow the ids: tvsubthirdgroup comes from tv_subject_thirdtitle,
    // tvlinear from tv_exerlienar and tvtwolinear from iv_twolinear.
    target.tvsubthirdgroup = Utils.findRequiredViewAsType(source, R.id.tv_subject_thirdtitle, "field 'tvsubthirdgroup'", TextView.class);
    target.tvSubjectGroup = Utils.findRequiredViewAsType(source, R.id.tv_subject_group, "field 'tvSubjectGroup'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivtwoadd = Utils.findRequiredViewAsType(source, R.id.iv_twoadd, "field 'ivtwoadd'", ImageView.class);
    target.twoline = Utils.findRequiredView(source, R.id.twoline, "field 'twoline'");
    target.tvlinear = Utils.findRequiredViewAsType(source, R.id.tv_exerlienar, "field 'tvlinear'", LinearLayout.class);
    target.tvtwolinear = Utils.findRequiredViewAsType(source, R.id.iv_twolinear, "field 'tvtwolinear'", LinearLayout.class);
    // btnStart must be the app's StateButton, not just any Button.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", StateButton.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.ExerViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be freed while the holder object lives on.
    target.llDot = null;
    target.ivDot = null;
    target.ivDot2 = null;
    target.tvTitle = null;
    target.tvNoRecord = null;
    target.llRecord = null;
    target.line = null;
    target.tvTime = null;
    target.tvSubject = null;
    target.tvsubthirdgroup = null;
    target.tvSubjectGroup = null;
    target.ivAdd = null;
    target.ivtwoadd = null;
    target.twoline = null;
    target.tvlinear = null;
    target.tvtwolinear = null;
    target.btnStart = null;
    target.tvAll = null;
  }
}
