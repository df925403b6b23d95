/*
 * Reuses the "my courses" rows by passing only the unit's key to the parent adapter.
 */
package cn.net.eldatia.dratelix.futures.ui.adapter;

import android.app.Activity;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.adapter.UserMyCourseCenterAdapter;

/**
 * The course list of the multi-subject course center: the same rows as "my courses", for the
 * given unit.
 */
public class UserCourseCenterAdapter extends UserMyCourseCenterAdapter {

    public UserCourseCenterAdapter(Activity activity, BaseUnit unit) {
        // Only unitKey reaches the parent; the other unit fields are not passed on.
        super(activity, unit.unitKey);
    }
}
