/*
 * Sends JPush broadcasts into the app under Robolectric and checks how the receiver reacts to each
 * action. Registration and custom messages start nothing and leave the unread dot alone. A
 * received notification sets the dot. An opened notification starts the car series screen for the
 * "series" type, or MainActivity for any other type and for extras that are broken or missing. The
 * send helper idles the main looper after each broadcast so that the receiver has run before its
 * effects are read.
 */
package com.syratix.chechengwang.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;
import com.syratix.chechengwang.MainActivity;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.view.activity.CarSeriesActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    /**
     * The JPush extra payload for a series notification: the type selects the screen, and the id
     * is passed on as the "id" extra.
     */
    private static final String SERIES = "{\"type\":\"series\",\"id\":\"1001\"}";
    private Application app;

    /** Before the app starts, so its start already talks to the stand-in. */
    @BeforeClass
    public static void serve() throws Exception {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Broadcasts as JPush would; returns the screen started, if any. */
    private Intent send(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachActionIsHandled() {
        assertNull(send(JPushInterface.ACTION_REGISTRATION_ID, SERIES));
        assertNull(send(JPushInterface.ACTION_MESSAGE_RECEIVED, SERIES));
        // A custom message does not set the unread dot; only the notification on the next line
        // does.
        assertFalse(AppCache.isMsgNotReadDot());
        assertNull(send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, SERIES));
        assertTrue(AppCache.isMsgNotReadDot());

        Intent opened = send(JPushInterface.ACTION_NOTIFICATION_OPENED, SERIES);
        assertEquals(CarSeriesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("id"));
        // A type other than "series", here "news", falls back to MainActivity.
        opened = send(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"news\",\"id\":\"7\"}");
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void brokenOrMissingExtraIsLoggedAndOpensMain() {
        // Turns KLog output on with Android logging, so the parse error below reaches ShadowLog
        // under the "MyReceiver" tag.
        KLog.init(true, "test");
        assertNull(send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{broken"));
        // The dot is set even when the extra cannot be parsed.
        assertTrue(AppCache.isMsgNotReadDot());
        assertFalse(ShadowLog.getLogsForTag("MyReceiver").isEmpty());
        // Both unparsable JSON and a missing extra (null) open MainActivity.
        for (String extra : new String[]{"{broken", null}) {
            Intent opened = send(JPushInterface.ACTION_NOTIFICATION_OPENED, extra);
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        }
    }
}
