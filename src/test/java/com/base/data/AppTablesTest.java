/*
 * Checks the app's SQLite tables through DbManager and its DAOs. It covers how values bind in
 * queries and updates, the first import of the bundled words.json and games.json assets, a reset
 * that keeps game stars, and game lookups by stage. Each test calls FireImportTest.freshDb before
 * DbManager.getInstance, so every test works on a manager built over a fresh database.
 */
package com.base.data;

import android.content.Context;

import com.base.cont.DbManager;
import com.comm.fire.FireImportTest;
import com.lib.with.util.AssetReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** The app's tables on native SQLite, through the stores and DbManager. */
@RunWith(RobolectricTestRunner.class)
public class AppTablesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        // Must run before getInstance. The reset test repeats this pair to stand for a restart of
        // the app.
        FireImportTest.freshDb();
        db = DbManager.getInstance(app);
    }

    /**
     * Reads a bundled asset as text and parses it as a JSON array; these are the files the import
     * is expected to mirror.
     */
    private JSONArray asset(String name) throws Exception {
        return new JSONArray(AssetReader.of(app).readText(name));
    }

    @Test
    public void valuesBeforeTheWhereAreWrittenThoseAfterItSelect() {
        GameMeanStore.GameMeanDao dao = db.getGameMeanDao();
        ArrayList<GameMeanStore.GameMeanEntity> rows = dao.findByLengthStage(2, 1);
        // More than one row is needed so the sort check below compares at least one pair.
        assertTrue(rows.size() > 1);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(2, rows.get(i).getLength());
            assertEquals(1, rows.get(i).getStage());
            if (i > 0) assertTrue(rows.get(i - 1).getDiff5() <= rows.get(i).getDiff5());
        }
        // length, diff5 and stage bind in order to their ? marks
        GameMeanStore.GameMeanEntity one = rows.get(rows.size() - 1);
        for (GameMeanStore.GameMeanEntity e : dao.findByLengthDiffStage(2, one.getDiff5(), 1))
            assertEquals(one.getDiff5(), e.getDiff5());
        // total is written, the id only picks the row
        assertTrue(dao.markTotalById(one.getId()));
        GameMeanStore.GameMeanEntity marked = dao.findById(one.getId());
        assertEquals(1, marked.getTotal());
        assertEquals(one.getWord(), marked.getWord());
        // After marking, the row no longer appears in findByLengthStage, while findById still
        // finds it and the first row keeps total 0.
        assertEquals(rows.size() - 1, dao.findByLengthStage(2, 1).size());
        assertEquals(0, dao.findById(rows.get(0).getId()).getTotal());
        // the status is written to the word's row only, and counted by a where-value
        com.comm.fire.DicDataManager.obtain(app).loadFromJson();
        DictDaoFactory.DictDao dict = db.getDao();
        int before = dict.countDicStatus(5), other = dict.findByWord("장족").getDicStatus();
        assertTrue(dict.saveWordWithDic("족발", 5));
        assertEquals(5, dict.findByWord("족발").getDicStatus());
        assertEquals(other, dict.findByWord("장족").getDicStatus());
        assertEquals(before + 1, dict.countDicStatus(5));
    }

    @Test
    public void aFreshInstallImportsTheBundledWordsAndGames() throws Exception {
        JSONArray words = asset("words.json"), games = asset("games.json");
        int answers = 0;
        for (int i = 0; i < words.length(); i++) {
            JSONObject w = words.getJSONObject(i);
            assertEquals(w.getString("mean1"), db.getWordDao().find(w.getString("word")).getMean1());
            // Only words with a stage above 0 count as game answers; that count is compared with
            // GameMeanDao below.
            if (w.getInt("stage") > 0) answers++;
        }
        assertTrue(db.getWordDao().count() >= words.length());
        assertEquals(answers, db.getGameMeanDao().count());
        assertEquals(games.length(), db.games().count());
        JSONObject g = games.getJSONObject(games.length() - 1);
        GameData row = db.games().findLevel(g.getInt("stage"), g.getInt("info"));
        assertEquals(g.getString("wordData"), row.getWordData());
        // The game's boardData JSON value is compared with the row's width, so it lands in the
        // width column.
        assertEquals(g.getInt("boardData"), row.getWidth());
    }

    @Test
    public void resetKeepsTheScoresOfPlayedGames() throws Exception {
        GameData played = db.games().findLevel(3, 2);
        db.games().updateStars(played.getId(), 2);
        // The words are cleared first so that finding 닭개장 afterwards proves reset refills them.
        db.getWordDao().deleteAll();
        db.reset();
        assertEquals(2, db.games().findLevel(3, 2).getStars());
        // Game 1 of stage 3 was never played and stays at 0 stars, so reset does not copy one
        // game's stars to another.
        assertEquals(0, db.games().findLevel(3, 1).getStars());
        assertEquals(asset("games.json").length(), db.games().count());
        assertNotNull(db.getWordDao().find("닭개장"));
        // a restart of the app (a new manager on the same file) resets again
        FireImportTest.freshDb();
        db = DbManager.getInstance(app);
        db.reset();
        assertEquals(2, db.games().findLevel(3, 2).getStars());
    }

    @Test
    public void aStagesGamesAreFoundByStage() {
        ArrayList<GameDataStore.GameData> games = db.games().findByStage(2);
        // Stage 2 holds four games numbered 1 to 4 in order of info, which is why findLevel(2, 5)
        // returns null.
        assertEquals(4, games.size());
        for (int i = 0; i < games.size(); i++) {
            assertEquals(2, games.get(i).getStage());
            assertEquals(i + 1, games.get(i).getInfo());
        }
        assertEquals("김치찌개", games.get(0).getKeyword());
        assertNull(db.games().findLevel(2, 5));
        assertEquals("[1, 2, 3, 4]", stages(db.games().getAllStages()));
    }

    /**
     * Lists each game's stage so the result compares as one string, such as [1, 2, 3, 4].
     */
    private static String stages(ArrayList<GameStore.GameData> list) {
        ArrayList<Integer> s = new ArrayList<>();
        for (GameData g : list) s.add(g.getStage());
        return s.toString();
    }
}
