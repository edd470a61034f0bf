/*
 * Adds isValid as another name for TextUtil's has-text check.
 */
package com.lib.with.util;

/**
 * Text checks; isValid means has text (see TextUtil).
 */
public class StringUtils extends TextUtil {
    private StringUtils() {
    }

    public static boolean isValid(String text) {
        return hasText(text);
    }
}
