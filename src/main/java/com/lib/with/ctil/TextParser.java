/*
 * Holds the text, with null read as "", and splits it anew on each words() call; getWords() and
 * distinct() both build on words().
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Splits a text into words at spaces, commas, semicolons, slashes and bars.
 */
public class TextParser {
    /**
     * One or more separators in a row make a single break, so "a, b" gives [a, b].
     */
    public static final String SEPARATORS = "[\\s,;/|]+";

    protected final String text;

    protected TextParser(String text) {
        this.text = text == null ? "" : text;
    }

    public static TextParser of(String text) {
        return new TextParser(text);
    }

    /** The words in order, empty pieces dropped. */
    public ArrayList<String> words() {
        ArrayList<String> list = new ArrayList<>();
        for (String word : text.split(SEPARATORS)) {
            // A leading separator makes an empty first piece, which is dropped here.
            if (word.length() > 0) {
                list.add(word);
            }
        }
        return list;
    }

    public ArrayList<String> getWords() {
        return words();
    }

    /** The distinct words in first-seen order, at most limit of them. */
    public ArrayList<String> distinct(int limit) {
        ArrayList<String> list = new ArrayList<>();
        for (String word : words()) {
            // The cap counts distinct words kept, and a limit of 0 or less gives an empty list.
            if (list.size() >= limit) {
                break;
            }
            if (!list.contains(word)) {
                list.add(word);
            }
        }
        return list;
    }
}
