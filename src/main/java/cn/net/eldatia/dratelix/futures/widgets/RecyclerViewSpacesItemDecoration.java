/*
 * Sets item offsets for a RecyclerView so that each item except the last is followed by a gap of
 * space pixels. The side of the gap depends on the layout manager's orientation.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of space pixels between the items of a list: after each item but the last, to the
 * right in a horizontal list and below in a vertical one.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerViewSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes for views not bound to an adapter position, such as ones being
        // removed. For the last item, with 5 items, positions 0–3 get the gap and position 4 gets
        // none.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a vertical LinearLayoutManager, or a subclass such as GridLayoutManager, gets
        // bottom gaps; any other manager, or none, gets right gaps.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
