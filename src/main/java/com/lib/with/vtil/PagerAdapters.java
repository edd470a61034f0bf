/*
 * Marker type letting a pager's page binder be used wherever a row binder is taken.
 */
package com.lib.with.vtil;

/** Page binder; a {@link RowAdapter.RowAdapterView.RowBinder}. */
public class PagerAdapters {

    private PagerAdapters() {
    }

    public static class Adapter {
        public interface PageBinder extends RowAdapter.RowAdapterView.RowBinder {
        }
    }
}
