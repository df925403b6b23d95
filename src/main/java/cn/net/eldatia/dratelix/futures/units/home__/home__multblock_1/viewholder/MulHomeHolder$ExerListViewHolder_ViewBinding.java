/*
 * Fills and empties the eight view fields of an ExerListViewHolder, the holder getViewHolder
 * builds for type 11. Lookups use the same ids as the ExerBlocksListViewHolder binding, so the two
 * holders read identical views from blocks_exer_chapterlist. unbind is single-use: it takes
 * target, nulls the stored reference, then resets each field.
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
import cn.net.eldatia.dratelix.futures.widgets.NestedExpandaleListView;

public class MulHomeHolder$ExerListViewHolder_ViewBinding implements Unbinder {
  private MulHomeHolder.ExerListViewHolder target;

  @UiThread
  public MulHomeHolder$ExerListViewHolder_ViewBinding(MulHomeHolder.ExerListViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in sequence, so if this first one throws, none of the eight fields get
    // assigned.
    target.exerChapterContainer = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_container, "field 'exerChapterContainer'", LinearLayout.class);
    target.blockstoplinear = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_replace, "field 'blockstoplinear'", LinearLayout.class);
    target.blockstoptext = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_course, "field 'blockstoptext'", TextView.class);
    target.blockstopimage = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_imagereplace, "field 'blockstopimage'", ImageView.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.blocksll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
    // The field type and the class argument must agree, so changing the holder field to another
    // list type means changing the class literal here too.
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expand_list_blocksview, "field 'expandListView'", NestedExpandaleListView.class);
    target.chapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_blockslabel, "field 'chapterLabel'", TextView.class);
    target.chapterSublabel = Utils.findRequiredViewAsType(source, R.id.chapter_blockssublabel, "field 'chapterSublabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulHomeHolder.ExerListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind sees null and throws.
    this.target = null;

    target.exerChapterContainer = null;
    target.blockstoplinear = null;
    target.blockstoptext = null;
    target.blockstopimage = null;
    target.llHeaderContainer = null;
    target.expandListView = null;
    target.chapterLabel = null;
    target.chapterSublabel = null;
  }
}
