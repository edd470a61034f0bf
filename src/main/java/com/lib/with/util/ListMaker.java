/*
 * Collects strings through chained add calls on a builder, then hands out a copy.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds an ArrayList of strings.
 */
public class ListMaker {
    protected ListMaker() {
    }

    public static Builder create() {
        return new Builder();
    }

    /** Collects values; build returns them as a new list. */
    public static class Builder {
        private final ArrayList<String> list = new ArrayList<>();

        public Builder add(String... values) {
            // Values keep call order, and null entries are kept.
            list.addAll(Arrays.asList(values));
            return this;
        }

        public ArrayList<String> build() {
            // A copy, so later adds on the builder leave lists already built unchanged.
            return new ArrayList<>(list);
        }
    }
}
