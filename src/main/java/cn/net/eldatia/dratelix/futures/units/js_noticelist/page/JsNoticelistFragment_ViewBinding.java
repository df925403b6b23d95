/*
 * Sets a JsNoticelistFragment's easyrecyc field to the EasyRecyclerView with id jsexam_enotice
 * under the given view, and fails at once if that view is missing or has another type. unbind
 * clears the field and the stored fragment, and a second unbind throws.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class JsNoticelistFragment_ViewBinding implements Unbinder {
  private JsNoticelistFragment target;

  @UiThread
  public JsNoticelistFragment_ViewBinding(JsNoticelistFragment target, View source) {
    this.target = target;

    target.easyrecyc = Utils.findRequiredViewAsType(source, R.id.jsexam_enotice, "field 'easyrecyc'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsNoticelistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyrecyc = null;
  }
}
