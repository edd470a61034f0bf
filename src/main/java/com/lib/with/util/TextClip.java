/*
 * Clips a held text to a maximum length.
 */
package com.lib.with.util;

/**
 * The first characters of a text.
 */
public class TextClip {
    private final String text;

    private TextClip(String text) {
        this.text = text;
    }

    public static TextClip of(String text) {
        return new TextClip(text);
    }

    /** At most count characters from the start. */
    public String take(int count) {
        // Example: "hello" with 3 gives "hel". A count equal to the length or larger gives the
        // text unchanged.
        return text.length() <= count ? text : text.substring(0, count);
    }
}
