/*
 * Adds no behaviour of its own: it passes the pixel gap to RecyclerViewSpacesItemDecoration, which
 * gives every item but the last that gap.
 */
package cn.net.eldatia.dratelix.futures.widgets;

/**
 * The gap between the course cards of a list; the same spacing as RecyclerViewSpacesItemDecoration.
 */
public class CourseSpaceItemDecoration extends RecyclerViewSpacesItemDecoration {

    public CourseSpaceItemDecoration(int space) {
        super(space);
    }
}
