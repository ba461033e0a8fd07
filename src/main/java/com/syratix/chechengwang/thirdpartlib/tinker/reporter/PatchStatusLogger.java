/*
 * Each log method maps one patch step to a fixed integer key and, for some steps, a readable
 * message. report forwards the key and then the message to one static callback. The callback is
 * set once through setReportCallback. Steps with nothing to add, such as service start, corrupted
 * info or a version check failure, send only the key.
 */
package com.syratix.chechengwang.thirdpartlib.tinker.reporter;

/**
 * Hands each patch step's report key and message to the set callback.
 */
public class PatchStatusLogger {
    /** Report keys, one per patch step. */
    private static final int KEY_SERVICE_START = 1, KEY_PATCH_SUCCESS = 2, KEY_PATCH_FAIL = 3,
            KEY_PATCH_EXCEPTION = 4, KEY_DEXOPT_FAIL = 5, KEY_INFO_CORRUPTED = 6,
            KEY_PACKAGE_CHECK_FAIL = 7, KEY_EXTRACT_FAIL = 8, KEY_VERSION_CHECK_FAIL = 9;

    /**
     * Static and shared by every caller. It stays null until setReportCallback is called.
     */
    private static TinkerReportCallback reportCallback;

    public interface TinkerReportCallback {
        void onReport(int key);

        void onReport(String msg);
    }

    public static void setReportCallback(TinkerReportCallback callback) {
        reportCallback = callback;
    }

    public static void logServiceStart() {
        report(KEY_SERVICE_START, null);
    }

    /**
     * For example, logPatchResult(1200, true) sends key 2 and then "patch success true, cost 1200
     * ms". A failed patch sends key 3 with the same kind of text.
     */
    public static void logPatchResult(long cost, boolean success) {
        report(success ? KEY_PATCH_SUCCESS : KEY_PATCH_FAIL, "patch success " + success + ", cost " + cost + " ms");
    }

    public static void logPatchException(Throwable e) {
        report(KEY_PATCH_EXCEPTION, "patch exception: " + e);
    }

    public static void logDexOptFail(Throwable e) {
        report(KEY_DEXOPT_FAIL, "dex opt fail: " + e);
    }

    public static void logPatchInfoCorrupted() {
        report(KEY_INFO_CORRUPTED, null);
    }

    public static void logPackageCheckFail(int errorCode) {
        report(KEY_PACKAGE_CHECK_FAIL, "package check fail, code " + errorCode);
    }

    public static void logTypeExtractFail(int fileType) {
        report(KEY_EXTRACT_FAIL, "extract fail, file type " + fileType);
    }

    public static void logVersionCheckFail() {
        report(KEY_VERSION_CHECK_FAIL, null);
    }

    /** The key always; the message when there is one. Dropped while no callback is set. */
    private static void report(int key, String msg) {
        if (reportCallback == null) {
            return;
        }
        // The key is always sent before the message, so a callback can link a message to the key
        // it received just before it.
        reportCallback.onReport(key);
        if (msg != null) {
            reportCallback.onReport(msg);
        }
    }
}
