/*
 * The import makes TextJoiner here the util class, not this package's same-named one.
 */
package com.lib.with.ctil;

import com.lib.with.util.TextJoiner;

/**
 * Comma-joined value list.
 */
public class ValueList extends TextJoiner {
    private ValueList() {
    }

    public static Builder builder() {
        return create();
    }
}
