/*
 * Checks the greenDAO schema upgrade in DbUpgradeHelper and the local stores built on it. The
 * upgrade tests create bare SQLite databases at old user_version values 6 and 5 under their own
 * names, then open them through the helper. They check that old rows survive, that new columns are
 * filled and that missing tables are created at schema 7. The store tests use
 * FavourLocalRepository and CompareCarRepository on the app's own database session. Rows are saved
 * with explicit times, and the tests check that lists come back newest first and that deletes
 * remove only the given ids.
 */
package com.syratix.chechengwang.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.syratix.chechengwang.TestSupport;
import com.syratix.chechengwang.base.DbUpgradeHelper;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.CompareCarModelEntityDao;
import com.syratix.chechengwang.bean.DaoMaster;
import com.syratix.chechengwang.bean.UserArticleFavour;
import com.syratix.chechengwang.bean.UserModelFavour;
import com.syratix.chechengwang.bean.UserSeriesFavour;
import com.syratix.chechengwang.bean.UserWordOfMouthFavour;

import org.greenrobot.greendao.database.Database;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The schema upgrade and the local stores (compare list, favourites), on the app's session. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Both repositories work on the app's default session, so the rows persist within the test's
     * application.
     */
    private final FavourLocalRepository favours = new FavourLocalRepository();
    private final CompareCarRepository compare = new CompareCarRepository();

    @BeforeClass
    public static void serve() throws Exception {
        TestSupport.server();
    }

    @Test
    public void upgradeFromSchema6KeepsRowsAndAddsColumns() {
        Context context = RuntimeEnvironment.getApplication();
        // Each upgrade test uses its own database file, which keeps the app's database untouched.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("v6-db"), null);
        // Schema 6 lacks the SELECTED and INSERT_TIME columns that the current entity has.
        old.execSQL("CREATE TABLE COMPARE_CAR_MODEL_ENTITY (ID INTEGER PRIMARY KEY, NAME TEXT, IMG_URL TEXT)");
        old.execSQL("INSERT INTO COMPARE_CAR_MODEL_ENTITY VALUES (?, ?, ?)", new Object[]{5, "A4L", "a.png"});
        old.setVersion(6);
        old.close();

        Database db = new DbUpgradeHelper(context, "v6-db").getWritableDb();
        Cursor cursor = db.rawQuery("PRAGMA user_version", null);
        cursor.moveToFirst();
        // After the upgrade the version is 7.
        assertEquals(7, cursor.getInt(0));
        cursor.close();
        CompareCarModelEntity kept = new DaoMaster(db).newSession().getCompareCarModelEntityDao().load(5L);
        assertEquals("A4L", kept.getName());
        // Added columns come back as a false selected flag and a null insert time for rows that
        // already existed.
        assertFalse(kept.getSelected());
        assertNull(kept.getInsertTime());
    }

    @Test
    public void upgradeFromSchema5AddsRemoteIdsAndCreatesTheCompareTable() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("v5-db"), null);
        // Schema 5 tables are reduced to ID and NAME; the compare table does not exist yet.
        for (String table : new String[]{"USER_ARTICLE_FAVOUR", "USER_MODEL_FAVOUR", "USER_SERIES_FAVOUR",
                "USER_WORD_OF_MOUTH_FAVOUR", "WE_MEDIA_PUBLISHER"}) {
            old.execSQL("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY, NAME TEXT)");
        }
        old.execSQL("INSERT INTO USER_SERIES_FAVOUR VALUES (?, ?)", new Object[]{1001, "朗逸"});
        old.setVersion(5);
        old.close();

        Database db = new DbUpgradeHelper(context, "v5-db").getWritableDb();
        Cursor cursor = db.rawQuery("SELECT NAME, REMOTE_ID FROM USER_SERIES_FAVOUR", null);
        cursor.moveToFirst();
        assertEquals("朗逸", cursor.getString(0));
        // The added REMOTE_ID column reads back as "0" for the old row.
        assertEquals("0", cursor.getString(1));
        cursor.close();
        CompareCarModelEntityDao compareDao = new DaoMaster(db).newSession().getCompareCarModelEntityDao();
        // Inserting into the compare table shows that the upgrade created it with all current
        // columns.
        compareDao.insert(new CompareCarModelEntity(3L, "A6L", "b.png", true, new Date()));
        assertTrue(compareDao.load(3L).getSelected());
    }

    @Test
    public void favouritesOfEachKindListNewestFirstAndDelete() {
        // Dates of 1000 and 2000 ms make the expected order fixed: the id-2 rows must come first.
        Date older = new Date(1000), newer = new Date(2000);
        favours.saveSeriesFavour(older, 1, "s1", "i", "10", "r1");
        favours.saveSeriesFavour(newer, 2, "s2", "i", "20", "r2");
        // The first article has a null author; the second passes one.
        favours.saveArticleFavour(older, 1, "a1", "t", "i", "1", 2, null, "r1");
        favours.saveArticleFavour(newer, 2, "a2", "t", "i", "1", 2, "author", "r2");
        favours.saveModelFavour(older, 1, "m1", "t", "i", "1", "r1");
        favours.saveModelFavour(newer, 2, "m2", "t", "i", "1", "r2");
        favours.saveWordOfMouthFavour(older, 1, "w1", "2020", "3", "r1");
        favours.saveWordOfMouthFavour(newer, 2, "w2", "2020", "3", "r2");

        List<UserSeriesFavour> series = favours.getSeriesFavours().toBlocking().single();
        assertEquals("s2", series.get(0).getName());
        assertEquals("s1", series.get(1).getName());
        List<UserArticleFavour> articles = favours.getArticleFavours().toBlocking().single();
        assertEquals("a2", articles.get(0).getName());
        // A null author name reads back as "示例资讯".
        assertEquals("示例资讯", favours.getArticleFavour(1L).toBlocking().single().getAuthorName());
        List<UserModelFavour> models = favours.getModelFavours().toBlocking().single();
        assertEquals("m2", models.get(0).getName());
        List<UserWordOfMouthFavour> words = favours.getWordOfMouthFavours().toBlocking().single();
        assertEquals("w2", words.get(0).getName());
        assertEquals("m1", favours.getModelFavour(1L).toBlocking().single().getName());

        // Deleting id 1 leaves id 2 in place.
        favours.deleteSeriesFavours(Arrays.asList(1L));
        assertNull(favours.getSeriesFavour(1L).toBlocking().single());
        assertEquals("s2", favours.getSeriesFavour(2L).toBlocking().single().getName());
        // Deleting both ids empties the word-of-mouth table.
        favours.deleteWordOfMouthFavours(Arrays.asList(1L, 2L));
        assertTrue(favours.getWordOfMouthFavours().toBlocking().single().isEmpty());

        favours.clearArticleFavours();
        favours.clearModelFavours();
        favours.clearSeriesFavours();
        assertTrue(favours.getArticleFavours().toBlocking().single().isEmpty());
        assertTrue(favours.getModelFavours().toBlocking().single().isEmpty());
        assertTrue(favours.getSeriesFavours().toBlocking().single().isEmpty());
    }

    @Test
    public void compareModelsAddSaveLoadAndDelete() throws Exception {
        compare.addCompareCarModel(7, "first", "1.png");
        // The pause makes the two insert times differ, so newest first always puts 8 before 7.
        Thread.sleep(5);
        CompareCarModelEntity second = compare.addCompareCarModel(8, "second", "2.png");
        List<CompareCarModelEntity> loaded = compare.loadCompareCarModels().toBlocking().single();
        assertEquals(Arrays.asList(8L, 7L), Arrays.asList(loaded.get(0).getId(), loaded.get(1).getId()));
        // A newly added model is stored as selected.
        assertTrue(loaded.get(0).getSelected());

        // saveCompareCarModel writes the changed flag, so a fresh load shows it.
        second.setSelected(false);
        compare.saveCompareCarModel(second);
        assertFalse(compare.loadCompareCarModels().toBlocking().single().get(0).getSelected());

        compare.deleteCompareCarModels(Arrays.asList(7L, 8L));
        assertTrue(compare.loadCompareCarModels().toBlocking().single().isEmpty());
    }
}
