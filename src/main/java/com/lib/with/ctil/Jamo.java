/*
 * Static helpers split a syllable into three table indexes (Parts) and rebuild one from indexes
 * (compose), with CHO, JUNG and JONG giving the letter for each index. The syllable block holds 19
 * × 21 × 28 = 11172 characters, from BASE to LAST.
 */
package com.lib.with.ctil;

/**
 * Hangul syllable decomposition and composition by Unicode arithmetic (0xAC00 + (cho * 21 + jung) * 28 + jong).
 */
public class Jamo {
    public static final int BASE = 0xAC00;
    public static final int LAST = 0xD7A3;
    public static final String[] CHO = {"ㄱ", "ㄲ", "ㄴ", "ㄷ", "ㄸ", "ㄹ", "ㅁ", "ㅂ", "ㅃ", "ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅉ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ"};
    public static final String[] JUNG = {"ㅏ", "ㅐ", "ㅑ", "ㅒ", "ㅓ", "ㅔ", "ㅕ", "ㅖ", "ㅗ", "ㅘ", "ㅙ", "ㅚ", "ㅛ", "ㅜ", "ㅝ", "ㅞ", "ㅟ", "ㅠ", "ㅡ", "ㅢ", "ㅣ"};
    /**
     * Index 0 is "" for syllables without a final, so 28 entries cover 27 finals plus none.
     */
    public static final String[] JONG = {"", "ㄱ", "ㄲ", "ㄳ", "ㄴ", "ㄵ", "ㄶ", "ㄷ", "ㄹ", "ㄺ", "ㄻ", "ㄼ", "ㄽ", "ㄾ", "ㄿ", "ㅀ", "ㅁ", "ㅂ", "ㅄ", "ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ"};

    private Jamo() {
    }

    public static boolean isSyllable(char c) {
        return c >= BASE && c <= LAST;
    }

    public static char compose(int cho, int jung, int jong) {
        // No range check: cho must be 0–18, jung 0–20 and jong 0–27 to land in the block; e.g.
        // (18, 0, 4) gives 0xAC00 + 378 × 28 + 4 = 0xD55C, which is 한.
        return (char) (BASE + (cho * 21 + jung) * 28 + jong);
    }

    public static Parts of(char c) {
        return new Parts(c);
    }

    /** One character split into initial, medial and final; a non-syllable keeps all three at -1. */
    public static class Parts {
        private final char c;
        private final int cho;
        private final int jung;
        private final int jong;

        Parts(char c) {
            this.c = c;
            if (Jamo.isSyllable(c)) {
                int code = c - BASE;
                // Each initial spans 21 × 28 = 588 codes; for 한, code 10588 gives cho 18, and the
                // remainder 4 gives jung 0 and jong 4.
                cho = code / (21 * 28);
                jung = (code % (21 * 28)) / 28;
                jong = code % 28;
            } else {
                // -1 marks a non-syllable; isSyllable() tests cho alone, and the readers below
                // fall back to the raw character or "".
                cho = -1;
                jung = -1;
                jong = -1;
            }
        }

        public boolean isSyllable() {
            return cho >= 0;
        }

        public int getCho() {
            return cho;
        }

        public int getJung() {
            return jung;
        }

        public int getJong() {
            return jong;
        }

        public String initial() {
            return isSyllable() ? CHO[cho] : String.valueOf(c);
        }

        public String medial() {
            return isSyllable() ? JUNG[jung] : "";
        }

        public String last() {
            return isSyllable() ? JONG[jong] : "";
        }

        /** The jamo letters in order, e.g. 한 gives ㅎㅏㄴ. */
        public String phonemes() {
            return isSyllable() ? initial() + medial() + last() : String.valueOf(c);
        }

        /** The three indexes as two digits each, e.g. 한 gives 180004; a non-syllable gives its character. */
        public String code() {
            return isSyllable() ? String.format("%02d%02d%02d", cho, jung, jong) : String.valueOf(c);
        }

        /** The present jamo letters joined by sep, e.g. 한 and "_" give ㅎ_ㅏ_ㄴ. */
        public String join(String sep) {
            if (!isSyllable()) {
                return String.valueOf(c);
            }
            // With no final the trailing separator is left out, e.g. 사 and "_" give ㅅ_ㅏ.
            return jong == 0 ? initial() + sep + medial() : initial() + sep + medial() + sep + last();
        }
    }
}
