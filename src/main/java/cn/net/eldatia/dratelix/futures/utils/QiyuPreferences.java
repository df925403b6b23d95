/*
 * Stores and reads one string, the Qiyu user id, under "ysf_user_id" in the private "qiyu"
 * preferences file. The file is opened from the application context, so every caller sees the same
 * value.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.eldatia.dratelix.futures.SkbApp;

/**
 * The user id last given to the Qiyu customer service, kept in SharedPreferences "qiyu".
 */
public class QiyuPreferences {

    private static final String KEY_YSF_USER_ID = "ysf_user_id";

    private static SharedPreferences preferences() {
        return SkbApp.getmContext().getSharedPreferences("qiyu", Context.MODE_PRIVATE);
    }

    /**
     * null when none is kept.
     */
    public static String getYsfUserId() {
        return preferences().getString(KEY_YSF_USER_ID, null);
    }

    /**
     * null forgets the kept id.
     */
    public static void saveYsfUserId(String userId) {
        // apply() writes to disk in the background, but the value held in memory changes at once,
        // so a getYsfUserId right after sees it.
        preferences().edit().putString(KEY_YSF_USER_ID, userId).apply();
    }
}
