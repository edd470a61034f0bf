/*
 * Gives a list row adapter through two layered types, ListBinding and Binder, whose click setter
 * returns the list type.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/** A list of rows; a {@link RowAdapter.RowAdapterView}. */
public class ListBinder {

    private ListBinder() {
    }

    /**
     * Returns the Binder subclass, though its setOnItemClick still returns ListBinding.
     */
    public static Binder create(Context context, View parent, int listId, int rowLayout) {
        return new Binder(context, parent, listId, rowLayout);
    }

    /**
     * Narrows setOnItemClick to ListBinding for chaining; otherwise a RowAdapterView.
     */
    public static class ListBinding extends RowAdapter.RowAdapterView {
        public interface OnItemClickListener extends RowAdapter.RowAdapterView.ItemClickListener {
        }

        ListBinding(Context context, View parent, int listId, int rowLayout) {
            super(context, parent, listId, rowLayout);
        }

        @Override
        public ListBinding setOnItemClick(RowAdapter.RowAdapterView.ItemClickListener listener) {
            super.setOnItemClick(listener);
            return this;
        }
    }

    /**
     * Adds nothing to ListBinding.
     */
    public static class Binder extends ListBinding {
        Binder(Context context, View parent, int listId, int rowLayout) {
            super(context, parent, listId, rowLayout);
        }
    }
}
