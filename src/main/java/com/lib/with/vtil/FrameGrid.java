/*
 * Wraps the view found by id as a group that adds layouts at a given size and lists them back as
 * animation targets.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** A frame filled with sized items; a {@link ViewGroups.Group}. */
public class FrameGrid {

    private FrameGrid() {
    }

    public static Grid create(Context context, View parent, int id) {
        // The cast requires the view with this id to be a ViewGroup, or a ClassCastException is
        // thrown.
        return new Grid(context, (ViewGroup) parent.findViewById(id));
    }

    public static class Grid extends ViewGroups.Group {
        Grid(Context context, ViewGroup container) {
            super(context, container);
        }

        /**
         * Passes the layout and the w and h sizes on to the group's addLayoutSized and returns the
         * target it makes.
         */
        public AnimTargets.AnimTarget addItem(int layout, int w, int h) {
            return addLayoutSized(layout, w, h);
        }

        public ArrayList<AnimTargets.AnimTarget> getItems() {
            return getChildren();
        }
    }
}
