/*
 * Shows short toasts, either plain text or a custom layout with the message set into its text
 * view.
 */
package com.syratix.commonlib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts: plain text, or a layout whose text view shows the message.
 */
public class ToastUtil {
    public static void showToast(Context context, String msg) {
        // Only the application context is passed to the toast, not the caller's context.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomer(Context context, int layoutId, int textViewId, String msg) {
        // Inflating with a null parent drops the layout's root layout params. textViewId must name
        // a TextView in that layout, or the next line fails.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(textViewId)).setText(msg);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
