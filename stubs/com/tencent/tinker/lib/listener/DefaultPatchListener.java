package com.tencent.tinker.lib.listener;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;

import java.io.File;

/**
 * Stand-in for Tinker's DefaultPatchListener (not served on Maven Central): takes a patch file,
 * runs the installed patch step in the calling thread (Tinker's patch service runs it in another
 * process), tells the patch reporter, and hands the PatchResult to the installed result service.
 */
public class DefaultPatchListener {
    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }

    public void onPatchReceived(String path) {
        // the context the app passed to Tinker.with last: the running application's
        Tinker tinker = Tinker.with(null);
        Context appContext = tinker.getContext();
        DefaultPatchReporter reporter = tinker.getPatchReporter();
        File patchFile = new File(path);
        PatchResult result = new PatchResult();
        result.rawPatchFilePath = path;
        long start = SystemClock.elapsedRealtime();
        reporter.onPatchServiceStart(new Intent().putExtra("patch_path_extra", path));
        try {
            result.isSuccess = tinker.getUpgradePatch().tryPatch(appContext, path);
        } catch (Exception e) {
            result.e = e;
            reporter.onPatchException(patchFile, e);
        }
        result.costTime = SystemClock.elapsedRealtime() - start;
        reporter.onPatchResult(patchFile, result.isSuccess, result.costTime);
        AbstractResultService.runResultService(appContext, result, tinker.getResultServiceClass());
    }
}
