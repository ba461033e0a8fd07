/*
 * Each call passes its tag, message and arguments unformatted to the implementation last set by
 * setTinkerLogImp, and is dropped while none is set.
 */
package com.tencent.tinker.lib.util;

/**
 * Stand-in for Tinker's TinkerLog (not served on Maven Central): forwards each call to the set
 * log implementation; drops it when none is set.
 */
public class TinkerLog {

    public interface TinkerLogImp {
        void v(String tag, String msg, Object... obj);

        void i(String tag, String msg, Object... obj);

        void w(String tag, String msg, Object... obj);

        void d(String tag, String msg, Object... obj);

        void e(String tag, String msg, Object... obj);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);
    }

    private static TinkerLogImp imp;

    public static void setTinkerLogImp(TinkerLogImp logImp) {
        imp = logImp;
    }

    public static void v(String tag, String msg, Object... obj) {
        if (imp != null) imp.v(tag, msg, obj);
    }

    public static void d(String tag, String msg, Object... obj) {
        if (imp != null) imp.d(tag, msg, obj);
    }

    public static void i(String tag, String msg, Object... obj) {
        if (imp != null) imp.i(tag, msg, obj);
    }

    public static void w(String tag, String msg, Object... obj) {
        if (imp != null) imp.w(tag, msg, obj);
    }

    public static void e(String tag, String msg, Object... obj) {
        if (imp != null) imp.e(tag, msg, obj);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        if (imp != null) imp.printErrStackTrace(tag, tr, format, obj);
    }
}
