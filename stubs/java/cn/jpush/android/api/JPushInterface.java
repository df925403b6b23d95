// Stand-in for the JPush SDK's API (cn.jpush.android): keeps the tags and alias the app sets; no push service runs here.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records the device's push tags and alias as the app sets them, and logs each call. Nothing is
 * sent anywhere, so no operator result comes back to the receiver.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** The tags set and not deleted. */
    public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());
    /** The alias set, null once deleted. */
    public static volatile String alias;

    public static void setTags(Context context, int sequence, Set<String> tagSet) {
        synchronized (tags) {
            tags.clear();
            tags.addAll(tagSet);
        }
        Log.i(TAG, "setTags " + sequence + " " + tagSet);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tagSet) {
        tags.removeAll(tagSet);
        Log.i(TAG, "deleteTags " + sequence + " " + tagSet);
    }

    /**
     * This stub only logs the local set, whereas the SDK queries its server and delivers the tags
     * to onTagOperatorResult.
     */
    public static void getAllTags(Context context, int sequence) {
        Log.i(TAG, "getAllTags " + sequence + " " + tags);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        Log.i(TAG, "setAlias " + sequence + " " + newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "deleteAlias " + sequence);
    }
}
