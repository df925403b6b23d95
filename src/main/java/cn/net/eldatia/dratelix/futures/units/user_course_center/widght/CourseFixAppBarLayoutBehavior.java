/*
 * An AppBarLayout.Behavior that can be made in code from a Context alone; it adds nothing to the
 * library's behaviour.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.widght;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The scrolling behaviour of the course center's app bar (the live strip above the tabs).
 */
public class CourseFixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public CourseFixAppBarLayoutBehavior(Context context) {
        super(context, null);
    }
}
