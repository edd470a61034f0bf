/*
 * Checks a text against a list or against another text, using TextUtil's equality, which accepts
 * null.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Text equality, list membership and containment checks.
 */
public class TextMatch extends TextUtil {
    private TextMatch() {
    }

    /** True when the list holds a text equal to text. */
    public static boolean contains(String text, ArrayList<String> list) {
        for (String item : list) {
            // isSame lets a null text match a null item in the list.
            if (isSame(text, item)) {
                return true;
            }
        }
        return false;
    }

    /** True when other contains text. */
    public static boolean matches(String text, String other) {
        // Argument order matters: matches("ab", "cab") is true and matches("cab", "ab") is false.
        // Any null gives false.
        return text != null && other != null && other.contains(text);
    }
}
