/*
 * Plays a level through a fresh database. newRound builds and creates a game event and takes its
 * session, and play answers panels until checkPanel returns something other than 0, where 2 clears
 * and 1 fails. The helpers read the board through the session: wordOf spells a word from its
 * cells' answers, correct counts solved hidden cells, and given lists the visible letters of a
 * cell's words. The tests check crossings, hint items, item purchases and what a clear stores.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.GameData;
import com.comm.fire.FireImportTest;
import com.lib.with.gix.PuzzleGenerator.WordEntry;
import com.solvetro.actbody.GridBody.GridCell;
import com.solvetro.event.GameEventFactory;
import com.solvetro.game.GameFactory.GameSession;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ScoreManager;
import com.solvetro.score.ScoreRecorder;
import com.solvetro.score.StageUnlocker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.*;

/** A round of stage 1's first game, through the event, the session and the score stores. */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests that play a second round reassign this field, so the helpers always read the current
     * session.
     */
    private GameSession s;

    @Before
    public void setUp() throws Exception {
        FireImportTest.freshDb();
        s = newRound();
    }

    private GameSession newRound() {
        GameEventFactory.GameEvent event = GameEventFactory.create(app);
        event.create();
        return event.getGameController();
    }

    private String wordOf(WordEntry w) {
        StringBuilder b = new StringBuilder();
        // Joins the answers of the word's cells in cell order; cells answering 나 and 비 give 나비.
        for (int i : w.getCellIndices()) b.append(s.getCells().get(i).getAnswer());
        return b.toString();
    }

    private int panel(boolean right) {
        for (int i = 0; i < s.getPanelItems().size(); i++) {
            String t = s.getPanelItems().get(i).getText();
            // Empty panel texts are skipped. With right false, the first non-empty text that
            // differs from the name is chosen.
            if (t.length() > 0 && t.equals(s.getName()) == right) return i;
        }
        throw new AssertionError("no panel");
    }

    private int play(boolean right) {
        int result = 0;
        // The 40-answer cap makes play return 0 if the round is still open when it runs out.
        for (int i = 0; i < 40 && result == 0; i++) result = s.checkPanel(panel(right));
        return result;
    }

    private int correct() {
        int n = 0;
        // Counts hidden cells for which isCorrect accepts the cell's own answer.
        for (GridCell c : s.getCells()) if (c.isHidden() && c.isCorrect(c.getAnswer())) n++;
        return n;
    }

    @Test
    public void theBoardsWordsCrossWhereTheyShareASyllable() {
        GameData game = DbManager.getInstance(app).getLevelTable().findLevel(1, 1);
        HashSet<String> words = new HashSet<>();
        int crossings = 0;
        for (GridCell c : s.getCells()) {
            // Cells that belong to no word are skipped.
            if (c.getFirstWord() == null) continue;
            words.add(wordOf(c.getFirstWord()));
            if (c.getSecondWord() != null) {
                crossings++;
                words.add(wordOf(c.getSecondWord()));
                // A cell shared by two words holds the same letter in both, the words run in
                // different directions, and the cell is hidden.
                assertEquals(c.getFirstWord().getLetter(), c.getSecondWord().getLetter());
                assertNotEquals(c.getFirstWord().isAcross(), c.getSecondWord().isAcross());
                assertTrue(c.isHidden());
            } else {
                // A cell in a single word is fixed and shows its answer as its letter.
                assertTrue(c.isFixed());
                assertEquals(c.getAnswer(), c.getLetter());
            }
        }
        // The board holds exactly the level's comma-separated word list.
        assertEquals(new HashSet<>(Arrays.asList(game.getWordData().split(","))), words);
        // There must be at least one crossing fewer than there are words, so 4 words need at least
        // 3.
        assertTrue(crossings >= words.size() - 1);
    }

    @Test
    public void rightPanelsClearTheRoundAndWrongOnesFailIt() {
        assertEquals(2, play(true));
        assertTrue(s.isComplete());
        for (GridCell c : s.getCells()) if (c.isHidden()) assertTrue(c.isSolved());
        // A clear with only right answers has grade 0, while the failed round below has a positive
        // grade.
        assertEquals(0, s.getGrade());
        s = newRound();
        assertEquals(1, play(false));
        assertFalse(s.isComplete());
        assertTrue(s.getGrade() > 0);
    }

    @Test
    public void eachHintItemRevealsWhatItSaysAndSpendsOne() {
        ItemManager.ItemStore items = ItemManager.getItemStore(app);
        int before = correct(), count = items.getItemCount(5);
        GridCell cell = s.getCell();
        // With an item in stock, useItem runs the callback, which reveals one cell, and spends the
        // item.
        StageUnlocker.create(app).useItem(5, key -> s.revealOne());
        assertEquals(count - 1, items.getItemCount(5));
        assertEquals(before + 1, correct());
        // The revealed cell is the one that was selected before the item was used.
        assertTrue(cell.isCorrect(cell.getAnswer()));

        String word = s.getAnswer(), initials = s.getInitialsHint();
        assertEquals(word.length(), initials.length());
        // A precomposed Hangul syllable is 0xAC00 + initial·588 + the rest, where 588 = 21 vowels
        // × 28 finals, so the offset divided by 588 gives the initial's index. For 나 (0xB098) that
        // is 1176 / 588 = 2, ㄴ.
        for (int i = 0; i < word.length(); i++)
            assertEquals("ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ".charAt((word.charAt(i) - 0xAC00) / 588), initials.charAt(i));
        // the word hint has one line for each given letter of the selected cell's words
        for (GridCell c : s.getCells())
            if (c.isHidden() && !c.isLocked() && given(c).length() > 0) {
                // Selects the first unlocked hidden cell that has a visible letter in its words,
                // so the word hint has lines to compare.
                s.select(c.getIndex());
                break;
            }
        String shown = given(s.getCell());
        assertTrue(shown.length() > 0);
        StringBuilder hinted = new StringBuilder();
        for (String line : s.getWordHint().split("\n"))
            if (!line.isEmpty()) hinted.append(line.substring(line.indexOf("->") + 4)).append('\n');
        assertEquals(shown, hinted.toString());
        int[] heard = {-1};
        StageUnlocker.create(app).useItem(5, key -> heard[0] = key);
        // The fresh store held exactly one item 5, which the first use took. This call therefore
        // finds none, runs no callback and spends nothing.
        assertEquals(0, items.getItemCount(5));
        assertEquals(-1, heard[0]); // none left: the buy dialog is offered instead
    }

    private String given(GridCell cell) {
        StringBuilder b = new StringBuilder();
        // Visits both words of the cell; a null second word contributes nothing.
        for (WordEntry w : new WordEntry[]{cell.getFirstWord(), cell.getSecondWord()})
            for (int i = 0; w != null && i < w.getCellIndices().size(); i++)
                if (!s.getCells().get(w.getCellIndices().get(i)).isHidden())
                    b.append(s.getCells().get(w.getCellIndices().get(i)).getAnswer()).append('\n');
        return b.toString();
    }

    @Test
    public void buyingAnItemSpendsItsGold() {
        ItemManager.ItemStore items = ItemManager.getItemStore(app);
        GoldManager.GoldStore gold = GoldManager.getGoldStore(app);
        ItemManager.ItemInfo hint = items.findItem(5);
        // One gold more than the price, so the first buy leaves 1 gold and the second cannot be
        // paid for.
        gold.setGold(hint.getPrice() + 1);
        int count = items.getItemCount(5);
        // The count rises by getCost while the gold falls by getPrice.
        assertTrue(items.buyItem(5, hint.getCost()));
        assertEquals(1, gold.getGold());
        assertEquals(count + hint.getCost(), items.getItemCount(5));
        // A buy that cannot be paid changes neither the gold nor the count.
        assertFalse(items.buyItem(5, hint.getCost()));
        assertEquals(1, gold.getGold());
        assertEquals(count + hint.getCost(), items.getItemCount(5));
    }

    @Test
    public void aClearedRoundRecordsScoreAndStarsAndAReplayNoGold() {
        GoldManager.GoldStore gold = GoldManager.getGoldStore(app);
        int gold0 = gold.getGold(), score0 = ScoreRecorder.getInstance(app).getScore();
        play(true);
        ScoreManager.getInstance(app).setScore(80); // the rank score a clear saves
        s.markCleared();
        // A first clear at score 80 records 3 stars and adds 15 gold, 15 score and 3 total stars.
        assertEquals(3, DbManager.getInstance(app).getLevelTable().findLevel(1, 1).getStars());
        assertEquals(gold0 + 15, gold.getGold());
        assertEquals(score0 + 15, ScoreRecorder.getInstance(app).getScore());
        assertEquals(3, ScoreRecorder.getInstance(app).getTotalStars());
        s = newRound();
        play(true);
        ScoreManager.getInstance(app).setScore(60);
        s.markCleared();
        // A replay at 60 keeps the level's 3 stars and adds no gold.
        assertEquals(3, DbManager.getInstance(app).getLevelTable().findLevel(1, 1).getStars());
        assertEquals(gold0 + 15, gold.getGold());
    }
}
