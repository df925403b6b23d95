/*
 * Holds the page a ScrollableLayout currently shows and answers whether that page's scrolling view
 * is at its top. The layout asks this before letting a downward drag bring the header back.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.view.View;

/**
 * Knows the scrolling view of the page a ScrollableLayout currently shows, and whether that view
 * is scrolled to its top.
 */
public class ScrollableHelper {

    /**
     * A page (usually a fragment) whose content scrolls inside a ScrollableLayout.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * This must be replaced whenever the visible page changes; otherwise isTop answers for a page
     * that is no longer shown.
     */
    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * True when there is no scrolling view, or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false both at the top and when the content fits without
        // scrolling, so either case counts as top.
        return view == null || !view.canScrollVertically(-1);
    }
}
