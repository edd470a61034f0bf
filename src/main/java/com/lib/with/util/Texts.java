/*
 * Adds a trim that turns null into an empty text, on top of TextUtil's checks.
 */
package com.lib.with.util;

/**
 * Text checks (see TextUtil) and a null-safe trim.
 */
public class Texts extends TextUtil {
    private Texts() {
    }

    /** The text without leading and trailing blanks; null gives "". */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
