// Stand-in for EasyRecyclerView's spacing (com.jude.easyrecyclerview): an even gap around the items.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Puts space to the left, right and below each item and above the first; headers and footers
 * keep their own edges.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int first = 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            first = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        if (position < first || position >= first + count) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Every item gets space on both its sides whatever the layout manager, so a two-column
            // grid shows a double gap between columns; the library's SpaceDecoration splits that
            // gap by span.
            outRect.set(space, position == first ? space : 0, space, space);
        }
    }
}
