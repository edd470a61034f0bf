/*
 * Cuts the text into fixed-size chunks by character; count() is the character count, Hangul or
 * not.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * A word cut into pieces of a given number of syllables.
 */
public class WordParts extends HangulText {
    private WordParts(String word) {
        super(word);
    }

    public static WordParts of(String word) {
        return new WordParts(word);
    }

    /** Pieces of size syllables each; the last piece may be shorter. */
    public ArrayList<String> split(int size) {
        ArrayList<String> parts = new ArrayList<>();
        // A size of 0 or less is treated as 1; e.g. "가나다라마" with 2 gives [가나, 다라, 마], and an empty
        // text gives an empty list.
        int step = Math.max(1, size);
        for (int i = 0; i < text.length(); i += step) {
            parts.add(text.substring(i, Math.min(text.length(), i + step)));
        }
        return parts;
    }

    /** Number of syllables. */
    public int count() {
        return text.length();
    }
}
