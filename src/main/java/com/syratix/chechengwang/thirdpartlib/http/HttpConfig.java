package com.syratix.chechengwang.thirdpartlib.http;

import android.content.Context;

/**
 * Settings of the HTTP layer: the CDN base URL and the debug switch.
 */
public class HttpConfig {
    private static Context context;
    private static String baseUrl;
    private static boolean debug;

    public static void init(Context ctx, String url) {
        context = ctx.getApplicationContext();
        baseUrl = url;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }
}
