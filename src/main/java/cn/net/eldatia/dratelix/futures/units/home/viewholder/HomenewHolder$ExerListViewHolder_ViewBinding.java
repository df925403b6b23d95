/*
 * Binds the five views of the points block's layout onto ExerListViewHolder: the top text, header
 * container, chapter label, sublabel and the nested expandable list. Each lookup is required and
 * typed, so a layout missing an id or using another view class fails when the holder is built.
 * Field names don't follow the ids (blockstoptext is read from blocksexer_chapter_course), so
 * renaming either side must be matched here. unbind drops all five references.
 */
package cn.net.eldatia.dratelix.futures.units.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.widgets.NestedExpandaleListView;

public class HomenewHolder$ExerListViewHolder_ViewBinding implements Unbinder {
  private HomenewHolder.ExerListViewHolder target;

  @UiThread
  public HomenewHolder$ExerListViewHolder_ViewBinding(HomenewHolder.ExerListViewHolder target,
      View source) {
    this.target = target;

    target.blockstoptext = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_course, "field 'blockstoptext'", TextView.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.blocksll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    target.chapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_blockslabel, "field 'chapterLabel'", TextView.class);
    target.chapterSublabel = Utils.findRequiredViewAsType(source, R.id.chapter_blockssublabel, "field 'chapterSublabel'", TextView.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expand_list_blocksview, "field 'expandListView'", NestedExpandaleListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomenewHolder.ExerListViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockstoptext = null;
    target.llHeaderContainer = null;
    target.chapterLabel = null;
    target.chapterSublabel = null;
    target.expandListView = null;
  }
}
