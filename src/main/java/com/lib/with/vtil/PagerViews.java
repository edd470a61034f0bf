/*
 * Inflates one layout per item into a row and moves between them. setItems or fillAdapter clears
 * the row, adds a view per item and goes to page 0. previous, next and scroll then move current
 * through show, and only while the pager is enabled. show clamps the page, then either scrolls the
 * HorizontalScrollView host to it or hides every other page, and tells the listener. A pager is
 * one page at a time or cell-by-cell scrolling according to its host.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Pages of items inflated from one layout. In a plain container one page shows at a time; in a
 * horizontal scroller the cells sit in a row and the pager scrolls them cell by cell.
 */
public class PagerViews {

    private PagerViews() {
    }

    /** One page at a time in the view pagerId. */
    public static Pager of(Context context, View parent, int pagerId, int itemLayout) {
        ViewGroup host = (ViewGroup) parent.findViewById(pagerId);
        // The host also serves as the row, so pages are added straight into it.
        return new Pager(context, host, host, itemLayout);
    }

    /** Cells in the row linearId of the scroller scrollId. */
    public static Pager create(Context context, View parent, int scrollId, int linearId, int itemLayout) {
        // The scroller is the host that show scrolls; the row inside it receives the cells.
        return new Pager(context, (ViewGroup) parent.findViewById(scrollId), (ViewGroup) parent.findViewById(linearId), itemLayout);
    }

    public static class Pager {
        /** Hears page changes, under the name onPageSelected or onPageChanged, and the shown cells. */
        public interface PageListener {
            /**
             * Both methods have defaults, so implementers override either name and onPageChanged
             * reaches onPageSelected.
             */
            default void onPageSelected(int page) {
            }

            /**
             * show only ever calls onPageChanged; overriding it without calling super means
             * onPageSelected is never called.
             */
            default void onPageChanged(int page) {
                onPageSelected(page);
            }

            default void onSelectionChanged(ArrayList<Integer> shown) {
            }
        }

        /** Fills a cell layout for the item at position, or hands back a reused one. */
        public interface PagerAdapter {
            /**
             * Receives a LinearLayout already holding the inflated item layout; the view it
             * returns is the one added to the row.
             */
            LinearLayout createView(ArrayList items, int position, LinearLayout layout);

            LinearLayout reuseView(LinearLayout layout);
        }

        final Context context;
        final ViewGroup host;
        final ViewGroup row;
        final int itemLayout;
        /**
         * Views in row order; show uses the index in this list as the page number.
         */
        final ArrayList<View> pages = new ArrayList<>();
        /**
         * Kept between 0 and pages.size() - 1 by show, and 0 after clear.
         */
        int current;
        /**
         * Px width of one cell; 0 means item widths are left as inflated, and the scroll offset
         * and visible count fall back.
         */
        int cellWidth;
        /**
         * Set from seconds in configure; for example, 0.25 s gives 250.
         */
        long scrollMs = 200;
        /**
         * When false, previous, next and scroll do nothing; show and setItems still move the page.
         */
        boolean enabled = true;
        PageListener listener;

        Pager(Context context, ViewGroup host, ViewGroup row, int itemLayout) {
            this.context = context;
            this.host = host;
            this.row = row;
            this.itemLayout = itemLayout;
        }

        public Pager build() {
            return this;
        }

        public Pager getPager() {
            return this;
        }

        public Pager setOnPageChange(PageListener listener) {
            this.listener = listener;
            return this;
        }

        /** Cells of the given px width for count items, scrolling in the given seconds. */
        public Pager configure(int cellWidth, int count, double seconds, PageListener listener) {
            this.cellWidth = cellWidth;
            // Rounded to whole ms, so 0.2 s gives 200.
            this.scrollMs = Math.round(seconds * 1000);
            this.listener = listener;
            return this;
        }

        public Pager setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Also sets the host view's enabled state, so the change shows in the host as well.
            host.setEnabled(enabled);
            return this;
        }

        public Pager clear() {
            // Resets current to 0 without telling the listener.
            row.removeAllViews();
            pages.clear();
            current = 0;
            return this;
        }

