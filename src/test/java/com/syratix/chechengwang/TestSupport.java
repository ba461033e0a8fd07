package com.syratix.chechengwang;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Shared by the tests: one API stand-in for the run, with RetrofitUtil's setting pointed at it
 * before the app starts, and a wait that runs the main looper until a condition holds.
 */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /**
     * The running stand-in, its data reloaded from the data file. Robolectric starts the app before
     * a test's @Before, so test classes call this from @BeforeClass first.
     */
    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start(0, new File("stubs/apiserver/api-data.json"));
            System.setProperty("api.base.url", server.baseUrl());
        }
        server.reload();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
