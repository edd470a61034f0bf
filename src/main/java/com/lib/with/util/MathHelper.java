/*
 * Keeps one lazily created instance and forwards percentOf to MathUtil.percent in the same
 * argument order.
 */
package com.lib.with.util;

/**
 * Percentage maths under another name: percentOf(total, part) is part as a percent of total (see MathUtil).
 */
public class MathHelper {
    private static MathHelper instance;

    private MathHelper() {
    }

    public static MathHelper getInstance() {
        if (instance == null) {
            instance = new MathHelper();
        }
        return instance;
    }

    public int percentOf(int total, int part) {
        // For example (200, 50) gives 25, and a total of 0 gives 0.
        return MathUtil.get().percent(total, part);
    }
}
