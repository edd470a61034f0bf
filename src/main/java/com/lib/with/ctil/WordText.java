/*
 * Wraps comma-joined word data in a TextParser for reading, and gives a Builder for writing it
 * back. The constructors are private, so parse, newBuilder and fromList are the only ways to get
 * either.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Word data as text: parse it into words, or build it from words (comma-joined).
 */
public class WordText extends TextParser {
    private WordText(String wordData) {
        super(wordData);
    }

    public static WordText parse(String wordData) {
        return new WordText(wordData);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder fromList(ArrayList<String> words) {
        Builder builder = new Builder();
        // The builder starts with the list's words already added, so later appends follow them.
        builder.addList(words);
        return builder;
    }

    /** Appends words; build gives the word data text. */
    public static class Builder extends com.lib.with.util.TextJoiner.Builder {
        Builder() {
            super(com.lib.with.util.TextJoiner.SEPARATOR);
        }

        public Builder append(String word) {
            // Returns the builder itself so appends can be chained before build.
            add(word);
            return this;
        }
    }
}
