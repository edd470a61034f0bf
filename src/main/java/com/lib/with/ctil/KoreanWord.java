/*
 * Splits with TextParser first, so separators such as spaces never count; e.g. "사과 배" is not
 * flagged, "사과1" is, and an empty text gives false.
 */
package com.lib.with.ctil;

/**
 * A keyword text checked for words that are not plain Hangul.
 */
public class KoreanWord extends HangulText {
    private KoreanWord(String text) {
        super(text);
    }

    public static KoreanWord of(String text) {
        return new KoreanWord(text);
    }

    /** True when any of its words holds a character that is not a complete Hangul syllable. */
    public boolean isFlagged() {
        for (String word : TextParser.of(text).words()) {
            if (HangulText.of(word).isRestricted()) {
                return true;
            }
        }
        return false;
    }
}
