/*
 * Imports the bundled dictionary and review exports into the database and checks which rows are
 * kept and which are skipped. Before each test, freshDb clears the static DbManager instance by
 * reflection, so a previous test's object is never reused.
 */
package com.comm.fire;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory.DictDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The dictionary and review exports land in their tables, with the import's skips. */
@RunWith(RobolectricTestRunner.class)
public class FireImportTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A fresh database for each test (the app keeps one DbManager per process). */
    public static void freshDb() throws Exception {
        // getDeclaredField finds the field whatever its access, and setAccessible lets set write
        // to it. Passing null as the target object works only because the field is static.
        Field f = DbManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        freshDb();
    }

    @Test
    public void loadFromJsonSkipsBadTypesAndUncountedWords() {
        DicDataManager.obtain(app).loadFromJson();
        DictDao dao = DbManager.getInstance(app).getDao();
        // The import keeps 80 rows. The two null lookups below show the two skip rules: a word of
        // type 5 and a word whose many count is 0.
        assertEquals(80, dao.count());
        // The stored syllable start is the word's first syllable: 닭개장 gives 닭.
        assertEquals("닭", dao.findByWord("닭개장").getSyllStart());
        assertNull(dao.findByWord("수수깡")); // type 5 (region)
        assertNull(dao.findByWord("장독")); // many 0
    }

    @Test
    public void cleanAllKeepsNormalNounsThenDropsDeadEnds() {
        DicDataManager.obtain(app).loadFromJson();
        DictDao dao = DbManager.getInstance(app).getDao();
        // Marking 족발 as a name makes cleanAll drop it. 장족 then goes too, because its last syllable
        // 족 no longer starts any remaining word.
        dao.updateDicStatus("족발", WordDicApi.TYPE_NAME);
        DicDataManager.obtain(app).cleanAll();
        assertNull(dao.findByWord("족발"));
        assertNull(dao.findByWord("장족")); // its end 족 now starts no word
        assertNull(dao.findByWord("수박"));
        assertNotNull(dao.findByWord("닭개장"));
    }

    @Test
    public void importReviewsFillsTheReviewTable() {
        ReviewImporter.getInstance(app).importReviews();
        assertEquals(2, DbManager.getInstance(app).getSyncStore().count());
        // The verbose import report must hold exactly one Log2 line ending in this row's
        // tab-separated column values.
        assertEquals("재미있어요", DbManager.getInstance(app).getSyncStore().queryAll().get(0).getTitle());
        // the verbose report prints each row's column values
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("Log2").stream().filter(l -> l.msg.endsWith("\treview\t재미있어요\t단어 공부가 됩니다.\t2026-01-05\t김하나")).count());
    }
}
