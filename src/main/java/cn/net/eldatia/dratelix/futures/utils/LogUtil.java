/*
 * Static helpers that pass each message to Android's Log at one of five levels, all under the tag
 * "devlog", so output can be filtered together.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.util.Log;

public class LogUtil {
    //log error级别log
    public static void e(String error) {
        // The tag literal is repeated in every method, so renaming it means editing all five
        // calls.
        Log.e("devlog", error);
    }

    //log debug级别log
    public static void d(String debug) {
        Log.d("devlog", debug);
    }

    //log info级别log
    public static void i(String info) {
        Log.i("devlog", info);
    }

    //log verbose级别log
    public static void v(String verbose) {
        Log.v("devlog", verbose);
    }

    //log warn级别log
    public static void w(String warn) {
        Log.w("devlog", warn);
    }
}
