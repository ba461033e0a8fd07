package com.syratix.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Network state helper; init once with the application context.
 */
public class NetworkUtil {
    private static ConnectivityManager connectivityManager;

    public static void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
