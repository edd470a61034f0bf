/*
 * Builds a list-picker dialog on DialogView. bindRows puts a title and each row's title into a
 * ListView. Every way out, whether a row tap, an outside tap, close, the yes button or a back-key
 * cancel, goes through choose(), which dismisses and then calls onChoice with a code. Subclasses
 * reuse this flow by passing their own row code to the constructor and overriding onChoice to
 * report through their own listener.
 */
package com.zalvitia.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.comm.view.DialogView;
import com.lib.with.vtil.AnimTargets.AnimTarget.Callback;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

/** List-picker dialog: a title and rows; a tapped row is reported with seq 1 (0 close, 8 outside, 9 cancel). */
public class ListDialog {
    private ListDialog() {
    }

    public static ListDialogView create(Context context) {
        // Row code 1 matches the yes button's code, but that button stays hidden in this dialog.
        return new ListDialogView(context, 1);
    }

    /** Dialog showing rows in a ListView; every choice closes it. Base of SelectDialog and MenuDialog. */
    public static class ListDialogView extends DialogView {
        private final ListView listView;
        private final int rowCode;
        /**
         * Starts empty so no tap meets a null list; the adapter's titles come from this same list,
         * so positions line up.
         */
        private ArrayList<? extends ListItems.Item> rows = new ArrayList<>();
        private ItemClickListener listener;
        /**
         * Package-private so SelectDialog can set it; false silences outside taps and onCancel,
         * while close and the buttons still work.
         */
        boolean cancelable = true;

        /** rowCode is the code reported with a tapped row. */
        ListDialogView(Context context, int rowCode) {
            super(context, R.layout.dit_list, 0);
            this.rowCode = rowCode;
            listView = rootView.findViewById(R.id.lstDitRows);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes rows directly because the adapter was built from rows in
                    // the same order; the reported code is rowCode, 1 here and 3 in MenuDialog.
                    choose(rows.get(position), ListDialogView.this.rowCode);
                }
            });
            mainGroup.setOnTap(new Callback() {
                @Override
                public void call() {
                    if (cancelable) choose(null, 8);
                }
            });
            closeButton.setOnTap(new Callback() {
                @Override
                public void call() {
                    choose(null, 0);
                }
            });
            yesButton.setOnTap(new Callback() {
                @Override
                public void call() {
                    choose(null, 1);
                }
            });
            // Starts hidden; MenuDialog shows it with its own text, and a tap on it reports code 1
            // with a null item.
            yesButton.hide();
        }

        void bindRows(String title, ArrayList<? extends ListItems.Item> rows) {
            titleView.setText(title);
            this.rows = rows;
            ArrayList<String> titles = new ArrayList<>();
            for (ListItems.Item row : rows) titles.add(row.getTitle());
            // The adapter gets titles only; descriptions, keys and ids stay on the rows for the
            // listener.
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        }

        /**
         * dismiss() is called before onChoice, so the listener runs after dismissal has been
         * requested.
         */
        private void choose(ListItems.Item item, int code) {
            dismiss();
            onChoice(item, code);
        }

        /** Reports a choice; item is null for the close, outside, button and cancel codes. */
        void onChoice(ListItems.Item item, int code) {
            // Items reaching this cast must be ListItem or null; setItems binds only ItemList, and
            // the subclasses that bind plain Items override onChoice.
            if (listener != null) listener.onItemClick((ListItems.ListItem) item, code);
        }

        @Override
        public void onCancel() {
            // A back-key cancel reports 9 only when cancelable; otherwise nothing is reported or
            // dismissed here.
            if (cancelable) choose(null, 9);
        }

        public ListDialogView setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ListDialogView setItems(String title, ListItems.ItemList items) {
            bindRows(title, items);
            return this;
        }

        public interface ItemClickListener {
            void onItemClick(ListItems.ListItem item, int seq);
        }
    }
}
