package com.zxy.recovery.core;

import android.content.Context;

/**
 * Stand-in for the Recovery crash-recovery library used by dev builds (not served): a builder of
 * switches that the app sets once; it keeps them and does nothing else.
 */
public class Recovery {
    /** What a silent recovery restores. */
    public enum SilentMode {
        RECOVER_ACTIVITY_STACK
    }

    private static final Recovery INSTANCE = new Recovery();
    boolean debug, recoverStack, recoverInBackground, recoverEnabled, silent;
    SilentMode silentMode;
    Class<?> mainPage;
    Context context;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) { this.debug = debug; return this; }

    public Recovery recoverStack(boolean recoverStack) { this.recoverStack = recoverStack; return this; }

    public Recovery recoverInBackground(boolean recoverInBackground) { this.recoverInBackground = recoverInBackground; return this; }

    public Recovery recoverEnabled(boolean recoverEnabled) { this.recoverEnabled = recoverEnabled; return this; }

    public Recovery mainPage(Class<?> mainPage) { this.mainPage = mainPage; return this; }

    public Recovery silent(boolean silent, SilentMode mode) { this.silent = silent; silentMode = mode; return this; }

    public void init(Context context) { this.context = context; }
}
