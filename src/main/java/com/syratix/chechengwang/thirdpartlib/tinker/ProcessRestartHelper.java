package com.syratix.chechengwang.thirdpartlib.tinker;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * When the process may be restarted to load a new patch.
 */
public class ProcessRestartHelper {

    /**
     * True when no screen of this process is visible to the user.
     */
    public static boolean isInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Waits for the screen to go off, then calls back once.
     */
    public static class ScreenRestartWaiter {

        public interface RestartListener {
            void onRestartReady();
        }

        public ScreenRestartWaiter(final Context context, final RestartListener listener) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    context.unregisterReceiver(this);
                    listener.onRestartReady();
                }
            }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }
}
