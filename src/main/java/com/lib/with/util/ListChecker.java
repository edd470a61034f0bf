/*
 * Wraps a list and tests each entry with TextUtil.hasText, stopping at the first that fails.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Checks that every text of a list is filled in.
 */
public class ListChecker {
    private final ArrayList<String> list;

    private ListChecker(ArrayList<String> list) {
        this.list = list;
    }

    public static ListChecker check(ArrayList<String> list) {
        return new ListChecker(list);
    }

    /** True when every entry has text. */
    public boolean isValid() {
        // An empty list has nothing to fail, so it is valid; a null list throws
        // NullPointerException.
        for (String text : list) {
            if (!TextUtil.hasText(text)) {
                return false;
            }
        }
        return true;
    }
}
