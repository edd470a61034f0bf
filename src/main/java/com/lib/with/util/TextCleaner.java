/*
 * Cuts one delimited span out of a held text.
 */
package com.lib.with.util;

/**
 * Removes marked-up spans from a text.
 */
public class TextCleaner {
    private final String text;

    private TextCleaner(String text) {
        this.text = text;
    }

    public static TextCleaner of(String text) {
        return new TextCleaner(text);
    }

    /**
     * Removes the first piece from start through the next end, both included. With no end after start,
     * everything from start on is removed; with no start the text is unchanged.
     */
    public String removeBetween(String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return text;
        }
        // The end is searched for after the start marker, so both markers may be the same: "x*y*z"
        // with * and * gives "xz".
        int to = text.indexOf(end, from + start.length());
        if (to < 0) {
            return text.substring(0, from);
        }
        // Example: "a<b>c</b>d" with <b> and </b> gives "ad". Only the first span is removed.
        return text.substring(0, from) + text.substring(to + end.length());
    }
}
