/*
 * Lets a binder be written under the method name bindItem and still be used wherever a RowBinder
 * is taken.
 */
package com.lib.with.vtil;

import android.view.View;

import java.util.ArrayList;

/** Row binder under the name bindItem; a {@link RowAdapter.RowAdapterView.RowBinder}. */
public class ItemBinds {

    private ItemBinds() {
    }

    public static class ItemAdapter {
        public interface ItemBinder extends RowAdapter.RowAdapterView.RowBinder {
            void bindItem(View view, ArrayList items, int position);

            /**
             * Every bind call is forwarded to bindItem, so implementers supply bindItem alone.
             */
            @Override
            default void bind(View row, ArrayList items, int position) {
                bindItem(row, items, position);
            }
        }
    }
}
