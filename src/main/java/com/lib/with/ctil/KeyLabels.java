/*
 * Holds only constant arrays. Each alternative set replaces some base rows with arrays of the same
 * length, so a key keeps its position when the set changes: sets 0 and 2 swap rows 2, 4 and 6, set
 * 1 swaps rows 1, 3 and 5. The six base rows hold 5, 5, 5, 4, 4 and 3 keys, 26 in all.
 */
package com.lib.with.ctil;

/**
 * Key rows of the 26-key jamo keyboard (two-set layout cut into six rows) and their alternative sets.
 */
public class KeyLabels {
    public static final String[] KEYS_1 = {"ㅂ", "ㅈ", "ㄷ", "ㄱ", "ㅅ"};
    public static final String[] KEYS_2 = {"ㅛ", "ㅕ", "ㅑ", "ㅐ", "ㅔ"};
    public static final String[] KEYS_3 = {"ㅁ", "ㄴ", "ㅇ", "ㄹ", "ㅎ"};
    public static final String[] KEYS_4 = {"ㅗ", "ㅓ", "ㅏ", "ㅣ"};
    public static final String[] KEYS_5 = {"ㅋ", "ㅌ", "ㅊ", "ㅍ"};
    public static final String[] KEYS_6 = {"ㅠ", "ㅜ", "ㅡ"};

    // set 0: compound vowels in the vowel rows
    public static final String[] KEYS_2_SET0 = {"ㅛ", "ㅕ", "ㅑ", "ㅒ", "ㅖ"};
    public static final String[] KEYS_4_SET0 = {"ㅘ", "ㅝ", "ㅚ", "ㅟ"};
    public static final String[] KEYS_6_SET0 = {"ㅙ", "ㅞ", "ㅢ"};

    // set 1: double consonants in the consonant rows
    public static final String[] KEYS_1_SET1 = {"ㅃ", "ㅉ", "ㄸ", "ㄲ", "ㅆ"};
    /**
     * This row and the next hold compound final consonants rather than doubled ones.
     */
    public static final String[] KEYS_3_SET1 = {"ㄳ", "ㄵ", "ㄶ", "ㄺ", "ㄻ"};
    public static final String[] KEYS_5_SET1 = {"ㄼ", "ㄾ", "ㄿ", "ㅀ"};

    // set 2: digits and marks in the vowel rows (shown with the space key)
    public static final String[] KEYS_2_SET2 = {"1", "2", "3", "4", "5"};
    public static final String[] KEYS_4_SET2 = {"6", "7", "8", "9"};
    public static final String[] KEYS_6_SET2 = {"0", ".", "?"};

    private KeyLabels() {
    }
}
