/*
 * Inherits every MathUtil method and keeps its own lazily created instance, separate from
 * MathUtil's.
 */
package com.lib.with.util;

/**
 * Percentage maths under another name (see MathUtil).
 */
public class PercentUtil extends MathUtil {
    private static PercentUtil instance;

    private PercentUtil() {
    }

    public static PercentUtil getInstance() {
        if (instance == null) {
            instance = new PercentUtil();
        }
        return instance;
    }
}
