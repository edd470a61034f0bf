/*
 * Concatenates each character's phonemes(): a compound final stays one letter and non-syllables
 * are copied, e.g. "닭 1" gives ㄷㅏㄺ 1.
 */
package com.lib.with.ctil;

/**
 * Spells a text out in jamo, e.g. 사과 gives ㅅㅏㄱㅘ.
 */
public class TextConverter extends HangulText {
    private TextConverter(String text) {
        super(text);
    }

    public static TextConverter of(String text) {
        return new TextConverter(text);
    }

    public String convert() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(Jamo.of(text.charAt(i)).phonemes());
        }
        return sb.toString();
    }
}
