/*
 * Only renames HangulText readers: transform() is initials() and count() is countRestricted(), so
 * spaces and digits are counted and kept as they are.
 */
package com.lib.with.ctil;

/**
 * Character access on a word plus its initial-consonant pattern and its count of non-Hangul characters.
 */
public class StringOps extends HangulText {
    protected StringOps(String text) {
        super(text);
    }

    public static StringOps of(String text) {
        return new StringOps(text);
    }

    /** The word's initial-consonant pattern. */
    public String transform() {
        return initials();
    }

    /** Number of characters that are not complete Hangul syllables. */
    public int count() {
        return countRestricted();
    }
}
