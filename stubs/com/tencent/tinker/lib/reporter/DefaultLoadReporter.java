package com.tencent.tinker.lib.reporter;

import android.content.Context;

/**
 * Stand-in for Tinker's DefaultLoadReporter (not served on Maven Central). The stand-in loads no
 * patch, so there is nothing to report.
 */
public class DefaultLoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }
}
