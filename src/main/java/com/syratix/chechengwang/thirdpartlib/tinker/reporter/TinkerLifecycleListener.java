/*
 * Reports Tinker patch lifecycle events by extending the default reporter. Each of the eight
 * overrides calls super first, so Tinker's built-in handling still runs, and then forwards a
 * reduced set of details to PatchStatusLogger.
 */
package com.syratix.chechengwang.thirdpartlib.tinker.reporter;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class TinkerLifecycleListener extends DefaultPatchReporter {

    /**
     * The context is only passed on to DefaultPatchReporter.
     */
    public TinkerLifecycleListener(Context context) {
        super(context);
    }

    @Override
    public void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable thr) {
        super.onPatchDexOptFail(patchFile, dexFiles, thr);
        // Only the Throwable is forwarded; the patch file and dex list are dropped.
        PatchStatusLogger.logDexOptFail(thr);
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        PatchStatusLogger.logPatchException(e);
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        PatchStatusLogger.logPatchInfoCorrupted();
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        // The Tinker error code is passed through unchanged.
        PatchStatusLogger.logPackageCheckFail(errorCode);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // The logger takes cost before success, the reverse of this callback's order.
        PatchStatusLogger.logPatchResult(cost,success);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        PatchStatusLogger.logServiceStart();
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
        // Only the file type is forwarded, not the file name or extraction target.
        PatchStatusLogger.logTypeExtractFail(fileType);
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo, String newMd5) {
        super.onPatchVersionCheckFail(patchFile,oldInfo,newMd5);
        // Neither the old patch info nor the new MD5 is forwarded.
        PatchStatusLogger.logVersionCheckFail();
    }

}
