/*
 * Shows a toast through the application context, so it works from callbacks with no activity, such
 * as BaseUnit's onError.
 */
package cn.net.eldatia.dratelix.futures.pdu.widget;

import android.text.TextUtils;
import android.widget.Toast;

import cn.net.eldatia.dratelix.futures.SkbApp;

/**
 * A short message to the user, shown without an activity.
 */
public class Alert {
    public static void open(String message) {
        // Null or empty messages show nothing, so callers can pass a server message unchecked.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(SkbApp.getmContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
