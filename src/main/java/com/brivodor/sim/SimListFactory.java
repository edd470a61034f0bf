/*
 * Shows the stored make entries as a numbered list with alternating colors. loadItems reads
 * DbManager's make list and turns each entry into a ListItems.Item, with the word as title plus
 * its description. It then binds the adapter again. A tapped row opens MakeAct with that row's
 * title, for a result under SimAct.requestCode, so SimAct can reload this list when MakeAct
 * returns.
 */
package com.brivodor.sim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.Colors;
import com.base.cont.DbManager;
import com.base.data.MakeStore;
import com.zalvitia.list.ListItems;
import com.brivodor.make.MakeAct;
import com.lib.view.views.GroupView;
import com.lib.with.util.IntentUtil;
import com.lib.with.vtil.Adapters;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.ListViews;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class SimListFactory {
	private SimListFactory() {}

	public static class SimListView extends GroupView {
		public interface SimListListener {
			void notifyClick(int pos);
		}
		SimListListener listener;

		/**
		 * The row data used by loadItems, the row binder and the click handler; adapter positions
		 * index into this list.
		 */
		ArrayList<ListItems.Item> items = new ArrayList<ListItems.Item>();
		ListViews.ListTarget adapter;

		private SimListView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.sim_body_list);

			adapter = ListViews.create(context, parent, R.id.listView,
					R.layout.sim_body_list_adapt).setOnItemClick(
					new ListViews.ListTarget.ItemClickListener() {
						@Override
						public void onItemClick(int position) {
							// The tapped position indexes items, so items must match what the
							// adapter currently shows. loadItems keeps the two in step by binding
							// again after every refill.
							IntentUtil.to(context, MakeAct.class)
                                    .put(items.get(position).getTitle())
                                    .startForResult(SimAct.requestCode);
						}
					});
		}

		private void notifyClick(int pos) {
			if (listener != null)
				listener.notifyClick(pos);
		}
		public SimListView setListener(SimListListener listener) {
			this.listener = listener;
			return this;
		}
		public void loadItems(){
			// The list is cleared first so a reload replaces the rows instead of adding a second
			// copy after them.
			items.clear();
			ArrayList<MakeStore.MakeEntity> entries = DbManager.get(context)
					.makes().getList();
			for (int i = 0; i < entries.size(); i++){
				ListItems.Item row = new ListItems.Item(entries.get(i).getWord());
				row.setDesc(entries.get(i).getDesc());
				items.add(row);
			}

			// Every reload ends by binding the refilled list to the adapter.
			bindItems();
		}

		private void bindItems(){
			adapter.setItems(items).bind(
					new Adapters.Adapter.ViewBinder() {
						@Override
						public void onBind(final View v, ArrayList holders, final int pos) {
							AnimTarget mainGroup = AnimTargets.bind(context, v, R.id.groMain);
							AnimTarget title = AnimTargets.bind(context, v, R.id.groTitle);
							// Numbering starts at 1: position 0 shows as "1. " followed by the
							// word, and position 4 as "5. ".
							title.setText((pos+1)+". "+items.get(pos).getTitle());
							title.setSubText(items.get(pos).getDesc());
							// Even positions (0, 2, …) get the dark background and red text; odd
							// positions get the light background and yellow text.
							if(pos%2 == 0){
								mainGroup
								.setBackColor(Colors.get(context).color(R.color.list_dark));
								title.setTextColor(Colors.get(context).color(R.color.red_dark));
							} else {
								mainGroup
								.setBackColor(Colors.get(context).color(R.color.list_light));
								title.setTextColor(Colors.get(context).color(R.color.yel_dark));
							}
						}
					});
		}
	}

	public static SimListView create(Context context, ViewGroup parent) {
		return new SimListView(context, parent);
	}
}
