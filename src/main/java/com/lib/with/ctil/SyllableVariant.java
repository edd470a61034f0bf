/*
 * Changes only the first character through CharForms and keeps the rest, e.g. 리본 gives 이본; null,
 * empty or a first character with no other form comes back unchanged.
 */
package com.lib.with.ctil;

/**
 * A syllable as read at the start of a word (initial-sound rule, 력→역, 뇨→요); the syllable itself when no rule applies.
 */
public class SyllableVariant {
    private final String syllable;

    private SyllableVariant(String syllable) {
        this.syllable = syllable;
    }

    public static SyllableVariant of(String syllable) {
        return new SyllableVariant(syllable);
    }

    public String value() {
        if (syllable == null || syllable.length() == 0) {
            return syllable;
        }
        String other = CharForms.of(syllable.charAt(0)).value();
        return other.length() == 0 ? syllable : other + syllable.substring(1);
    }
}
