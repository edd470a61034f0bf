/*
 * Holds one number as a double and renders it either with US digit grouping through DecimalFormat
 * or with a fixed count of decimals through String.format.
 */
package com.lib.with.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number to text: grouped with commas ("1,234", "10") or with a fixed number of decimals ("1.5").
 */
public class Formatter {
    private final double value;

    private Formatter(double value) {
        this.value = value;
    }

    public static Formatter of(long value) {
        return new Formatter(value);
    }

    public static Formatter of(double value) {
        return new Formatter(value);
    }

    public static Formatter format(double value) {
        return new Formatter(value);
    }

    /** Grouped with commas, decimals only where there are any (up to two). */
    public String text() {
        // Locale.US keeps comma grouping and a dot whatever the device locale; rounding is
        // half-even, so 1234.567 gives "1,234.57".
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public String format() {
        return text();
    }

    public String withCommas() {
        return text();
    }

    /** Exactly count decimals, e.g. 1.5 with 1 gives "1.5". */
    public String decimals(int count) {
        // A negative count builds an invalid pattern, and String.format throws an
        // IllegalFormatException.
        return String.format(Locale.US, "%." + count + "f", value);
    }

    public String toDecimal(int count) {
        return decimals(count);
    }
}
