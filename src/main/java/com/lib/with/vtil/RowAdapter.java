/*
 * Shows a list of items through a row layout and a binder, in any container found by id. An
 * AdapterView host gets a BaseAdapter made once, and reload after that only notifies it of
 * changes. Any other ViewGroup host is emptied and given a fresh row per item on each reload.
 * setItems does not redraw, so rows change only on bind or reload. Clicks go to one listener, read
 * at click time, with the row's position.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/** Rows of a list or grid: items shown through a row layout and a binder. */
public class RowAdapter {

    private RowAdapter() {
    }

    /**
     * A list or grid view found by id (or any container, filled row by row), its items, and the
     * binder that fills each row. Every list and grid helper of this package is one of these.
     */
    public static class RowAdapterView {
        /** Fills a row from the item at position; the other binder names meet it. */
        public interface RowBinder {
            /**
             * Gets the whole list with an index, and may be handed a reused row, so it must set
             * every field it uses.
             */
            void bind(View row, ArrayList items, int position);
        }

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        final Context context;
        final ViewGroup host;
        final int rowLayout;
        /**
         * Held as given, not copied, so later changes to the list show after the next reload.
         */
        ArrayList items = new ArrayList();
        /**
         * While null, an AdapterView host reports 0 rows and a plain host is left empty.
         */
        RowBinder binder;
        ItemClickListener click;
        /**
         * Made on the first reload of an AdapterView host and kept; later reloads only notify it.
         */
        private BaseAdapter adapter;

        /**
         * The cast requires the view with listId to be a ViewGroup, or a ClassCastException is
         * thrown.
         */
        public RowAdapterView(Context context, View parent, int listId, int rowLayout) {
            this.context = context;
            this.host = (ViewGroup) parent.findViewById(listId);
            this.rowLayout = rowLayout;
        }

        public RowAdapterView setOnItemClick(ItemClickListener listener) {
            click = listener;
            return this;
        }

        public RowAdapterView setItems(ArrayList items) {
            // Does not reload; call bind or reload afterwards to redraw.
            this.items = items;
            return this;
        }

        /** Items shown in the given number of columns, when the host is a grid. */
        public RowAdapterView setItems(ArrayList items, int columns) {
            // Columns are set only when the host is a GridView; for other hosts the count is
            // ignored.
            if (host instanceof GridView) ((GridView) host).setNumColumns(columns);
            return setItems(items);
        }

        public RowAdapterView bind(RowBinder binder) {
            // Setting the binder always reloads, so binding after setItems shows the rows straight
            // away.
            this.binder = binder;
            reload();
            return this;
        }

        public RowAdapterView setBinder(RowBinder binder) {
            return bind(binder);
        }

        public RowAdapterView setItemBinder(RowBinder binder) {
            return bind(binder);
        }

        View row(final int position, View convert, ViewGroup parent) {
            // Reuses a recycled row when the AdapterView gives one; plain hosts always pass null
            // and get a fresh inflate.
            View row = convert != null ? convert : LayoutInflater.from(context).inflate(rowLayout, parent, false);
            // Without a binder the row is returned as inflated, unfilled.
            if (binder != null) binder.bind(row, items, position);
            return row;
        }

        /** Shows the items again. */
        @SuppressWarnings("unchecked")
        public RowAdapterView reload() {
            // ListView, GridView and other AdapterView hosts take the adapter path; any other
            // ViewGroup is filled by hand below.
            if (host instanceof AdapterView) {
                // The adapter and the click listener are attached only once. They read items,
                // binder and click on every call, so later changes take effect without
                // re-attaching.
                if (adapter == null) {
                    adapter = new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // Reporting 0 without a binder stops the view from asking for rows no
                            // one can fill.
                            return binder == null || items == null ? 0 : items.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return items.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            // The position serves as the id, so ids are not stable when items
                            // move.
                            return position;
                        }

                        @Override
                        public View getView(int position, View convert, ViewGroup parent) {
                            return row(position, convert, parent);
                        }
                    };
                    AdapterView<BaseAdapter> list = (AdapterView<BaseAdapter>) host;
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> p, View v, int position, long id) {
                            // Reads click on each tap, so a listener set after reload still fires.
                            if (click != null) click.onItemClick(position);
                        }
                    });
                }
                // Runs on every reload, including the first, so the view re-reads the count and
                // redraws.
                adapter.notifyDataSetChanged();
                return this;
            }
            // Emptying first makes each reload replace all rows rather than add to them.
            host.removeAllViews();
            // The host stays empty until both a binder and items are set.
            if (binder == null || items == null) return this;
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                // A fresh row is made for every item on every reload, since rows are not recycled
                // here.
                View row = row(i, null, host);
                // Each row's listener keeps its own position, copied into a final local so the
                // inner class can use it.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onItemClick(position);
                    }
                });
                host.addView(row);
            }
            return this;
        }

        /** Scrolls so the row at position is shown. */
        public RowAdapterView scrollTo(int position) {
            // AbsListView hosts scroll smoothly. Other hosts ask the child at that index to be
            // brought on screen, and an index at or beyond the child count is ignored.
            if (host instanceof AbsListView) ((AbsListView) host).smoothScrollToPosition(position);
            else if (position < host.getChildCount()) host.getChildAt(position).requestRectangleOnScreen(
                    new android.graphics.Rect(0, 0, host.getChildAt(position).getWidth(), host.getChildAt(position).getHeight()));
            return this;
        }
    }
}
