/*
 * Holds two ints and returns comparator-style results; Integer.compare is used because a - b can
 * overflow for values far apart.
 */
package com.lib.with.util;

/**
 * Compares two ints for sorting.
 */
public class IntCompare {
    private final int a;
    private final int b;

    private IntCompare(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public static IntCompare of(int a, int b) {
        return new IntCompare(a, b);
    }

    /** Negative, 0 or positive as a is smaller, equal or larger (ascending order). */
    public int result() {
        return Integer.compare(a, b);
    }

    public int ascending() {
        return result();
    }

    public int descending() {
        // Swapped operands, so (1, 2) gives a positive result and larger values sort first.
        return Integer.compare(b, a);
    }
}
