/*
 * Cuts a held text from an index: "hello" from 2 gives "llo", and an index past the length throws.
 */
package com.lib.with.util;

/**
 * Substring of a text from an index.
 */
public class StringWrap {
    private final String text;

    private StringWrap(String text) {
        this.text = text;
    }

    public static StringWrap of(String text) {
        return new StringWrap(text);
    }

    public String from(int index) {
        return text.substring(index);
    }
}
