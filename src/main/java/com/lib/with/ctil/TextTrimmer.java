/*
 * Cuts count characters off the end, clamped at empty, e.g. "사과나무" with 2 gives "사과" and with 9
 * gives "".
 */
package com.lib.with.ctil;

/**
 * Drops characters from the end of a text.
 */
public class TextTrimmer {
    private final String text;

    private TextTrimmer(String text) {
        this.text = text;
    }

    public static TextTrimmer of(String text) {
        return new TextTrimmer(text);
    }

    public String dropLast(int count) {
        return text.substring(0, Math.max(0, text.length() - count));
    }
}
