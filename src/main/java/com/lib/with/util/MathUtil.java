/*
 * Holds integer and double percentage helpers plus point distance and travel time, all reached
 * through one lazily created shared instance.
 */
package com.lib.with.util;

/**
 * Percentages, distance and move time; MathHelper, NumberUtil and PercentUtil are this under other names.
 */
public class MathUtil {
    private static MathUtil instance;

    protected MathUtil() {
    }

    public static MathUtil getInstance() {
        if (instance == null) {
            instance = new MathUtil();
        }
        return instance;
    }

    public static MathUtil get() {
        return getInstance();
    }

    /** value as a whole percent of max (0 when max is 0). */
    public int percent(int max, int value) {
        // Integer division truncates, so (3, 1) gives 33.
        return max == 0 ? 0 : value * 100 / max;
    }

    /** percent of base, e.g. (700, 50) gives 350. */
    public int percentOf(int base, int percent) {
        // Also truncates, so (5, 33) gives 1.
        return base * percent / 100;
    }

    /** percent of a decimal value, e.g. (0.5, 80) gives 0.4. */
    public double percentOf(double value, int percent) {
        return value * percent / 100.0;
    }

    public double distance(int x1, int y1, int x2, int y2) {
        // Straight-line distance, e.g. (0, 0) to (3, 4) is 5.0.
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** The time to cover distance at one time unit per base distance. */
    public double timeFor(double base, double distance) {
        // For example (2, 10) gives 5.0, and base 0 gives 0 rather than infinity.
        return base == 0 ? 0 : distance / base;
    }
}
