package com.b.a;

/**
 * Stand-in for a dev-build debug switch library (not served): remembers whether it is on.
 */
public class b {
    private static boolean on;

    public static void a(boolean enable) {
        on = enable;
    }
}
