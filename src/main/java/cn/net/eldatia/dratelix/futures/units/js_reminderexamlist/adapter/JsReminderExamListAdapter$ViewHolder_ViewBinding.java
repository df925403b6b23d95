/*
 * ButterKnife binding for JsReminderExamListAdapter.ViewHolder. The constructor looks up each of
 * the holder's sixteen views in the item view by id and assigns them to its fields, and unbind
 * clears them again. findRequiredView and findRequiredViewAsType fail with an
 * IllegalStateException naming the field when an id is missing or the view has another type. The
 * field list here must match the holder's @BindView fields.
 */
package cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

public class JsReminderExamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JsReminderExamListAdapter.ViewHolder target;

  @UiThread
  public JsReminderExamListAdapter$ViewHolder_ViewBinding(
      JsReminderExamListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string is only the description used in the failure message.
    target.llparent = Utils.findRequiredViewAsType(source, R.id.itemjsexam_ll, "field 'llparent'", LinearLayout.class);
    target.barline = Utils.findRequiredView(source, R.id.itemjsexam_topbarline, "field 'barline'");
    target.lltopbg = Utils.findRequiredViewAsType(source, R.id.itemjsexam_topllbg, "field 'lltopbg'", LinearLayout.class);
    target.lltop = Utils.findRequiredViewAsType(source, R.id.itemjsexam_topll, "field 'lltop'", LinearLayout.class);
    target.llbg = Utils.findRequiredViewAsType(source, R.id.itemjsexam_llbg, "field 'llbg'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.itemjsexam_topline, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.itemjsexam_topline2, "field 'line2'");
    target.topicon = Utils.findRequiredViewAsType(source, R.id.itemjsexam_topicon, "field 'topicon'", ImageView.class);
    target.toplabel = Utils.findRequiredViewAsType(source, R.id.itemjsexam_toplabel, "field 'toplabel'", TextView.class);
    target.foottopll = Utils.findRequiredViewAsType(source, R.id.itemjsexam_foottopllbg, "field 'foottopll'", LinearLayout.class);
    target.footlabel = Utils.findRequiredViewAsType(source, R.id.itemjsexam_foottoplabel, "field 'footlabel'", TextView.class);
    target.footline = Utils.findRequiredView(source, R.id.itemjsexam_foottopline, "field 'footline'");
    target.label = Utils.findRequiredViewAsType(source, R.id.itemjsexam_label, "field 'label'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.itemjsexam_status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.itemjsexam_time, "field 'time'", TextView.class);
    target.pnum = Utils.findRequiredViewAsType(source, R.id.itemjsexam_pnum, "field 'pnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsReminderExamListAdapter.ViewHolder target = this.target;
    // unbind may run only once: a second call finds target null and throws. The fields are then
    // nulled, so the holder no longer refers to the item's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llparent = null;
    target.barline = null;
    target.lltopbg = null;
    target.lltop = null;
    target.llbg = null;
    target.line = null;
    target.line2 = null;
    target.topicon = null;
    target.toplabel = null;
    target.foottopll = null;
    target.footlabel = null;
    target.footline = null;
    target.label = null;
    target.status = null;
    target.time = null;
    target.pnum = null;
  }
}
