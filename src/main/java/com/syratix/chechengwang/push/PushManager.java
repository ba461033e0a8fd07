package com.syratix.chechengwang.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;
import com.syratix.chechengwang.MainActivity;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.view.activity.CarSeriesActivity;

/**
 * Push registration and message handling on top of JPush.
 */
public class PushManager {
    private static final String TAG = "PushManager";

    public static void setDebug(boolean debug) {
        JPushInterface.setDebugMode(debug);
    }

    public static void register(Context context) {
        JPushInterface.init(context);
    }

    /**
     * Binds this device to the user id ("0" for nobody), so pushes can target the user.
     */
    public static void pushDevice(Context context, String uid) {
        JPushInterface.setAlias(context, 1, uid);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * A notification arrived: shows the unread-message dot. The message may be null.
     */
    public static void receiveMessage(Context context, CustomMessage message) {
        AppCache.setMsgNotReadDot(true);
    }

    /**
     * A notification was opened: logs it. The message may be null.
     */
    public static void openMessage(Context context, CustomMessage message) {
        KLog.d(TAG, "opened " + (message == null ? null : message.type + " " + message.id));
    }

    /**
     * Opens the screen the message names: a car series, else the main screen.
     */
    public static void handleMessage(Context context, CustomMessage message) {
        Intent intent;
        if (message != null && CustomMessage.TYPE_SERIES.equals(message.type) && message.id != null) {
            intent = new Intent(context, CarSeriesActivity.class).putExtra("id", message.id);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
