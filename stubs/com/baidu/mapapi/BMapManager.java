package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's manager: the context SDKInitializer was given, null before.
 */
public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
