/*
 * Keeps one lazily created instance and forwards scale to MathUtil.percentOf, so (90, 15) gives 13
 * after integer truncation.
 */
package com.lib.with.util;

/**
 * Percentage maths under another name: scale(base, percent) is percent of base (see MathUtil).
 */
public class NumberUtil {
    private static NumberUtil instance;

    private NumberUtil() {
    }

    public static NumberUtil get() {
        if (instance == null) {
            instance = new NumberUtil();
        }
        return instance;
    }

    public int scale(int base, int percent) {
        return MathUtil.get().percentOf(base, percent);
    }
}
