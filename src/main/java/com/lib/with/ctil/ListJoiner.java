/*
 * The private constructor leaves only the inherited static members of the util joiner usable.
 */
package com.lib.with.ctil;

/**
 * Comma joiner of list values (create().add(..).join()).
 */
public class ListJoiner extends com.lib.with.util.TextJoiner {
    private ListJoiner() {
    }
}
