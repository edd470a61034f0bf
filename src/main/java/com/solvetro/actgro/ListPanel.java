/*
 * Shows a list of entries through a list binder with numbered, alternately coloured rows, and
 * holds a selection listener. The list is rebound whenever it is replaced through setItems or a
 * game event arrives, and a Create event empties it before rebinding.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.Colors;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.zalvitia.list.ListEntries;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.ListAdapters;
import com.lib.with.vtil.ListBinder;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ListPanel {

    private ListPanel() {}

    public static ListView create(Context ctx, ViewGroup root) {
        return new ListView(ctx, root);
    }

    public static class ListView extends BasePanel {
        /**
         * The list starts empty, so a Create event or a refresh before setItems binds an empty
         * list rather than null.
         */
        ArrayList<ListEntries.Entry> items     = new ArrayList<>();
        ListBinder.Binder listView;
        GameEventFactory.GameEvent state;
        ListSelectListener selectListener;

        private ListView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.game_body_list);
            listView = ListBinder.create(
                ctx, root, R.id.listView, R.layout.game_body_list_adapt
            );
        }

        /**
         * This only stores the listener; notifyItem is the one place that calls it.
         */
        public ListView setListener(ListSelectListener l) {
            selectListener = l;
            return this;
        }

        /**
         * Create empties items and resets the binder; every other state rebinds the items.
         */
        public ListView onEvent(GameEventFactory.GameEvent st) {
            this.state = st;
            if (st.isAnyOf(EventState.Create)) {
                items.clear();
                refreshList();
                return this;
            }
            if (!st.isAnyOf(EventState.Start)) {
                st.isAnyOf(EventState.UserInput);
            }
            refresh();
            return this;
        }

        private void notifyItem(int position) {
            ListSelectListener l = selectListener;
            if (l != null) l.onSelect(position);
        }

        /**
         * Replaces the list reference and rebinds at once. The row binder reads this field, so
         * later changes to the same list show on the next refresh.
         */
        public ListView setItems(ArrayList<ListEntries.Entry> items) { this.items = items; refreshList(); return this; }

        public void refresh() {
            refreshList();
        }

        /**
         * Hands the current list to the binder with a new row binder on each call.
         */
        private void refreshList() {
            listView.setItems(items)
                .setItemBinder( new ListAdapters.Adapter.ItemBinder() {
                    @Override
                    public void bind(View v, ArrayList aItems, int pos) {
                        // Each row is filled from the items field by position rather than from the
                        // adapter's aItems argument.
                        AnimTargets.AnimTarget main  =
                            AnimTargets.find( context, v, R.id.groMain);
                        AnimTargets.AnimTarget title =
                            AnimTargets.find( context, v, R.id.groTitle)
                                .setText((pos + 1) + ". " + items.get(pos).getTitle());
                        // Even positions get the dark background with red text and odd ones the
                        // light background with yellow text, so the first, third and fifth rows
                        // look alike.
                        if (pos % 2 == 0) {
                            main.setBackgroundColorValue(Colors.getInstance(context).getColor(R.color.list_dark));
                            title.setTextColorValue(Colors.getInstance(context).getColor(R.color.red_dark));
                        } else {
                            main.setBackgroundColorValue(Colors.getInstance(context).getColor(R.color.list_light));
                            title.setTextColorValue(Colors.getInstance(context).getColor(R.color.yel_dark));
                        }
                    }
                });
        }


        public interface ListSelectListener {
            void onSelect(int position);
        }
    }
}
