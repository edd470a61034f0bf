/*
 * Wraps a caller's list for two operations that differ in ownership: apply sorts and returns that
 * same list, while get builds a new one. sorted and unique build the same object, so either result
 * method follows either factory.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Sorting and de-duplicating string lists.
 */
public class ListOps {
    private final ArrayList<String> list;

    private ListOps(ArrayList<String> list) {
        this.list = list;
    }

    public static ListOps sorted(ArrayList<String> list) {
        return new ListOps(list);
    }

    public static ListOps unique(ArrayList<String> list) {
        return new ListOps(list);
    }

    /** Sorts the list in place (natural order) and returns it. */
    public ArrayList<String> apply() {
        Collections.sort(list);
        return list;
    }

    /** A new list without repeats, first-seen order. */
    public ArrayList<String> get() {
        // For example [b, a, b] gives [b, a].
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
