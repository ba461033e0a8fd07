package com.tencent.tinker.lib.service;

import java.io.File;

/**
 * Stand-in for Tinker's DefaultTinkerResultService (not served on Maven Central): the result
 * service steps the app's own service builds on.
 */
public class DefaultTinkerResultService extends AbstractResultService {

    @Override
    public void onPatchResult(PatchResult result) {
        if (result != null && result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
        }
    }

    /** The stand-in never loads a patch into the running process, so a success needs a restart. */
    public boolean checkIfNeedKill(PatchResult result) {
        return result.isSuccess;
    }

    public static void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.exists()) {
            rawFile.delete();
        }
    }
}
