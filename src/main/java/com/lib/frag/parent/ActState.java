/*
 * Maps each activity context to its paused flag. Weak keys let a destroyed activity's entry go
 * away with it. Callers get the same State object for a context every time.
 */
package com.lib.frag.parent;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/** Paused or resumed state of each activity, kept by the activity bases. */
public class ActState {
    private static final Map<Context, State> states = new WeakHashMap<>();

    private ActState() {
    }

    /** The live state of the activity context; a context no activity base tracks is never paused. */
    public static synchronized State of(Context context) {
        State state = states.get(context);
        if (state == null) {
            state = new State();
            states.put(context, state);
        }
        return state;
    }

    /** One activity's state. */
    public static class State {
        /**
         * Package-private, so only classes in this package can change it.
         */
        boolean paused;

        public boolean isPaused() {
            return paused;
        }
    }
}
