package com.tencent.tinker.lib.service;

/**
 * Stand-in for Tinker's PatchResult (not served on Maven Central): the outcome of one patch run.
 */
public class PatchResult {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public long costTime;
    public Throwable e;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", rawPatchFilePath=" + rawPatchFilePath
                + ", costTime=" + costTime + ", e=" + e + "}";
    }
}
