/*
 * Lets a row binder be written as onBind or as onBindItem. Each interface's default bind forwards
 * to its own method, so code that calls RowBinder.bind reaches either one.
 */
package com.lib.with.vtil;

import android.view.View;

import java.util.ArrayList;

/** Row binders under the names onBind and onBindItem; each is a {@link RowAdapter.RowAdapterView.RowBinder}. */
public class Adapters {

    private Adapters() {
    }

    public static class Adapter {
        public interface Binder extends RowAdapter.RowAdapterView.RowBinder {
            /**
             * The ArrayList is raw, so items reach the binder untyped and the binder casts each
             * element itself.
             */
            void onBind(View view, ArrayList items, int position);

            @Override
            default void bind(View row, ArrayList items, int position) {
                onBind(row, items, position);
            }
        }

        public interface ItemBinder extends RowAdapter.RowAdapterView.RowBinder {
            void onBindItem(View view, ArrayList items, int position);

            @Override
            default void bind(View row, ArrayList items, int position) {
                onBindItem(row, items, position);
            }
        }

        /**
         * ViewBinder adds nothing to Binder and is implemented through onBind.
         */
        public interface ViewBinder extends Binder {
        }
    }
}
