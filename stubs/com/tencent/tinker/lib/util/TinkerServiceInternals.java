package com.tencent.tinker.lib.util;

import android.content.Context;

/**
 * Stand-in for Tinker's TinkerServiceInternals (not served on Maven Central). The stand-in's
 * patch step runs in the calling process, so there is no patch process to kill.
 */
public class TinkerServiceInternals {

    public static void killTinkerPatchServiceProcess(Context context) {
        TinkerLog.i("Tinker.ServiceInternals", "no patch process to kill");
    }
}
