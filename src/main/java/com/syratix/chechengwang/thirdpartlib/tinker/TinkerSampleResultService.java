/*
 * Handles the outcome of a Tinker patch attempt. It reports the result to the server, stops the
 * separate patch process and, on success, deletes the downloaded patch file and restarts the app
 * so the patch loads. The restart is immediate when the app is in the background. Otherwise it
 * waits until ScreenRestartWaiter signals it is ready. AppCache's hot-update flag records a
 * successful patch that may still be waiting for its restart.
 */
package com.syratix.chechengwang.thirdpartlib.tinker;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.repository.HotUpdateRepository;

import java.io.File;

public class TinkerSampleResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(final PatchResult result) {
        if (result == null) {
            TinkerLog.e("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());
        // 补丁结果上报
        HotUpdateRepository.reportHotUpdate(result.isSuccess, result.e == null ? "" : result.e.getMessage());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // if success, delete the raw patch file
        if (result.isSuccess) {
            // Only a successful result removes the raw file; a failed patch keeps it and leaves
            // the flag unchanged.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            AppCache.setHotUpdatePatchSuccess(true);
            // checkIfNeedKill, inherited from the base service, decides whether the new patch
            // still needs a restart; when it does not, only a log line follows.
            if (checkIfNeedKill(result)) {
                if (ProcessRestartHelper.isInBackground()) {
                    TinkerLog.i("Tinker.SampleResultService", "it is in background, just restart process");
                    killProcess();
                } else {
                    TinkerLog.i("Tinker.SampleResultService", "tinker wait screen to restart process");
                    new ProcessRestartHelper.ScreenRestartWaiter(getApplicationContext(),
                            new ProcessRestartHelper.ScreenRestartWaiter.RestartListener() {
                        @Override
                        public void onRestartReady() {
                            // The flag is cleared just before this restart, whereas the background
                            // path kills the process with the flag still true.
                            AppCache.setHotUpdatePatchSuccess(false);
                            killProcess();
                        }
                    });
                }
            } else {
                TinkerLog.i("Tinker.SampleResultService", "I have already install the newly patch version!");

            }
        }
    }

    private void killProcess() {
        TinkerLog.i("Tinker.SampleResultService", "app is background now, i can kill quietly");
        // Ends the current process so the next launch starts with the patch applied.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
