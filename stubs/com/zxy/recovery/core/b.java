package com.zxy.recovery.core;

import android.content.Context;

/**
 * Stand-in for the crash-recovery library used by dev builds (not served): a builder of switches
 * that the app sets once; it keeps them and does nothing else.
 */
public class b {
    /** What recovery restores. */
    public enum a_2 {
        RECOVER_ACTIVITY_STACK, RESTART_APP
    }

    private static final b INSTANCE = new b();
    boolean debug, recoverStack, recoverInBackground, silent, silentEnabled;
    a_2 silentMode;
    Class<?> mainPage;
    Context context;

    public static b a() {
        return INSTANCE;
    }

    public b a(boolean debug) { this.debug = debug; return this; }

    public b b(boolean recoverStack) { this.recoverStack = recoverStack; return this; }

    public b c(boolean recoverInBackground) { this.recoverInBackground = recoverInBackground; return this; }

    public b d(boolean silent) { this.silent = silent; return this; }

    public b a(Class<?> mainPage) { this.mainPage = mainPage; return this; }

    public b a(boolean enabled, a_2 mode) { silentEnabled = enabled; silentMode = mode; return this; }

    public void a(Context context) { this.context = context; }
}
