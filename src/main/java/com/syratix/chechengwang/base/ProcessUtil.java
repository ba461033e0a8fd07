package com.syratix.chechengwang.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Process helpers.
 */
public class ProcessUtil {

    /**
     * Name of the current process, or "" when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
