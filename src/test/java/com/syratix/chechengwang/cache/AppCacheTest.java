/*
 * Checks AppCache's static state against the ApiServer that TestSupport runs. A pushed clue id is
 * kept locally and also reported to the server. Search history stays newest first, holds no
 * duplicates and keeps at most ten entries. An empty area tree does not replace the stored one.
 * The server is started before the app in @BeforeClass, and background work is awaited by polling
 * through TestSupport.await.
 */
package com.syratix.chechengwang.cache;

import com.google.gson.JsonPrimitive;
import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.repository.AreaRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppCacheTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestSupport.server();
    }

    @Test
    public void clueIdIsKeptAndReported() throws Exception {
        final ApiServer server = TestSupport.server();
        AppCache.pushClueId(42);
        assertEquals(42, AppCache.getAskBtnId());
        // The report goes out in the background, so the test polls until the server's "clues"
        // array holds the id as a string.
        TestSupport.await(() -> server.data.getAsJsonArray("clues").contains(new JsonPrimitive("42")));
    }

    @Test
    public void searchHistoryIsNewestFirstUniqueAndAtMostTen() {
        // Adds eleven entries, 'a' through 'k', which is one more than the cap, so the oldest
        // entry 'a' has to drop out.
        for (char c = 'a'; c <= 'k'; c++) {
            AppCache.addSearchHistory(String.valueOf(c));
        }
        List<String> history = AppCache.getSearchHistory();
        assertEquals(10, history.size());
        assertEquals("k", history.get(0));
        assertFalse(history.contains("a"));

        // Adding 'c' again moves it to the front without making a second copy, so the size stays
        // ten and 'b' is still kept.
        AppCache.addSearchHistory("c");
        history = AppCache.getSearchHistory();
        assertEquals(10, history.size());
        assertEquals("c", history.get(0));
        assertEquals(history.indexOf("c"), history.lastIndexOf("c"));
        assertTrue(history.contains("b"));

        AppCache.clearSearchHistory();
        assertTrue(AppCache.getSearchHistory().isEmpty());
    }

    @Test
    public void emptyAreaTreeKeepsTheStoredOne() throws Exception {
        TestSupport.server();
        // The app's own start fills the area tree; waiting for that keeps the set below from
        // racing it.
        TestSupport.await(() -> AppCache.getAreaInfo() != null);
        AppCache.setAreaInfo(new AreaRepository.AreaTree());
        // The stored tree still has its three provinces after an empty tree is passed in.
        assertEquals(3, AppCache.getAreaInfo().provinces.size());
    }
}
