/*
 * Adds substringFrom() to StringOps, passing the same text and the index on to StringWrap.from.
 */
package com.lib.with.ctil;

import com.lib.with.util.StringWrap;

/**
 * StringOps with a substring from an index.
 */
public class StrOps extends StringOps {
    private StrOps(String text) {
        super(text);
    }

    public static StrOps of(String text) {
        return new StrOps(text);
    }

    public String substringFrom(int index) {
        return StringWrap.of(text).from(index);
    }
}
