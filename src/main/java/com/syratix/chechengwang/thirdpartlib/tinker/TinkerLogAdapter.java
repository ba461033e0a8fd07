/*
 * Routes Tinker's log calls to KLog, formatting each message with its arguments and skipping
 * levels below a fixed threshold.
 */
package com.syratix.chechengwang.thirdpartlib.tinker;

import android.util.Log;

import com.socks.library.KLog;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 日志adapter
 */
public class TinkerLogAdapter implements TinkerLog.TinkerLogImp {

    /**
     * Minimum level kept. Verbose is skipped above 0, debug above 1, info above 2, warn above 3
     * and error above 4, so at 0 every level is logged.
     */
    private static int logLevel = 0;

    public TinkerLogAdapter() {
    }

    @Override
    public void v(String tag, String msg, Object... obj) {
        if (logLevel > 0) {
            return;
        }
        // A null argument array leaves the message unformatted; otherwise String.format fills its
        // placeholders.
        KLog.v(tag, obj == null ? msg : String.format(msg, obj));
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        if (logLevel > 2) {
            return;
        }
        KLog.i(tag, obj == null ? msg : String.format(msg, obj));
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        if (logLevel > 3) {
            return;
        }
        KLog.w(tag, obj == null ? msg : String.format(msg, obj));
    }

    @Override
    public void d(String tag, String msg, Object... obj) {
        if (logLevel > 1) {
            return;
        }
        KLog.d(tag, obj == null ? msg : String.format(msg, obj));
    }

    @Override
    public void e(String tag, String msg, Object... obj) {
        if (logLevel > 4) {
            return;
        }
        KLog.e(tag, obj == null ? msg : String.format(msg, obj));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        // Ignores logLevel. A null format becomes an empty string, and the stack trace text is
        // appended after two spaces.
        String log = obj == null ? format : String.format(format, obj);

        if (log == null) {
            log = "";
        }
        log = log + "  " + Log.getStackTraceString(tr);
        KLog.e(tag, log);
    }

}
