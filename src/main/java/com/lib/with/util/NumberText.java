/*
 * Parses the held text as a decimal int after trimming whitespace; non-numeric or out-of-range
 * text throws NumberFormatException.
 */
package com.lib.with.util;

/**
 * A number written as text.
 */
public class NumberText {
    private final String text;

    private NumberText(String text) {
        this.text = text;
    }

    public static NumberText of(String text) {
        return new NumberText(text);
    }

    public int toInt() {
        return Integer.parseInt(text.trim());
    }
}
