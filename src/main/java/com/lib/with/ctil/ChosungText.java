/*
 * Returns initials() unchanged, so non-Hangul characters such as spaces or digits stay in the
 * result as they are.
 */
package com.lib.with.ctil;

/**
 * A word's initial consonants (chosung), e.g. 사과 gives ㅅㄱ.
 */
public class ChosungText extends HangulText {
    private ChosungText(String word) {
        super(word);
    }

    public static ChosungText of(String word) {
        return new ChosungText(word);
    }

    public String getChosung() {
        return initials();
    }
}