        private View inflate() {
            // Inflating with row as the parent, without attaching, gives the view layout params
            // that suit the row, so the width can be set before addView.
            View page = LayoutInflater.from(context).inflate(itemLayout, row, false);
            // A positive cellWidth makes every page the same width, which the scroll offset
            // current * cellWidth needs.
            if (cellWidth > 0) page.getLayoutParams().width = cellWidth;
            row.addView(page);
            pages.add(page);
            return page;
        }

        /** One page per item, filled by the binder. */
        public Pager setItems(ArrayList items, RowAdapter.RowAdapterView.RowBinder binder) {
            clear();
            // Each page is inflated and added before the binder fills it, and the binder gets the
            // whole list with the index.
            for (int i = 0; i < items.size(); i++) binder.bind(inflate(), items, i);
            // Goes to the first page and tells the listener, even if current was already 0.
            show(0);
            return this;
        }

        /** One cell per item, made by the adapter from a fresh layout. */
        public Pager fillAdapter(ArrayList items, PagerAdapter adapter) {
            clear();
            for (int i = 0; i < items.size(); i++) {
                // A new LinearLayout wraps each item so the adapter always gets a fresh cell, and
                // the width applies to the wrapper.
                LinearLayout cell = new LinearLayout(context);
                cell.addView(LayoutInflater.from(context).inflate(itemLayout, cell, false));
                if (cellWidth > 0) cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Whatever the adapter returns is added to the row.
                row.addView(adapter.createView(items, i, cell));
                // The wrapper is the view tracked as the page, so show changes the wrapper's
                // visibility.
                pages.add(cell);
            }
            show(0);
            return this;
        }

        private boolean scrolling() {
            // A HorizontalScrollView host means cells sit side by side and show scrolls; any other
            // host shows one page alone.
            return host instanceof HorizontalScrollView;
        }

        /** Goes to the page, scrolling to it or showing it alone, and tells the listener. */
        void show(int page) {
            // With no pages nothing moves and the listener is not told.
            if (pages.isEmpty()) return;
            // Clamped to the valid range; for example, with 5 pages show(7) goes to 4 and show(-1)
            // goes to 0.
            current = Math.max(0, Math.min(pages.size() - 1, page));
            // With cellWidth 120 and current 3, the scroller moves to x = 360.
            if (scrolling()) {
                ((HorizontalScrollView) host).smoothScrollTo(current * cellWidth, 0);
            } else {
                // GONE rather than INVISIBLE, so hidden pages take no space and the current page
                // fills the host.
                for (int i = 0; i < pages.size(); i++) pages.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
            }
            // The listener is told even when the clamped page equals the old one, for example when
            // next is called on the last page.
            if (listener != null) {
                listener.onPageChanged(current);
                ArrayList<Integer> shown = new ArrayList<>();
                // The count of cells that fit in the host's width, and at least 1. For example, a
                // 500 px host with 120 px cells gives 4, but a non-scrolling host or a cellWidth
                // of 0 gives 1. getWidth is 0 before layout, so the count is then 1.
                int visible = scrolling() && cellWidth > 0 ? Math.max(1, host.getWidth() / cellWidth) : 1;
                // Starts at current and stops at the last page; with 10 pages, current 8 and 4
                // visible, shown is [8, 9].
                for (int i = current; i < Math.min(pages.size(), current + visible); i++) shown.add(i);
                listener.onSelectionChanged(shown);
            }
        }

        public Pager previous() {
            // Moving before page 0 clamps to 0 in show, which still tells the listener.
            if (enabled) show(current - 1);
            return this;
        }

        public Pager next() {
            if (enabled) show(current + 1);
            return this;
        }

        /** Moves by offset cells, backwards for a negative direction. */
        public Pager scroll(int direction, int offset) {
            // For example, from page 5, direction -1 and offset 2 go to page 3, and direction 1
            // goes to page 7; show then clamps.
            if (enabled) show(current + (direction < 0 ? -offset : offset));
            return this;
        }

        public int getCurrentPage() {
            return current;
        }

        /** The first item shown. */
        public int getStart() {
            // The same as current, since pages are counted from the first cell shown.
            return current;
        }
    }
}
