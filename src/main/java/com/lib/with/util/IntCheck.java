/*
 * Wraps one int for two tests: a linear scan of a varargs list and an inclusive range check.
 */
package com.lib.with.util;

/**
 * Checks on one int: one of several values, or within a range.
 */
public class IntCheck {
    private final int value;

    private IntCheck(int value) {
        this.value = value;
    }

    public static IntCheck of(int value) {
        return new IntCheck(value);
    }

    /**
     * An empty argument list gives false; repeated values change nothing.
     */
    public boolean isAnyOf(int... values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** True when from <= value <= to. */
    public boolean in(int from, int to) {
        // A from above to always gives false.
        return value >= from && value <= to;
    }
}
