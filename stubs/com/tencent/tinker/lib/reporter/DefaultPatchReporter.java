/*
 * Each callback only writes one log line through TinkerLog and touches no file or state, so every
 * line is dropped while no TinkerLog implementation is set.
 */
package com.tencent.tinker.lib.reporter;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/**
 * Stand-in for Tinker's DefaultPatchReporter (not served on Maven Central): is told each step of
 * the patch run and logs it.
 */
public class DefaultPatchReporter {
    private static final String TAG = "Tinker.DefaultPatchReporter";
    protected final Context context;

    public DefaultPatchReporter(Context context) {
        this.context = context;
    }

    public void onPatchServiceStart(Intent intent) {
        TinkerLog.i(TAG, "patch service start");
    }

    public void onPatchException(File patchFile, Throwable e) {
        TinkerLog.printErrStackTrace(TAG, e, "patch exception, file: %s", patchFile.getPath());
    }

    public void onPatchResult(File patchFile, boolean success, long cost) {
        TinkerLog.i(TAG, "patch result: %s, cost: %d ms", success, cost);
    }

    public void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable thr) {
        TinkerLog.e(TAG, "dex opt fail: %s", thr);
    }

    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        TinkerLog.e(TAG, "patch info corrupted: %s -> %s", oldVersion, newVersion);
    }

    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        TinkerLog.e(TAG, "package check fail: %d", errorCode);
    }

    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        TinkerLog.e(TAG, "extract fail: %s, type %d", filename, fileType);
    }

    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo, String newMd5) {
        TinkerLog.e(TAG, "version check fail: %s", newMd5);
    }
}
