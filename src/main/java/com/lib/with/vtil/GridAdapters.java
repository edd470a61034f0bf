/*
 * Gives a row adapter over a grid view, whose bind sets the items and the column count in one
 * call.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/** A grid of items; a {@link RowAdapter.RowAdapterView}. */
public class GridAdapters {

    private GridAdapters() {
    }

    public static GridAdapter create(Context context, View host, int gridId, int itemLayout) {
        return new GridAdapter(context, host, gridId, itemLayout);
    }

    public static class GridAdapter extends RowAdapter.RowAdapterView {
        GridAdapter(Context context, View host, int gridId, int itemLayout) {
            super(context, host, gridId, itemLayout);
        }

        /** Items in span columns. */
        public GridAdapter bind(ArrayList items, int span) {
            // Sets only the items and columns; rows appear once a binder is set through
            // bind(RowBinder) or reload is called.
            setItems(items, span);
            return this;
        }
    }
}
