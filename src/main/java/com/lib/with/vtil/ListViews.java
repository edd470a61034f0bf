/*
 * Gives a list row adapter through ListHolder and its subclass ListTarget, which narrows the click
 * setter for chaining.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/** A list of rows; a {@link RowAdapter.RowAdapterView}. */
public class ListViews {

    private ListViews() {
    }

    /**
     * Always returns the ListTarget subclass, so the narrowed click setter is available straight
     * away.
     */
    public static ListTarget create(Context context, View parent, int listId, int rowLayout) {
        return new ListTarget(context, parent, listId, rowLayout);
    }

    public static class ListHolder extends RowAdapter.RowAdapterView {
        ListHolder(Context context, View parent, int listId, int rowLayout) {
            super(context, parent, listId, rowLayout);
        }
    }

    /**
     * Only this level narrows setOnItemClick; ListHolder keeps the base return type.
     */
    public static class ListTarget extends ListHolder {
        public interface ItemClickListener extends RowAdapter.RowAdapterView.ItemClickListener {
        }

        ListTarget(Context context, View parent, int listId, int rowLayout) {
            super(context, parent, listId, rowLayout);
        }

        @Override
        public ListTarget setOnItemClick(RowAdapter.RowAdapterView.ItemClickListener listener) {
            super.setOnItemClick(listener);
            return this;
        }
    }
}
