/*
 * Wraps a container found by id as a group whose layout is chosen first with inflate and then
 * added by commit.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A frame whose layouts are inflated, then committed into it; a {@link ViewGroups.Group}. */
public class FrameTargets {

    private FrameTargets() {
    }

    public static FrameTarget find(Context context, View parent, int id) {
        return new FrameTarget(context, (ViewGroup) parent.findViewById(id));
    }

    public static class FrameTarget extends ViewGroups.Group {
        /**
         * Layout id that the next commit uses; it starts at 0 until inflate is called.
         */
        private int pending;

        FrameTarget(Context context, ViewGroup container) {
            super(context, container);
        }

        /** Chooses the layout that the next {@link #commit()} adds. */
        public FrameTarget inflate(int layout) {
            pending = layout;
            return this;
        }

        /**
         * Does not clear pending, so repeated commits each add the same layout again.
         */
        public AnimTargets.AnimTarget commit() {
            return addLayout(pending);
        }
    }
}
