/*
 * Gives a row adapter over a grid view whose click setter returns the grid type, so further
 * chained calls keep it.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/** A grid of items; a {@link RowAdapter.RowAdapterView}. */
public class GridViews {

    private GridViews() {
    }

    public static Grid create(Context context, View parent, int gridId, int itemLayout) {
        return new Grid(context, parent, gridId, itemLayout);
    }

    public static class Grid extends RowAdapter.RowAdapterView {
        /**
         * Adds nothing to the base listener, so a lambda works as either type.
         */
        public interface OnItemClick extends RowAdapter.RowAdapterView.ItemClickListener {
        }

        Grid(Context context, View parent, int gridId, int itemLayout) {
            super(context, parent, gridId, itemLayout);
        }

        /**
         * Same behaviour as the base setter; only the return type is narrowed.
         */
        @Override
        public Grid setOnItemClick(RowAdapter.RowAdapterView.ItemClickListener listener) {
            super.setOnItemClick(listener);
            return this;
        }
    }
}
