/*
 * Fills a LinearLayout-based grid made of rows picked by id. addLine empties each row and gives it
 * a weight. fill then puts the same number of weighted items into every row. clear empties the
 * rows, sets their weights back to 0 and forgets them. Rows must have LinearLayout layout params,
 * or the casts throw.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** A grid of rows found by id, each filled with the same number of items; a {@link ViewGroups.Group}. */
public class GridLayouts {

    private GridLayouts() {
    }

    public static Grid create(Context context, View root) {
        return new Grid(context, (ViewGroup) root);
    }

    public static class Grid extends ViewGroups.Group {
        /**
         * Rows in the order addLine was called; fill walks them in this order.
         */
        private final ArrayList<ViewGroup> lines = new ArrayList<>();

        Grid(Context context, ViewGroup root) {
            super(context, root);
        }

        /** Forgets the rows and empties them. */
        @Override
        public Grid clear() {
            // Each row keeps its place in the layout but loses its items and its share of the
            // space.
            for (ViewGroup line : lines) {
                line.removeAllViews();
                ((android.widget.LinearLayout.LayoutParams) line.getLayoutParams()).weight = 0;
            }
            // Both lists are emptied, so a later fill adds nothing until rows are added again with
            // addLine.
            lines.clear();
            children.clear();
            return this;
        }

        /** Adds the row with this id, with its weight in the grid. */
        public Grid addLine(int viewId, int weight) {
            // Looked up under the root container, so the id must belong to a view inside it.
            ViewGroup line = (ViewGroup) container.findViewById(viewId);
            line.removeAllViews();
            ((android.widget.LinearLayout.LayoutParams) line.getLayoutParams()).weight = weight;
            lines.add(line);
            return this;
        }

        /** Fills every row with columns items of the given weight; returns them row by row. */
        public ArrayList<AnimTargets.AnimTarget> fill(int columns, int layout, int weight) {
            // Does not empty the rows first, so calling fill twice appends. For example, 3 rows
            // with 4 columns give 12 items, and a second call makes 24.
            for (ViewGroup line : lines) {
                // Width 0 with a weight lets the horizontal row split its width by weight, and
                // each item takes the row's full height.
                for (int c = 0; c < columns; c++) add(line, layout, 0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
            }
            return getChildren();
        }
    }
}
