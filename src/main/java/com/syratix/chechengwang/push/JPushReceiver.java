/*
 * Receives JPush broadcasts and routes them by action to PushManager. Each intent's extra JSON is
 * parsed into a CustomMessage first. A parse failure is logged and leaves the message null, which
 * is still passed on. Received notifications go to receiveMessage, and opened ones go to
 * openMessage and then handleMessage.
 */
package com.syratix.chechengwang.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.socks.library.KLog;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        CustomMessage customMessage = null;
        // The extra is parsed for every action, even the ones that only log.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            customMessage = new Gson().fromJson(message, CustomMessage.class);
        } catch (Exception e) {
            KLog.d(TAG, e.getLocalizedMessage());
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            KLog.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            KLog.d(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            PushManager.receiveMessage(context, customMessage);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            PushManager.openMessage(context, customMessage);
            // Runs after openMessage and parses the same extra again for handleMessage.
            openNotification(context, bundle);
        } else {
            KLog.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void openNotification(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        CustomMessage customMessage = null;
        try {
            customMessage = new Gson().fromJson(message, CustomMessage.class);
        } catch (Exception e) {
            KLog.d(TAG, e.getLocalizedMessage());
        }
        // handleMessage receives null when parsing failed.
        PushManager.handleMessage(context, customMessage);
    }
}
