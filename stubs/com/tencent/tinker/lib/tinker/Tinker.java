package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;

/**
 * Stand-in for Tinker's Tinker (not served on Maven Central): holds what TinkerInstaller.install
 * was given and the running application's context.
 */
public class Tinker {
    private static Tinker sInstance;

    private Context context;
    DefaultPatchListener patchListener;
    DefaultPatchReporter patchReporter;
    Class<? extends AbstractResultService> resultServiceClass;
    UpgradePatch upgradePatch;

    /**
     * The one instance; a non-null context replaces the kept one, so a later application start in
     * the same JVM (tests) takes over. Null keeps the last context.
     */
    public static synchronized Tinker with(Context context) {
        if (sInstance == null) {
            sInstance = new Tinker();
        }
        if (context != null) {
            sInstance.context = context.getApplicationContext();
        }
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    public DefaultPatchListener getPatchListener() {
        return patchListener;
    }

    public DefaultPatchReporter getPatchReporter() {
        return patchReporter;
    }

    public Class<? extends AbstractResultService> getResultServiceClass() {
        return resultServiceClass;
    }

    public UpgradePatch getUpgradePatch() {
        return upgradePatch;
    }
}
