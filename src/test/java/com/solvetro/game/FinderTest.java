/*
 * Fills a fresh word table with a few words and puts 발자국 on the board as the focused word, which
 * the finders are given as their exclusions. The chain and suggestion finders are built against
 * that board and their word lists compared. containsAt is checked separately on fixed strings.
 */
package com.solvetro.game;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.WordTables.WordTable;
import com.comm.fire.FireImportTest;
import com.lib.with.gix.GridWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chain and suggestion search over the game word table, and the position check. */
@RunWith(RobolectricTestRunner.class)
public class FinderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ArrayList<GridWord> board = new ArrayList<>();

    /**
     * Stores each word with its first and last character as syllables and its length. 된장국, for
     * example, is stored with 된, 국 and 3, at the given diff5 level.
     */
    private void word(WordTable table, String word, int diff5) {
        ContentValues v = new ContentValues();
        v.put("word", word);
        v.put("syllStart", word.substring(0, 1));
        v.put("syllEnd", word.substring(word.length() - 1));
        v.put("length", word.length());
        v.put("diff5", diff5);
        table.insert(v);
    }

    @Before
    public void setUp() throws Exception {
        FireImportTest.freshDb();
        WordTable table = DbManager.getInstance(app).getWordTable();
        table.deleteAll();
        for (String w : new String[] {"발음", "모자", "된장국", "발자국", "자동차", "발A"}) word(table, w, 1);
        // 자두 alone is stored at diff5 3. The chain result leaves it out, but the suggestions
        // include it.
        word(table, "자두", 3);
        GridWord focused = new GridWord("발자국");
        focused.setFocused(true);
        board.add(focused);
    }

    @Test
    public void chainFindsOneWordPerCellAvoidingTheBoard() {
        ChainFinder.ChainSession session = ChainFinder.getInstance(app).setExclusions(board).build();
        // The chain holds one word per cell in this order, and 발자국 from the board is not among
        // them.
        assertEquals(Arrays.asList("발음", "모자", "된장국"), session.getWords());
    }

    @Test
    public void suggestionsStartAtEachCell() {
        SuggestionFinder.SuggestionSession session = SuggestionFinder.getInstance(app).setExclusions(board).build();
        // Suggestions give 발음 and 자두, so they differ from the chain in level as well as in which
        // words qualify.
        assertEquals(Arrays.asList("발음", "자두"), session.getWords());
    }

    @Test
    public void containsAtLimitsBothSides() {
        CheckerFactory.SubstringChecker checker = CheckerFactory.getChecker();
        // Only this first case passes: 응 as the second character of a five-character text. Adding
        // one trailing character, moving 응 one place later, or using a two-character text with
        // position 1 all fail.
        assertTrue(checker.containsAt("응", 2, 4, "가응나다라"));
        assertFalse(checker.containsAt("응", 2, 4, "가응나다라마"));
        assertFalse(checker.containsAt("응", 2, 4, "가가응나다"));
        assertFalse(checker.containsAt("응", 1, 4, "응나"));
    }
}
