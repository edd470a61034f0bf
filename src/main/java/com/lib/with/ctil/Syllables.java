/*
 * Reads the first and last character of the text, whether Hangul or not; an empty word gives ""
 * for both and a one-character word gives that character for both.
 */
package com.lib.with.ctil;

/**
 * A word's first and last syllable.
 */
public class Syllables extends HangulText {
    protected Syllables(String word) {
        super(word);
    }

    public static Syllables of(String word) {
        return new Syllables(word);
    }

    public String getStart() {
        return text.length() == 0 ? "" : text.substring(0, 1);
    }

    public String getEnd() {
        return text.length() == 0 ? "" : text.substring(text.length() - 1);
    }
}
