/*
 * Turns an int into decimal text and prefixes zeros until it reaches the width.
 */
package com.lib.with.util;

/**
 * A number padded with leading zeros to a width.
 */
public class Padding {
    private final int width;
    private final int value;

    private Padding(int width, int value) {
        this.width = width;
        this.value = value;
    }

    public static Padding pad(int width, int value) {
        return new Padding(width, value);
    }

    public String build() {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        // For example (3, 7) gives "007"; text already as long as the width stays as it is, so (2,
        // 123) gives "123".
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
