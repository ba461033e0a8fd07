/*
 * Checks what the application does at start: it loads areas into AppCache, creates the database at
 * version 7 and sets the push alias and state. It then runs onCreate again with a user logged in
 * and push turned off.
 */
package com.syratix.chechengwang.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.repository.User;
import com.syratix.chechengwang.repository.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppLikeTest {
    private static ApiServer server;

    /** Before the app starts, so its start already talks to the stand-in. */
    @BeforeClass
    public static void serve() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void startLoadsAreasOpensDbAndSetsPush() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Areas load asynchronously, so the main looper runs until AppCache has them.
        TestSupport.await(() -> AppCache.getAreaInfo() != null);
        int provinces = 0;
        // The expected province count is the number of area entries with type 1 in the server's
        // data.
        for (JsonElement area : server.data.getAsJsonArray("areas")) {
            provinces += area.getAsJsonObject().get("type").getAsInt() == 1 ? 1 : 0;
        }
        assertEquals(provinces, AppCache.getAreaInfo().provinces.size());

        File db = app.getDatabasePath("checheng-db");
        // Opened read-only so the check cannot change the database file.
        SQLiteDatabase sqlite = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(7, sqlite.getVersion());
        sqlite.close();

        // With no user logged in, the alias is expected to be "0" and push left running.
        assertEquals("0", JPushInterface.getAlias(app));
        assertFalse(JPushInterface.isPushStopped(app));

        // A second start, with a user logged in and push switched off.
        UserManager.login(new User("42", "Li"));
        Hawk.put("push_enabled", false);
        // Running onCreate again repeats startup with the logged-in user and the stored push
        // setting in place.
        app.onCreate();
        assertEquals("42", JPushInterface.getAlias(app));
        assertTrue(JPushInterface.isPushStopped(app));
    }
}
