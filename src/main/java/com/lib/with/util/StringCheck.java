/*
 * Adds hasValue as another name for TextUtil's has-text check.
 */
package com.lib.with.util;

/**
 * Text checks; hasValue means has text (see TextUtil).
 */
public class StringCheck extends TextUtil {
    protected StringCheck() {
    }

    public static boolean hasValue(String text) {
        return hasText(text);
    }
}
