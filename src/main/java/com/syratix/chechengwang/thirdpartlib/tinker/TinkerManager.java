/*
 * Holds process-wide Tinker state in static fields and performs a one-time Tinker installation.
 * setApplicationLike must run before setRetryEnable, which reads the application from the stored
 * ApplicationLike. installTinker wires patch, lifecycle and load listeners plus a logging report
 * callback into TinkerInstaller. It names TinkerSampleResultService as the service that receives
 * patch results. installUncaughtHandler replaces the default uncaught-exception handler only once.
 */
package com.syratix.chechengwang.thirdpartlib.tinker;

import com.socks.library.KLog;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.syratix.chechengwang.thirdpartlib.tinker.reporter.PatchStatusLogger;
import com.syratix.chechengwang.thirdpartlib.tinker.reporter.TinkerLifecycleListener;
import com.syratix.chechengwang.thirdpartlib.tinker.reporter.TinkerLoadReporter;
import com.syratix.chechengwang.thirdpartlib.tinker.reporter.TinkerPatchListener;

/**
 * Tinker应用级管理
 */
public class TinkerManager {

    /**
     * Set only after TinkerInstaller.install returns, so an install that throws leaves it false
     * and allows another attempt.
     */
    private static boolean installed = false;

    private static ApplicationLike applicationLike;

    private static TinkerUncaughtHandler uncaughtHandler;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setApplicationLike(ApplicationLike applike) {
        applicationLike = applike;
    }

    public static void setRetryEnable(boolean enable) {
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void installUncaughtHandler() {
        // The null check makes repeat calls keep the first handler instead of installing another.
        if (uncaughtHandler == null) {
            uncaughtHandler = new TinkerUncaughtHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    /**
     * Installs Tinker once; later calls are ignored
     */
    public static void installTinker(ApplicationLike appLike) {
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        TinkerPatchListener patchListener = new TinkerPatchListener(appLike.getApplication());
        TinkerLifecycleListener lifecycleListener = new TinkerLifecycleListener(appLike.getApplication());
        TinkerLoadReporter loadReporter = new TinkerLoadReporter(appLike.getApplication());

        // The callback only logs report keys and messages to KLog.
        PatchStatusLogger.setReportCallback(new PatchStatusLogger.TinkerReportCallback() {
            @Override
            public void onReport(int key) {
                KLog.d("TinkerSampleTinkerReport onReport key " + key);
            }

            @Override
            public void onReport(String msg) {
                KLog.d("TinkerSampleTinkerReport onReport  message " + msg);
            }
        });
        // The listeners and install use the passed appLike, not the stored applicationLike field,
        // so installing does not depend on setApplicationLike having run.
        TinkerInstaller.install(appLike,
                patchListener, lifecycleListener, loadReporter, TinkerSampleResultService.class, new UpgradePatch());

        installed = true;
    }
}
