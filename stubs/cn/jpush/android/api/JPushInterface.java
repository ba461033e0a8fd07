package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (not served on Maven Central): the action and extra names its
 * broadcasts use, and the calls the app makes, keeping their state in memory.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean stopped;
    private static String alias;

    /** Nothing to log here. */
    public static void setDebugMode(boolean on) {
    }

    /** Starts the push service; here it only resumes. */
    public static void init(Context context) {
        stopped = false;
    }

    /** Binds the device to an alias; the real SDK answers asynchronously by sequence. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** The alias last set (the real SDK looks it up asynchronously). */
    public static String getAlias(Context context) {
        return alias;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
