/*
 * Runs the developer sessions on a fresh database loaded with the dictionary data. The sessions
 * copy dictionary words into the word table, stage answers, edit the remote dictionary, and log or
 * toast reports. Results are read back through DbManager's tables, WordDicApi, ShadowLog and
 * ShadowToast. The main looper is idled after each remote call so its callbacks have run before
 * the asserts.
 */
package com.base.main;

import android.content.Context;
import android.os.Looper;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory.DictDao;
import com.base.data.DictDaoFactory.DictWord;
import com.base.data.GameMeanStore.GameMeanEntity;
import com.comm.fire.DicDataManager;
import com.comm.fire.FireImportTest;
import com.comm.fire.WordDicApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer sessions work on the app's tables and the remote dictionary. */
@RunWith(RobolectricTestRunner.class)
public class SessionHolderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private DictWord remote;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh database and then loads the dictionary JSON, so counts
        // such as 80 come from that data.
        FireImportTest.freshDb();
        DicDataManager.obtain(app).loadFromJson();
    }

    @Test
    public void wordSessionCopiesDictionaryWordsAndStagesAnswers() {
        SessionHolder.WordSession session = SessionHolder.getSession(app);
        session.reloadWordDic();
        assertEquals(80, DbManager.getInstance(app).getWordTable().count());
        DictDao dict = DbManager.getInstance(app).getDictDao();
        DictWord first = dict.findByWord("족발");
        DictWord second = dict.findByWord("족발");
        first.setStage(3);
        second.setStage(5);
        // This sync leaves only the synced word, so the 80 earlier rows are gone. Two objects for
        // the same word, staged 3 then 5, leave one row with stage 3, so the first entry of a word
        // wins.
        session.syncWords(new ArrayList<>(Arrays.asList(first, second)), false);
        assertEquals(1, DbManager.getInstance(app).getWordTable().count());
        assertEquals(3, DbManager.getInstance(app).getWordTable().findOneByWord("족발").getStage());

        // words is the session's own list, and insertWordsAtStage writes each of its words into
        // the game-mean table at the given stage.
        session.words.add("족발");
        session.insertWordsAtStage(4);
        int staged = 0;
        for (GameMeanEntity e : DbManager.getInstance(app).getGameMeanDao().findAll()) {
            if ("족발".equals(e.getWord())) staged = e.getStage();
        }
        assertEquals(4, staged);
    }

    @Test
    public void dictSessionEditsTheRemoteDictionary() {
        WordDictManager.WordDictSession dict = WordDictManager.getSession(app);
        dict.increaseMany("국수");
        shadowOf(Looper.getMainLooper()).idle();
        dict.setType("국수", WordDicApi.TYPE_NAME);
        shadowOf(Looper.getMainLooper()).idle();
        SessionHolder.getSession(app).exportWordsWithMeanings();
        shadowOf(Looper.getMainLooper()).idle();
        // remote is a field because the callback assigns it; idling below ensures the callback has
        // run before the asserts.
        WordDicApi.newUserDic(app).queryRecord("국수", (ok, record) -> remote = record);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WordDicApi.TYPE_NAME, remote.getDicStatus());
        assertEquals("null,mean", remote.getReviewer());
        assertEquals("밀가루로 뽑은 긴 면", remote.getMean1());

        dict.resetSession(true);
        assertNull(DbManager.getInstance(app).getDao().findByWord("수박"));
        assertNotNull(DbManager.getInstance(app).getDao().findByWord("국수"));
    }

    @Test
    public void printHintsLogsAFoundWordOnly() {
        // databases dropped by earlier tests warn when collected: let that happen before the count
        System.gc();
        System.runFinalization();
        ShadowLog.clear();
        WordDictManager.getSession(app).printHints("없는낱말");
        assertTrue(ShadowLog.getLogs().isEmpty());
        WordDictManager.getSession(app).printHints("국수");
        assertTrue(ShadowLog.getLogsForTag("Log2").get(0).msg.startsWith("국수  1."));
    }

    @Test
    public void checkWordGroupsLogsABatchWhoseSyllablesFormOtherWords() {
        // Nine rows with total 2 are inserted: five 수박 and four 국장.
        for (String w : "수박,수박,수박,수박,국장,국장,국장,국장,수박".split(",")) {
            GameMeanEntity e = new GameMeanEntity(true);
            e.setWord(w);
            e.setLength(2);
            e.setTotal(2);
            DbManager.getInstance(app).getGameMeanDao().insert(e.toContentValues());
        }
        ShadowLog.clear();
        SessionHolder.getSession(app).checkWordGroups();
        // 국수 and 장수 join syllables of two batch words: the batch of eight is logged
        assertEquals(8, ShadowLog.getLogsForTag("Log2").get(0).msg.split(",").length);
    }

    @Test
    public void findLongestStageNamesTheStageWithTheMostPlacedWords() {
        SessionHolder.getSession(app).findLongestStage();
        // The result is shown only as a toast, so the latest toast text is what gets checked.
        assertEquals("1 , 5", ShadowToast.getTextOfLatestToast());
    }
}
