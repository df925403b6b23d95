/*
 * Overrides measuring so the ListView reports the full height of its content instead of scrolling,
 * for use inside scroll views and other lists.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that does not scroll by itself: it measures the height of all its rows, so it can
 * sit inside a scroll view, a dialog or another list.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes ListView measure every row and take their total height.
        // MAX_VALUE >> 2 keeps the size inside MeasureSpec's 30 size bits, clear of the two mode
        // bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
