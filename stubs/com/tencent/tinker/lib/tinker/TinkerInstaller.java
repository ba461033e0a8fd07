package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Stand-in for Tinker's TinkerInstaller (not served on Maven Central): sets the log and hands the
 * patch listener, reporter, result service class and patch step to the Tinker instance.
 */
public class TinkerInstaller {

    public static void setLogIml(TinkerLog.TinkerLogImp imp) {
        TinkerLog.setTinkerLogImp(imp);
    }

    public static Tinker install(ApplicationLike applicationLike, DefaultPatchListener patchListener,
                                 DefaultPatchReporter patchReporter, DefaultLoadReporter loadReporter,
                                 Class<? extends AbstractResultService> resultServiceClass, UpgradePatch upgradePatch) {
        Tinker tinker = Tinker.with(applicationLike.getApplication());
        tinker.patchListener = patchListener;
        tinker.patchReporter = patchReporter;
        tinker.resultServiceClass = resultServiceClass;
        tinker.upgradePatch = upgradePatch;
        TinkerLog.i("Tinker.TinkerInstaller", "installed with result service %s", resultServiceClass.getName());
        return tinker;
    }
}
