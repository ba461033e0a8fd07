/*
 * Subclass of Tinker's DefaultLoadReporter that adds nothing, so load events keep the default
 * reporting.
 */
package com.syratix.chechengwang.thirdpartlib.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * The app's Tinker load reporter.
 */
public class TinkerLoadReporter extends DefaultLoadReporter {

    public TinkerLoadReporter(Context context) {
        super(context);
    }
}
