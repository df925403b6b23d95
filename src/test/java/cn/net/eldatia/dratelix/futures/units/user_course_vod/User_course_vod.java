/*
 * Keeps in a static field the options string of the last open call and ignores the activity, so
 * tests can read what the player unit was opened with.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_vod;

import android.app.Activity;

/**
 * For the tests: the recorded-lesson player unit (Config.USER_COURSE_VOD), which the app has not,
 * stood in by one that records the options it was opened with.
 */
public class User_course_vod {
    public static String opened;

    public void open(String options, Activity activity) {
        opened = options;
    }
}
