/*
 * Wraps one private SharedPreferences file and picks the typed put or get call by runtime type.
 * put looks at the value and getSharedPreference looks at the default, so a key must be read back
 * with a default of the same type it was stored with.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; a value's type follows the value put, or the default read.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Anything else, including a Double, a Set or null, is stored as its String.valueOf
            // text, so null is saved as the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply() updates memory at once and writes to disk later; there is no result to report
        // failure.
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            // A default of another type than the stored one makes SharedPreferences throw
            // ClassCastException; for example, an Integer 5 read with the default 5L.
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }
        // Any other default is cast to String, so a default of some other type throws
        // ClassCastException, while a null default returns null for a missing key.
        return sharedPreferences.getString(key, (String) defaultObject);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
