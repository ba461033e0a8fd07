package com.syratix.chechengwang.cache.config;

import android.content.Context;

/**
 * App configuration set up at start, after Hawk is built; keeps the application context for it.
 */
public class ConfigInit {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
