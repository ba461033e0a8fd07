package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Intent;

/**
 * Stand-in for Tinker's DefaultApplicationLike (not served on Maven Central): the ApplicationLike
 * an app extends.
 */
public class DefaultApplicationLike extends ApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }
}
