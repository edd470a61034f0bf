/*
 * Builds a single-choice dialog on ListDialogView: setItems binds titled rows, the yes button
 * stays hidden, and each exit reaches Builder.Listener with the row and a code.
 */
package com.zalvitia.list;

import android.content.Context;

/** Single-choice dialog: the picked row is reported with finalAction 1 (0 close, 8 outside, 9 cancel). */
public class SelectDialog {
    private SelectDialog() {
    }

    public static Builder of(Context context) {
        return new Builder(context);
    }

    /** ListDialog's view reporting through Builder.Listener. */
    public static class Builder extends ListDialog.ListDialogView {
        private Listener listener;

        Builder(Context context) {
            // Row code 1 is also the yes code, but with the button hidden here, only row taps
            // report it.
            super(context, 1);
        }

        @Override
        void onChoice(ListItems.Item item, int code) {
            // The item is null for codes 0, 8 and 9, and is the tapped Item for code 1.
            if (listener != null) listener.onSelect(item, code);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** With false, outside taps and the back key do not close the dialog. */
        public Builder setCancelable(boolean cancelable) {
            // Writes the parent's package-private flag; close still reports 0 and dismisses either
            // way.
            this.cancelable = cancelable;
            return this;
        }

        public Builder setItems(String title, ListItems.Items items) {
            bindRows(title, items);
            return this;
        }

        public interface Listener {
            void onSelect(ListItems.Item item, int finalAction);
        }
    }
}
