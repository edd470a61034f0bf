/*
 * Keeps the word list from the last parse, which getWords returns as the same object; before any
 * parse it is empty.
 */
package com.lib.with.util;

import com.lib.with.ctil.TextParser;

import java.util.ArrayList;

/**
 * Splits a keyword text into its words.
 */
public class KeywordParser {
    private ArrayList<String> words = new ArrayList<>();

    private KeywordParser() {
    }

    public static KeywordParser create() {
        return new KeywordParser();
    }

    public KeywordParser parse(String text) {
        // Replaces rather than appends, so each parse drops earlier words.
        words = TextParser.of(text).words();
        return this;
    }

    public ArrayList<String> getWords() {
        return words;
    }
}
