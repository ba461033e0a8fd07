package com.syratix.chechengwang.thirdpartlib.device;

import android.content.SharedPreferences;

import com.syratix.chechengwang.base.AppLike;

import java.util.UUID;

/**
 * A random id made on first use and kept in the app's preferences, so it stays the same for the
 * install.
 */
public class DeviceIdHelper {

    public static synchronized String getDeviceId() {
        SharedPreferences prefs = AppLike.getApplicationContext().getSharedPreferences("device_id", 0);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
