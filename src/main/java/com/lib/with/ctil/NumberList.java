/*
 * Builds an Integer list once in parse(); values() then exposes it.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * A comma-separated list of integers, e.g. "-1,-1,7,-1,-1".
 */
public class NumberList {
    private final ArrayList<Integer> values = new ArrayList<>();

    private NumberList() {
    }

    public static NumberList parse(String csv) {
        NumberList list = new NumberList();
        for (String part : csv.split(",")) {
            // Blank parts are skipped, so "1,,2" gives [1, 2] and positions shift; a non-integer
            // part throws NumberFormatException and a null csv fails on split.
            if (part.trim().length() > 0) {
                list.values.add(Integer.parseInt(part.trim()));
            }
        }
        return list;
    }

    /** The values; the list itself, so changes stay in it. */
    public ArrayList<Integer> values() {
        return values;
    }
}
