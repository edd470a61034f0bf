/*
 * parse() wraps the word in ParsedWord, whose getters rename Syllables and HangulText readers, and
 * getLength() counts every character. The three spellings can differ in length: initials keep
 * non-Hangul characters, medials drop them, and finals skip syllables without one, e.g. 사과 gives
 * ㅅㄱ, ㅏㅘ and "".
 */
package com.lib.with.ctil;

/**
 * Parses a dictionary word into its first/last syllable, length and spellings (initials, medials, finals).
 */
public class WordParser {
    private WordParser() {
    }

    public static ParsedWord parse(String word) {
        return new ParsedWord(word);
    }

    /** The parsed columns of one word. */
    public static class ParsedWord extends Syllables {
        ParsedWord(String word) {
            super(word);
        }

        public String getSyllStart() {
            return getStart();
        }

        public String getSyllEnd() {
            return getEnd();
        }

        public int getLength() {
            return text.length();
        }

        public String getSpellChos() {
            return initials();
        }

        public String getSpellMids() {
            return medials();
        }

        public String getSpellLasts() {
            return lasts();
        }
    }
}
