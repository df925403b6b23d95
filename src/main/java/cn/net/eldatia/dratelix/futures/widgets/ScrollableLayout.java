/*
 * Makes the first child a header that collapses by scrolling the whole layout. The layout is
 * measured as its space plus the header, and scrollY runs from 0 (header shown) to maxY (header
 * hidden). For each drag past the touch slop, onInterceptTouchEvent decides whether the gesture
 * belongs to the layout; once it does, onTouchEvent scrolls by each finger movement. With no page
 * given to the helper, isTop is always true, so a downward drag always brings the header back.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * (tabs and pages) scrolls: dragging up first hides the header, dragging down shows it again once
 * the current page (see getHelper) is back at its top. It is measured one header taller than its
 * space, so the content fills the view when the header is gone.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    /**
     * This is the system touch slop in pixels: movements up to this size are not treated as drags.
     */
    private final int mTouchSlop;
    private boolean mDisallowIntercept;
    private boolean mDragging;
    private float mLastY;
    /**
     * maxY is the header's measured height and the largest allowed scrollY; it is updated on every
     * measure.
     */
    private int maxY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /**
     * With true, touches go straight to the children and the header no longer scrolls.
     */
    public void requestScrollableLayoutDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // Measuring the header with an UNSPECIFIED parent height gives its full natural
            // height, however little space the layout has.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = header.getMeasuredHeight();
            // For example, with 800 px available and a 300 px header, the layout is measured at
            // exactly 1100, so once it has scrolled by 300 the content below fills the 800 px on
            // screen.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll ends here, scrollBy included, and is clamped to 0..maxY: scrollBy(0, 50) at
        // scrollY 280 with maxY 300 stops at 300.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDisallowIntercept) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - ev.getY();
                // Moves within the slop leave mDragging as it was, and mLastY stays at the down
                // point until the slop is passed, so a slow drag adds up from where the finger
                // went down.
                if (Math.abs(dy) > mTouchSlop) {
                    // Up: while the header shows. Down: when the header is partly hidden and the
                    // page is at its top.
                    mDragging = dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && mHelper.isTop();
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then receives
        // ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true for DOWN keeps the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive mLastY − y, which scrolls up and hides more
                // of the header; the int cast drops part of a pixel on each move.
                scrollBy(0, (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            default:
                // UP, CANCEL and every other action end the drag, so the next gesture is judged
                // afresh in onInterceptTouchEvent.
                mDragging = false;
                return super.onTouchEvent(ev);
        }
    }
}
