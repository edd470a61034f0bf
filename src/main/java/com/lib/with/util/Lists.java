/*
 * Wraps a list of any element type for an equals-based index lookup that gives -1 when the item is
 * absent.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Lookups in a list.
 */
public class Lists {
    private final ArrayList<?> list;

    private Lists(ArrayList<?> list) {
        this.list = list;
    }

    public static Lists of(ArrayList<?> list) {
        return new Lists(list);
    }

    public int indexOf(Object item) {
        return list.indexOf(item);
    }
}
