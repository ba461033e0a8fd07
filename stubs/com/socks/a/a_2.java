package com.socks.a;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the app's logging library (not served on Maven Central): the calls the app makes,
 * written onto android.util.Log.
 */
public class a_2 {
    private static boolean enabled = true;
    private static String globalTag = "a_2";

    /** Turns logging on or off and sets the tag of a(Object). */
    public static void a(boolean on, String tag) {
        enabled = on;
        globalTag = tag;
    }

    /** Debug line of an object under the global tag. */
    public static void a(Object msg) {
        if (enabled) Log.d(globalTag, String.valueOf(msg));
    }

    /** Verbose line of the given objects. */
    public static void a(String tag, Object[] objects) {
        if (enabled) Log.v(tag, objects == null ? "null" : objects.length == 1 ? String.valueOf(objects[0]) : Arrays.toString(objects));
    }

    public static void b(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
