/*
 * Same-named subclass, so the full name marks the util parent; it cannot be instantiated.
 */
package com.lib.with.ctil;

/**
 * The comma joiner of com.lib.with.util under this package's name.
 */
public class TextJoiner extends com.lib.with.util.TextJoiner {
    private TextJoiner() {
    }
}
