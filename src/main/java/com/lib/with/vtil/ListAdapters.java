/*
 * Gives a row adapter over a list view, with a narrowed click setter and binder types for lists
 * and pagers. These binder types only rename RowBinder.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/** A list of rows; a {@link RowAdapter.RowAdapterView}. */
public class ListAdapters {

    private ListAdapters() {
    }

    public static ListAdapterView create(Context context, View parent, int listId, int rowLayout) {
        return new ListAdapterView(context, parent, listId, rowLayout);
    }

    public static class ListAdapterView extends RowAdapter.RowAdapterView {
        /**
         * Adds no method, so it stays a one-method type and a lambda fits.
         */
        public interface ItemClickListener extends RowAdapter.RowAdapterView.ItemClickListener {
        }

        ListAdapterView(Context context, View parent, int listId, int rowLayout) {
            super(context, parent, listId, rowLayout);
        }

        /**
         * Narrows only the return type, so chained calls keep the list type.
         */
        @Override
        public ListAdapterView setOnItemClick(RowAdapter.RowAdapterView.ItemClickListener listener) {
            super.setOnItemClick(listener);
            return this;
        }
    }

    /** Row binders of lists and pagers. */
    public static class Adapter {
        /**
         * Both binder types add nothing to RowBinder, so one binder works as either.
         */
        public interface Binder extends RowAdapter.RowAdapterView.RowBinder {
        }

        public interface ItemBinder extends RowAdapter.RowAdapterView.RowBinder {
        }
    }
}
