/*
 * Runs PatchUpdater's hot-patch check against the ApiServer, with patch files served from a
 * temporary folder. An entry for channel "official" and version "1.0.0" makes the check download
 * the file at hotUrl, apply it and report the outcome to "hotUpdateReports": status 1 on success,
 * status 2 with a message on failure. A successful patch sets AppCache's success flag and restarts
 * the process, at once in the background or on the next screen-off in the foreground. Downloads
 * that fail or are cut short, and checks that find no entry, report nothing. The server's data is
 * read under its lock because its handler writes to it from another thread.
 */
package com.syratix.chechengwang.thirdpartlib.tinker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syratix.chechengwang.MainActivity;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.cache.AppCache;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hot-patch check as the app runs it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchUpdaterTest {
    /**
     * A fresh folder for each test holds the files the server hands out as patches.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ApiServer server;
    private Application app;

    /** Points RetrofitUtil at the stand-in before the first app start. */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The server serves "patch/<name>" URLs from this folder.
        server.patchDir = tmp.getRoot();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherDownloadsAppliesAndReportsThePatch() throws Exception {
        offer(zip("patch.zip"));
        // Starting the launcher screen runs the check on its own.
        Robolectric.buildActivity(MainActivity.class).setup();

        JsonObject report = awaitReport();
        assertEquals("1", report.get("status").getAsString());
        // On success the name and msg fields are empty strings.
        assertEquals("", report.get("name").getAsString());
        assertEquals("1.0.1", report.get("hotVersion").getAsString());
        assertEquals("", report.get("msg").getAsString());
        // The downloaded file in filesDir is removed once the patch is applied.
        assertFalse(new File(app.getFilesDir(), "patch.zzz").exists());
        assertTrue(AppCache.isHotUpdatePatchSuccess());

        // In the foreground the restart waits for the screen to go off; the flag is cleared then.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestSupport.await(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(AppCache.isHotUpdatePatchSuccess());
    }

    @Test
    public void inBackgroundTheProcessIsKilledAtOnce() throws Exception {
        // Marks this process as cached, so the updater treats the app as in the background and
        // kills it without waiting.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) app.getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(info));
        offer(zip("patch.zip"));
        PatchUpdater.checkForUpdate();

        assertEquals("1", awaitReport().get("status").getAsString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(AppCache.isHotUpdatePatchSuccess());
    }

    @Test
    public void brokenPatchIsReportedWithItsMessage() throws Exception {
        // A file that is not a zip makes the apply step fail, which is reported with status 2.
        Files.write(new File(tmp.getRoot(), "broken.zip").toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        offer("broken.zip");
        PatchUpdater.checkForUpdate();

        JsonObject report = awaitReport();
        assertEquals("2", report.get("status").getAsString());
        assertEquals("1.0.1", report.get("hotVersion").getAsString());
        assertTrue(report.get("msg").getAsString().startsWith("patch is not a zip file"));
        assertFalse(AppCache.isHotUpdatePatchSuccess());
    }

    @Test
    public void failedDownloadsAreNotHandedOn() throws Exception {
        // The server has no such file, so the download fails; the test waits until the request has
        // been made.
        offer("missing.zip");
        PatchUpdater.checkForUpdate();
        TestSupport.await(() -> requested("patch/missing.zip"));

        // A transfer that ends before its announced length.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.data.getAsJsonObject("hotUpdate").getAsJsonObject("official:1.0.0")
                    .addProperty("hotUrl", "http://127.0.0.1:" + cut.getLocalPort() + "/patch.zip");
            PatchUpdater.checkForUpdate();
            final Socket[] accepted = new Socket[1];
            // A short accept timeout returns control to await, which keeps the main looper running
            // while the check proceeds.
            cut.setSoTimeout(20);
            TestSupport.await(() -> {
                try {
                    accepted[0] = cut.accept();
                } catch (SocketTimeoutException e) {
                    // the main looper runs the check on
                }
                return accepted[0] != null;
            });
            try (Socket s = accepted[0]) {
                BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                // The request head ends with an empty line; reading it fully ensures the reply
                // goes to a complete request.
                while (!request.readLine().isEmpty()) {
                    // reads the request head
                }
                // Announces 1000 bytes but sends only two before the socket closes, so the
                // download ends short.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nPK".getBytes(StandardCharsets.UTF_8));
            }
        }
        // Waits half a second, so that any late report would have arrived.
        long until = System.currentTimeMillis() + 500;
        TestSupport.await(() -> System.currentTimeMillis() > until);
        assertEquals(0, reports());
    }

    @Test
    public void withoutEntryNothingIsDownloaded() throws Exception {
        // setUp does not call offer, so the hotupdate call finds no entry for this channel and
        // version.
        PatchUpdater.checkForUpdate();

        TestSupport.await(() -> requested("hotupdate"));
        long until = System.currentTimeMillis() + 500;
        TestSupport.await(() -> System.currentTimeMillis() > until);
        // No request path starts with "patch/", so nothing was downloaded.
        assertFalse(requested("patch/"));
        assertFalse(new File(app.getFilesDir(), "patch.zzz").exists());
        assertEquals(0, reports());
    }

    /** Offers the named file of patchDir as patch 1.0.1 for channel "official", version "1.0.0". */
    private void offer(String file) {
        // isOpen is 1; "{base}" in hotUrl is replaced by the server with its own base URL.
        JsonObject entry = new JsonObject();
        entry.addProperty("isOpen", 1);
        entry.addProperty("newPatchVersion", "1.0.1");
        entry.addProperty("hotUrl", "{base}patch/" + file);
        server.data.getAsJsonObject("hotUpdate").add("official:1.0.0", entry);
    }

    /** Writes a patch zip holding package_meta.txt with patchVersion 1.0.1. */
    private String zip(String name) throws Exception {
        // package_meta.txt carries the patchVersion that the reports expect, 1.0.1.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), name)))) {
            out.putNextEntry(new ZipEntry("package_meta.txt"));
            out.write("patchVersion=1.0.1\n".getBytes(StandardCharsets.UTF_8));
        }
        return name;
    }

    private JsonObject awaitReport() throws Exception {
        TestSupport.await(() -> reports() > 0);
        return server.data.getAsJsonArray("hotUpdateReports").get(0).getAsJsonObject();
    }

    /** Reads what the stand-in recorded, under the lock its request handler holds. */
    private int reports() {
        // Read under the server's lock, which its request handler holds while it writes.
        synchronized (server) {
            return server.data.getAsJsonArray("hotUpdateReports").size();
        }
    }

    private boolean requested(String path) {
        synchronized (server) {
            for (JsonElement head : server.data.getAsJsonArray("wzHeads")) {
                if (head.getAsJsonObject().get("path").getAsString().startsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }
}
