/*
 * Reads device and install facts once into static fields, which the getters then return. Until
 * init runs, the string getters give "" and the screen getters give 0. The model and OS version
 * getters read Build directly and do not need init. init handles a failed package lookup, a
 * missing phone permission and a missing wlan0 interface, leaving the affected value empty (or,
 * for version and channel, as before) instead of throwing.
 */
package com.syratix.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.socks.library.KLog;

import java.net.NetworkInterface;

/**
 * Device and install facts, read once by init and sent in every request header.
 */
public class DeviceInfoUtil {
    /**
     * The fields start as "" so callers never get null before init.
     */
    private static String imei = "";
    private static String channel = "";
    private static String version = "";
    private static String mac = "";
    private static int screenWidth;
    private static int screenHeight;

    /** Reads the values; call once with the application context. */
    public static void init(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        try {
            version = pm.getPackageInfo(pkg, 0).versionName;
            Bundle meta = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none, and getString gives the "" default
            // when the key is absent.
            channel = meta == null ? "" : meta.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, version and channel keep their earlier values. The
            // screen, IMEI and MAC reads below still run because they sit outside this try block.
            KLog.e("DeviceInfoUtil", e.toString());
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sizes are in pixels as of the init call and are not updated afterwards.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        try {
            // Needs READ_PHONE_STATE; without it the IMEI stays empty.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // getDeviceId may return null, which is stored as "".
            imei = id == null ? "" : id;
        } catch (SecurityException e) {
            imei = "";
        }
        mac = readMac();
    }

    /** The wlan0 hardware address as aa:bb:..., or empty. */
    private static String readMac() {
        try {
            // getByName gives null when no interface has that name, and the loop below then leaves
            // the text empty.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] b = wlan == null ? null : wlan.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; b != null && i < b.length; i++) {
                // Formatting a byte with %02x gives two unsigned hex digits, so the bytes 0x02 and
                // 0xAB become "02:ab".
                sb.append(i == 0 ? "" : ":").append(String.format("%02x", b[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei() {
        return imei;
    }

    /** The application meta-data "CHANNEL". */
    public static String getChannel() {
        return channel;
    }

    public static String getDevice() {
        // Read live from Build on each call.
        return Build.MODEL;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /** The versionName. */
    public static String getVersion() {
        return version;
    }

    public static String getMac() {
        return mac;
    }

    public static int osVersionCode() {
        // Read live from Build on each call.
        return Build.VERSION.SDK_INT;
    }

    public static String osVersionName() {
        return Build.VERSION.RELEASE;
    }
}
