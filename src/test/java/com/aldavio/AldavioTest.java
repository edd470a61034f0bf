/*
 * Exercises the offline Hangul word helpers under Robolectric: a group finder, an entry collector
 * that filters by word length, a solver that logs its report, and a similar-word finder. Each test
 * feeds literal words and checks the computed output.
 */
package com.aldavio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline word helpers compute from their input. */
@RunWith(RobolectricTestRunner.class)
public class AldavioTest {

    /**
     * Returns a mutable ArrayList copy, because the helpers take ArrayList rather than List.
     */
    private static ArrayList<String> list(String... words) {
        return new ArrayList<>(Arrays.asList(words));
    }

    @Test
    public void wordFinderGroupsOneWordOfTwoThreeAndFourSyllables() {
        // 래, 라, 로 and 리 have another initial form; 사과 has none and 리본 finds no full group
        ArrayList<WordFinderFactory.WordCandidate> groups =
                WordFinderFactory.of().solve("노래 라디오 로봇청소 사과 리본").getGroups();
        assertEquals(1, groups.size());
        assertEquals("노래\t라디오\t로봇청소", groups.get(0).describe());
    }

    @Test
    public void wordEntriesKeepHangulWordsOfTheLength() {
        // Of the two-syllable Hangul words, in input order, only 사과, 딸기 and 포도 remain: ab is not
        // Hangul, and 가 and 바나나 have other lengths. The third entry's pattern is therefore the
        // initial consonants of 포도.
        ArrayList<WordEntryFactory.WordEntry> entries =
                WordEntryFactory.of().collect("사과 바나나 딸기 ab 포도 가", 2, 1).getEntries();
        assertEquals(3, entries.size());
        assertEquals("딸기", entries.get(1).getWord());
        assertEquals("ㅍㄷ", entries.get(2).getPattern());
    }

    @Test
    public void solverReportsSortedTransforms() {
        SolverFactory.of().report("solver", list("나", "가", "나"), list("빨강"), list("별"));
        // Only the first message logged under the tag is checked, and it must lead with 나 even
        // though 나 appears twice in the input.
        String log = ShadowLog.getLogsForTag("solver").get(0).msg;
        assertTrue(log.startsWith("나"));
        assertTrue(log.indexOf("ㄱㅏ") < log.indexOf("ㄴㅏ"));
    }

    @Test
    public void similarWordsChangeTheVowelFirst() {
        // Given only 가 with a limit of 2, both expected results keep ㄱ and change the vowel.
        assertEquals(list("개", "갸"), SimilarWords.getInstance().find(list("가"), 2));
    }
}
