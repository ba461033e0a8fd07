/*
 * Opens ShareAlertView on a started MainActivity and taps each share target and then cancel,
 * reading ShareSDK.shares to check what was shared. Each target should add one {platform, title,
 * url} record under its platform name and close the dialog, and cancel should close it without
 * sharing.
 */
package com.syratix.chechengwang.widget;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import cn.sharesdk.framework.ShareSDK;

import com.syratix.chechengwang.MainActivity;
import com.syratix.chechengwang.R;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.thirdpartlib.share.ShareContent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareAlertViewTest {

    /** Before the app starts, so its start already talks to the stand-in. */
    @BeforeClass
    public static void serve() throws Exception {
        TestSupport.server();
    }

    /** Opens the dialog on the activity, taps the view, and returns once the dialog is gone. */
    private void tap(FragmentManager fm, int viewId) {
        ShareAlertView dialog = new ShareAlertView();
        dialog.setShareContent(new ShareContent("Series A", "text", "http://img/a.png", "http://share/a"));
        dialog.show(fm, "share");
        // Runs pending main-thread work so the dialog's view exists before getView() is used;
        // without it getView() would be null.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(viewId).performClick();
        // Advances the main looper by a second so work the click posts, or delays up to that long,
        // runs before the tag lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null lookup shows the dialog was dismissed, so the next call can add a new dialog
        // under the same tag.
        assertNull(fm.findFragmentByTag("share"));
    }

    @Test
    public void targetsShareAndCancelOnlyCloses() {
        FragmentManager fm = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager();
        // shares is a static list that outlives earlier tests, and the index check below needs it
        // to start empty.
        ShareSDK.shares.clear();
        int[] ids = {R.id.tv_wechat, R.id.tv_wechat_friend, R.id.tv_qq, R.id.tv_qq_zone};
        String[] platforms = {"Wechat", "WechatMoments", "QQ", "QZone"};
        for (int i = 0; i < ids.length; i++) {
            tap(fm, ids[i]);
            assertArrayEquals(new String[]{platforms[i], "Series A", "http://share/a"},
                    ShareSDK.shares.get(i));
        }
        tap(fm, R.id.tvAlertCancel);
        // Still 4 after the cancel tap, so cancel closed the dialog without adding a share.
        assertEquals(4, ShareSDK.shares.size());
    }
}
