/*
 * Decodes the character with Jamo, then maps an initial ㄹ to ㅇ before the listed medials or to ㄴ
 * otherwise, and an initial ㄴ to ㅇ before those medials, keeping medial and final unchanged.
 */
package com.lib.with.ctil;

/**
 * The other form of a syllable under the initial-sound rule (녀→여, 리→이, 라→나); empty when it has none.
 */
public class CharForms {
    // medials ㅑ ㅒ ㅕ ㅖ ㅛ ㅠ ㅣ, before which ㄹ and ㄴ become ㅇ
    private static final int[] Y_MEDIALS = {2, 3, 6, 7, 12, 17, 20};
    /**
     * CHO_N, CHO_R and CHO_NG are indexes into Jamo.CHO, where 2, 5 and 11 are ㄴ, ㄹ and ㅇ.
     */
    private static final int CHO_N = 2;
    private static final int CHO_R = 5;
    private static final int CHO_NG = 11;

    private final char c;

    private CharForms(char c) {
        this.c = c;
    }

    public static CharForms of(char c) {
        return new CharForms(c);
    }

    public String value() {
        Jamo.Parts parts = Jamo.of(c);
        if (!parts.isSyllable()) {
            return "";
        }
        boolean y = false;
        for (int m : Y_MEDIALS) {
            if (parts.getJung() == m) {
                y = true;
            }
        }
        if (parts.getCho() == CHO_R) {
            return String.valueOf(Jamo.compose(y ? CHO_NG : CHO_N, parts.getJung(), parts.getJong()));
        }
        // ㄴ before any other medial has no other form, e.g. 노 gives "".
        if (parts.getCho() == CHO_N && y) {
            return String.valueOf(Jamo.compose(CHO_NG, parts.getJung(), parts.getJong()));
        }
        return "";
    }
}
