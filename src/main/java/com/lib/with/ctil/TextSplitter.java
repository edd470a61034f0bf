/*
 * get() and partAt() both return the character at index as a string; an index outside the text
 * throws StringIndexOutOfBoundsException.
 */
package com.lib.with.ctil;

/**
 * A text split into its characters, each read as a string.
 */
public class TextSplitter extends HangulText {
    private TextSplitter(String text) {
        super(text);
    }

    public static TextSplitter of(String text) {
        return new TextSplitter(text);
    }

    public String get(int index) {
        return String.valueOf(charAt(index));
    }

    public String partAt(int index) {
        return get(index);
    }
}
