/*
 * Adds only a factory; splitting and distinct() come from TextParser unchanged.
 */
package com.lib.with.ctil;

/**
 * The words of a game's word data.
 */
public class WordLevels extends TextParser {
    private WordLevels(String wordData) {
        super(wordData);
    }

    public static WordLevels of(String wordData) {
        return new WordLevels(wordData);
    }
}
