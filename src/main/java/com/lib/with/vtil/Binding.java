/*
 * Marker type that lets a grid's item binder be passed wherever a row binder is expected.
 */
package com.lib.with.vtil;

/** Grid row binder; a {@link RowAdapter.RowAdapterView.RowBinder}. */
public class Binding {

    private Binding() {
    }

    public static class GridBinding {
        public interface ItemBinder extends RowAdapter.RowAdapterView.RowBinder {
        }
    }
}
