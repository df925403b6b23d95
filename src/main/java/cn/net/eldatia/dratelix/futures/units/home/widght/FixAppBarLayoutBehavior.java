/*
 * Extends AppBarLayout.Behavior and is built in code with only a context, passing null attributes
 * to the parent. The override adds one check after the parent's pre-scroll handling and leaves
 * every other behaviour to the parent.
 */
package cn.net.eldatia.dratelix.futures.units.home.widght;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The home header's behaviour: AppBarLayout's, except that a fling the list hands on after the
 * finger lifts (TYPE_NON_TOUCH) is stopped once the header can move no further, so the header
 * doesn't jitter against the list.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior(Context context) {
        super(context, null);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // consumed[1] holds the vertical distance the parent just took. A value of 0 during a
        // non-touch fling means the header took none of it, so the target's nested scroll of that
        // type is stopped. For example, a fling that reaches the header once it is fully expanded
        // ends there.
        if (type == ViewCompat.TYPE_NON_TOUCH && consumed[1] == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
    }
}
