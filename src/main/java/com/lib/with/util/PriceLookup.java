/*
 * Returns one eagerly created instance that formats the given default price with the device
 * locale's integer NumberFormat.
 */
package com.lib.with.util;

import android.content.Context;

import java.text.NumberFormat;

/**
 * The price text shown for an in-app product. No store price is known here, so it is always the
 * caller's default price; it says nothing of what was bought.
 */
public class PriceLookup {
    private static final PriceLookup INSTANCE = new PriceLookup();

    private PriceLookup() {
    }

    public static PriceLookup getInstance(Context context) {
        return INSTANCE;
    }

    /** The default price as text with digit grouping (1990 gives "1,990"), whatever the product. */
    public String getPrice(int defaultPrice, int productIndex) {
        // The default locale decides the grouping sign, so a German locale gives "1.990" for 1990.
        return NumberFormat.getIntegerInstance().format(defaultPrice);
    }
}
