/*
 * Holds SyllableItem, a single string read back through getText(); the outer class cannot be built
 * from outside.
 */
package com.solvetro.actbody;

/** Holder of SyllableItem, one syllable in play as the keyboard reads it. */
public class Syllables
{
    private Syllables() {}

    public static class SyllableItem {
        String text;

        public SyllableItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
