/*
 * Makes an ExpandableListView measure to the full height of its group and child rows as they
 * currently stand, so it can be nested in a list or a scroll view.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that measures the height of all its open rows, so it can be nested in a
 * list or a scroll view without scrolling by itself.
 */
public class NestedExpandaleListView extends ExpandableListView {

    public NestedExpandaleListView(Context context) {
        super(context);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the rows shown when measuring are counted; for this unbounded AT_MOST height
        // ListView sums them all rather than limiting to a visible window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
