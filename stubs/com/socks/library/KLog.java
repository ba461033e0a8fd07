package com.socks.library;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the KLog logging library (not served on Maven Central): the calls the app makes,
 * written onto android.util.Log.
 */
public class KLog {
    private static boolean enabled = true;
    private static String globalTag = "KLog";

    /** Turns logging on or off and sets the tag of d(Object). */
    public static void init(boolean on, String tag) {
        enabled = on;
        globalTag = tag;
    }

    /** Debug line of an object under the global tag. */
    public static void d(Object msg) {
        if (enabled) Log.d(globalTag, String.valueOf(msg));
    }

    public static void v(String tag, Object... objects) {
        if (enabled) Log.v(tag, text(objects));
    }

    public static void d(String tag, Object... objects) {
        if (enabled) Log.d(tag, text(objects));
    }

    public static void i(String tag, Object... objects) {
        if (enabled) Log.i(tag, text(objects));
    }

    public static void w(String tag, Object... objects) {
        if (enabled) Log.w(tag, text(objects));
    }

    public static void e(String tag, Object... objects) {
        if (enabled) Log.e(tag, text(objects));
    }

    private static String text(Object[] objects) {
        return objects == null ? "null" : objects.length == 1 ? String.valueOf(objects[0]) : Arrays.toString(objects);
    }
}
