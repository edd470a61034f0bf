/*
 * The text is fixed at construction, with null read as "", and each reader walks it one char at a
 * time, decoding through Jamo.of; subclasses add their own names for these readers.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * A text read syllable by syllable: its letters, initial consonants and whether it holds non-Hangul characters.
 */
public class HangulText {
    protected final String text;

    protected HangulText(String text) {
        // Null becomes "" so every reader returns an empty result instead of failing.
        this.text = text == null ? "" : text;
    }

    public static HangulText of(String text) {
        return new HangulText(text);
    }

    /** Each character as its own string. */
    public ArrayList<String> letters() {
        ArrayList<String> list = new ArrayList<>();
        // Works per char, so a character outside the Basic Multilingual Plane comes out as two
        // strings.
        for (int i = 0; i < text.length(); i++) {
            list.add(String.valueOf(text.charAt(i)));
        }
        return list;
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    /** Number of characters that are not complete Hangul syllables. */
    public int countRestricted() {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // Spaces, digits and lone jamo all count, e.g. "사과 1" gives 2.
            if (!Jamo.isSyllable(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /** True when the text holds a character that is not a complete Hangul syllable. */
    public boolean isRestricted() {
        return countRestricted() > 0;
    }

    /** The initial consonant of each syllable; other characters are kept as they are. */
    public String initials() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // e.g. "사과 1" gives "ㅅㄱ 1".
            sb.append(Jamo.of(text.charAt(i)).initial());
        }
        return sb.toString();
    }

    /** The medial vowel of each syllable. */
    public String medials() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Non-syllables add nothing, so the result can be shorter than the text.
            sb.append(Jamo.of(text.charAt(i)).medial());
        }
        return sb.toString();
    }

    /** The final consonant of each syllable that has one. */
    public String lasts() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Syllables without a final add "" from JONG[0], e.g. "한국" gives "ㄴㄱ" and "사과" gives
            // "".
            sb.append(Jamo.of(text.charAt(i)).last());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
