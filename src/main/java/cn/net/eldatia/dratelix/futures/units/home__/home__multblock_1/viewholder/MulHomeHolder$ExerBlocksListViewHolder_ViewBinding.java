/*
 * Connects an ExerBlocksListViewHolder to eight views of the chapter-list layout and releases
 * them. The constructor records the holder and fills the fields from source one after another, so
 * the first missing or mistyped view stops binding with an exception and leaves the later fields
 * unset. unbind clears the record, then sets each of the eight fields back to null, and may be
 * called once.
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

public class MulHomeHolder$ExerBlocksListViewHolder_ViewBinding implements Unbinder {
    private MulHomeHolder.ExerBlocksListViewHolder target;

    @UiThread
    public MulHomeHolder$ExerBlocksListViewHolder_ViewBinding(MulHomeHolder.ExerBlocksListViewHolder target, View source) {
        this.target = target;

        // These ids are the same ones the ExerListViewHolder binding uses, matching the
        // blocks_exer_chapterlist layout that getViewHolder inflates for both holders.
        target.exerChapterContainer = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_container, "field 'exerChapterContainer'", LinearLayout.class);
        target.blockstoplinear = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_replace, "field 'blockstoplinear'", LinearLayout.class);
        target.blockstoptext = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_course, "field 'blockstoptext'", TextView.class);
        target.blockstopimage = Utils.findRequiredViewAsType(source, R.id.blocksexer_chapter_imagereplace, "field 'blockstopimage'", ImageView.class);
        target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.blocksll_header_container, "field 'llHeaderContainer'", LinearLayout.class);
        // The view comes back already cast to NestedExpandaleListView, so the field needs no cast,
        // and a view of another class at this id fails here.
        target.expandListView = Utils.findRequiredViewAsType(source, R.id.expand_list_blocksview, "field 'expandListView'", NestedExpandaleListView.class);
        target.chapterLabel = Utils.findRequiredViewAsType(source, R.id.chapter_blockslabel, "field 'chapterLabel'", TextView.class);
        target.chapterSublabel = Utils.findRequiredViewAsType(source, R.id.chapter_blockssublabel, "field 'chapterSublabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MulHomeHolder.ExerBlocksListViewHolder target = this.target;
        // Guards against a second unbind, since target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
