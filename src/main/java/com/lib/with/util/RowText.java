/*
 * Builds rows separated by line breaks, with the values of each row joined by commas in
 * TextJoiner.
 */
package com.lib.with.util;

/**
 * Rows of values as text: values joined by commas, rows by line breaks.
 */
public class RowText {
    private RowText() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Adds rows; build gives the whole text. */
    public static class Builder extends TextJoiner.Builder {
        Builder() {
            super("\n");
        }

        public Builder addRow(String... values) {
            // Each row is joined on its own, so addRow("a", "b") then addRow("c") builds "a,b\nc".
            // Values are written as given, with no quoting.
            add(TextJoiner.create().addValues(values).build());
            return this;
        }
    }
}
