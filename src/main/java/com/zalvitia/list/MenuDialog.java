/*
 * Builds a menu dialog on ListDialogView's flow; setItems binds the rows and shows a labelled
 * button, and each choice reaches Builder.Listener with its code and item.
 */
package com.zalvitia.list;

import android.content.Context;

/** Menu dialog: a chosen row is reported with state 3, the button with 1 (0 close, 8 outside, 9 cancel). */
public class MenuDialog {
    private MenuDialog() {
    }

    public static Builder of(Context context) {
        return new Builder(context);
    }

    /** ListDialog's view with a button, reporting through Builder.Listener. */
    public static class Builder extends ListDialog.ListDialogView {
        private Listener listener;

        Builder(Context context) {
            // Row code 3, so a tapped row is reported as state 3, apart from the button's 1.
            super(context, 3);
        }

        @Override
        void onChoice(ListItems.Item item, int code) {
            // Replaces the parent's listener path; the state comes first, and the item is null for
            // every code except 3.
            if (listener != null) listener.onSelect(code, item);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(String title, String button, ListItems.Items items) {
            bindRows(title, items);
            // Shows the yes button the parent hid, labelled with the button text.
            yesButton.setText(button).show();
            return this;
        }

        public interface Listener {
            void onSelect(int state, ListItems.Item item);
        }
    }
}
