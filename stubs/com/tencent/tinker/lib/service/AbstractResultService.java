package com.tencent.tinker.lib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Stand-in for Tinker's AbstractResultService (not served on Maven Central): receives a patch
 * run's PatchResult. runResultService creates the service itself and calls it in the calling
 * thread, since a started service does not run under Robolectric.
 */
public abstract class AbstractResultService extends Service {

    public static void runResultService(Context context, PatchResult result,
                                        Class<? extends AbstractResultService> resultServiceClass) {
        AbstractResultService service;
        try {
            service = resultServiceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            TinkerLog.e("Tinker.AbstractResultService", "cannot create result service: %s", e);
            return;
        }
        service.attachBaseContext(context);
        service.onPatchResult(result);
    }

    public abstract void onPatchResult(PatchResult result);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
