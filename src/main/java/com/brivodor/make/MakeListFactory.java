/*
 * Shows one column of the current key's make entries as a list and records which row the user
 * picks in that column. loadColumn reads all entries for the key from the make store, takes the
 * column's word from each, and looks up its first meaning and a usage count. It marks the row
 * whose seq matches the column's saved pick. Picks are one comma-separated list of five numbers,
 * read from the first entry. A tap rewrites that list with the chosen row's index, saves it and
 * reloads the column, using the stageName and column that the last loadColumn set.
 */
package com.brivodor.make;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.ColorManager;
import com.base.cont.DbManager;
import com.base.data.DictDaoFactory;
import com.base.data.MakeStore;
import com.zalvitia.list.ListItems;
import com.zalvitia.list.ListItems.ListItem;
import com.lib.view.views.BaseView;
import com.lib.with.ctil.ListJoiner;
import com.lib.with.ctil.NumberList;
import com.lib.with.util.Prefs;
import com.lib.with.util.StringUtils;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.ListAdapters;
import com.lib.with.vtil.RowAdapter;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class MakeListFactory {

	private MakeListFactory() {
	}

	public static MakeListView create(Context context, ViewGroup parent) {
		return new MakeListView(context, parent);
	}

	public static class MakeListView extends BaseView {

		ItemSelectListener listener;

		private MakeListView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_body_2list);
			this.listView = ListAdapters.create(context, parent, R.id.listView, R.layout.make_body_2list_adapt)
					.setOnItemClick(new ListAdapters.ListAdapterView.ItemClickListener() {

						@Override
						public void onItemClick(final int seq) {
							// Store the picked row's index in the current column of the selection list
							ArrayList<MakeStore.MakeEntity> entries = DbManager.get(context).getMakeStore().loadEntries(stageName);
							// Picks come from the first entry only, so the key must have at least
							// one entry. With stored -1,-1,-1,-1,-1, column 2 and a tapped row
							// index of 4, the saved list becomes -1,-1,4,-1,-1.
							ArrayList<Integer> values = NumberList.parse(entries.get(0).getStarIdCom()).values();
							values.set(column, rows.get(seq).getIndex());
							ListJoiner.Builder builder = ListJoiner.create();
							for (int i = 0; i < values.size(); i++) {
								builder.add("" + values.get(i));
							}
							DbManager.get(context).getMakeStore().saveEntries(stageName, builder.join());
							// Reloading rebuilds the rows, so the check icon reflects the new pick
							// before the listener hears of it.
							loadColumn(column);
							notifyItemSelected(seq);
						}
					});
		}

		ListAdapters.ListAdapterView listView;

		private void notifyItemSelected(final int which) {
			if (listener != null)
				listener.onItemSelected(which);
		}

		/**
		 * Rebuilt by each loadColumn; the tap handler and the row binder both index it by list
		 * position.
		 */
		ArrayList<ListItem> rows = new ArrayList<ListItems.ListItem>();

		private void bindRows() {
			listView.setItems(rows).bind(new RowAdapter.RowAdapterView.RowBinder() {

				@Override
				public void bind(View row, ArrayList items, int seq) {
					AnimTarget item = AnimTargets.find(context, row, R.id.groMain);
					AnimTarget name = AnimTargets.find(context, row, R.id.groTitle);
					// Each row shows word plus suffix, the meaning beneath, and the count in
					// parentheses as its value.
					name.setText(rows.get(seq).getTitle() + rows.get(seq).getSuffix());
					name.setSubText(rows.get(seq).getMean());
					name.setValueText(rows.get(seq).getCount());
					// Row colours alternate by position: even rows get the dark background with
					// red text, odd rows the light one with yellow text.
					if ((seq % 2) == 0) {
						item.setBgColor(ColorManager.get(context).getColor(R.color.list_dark));
						name.setTextColor(ColorManager.get(context).getColor(R.color.red_dark));
					} else {
						item.setBgColor(ColorManager.get(context).getColor(R.color.list_light));
						name.setTextColor(ColorManager.get(context).getColor(R.color.yel_dark));
					}

				}
			});
		}

		/**
		 * Column shown by the last loadColumn; a tap stores its pick at this position in the
		 * five-number list.
		 */
		int column;

		public MakeListView setListener(ItemSelectListener listener) {
			this.listener = listener;
			return this;
		}

		String stageName;

		public void loadColumn(int column) {
			this.column = column;
			rows.clear();
			// The key is read again on every load and kept in the field, so later taps save under
			// the same key.
			String stageName = Prefs.getInstance(context).getCurrentKey();
			this.stageName = stageName;
			ArrayList<MakeStore.MakeEntity> items = DbManager.get(context).getMakeStore().loadEntries(stageName);
			for (int i = 0; i < items.size(); i++) {
				String values = items.get(i).getStarIdCom();
				// Reset a missing selection list in the store
				if (!StringUtils.isValid(values)) {
					DbManager.get(context).getMakeStore().saveEntries(stageName, "-1,-1,-1,-1,-1");
				}
				// The reset above is written to storage, but this pass still uses the empty local
				// values, so no row gets a check until the next load.
				String mean = "";
				String word = "";
				// Columns 0 to 4 pick star1 to star5. Any other column leaves the word empty, and
				// when five picks are stored, selects.get(column) then throws.
				if (column == 0) {
					word = items.get(i).getStar1();
				} else if (column == 1) {
					word = items.get(i).getStar2();
				} else if (column == 2) {
					word = items.get(i).getStar3();
				} else if (column == 3) {
					word = items.get(i).getStar4();
				} else if (column == 4) {
					word = items.get(i).getStar5();
				}
				if (StringUtils.isValid(word)) {
					DictDaoFactory.DictWord dword = DbManager.get(context).getDictStore().findWord(word);
					if (dword != null)
						mean = dword.getMean1();
				}
				ArrayList<Integer> selects = new ArrayList<Integer>();
				int icon = R.drawable.empty;
				if (StringUtils.isValid(values)) {
					selects = NumberList.parse(values).values();
				}
				// Checks only when exactly five picks parse; the entry whose seq equals this
				// column's pick gets the check icon.
				if (selects.size() == 5) {
					if (items.get(i).getSeq() == selects.get(column)) {
						icon = R.drawable.dit_check;
					}
				}
				ListItem row = new ListItem(word);
				row.setSeq(items.get(i).getSeq());
				row.setMean(mean);
				// Integer division: a word count of 27 shows as (2), and any count under 10 shows
				// as (0).
				int count = DbManager.get(context).getMakeStore().countWords(word) / 10;
				row.setCount("(" + count + ")");
				row.setIcon(icon);
				rows.add(row);
			}
			bindRows();
		}

		public static interface ItemSelectListener {
			void onItemSelected(int which);
		}
	}
}
