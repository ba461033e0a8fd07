package com.syratix.chechengwang.thirdpartlib.tinker;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Logs an uncaught exception, then hands it on to the default handler that was set before.
 */
public class TinkerUncaughtHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public TinkerUncaughtHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.printErrStackTrace("Tinker.UncaughtHandler", ex, "uncaught exception in thread %s", thread.getName());
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
