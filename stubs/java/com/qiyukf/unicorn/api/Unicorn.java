// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): records the user and the chats the app opens; no service answers here.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the user the app sets and the last chat it asked to open, and logs each call. No chat
 * service runs here: no chat screen opens and no message ever arrives.
 */
public class Unicorn {

    private static final String TAG = "Unicorn";

    /** The user last set, null after logout. */
    public static YSFUserInfo userInfo;
    /** The title and source of the last chat opened. */
    public static String openedTitle;
    public static ConsultSource openedSource;
    /** The options last given. */
    public static YSFOptions options;

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedSource = source;
        Log.i(TAG, "openServiceActivity " + title + " " + source);
    }

    public static boolean updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
        Log.i(TAG, "updateOptions");
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        Log.i(TAG, "setUserInfo " + info.userId);
        return true;
    }

    /**
     * The user is kept here, so the callback hears of success at once.
     */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        setUserInfo(info);
        callback.onSuccess(null);
        return true;
    }

    /** The unread count listeners added and not yet removed. */
    public static final Set<UnreadCountChangeListener> unreadCountListeners = new HashSet<>();

    /**
     * Keeps the listener (add) or lets it go; no message arrives here, so a listener is never called.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadCountListeners.add(listener);
        } else {
            unreadCountListeners.remove(listener);
        }
        Log.i(TAG, (add ? "add" : "remove") + " unread count listener");
    }

    public static int getUnreadCount() {
        // No message arrives here.
        return 0;
    }

    public static void logout() {
        userInfo = null;
        Log.i(TAG, "logout");
    }

    public static void clearCache() {
        // In this stub clearCache only logs; the SDK's clearCache deletes its cached files.
        Log.i(TAG, "clearCache");
    }
}
