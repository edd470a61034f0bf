/*
 * Gives a pager that shows one page at a time in a container found by id, with renamed setters and
 * a reset to the first page.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** One page at a time; a {@link PagerViews.Pager}. */
public class PagerBinder {

    private PagerBinder() {
    }

    public static Pager create(Context context, View parent, int id, int itemLayout) {
        ViewGroup host = (ViewGroup) parent.findViewById(id);
        return new Pager(context, host, itemLayout);
    }

    public static class Pager extends PagerViews.Pager {
        /**
         * Making onPageChanged abstract again removes its forwarding default, so implementers must
         * write it. Because it is then the only abstract method, a lambda works.
         */
        public interface PageChangeListener extends PagerViews.Pager.PageListener {
            @Override
            void onPageChanged(int page);
        }

        Pager(Context context, ViewGroup host, int itemLayout) {
            // The host is also the row, so pages are added to the host and, unless it is a
            // HorizontalScrollView, shown one at a time.
            super(context, host, host, itemLayout);
        }

        public Pager setOnPageChanged(PageChangeListener listener) {
            setOnPageChange(listener);
            return this;
        }

        public Pager setPages(ArrayList pages, PagerAdapters.Adapter.PageBinder binder) {
            setItems(pages, binder);
            return this;
        }

        public int getCurrentItem() {
            return getCurrentPage();
        }

        /** Back to the first page. */
        public Pager reset() {
            // Goes to page 0 even while the pager is disabled, unlike next and previous, and still
            // tells the listener.
            show(0);
            return this;
        }
    }
}
