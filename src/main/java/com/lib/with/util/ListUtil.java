/*
 * Keeps its own copy of a list, so shuffling never reorders the caller's list; toList and getList
 * both return that copy itself.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Copying and shuffling string lists.
 */
public class ListUtil {
    private final ArrayList<String> list;

    private ListUtil(ArrayList<String> list) {
        this.list = list;
    }

    public static ListUtil from(ArrayList<String> list) {
        return new ListUtil(new ArrayList<>(list));
    }

    /** A shuffled copy of the list. */
    public static ListUtil shuffle(ArrayList<String> list) {
        ListUtil util = from(list);
        // Draws from RandomUtil's shared generator, so all random helpers use one Random.
        Collections.shuffle(util.list, RandomUtil.get().random());
        return util;
    }

    public ArrayList<String> toList() {
        return list;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
