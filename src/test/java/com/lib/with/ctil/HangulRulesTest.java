/*
 * Checks the Hangul, word, list and number rules the game code relies on. These cover syllable
 * decomposition and composition, initial-sound variants, filtering and splitting of word entries,
 * round-robin arrangement of word groups, the suggestion and chain finders, list and number
 * helpers, and the RankTicker timer. Most checks are pure calculations. The finders read app data
 * through the Robolectric application, and the ticker runs only while the main looper is idled
 * over simulated time.
 */
package com.lib.with.ctil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aldavio.WordEntryFactory;
import com.lib.with.gix.GridWord;
import com.lib.with.util.IntCompare;
import com.lib.with.util.ListUtil;
import com.lib.with.util.RankTicker;
import com.solvetro.game.ChainFinder;
import com.solvetro.game.SuggestionFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Hangul, word, list and number rules of the game code. */
@RunWith(RobolectricTestRunner.class)
public class HangulRulesTest {
    /**
     * This builds a mutable copy, so the expected values compare with equals against the ArrayList
     * results.
     */
    static ArrayList<String> list(String... s) { return new ArrayList<>(Arrays.asList(s)); }

    @Test
    public void syllablesDecomposeAndComposeBack() {
        // The loop covers every precomposed Hangul syllable from U+AC00 to U+D7A3 (11172
        // characters) and proves decomposition loses nothing.
        for (char c = 0xAC00; c <= 0xD7A3; c++) {
            Jamo.Parts p = Jamo.of(c);
            assertEquals(c, Jamo.compose(p.getCho(), p.getJung(), p.getJong()));
        }
        // as SolverFactory reads them
        assertEquals("ㅎㅏㄴ", Jamo.of('한').phonemes());
        assertEquals("180004", Jamo.of('한').code());
        assertEquals("ㄱ_ㅏ", Jamo.of('가').join("_"));
        // GameFactory's hint lines and initials, GridBody's cell text
        assertEquals("ㅅㅏㄱㅘ", TextConverter.of("사과").convert());
        // initials keeps non-Hangul characters as they are. isRestricted is true as soon as a
        // non-Hangul character appears.
        assertEquals("ㅅㄱa", HangulText.of("사과a").initials());
        assertTrue(HangulText.of("사a").isRestricted());
        assertFalse(HangulText.of("사과").isRestricted());
    }

    /** SuggestionFinder counts words from the syllable read under the initial-sound rule. */
    @Test
    public void initialSoundRule() {
        // Only the first syllable changes (력사 gives 역사), and a syllable the rule does not touch,
        // such as 가, comes back unchanged.
        assertEquals("역사", SyllableVariant.of("력사").value());
        assertEquals("요", SyllableVariant.of("뇨").value());
        assertEquals("나", SyllableVariant.of("라").value());
        assertEquals("이", SyllableVariant.of("니").value());
        assertEquals("가", SyllableVariant.of("가").value());
        assertEquals("", CharForms.of('가').value());
    }

    /** WordEntryFactory keeps Hangul words of the length, splits and patterns them. */
    @Test
    public void wordEntriesFilterSplitAndPattern() {
        ArrayList<WordEntryFactory.WordEntry> entries =
                WordEntryFactory.of().collect("사과 나무,바나나 ab 가a", 2, 1).getEntries();
        assertEquals(2, entries.size());
        assertEquals("사과\t사,과", entries.get(0).describe());
        assertEquals("ㄴㅁ", entries.get(1).getPattern());
        // split(2) cuts the word into chunks of two syllables, with the remainder last: 바나 then 나.
        assertEquals(list("바나", "나"), WordParts.of("바나나").split(2));
        // The first part of "사과나무 강" splits into the head 사과 and the tail 나무.
        WordSplitter.Part part = WordSplitter.split("사과나무 강").getParts().get(0);
        assertEquals("사과", part.getHead());
        assertEquals("나무", part.getTail());
    }

    /** The finders' sessions take words round the groups in turn, no repeats. */
    @Test
    public void arrangerTakesGroupsInTurn() {
        ArrayList<ArrayList<String>> groups = new ArrayList<>();
        groups.add(list("가", "나"));
        groups.add(list("다", "가", "라"));
        // Groups are taken in turn: 가 from the first, 다 from the second, then 나 from the first.
        // The second group's 가 is skipped as a repeat, and 라 is left over as an extra word. An
        // empty group list gives a null result.
        Arranger.Result r = Arranger.create().arrange(3, groups).result();
        assertEquals(list("가", "다", "나"), r.getWords());
        assertEquals(list("라"), r.getExtraWords());
        assertNull(Arranger.create().arrange(3, new ArrayList<>()).result());
    }

    /** The finders offer words from the focused word's syllables, not itself. */
    @Test
    public void findersOfferWordsFromFocusedSyllables() {
        GridWord focused = new GridWord("기차역");
        focused.setFocused(true);
        ArrayList<GridWord> ex = new ArrayList<>(Arrays.asList(focused));
        ArrayList<String> words = SuggestionFinder
                .getInstance(RuntimeEnvironment.getApplication()).setExclusions(ex).build().getWords();
        // one word per length and syllable
        assertEquals(3, words.size());
        for (String w : words) {
            assertTrue(w, w.startsWith("기") || w.startsWith("차"));
            assertNotEquals("기차역", w);
        }
        assertTrue(words.contains("기지개"));
        ArrayList<String> chain = ChainFinder
                .getInstance(RuntimeEnvironment.getApplication()).setExclusions(ex).build().getWords();
        // no word sharing two letters with an exclusion
        assertFalse(chain.contains("기차"));
        assertTrue(chain.contains("기린") && chain.contains("기지개"));
    }

    @Test
    public void listAndNumberRules() {
        ArrayList<Integer> v = new ArrayList<>(Arrays.asList(3, 9, 1));
        // descending and ascending sort 3, 9, 1 into 9, 3, 1 and 1, 3, 9.
        v.sort((a, b) -> IntCompare.of(a, b).descending());
        assertEquals(Arrays.asList(9, 3, 1), v);
        v.sort((a, b) -> IntCompare.of(a, b).ascending());
        assertEquals(Arrays.asList(1, 3, 9), v);
        ArrayList<String> signs = list("a", "b", "c", "d");
        ArrayList<String> shuffled = ListUtil.shuffle(signs).getList();
        assertEquals(list("a", "b", "c", "d"), signs);
        // The source list stays in its order. Sorting the shuffled copy through a TreeSet shows it
        // is a permutation, which works only because the letters are distinct, since a TreeSet
        // drops duplicates.
        assertEquals(signs, new ArrayList<>(new java.util.TreeSet<>(shuffled)));
        // Parsing keeps negative values and duplicates, in their original order.
        assertEquals(Arrays.asList(-1, -1, 7), NumberList.parse("-1,-1,7").values());
    }

    /** RankingManager's ticker counts to its limit, ends once; cancel stops it. */
    @Test
    public void rankTickerCountsAndCancels() {
        StringBuilder log = new StringBuilder();
        RankTicker.Task.Listener l = new RankTicker.Task.Listener() {
            public void onTick(int r) { log.append(r); }
            public void onFinish() { log.append('E'); }
        };
        // With a 0.1 s interval and a limit of 3, two seconds give ticks 1, 2 and 3, then exactly
        // one finish.
        RankTicker.start(0.1, 3).setListener(l);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("123E", log.toString());
        log.setLength(0);
        RankTicker.Task t = RankTicker.start(0.1, 3).setListener(l);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Cancelling at 150 ms, after only the first tick, stops both the remaining ticks and the
        // finish call.
        t.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", log.toString());
    }
}
