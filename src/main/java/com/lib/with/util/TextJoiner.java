/*
 * Collects texts in order and joins them with a separator fixed at construction. create uses the
 * comma, and RowText's builder reuses this one with a line break.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Joins texts with a separator (a comma unless a subclass chooses another).
 */
public class TextJoiner {
    public static final String SEPARATOR = ",";

    protected TextJoiner() {
    }

    public static Builder create() {
        return new Builder(SEPARATOR);
    }

    public static Builder of(ArrayList<String> list) {
        return create().addList(list);
    }

    /** Collects the values; build (or join) gives them joined. */
    public static class Builder {
        private final String separator;
        /**
         * Values keep their insertion order and duplicates. build does not clear them, so calling
         * it again after more adds includes the earlier values.
         */
        private final ArrayList<String> values = new ArrayList<>();

        public Builder(String separator) {
            this.separator = separator;
        }

        public Builder add(String value) {
            values.add(value);
            return this;
        }

        public Builder addList(ArrayList<String> list) {
            values.addAll(list);
            return this;
        }

        public Builder addValues(String... list) {
            values.addAll(Arrays.asList(list));
            return this;
        }

        public String build() {
            StringBuilder sb = new StringBuilder();
            // The separator goes only between values: a, b, c gives "a,b,c", one value gives that
            // value alone, and no values give an empty result. A null value is appended as the
            // text null.
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(values.get(i));
            }
            return sb.toString();
        }

        public String join() {
            return build();
        }
    }
}
