/*
 * Application class that hands all lifecycle work to AppLike through Tinker, which loads any
 * installed patch before the delegate runs.
 */
package com.syratix.chechengwang.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * ApplicationLike托管类，适配tinker的入口
 */
public class App extends TinkerApplication {

    public App() {
        // AppLike is named here as a string, so renaming or moving that class means updating this
        // string as well.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.syratix.chechengwang.base.AppLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
