/*
 * Reads the screen size from the system display metrics and saves two display switches, dark mode
 * and video auto-play, as booleans in the private "config" preferences file. setDarkMode also
 * switches AppCompat's night mode.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The screen's size, and the display settings kept in SharedPreferences "config".
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        // Resources.getSystem() needs no Context, so this can be called from anywhere, with no
        // Activity at hand.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Eye-protection (dark) mode: kept as "isDark" and applied to the app's pages. */
    public static void setDarkMode(Activity activity, boolean dark) {
        activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isDark", dark).apply();
        // setDefaultNightMode applies to every AppCompat activity in the process, not just this
        // one; only the flag saved above outlives a restart.
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Whether videos play by themselves: kept as "isPlayer". */
    public static void setPlayer(Context context, boolean play) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isPlayer", play).apply();
    }
}
