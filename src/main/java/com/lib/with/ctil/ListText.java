/*
 * Cannot be created; only the util TextJoiner's inherited static members are reachable through it.
 */
package com.lib.with.ctil;

/**
 * A list as one comma-joined text (of(list).join()).
 */
public class ListText extends com.lib.with.util.TextJoiner {
    private ListText() {
    }
}
