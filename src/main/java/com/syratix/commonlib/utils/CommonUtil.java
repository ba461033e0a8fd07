package com.syratix.commonlib.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Small screen helpers.
 */
public class CommonUtil {
    /**
     * Opens the screen class with the intent's extras.
     */
    public static void jump(Intent intent, Activity activity, Class<?> target) {
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }
}
