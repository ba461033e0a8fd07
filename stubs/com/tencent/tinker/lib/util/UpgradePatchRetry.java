package com.tencent.tinker.lib.util;

import android.content.Context;

/**
 * Stand-in for Tinker's UpgradePatchRetry (not served on Maven Central). The stand-in's patch step
 * runs in the calling process and never needs a retry, so the switch changes nothing.
 */
public class UpgradePatchRetry {
    private static final UpgradePatchRetry INSTANCE = new UpgradePatchRetry();

    public static UpgradePatchRetry getInstance(Context context) {
        return INSTANCE;
    }

    public void setRetryEnable(boolean enable) {
    }
}
