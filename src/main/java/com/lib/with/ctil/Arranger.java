/*
 * The instance keeps only the last arrangement: call create(), then arrange(), then result(),
 * which is null before arrange() runs or when no word was taken.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Takes words from several groups in turn (first of each group, then second, ...) up to a size; the rest are extra words.
 */
public class Arranger {
    private Result result;

    private Arranger() {
    }

    public static Arranger create() {
        return new Arranger();
    }

    /** Arranges the groups; the result is null when the groups hold no word. */
    public Arranger arrange(int size, ArrayList<ArrayList<String>> groups) {
        ArrayList<String> words = new ArrayList<>();
        ArrayList<String> extraWords = new ArrayList<>();
        int longest = 0;
        for (ArrayList<String> group : groups) {
            longest = Math.max(longest, group.size());
        }
        // Rounds run up to the longest group's length, skipping groups already used up; e.g.
        // groups [a,b], [c], [d,e,f] with size 3 give words [a,c,d] and extras [b,e,f].
        for (int i = 0; i < longest; i++) {
            for (ArrayList<String> group : groups) {
                if (i >= group.size()) {
                    continue;
                }
                String word = group.get(i);
                // A word already placed in either list is skipped, so duplicates across groups
                // appear once and do not use up the size.
                if (words.contains(word) || extraWords.contains(word)) {
                    continue;
                }
                if (words.size() < size) {
                    words.add(word);
                } else {
                    extraWords.add(word);
                }
            }
        }
        // With size 0 or less every word goes to extras, words stays empty and the result is null.
        result = words.size() > 0 ? new Result(words, extraWords) : null;
        return this;
    }

    public Result result() {
        return result;
    }

    /** The chosen words and the words left over. */
    public static class Result {
        private final ArrayList<String> words;
        private final ArrayList<String> extraWords;

        Result(ArrayList<String> words, ArrayList<String> extraWords) {
            this.words = words;
            this.extraWords = extraWords;
        }

        public ArrayList<String> getWords() {
            return words;
        }

        public ArrayList<String> getExtraWords() {
            return extraWords;
        }
    }
}
