/*
 * Calls the user-dictionary requests of WordDicApi against a database seeded from the bundled JSON
 * and checks what each callback delivers. call() clears the captured flag and row, runs the
 * request, then drains the main looper, so every assertion sees only that request's answer. ok is
 * a Boolean rather than a boolean, so a callback that never ran leaves null, which is distinct
 * from false.
 */
package com.comm.fire;

import android.content.Context;
import android.os.Looper;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory.DictWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The remote dictionary requests answer their callback. */
@RunWith(RobolectricTestRunner.class)
public class FireWordDicTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Boolean ok;
    private DictWord row;
    /**
     * The single shared callback is passed to every request and records both of its arguments.
     */
    private final WordDicApi.UserDicManager.Callback cb = (success, record) -> {
        ok = success;
        row = record;
    };

    @Before
    public void setUp() throws Exception {
        FireImportTest.freshDb();
        DicDataManager.obtain(app).loadFromJson();
    }

    /** Runs the request and the main looper; the row its callback got. */
    private DictWord call(Runnable request) {
        ok = null;
        row = null;
        request.run();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void increaseManyAddsTheSearchedWordThenCountsAndCurates() {
        WordDicApi.UserDicManager dic = WordDicApi.newUserDic(app);
        // The first increaseMany adds the searched word with a many count of 0; the second raises
        // it to 1.
        assertEquals(0, call(() -> dic.increaseMany("족발", cb)).getMany());
        assertEquals(true, ok);
        assertEquals(1, call(() -> dic.increaseMany("족발", cb)).getMany());
        assertEquals("음식", call(() -> dic.addCategory("족발", "음식", "고기", "돼지", cb)).getCate1());
        assertEquals("족", row.getSyllStart());
        // After addCategory, the row carries the first category and the reviewer value
        // "null,cate".
        assertEquals("null,cate", row.getReviewer());
        // openUserDicDefault with true leaves the row at TYPE_NORMAL.
        assertEquals(WordDicApi.TYPE_NORMAL, call(() -> dic.openUserDicDefault("족발", true, cb)).getDicStatus());
    }

    @Test
    public void requestsOnAMissingRowAreAnswered() {
        WordDicApi.UserDicManager dic = WordDicApi.newUserDic(app);
        // Querying a missing row succeeds with no row, while addHint and setType on a missing row
        // answer false.
        assertNull(call(() -> dic.queryRecord("국수", cb)));
        assertEquals(true, ok);
        assertNull(call(() -> dic.addHint("국수", "밀", "면", "길다", cb)));
        assertEquals(false, ok);
        call(() -> dic.setType("국수", WordDicApi.TYPE_NAME, cb));
        assertEquals(false, ok);
        // a word the online dictionary lacks: with checkRule its remote row is deleted
        call(() -> dic.increaseMany("국수", cb));
        // Deleting the local row makes 国수 missing from the dictionary, so openUserDicDefault with
        // true answers success with no row, and the next query also finds nothing.
        DbManager.getInstance(app).getDao().deleteWord("국수");
        assertNull(call(() -> dic.openUserDicDefault("국수", true, cb)));
        assertEquals(true, ok);
        assertNull(call(() -> dic.queryRecord("국수", cb)));
    }
}
