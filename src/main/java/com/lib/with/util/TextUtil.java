/*
 * Provides static text checks that many subclasses inherit under other names. of builds an
 * instance wrapper for a startsWith that accepts null.
 */
package com.lib.with.util;

/**
 * Text checks: has text (non-null and not blank) and null-safe equality; the other text-check names extend it.
 */
public class TextUtil {
    /**
     * Set only through of. Subclasses call the protected constructor, which leaves it null.
     */
    private final String text;

    protected TextUtil() {
        this(null);
    }

    private TextUtil(String text) {
        this.text = text;
    }

    public static TextUtil of(String text) {
        return new TextUtil(text);
    }

    public static boolean hasText(String text) {
        // Blank means whitespace only: "  " fails and " a " passes.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isNotEmpty(String text) {
        return hasText(text);
    }

    public static boolean isSame(String a, String b) {
        // Two nulls are equal; a null and a text are not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsText(String a, String b) {
        return isSame(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return isSame(a, b);
    }

    public boolean startsWith(String prefix) {
        // Gives false instead of throwing when either side is null.
        return text != null && prefix != null && text.startsWith(prefix);
    }
}
