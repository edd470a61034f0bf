/*
 * List of every word record from the local word table, where each row opens a meanings dialog or a
 * hints dialog depending on the screen title. The constructor picks the mode from Navigator's
 * title, but the rows stay empty until reload reads the table and bindAdapter binds it. A row tap
 * may first run a dictionary search, then showDictionary builds WordDicView or WordEditView from
 * that record, and any result from the dialog reloads the whole list. selectPosition, driven by
 * the bar, scrolls to one end and rebinds.
 */
package com.brivodor.wordreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.WordTables.WordRecord;
import com.base.data.WordTables.WordTable;
import com.zalvitia.list.DitLists;
import com.zalvitia.list.DitLists.DitEntry;
import com.zalvitia.list.DitLists.DitEntryList;
import com.brivodor.wordreview.WordDicViews.WordDicView.OnWordResultListener;
import com.brivodor.wordreview.WordEditViews.WordEditView.OnEditResultListener;
import com.lib.view.views.PopupView;
import com.lib.view.views.ViewBase;
import com.lib.with.ctil.SearchTask;
import com.lib.with.ctil.SearchTask.SearchBuilder;
import com.lib.with.ctil.SearchTask.SearchResult;
import com.lib.with.util.Navigator;
import com.lib.with.util.Strings;
import com.lib.with.util.TextChecks;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.ItemBinds.ItemAdapter.ItemBinder;
import com.lib.with.vtil.ListBinder;
import com.lib.with.vtil.ListBinder.ListBinding;
import com.lib.with.vtil.ListBinder.ListBinding.OnItemClickListener;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class WordMeanViews {
	public static class WordMeanView extends ViewBase {
		ListBinding adapter;
		
		ArrayList<WordRecord> items;
		
		
		OnMeanSelectedListener listener;
		
		private WordMeanView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.word_body_mean);
			
			
			adapter = ListBinder.create(context, parent, R.id.listView, R.layout.word_body_mean_adapt).setOnItemClick(new OnItemClickListener() {					
				@Override
				public void onItemClick(int position) {												
					// The entry list starts empty and goes to the dialog as is when there is no
					// third meaning.
					final DitEntryList list = DitLists.newList();
					
					// Only words with a third meaning search the dictionary first, and the dialog
					// opens only if the search succeeds with at least one result, so a failed or
					// empty search opens nothing.
					if(TextChecks.hasText(items.get(position).getMean3())) {
						SearchBuilder task = SearchTask.newSearch(context, items.get(position).getWord());
						task.execute(new SearchBuilder.SearchListener() {									
							@Override
							public void onResult(boolean success, int errorCode, SearchResult result) {																			
								if(success == true && result != null && result.getItems().size() > 0) {
									for(int i = 0; i < result.getItems().size(); i++) {
										list.add(result.getItems().get(i));
									}
									
									showDictionary(position, list);
								}											
							}
						});
					}
					else {
						showDictionary(position, list);
					}
				}
			});

			if(Strings.equalsValue(Navigator.of(context).getTitle(), WordAct.WORD_MEAN) == true){
				mode = 0;
			}
			else if(Strings.equalsValue(Navigator.of(context).getTitle(), WordAct.WORD_HINT) == true) {
				mode = 1;
			} else {
				// Any other title leaves mode at Java's default of 0, so the screen behaves as the
				// meanings view.
				return;
			}
		}

		private void showDictionary(int position, DitEntryList list) {							
			PopupView dialogView;
			if(mode == 0) {
				dialogView = WordDicViews.create(context).setListener(new OnWordResultListener() {									
					@Override
					public void onResult(int resultCode, DitEntry item) {
						// Every result code, including close (0) and cancel (9), rereads the
						// table.
						reload();
					}
				}).bindWord(items.get(position).getWord(), "확인", items.get(position).getMean1(), items.get(position).getMean2(), items.get(position).getMean3(), list);
			}
			else if(mode == 1) {
				dialogView = WordEditViews.create(context).setListener(new OnEditResultListener() {									
					@Override
					public void onResult(int resultCode, DitEntry item) {
						reload();
					}
				}).bindWord(items.get(position).getWord(), "확인", items.get(position).getMean1(), items.get(position).getMean2(), items.get(position).getMean3(), 
						items.get(position).getHint1(), items.get(position).getHint2(), items.get(position).getHint3(), 
						items.get(position).getKeyword(), 
						items.get(position).getCate1(), items.get(position).getCate2(), items.get(position).getCate3(), list);
			}
			else {
				return;
			}
			
			dialogView.show();
		}
		
		private void notifyMeanSelected(int index) {
			if(listener != null) {
				listener.onMeanSelected(index);
			}
		}
		
		public interface OnMeanSelectedListener {
			void onMeanSelected(int index);
		}
		
		public WordMeanView setListener(OnMeanSelectedListener listener) {
			this.listener = listener;
			return this;
		}
		
		public void reload() {		
			WordTable table = DbManager.getInstance(context).getWordTable();
	        // Reading the table again picks up meanings or hints a dialog has saved.
	        items = table.findAllSorted();	        
			
			bindAdapter();
		}	
		
		// 0: Word Mean, 1: Word Hint
		int mode;
		
		public void selectPosition(int position) {
			// With 10 items, 0 scrolls to position 9 and 1 to position 0; other values only
			// rebind.
			if(position == 0) {
				adapter.scrollTo(items.size() - 1);
			}
			else if(position == 1) {
				adapter.scrollTo(0);
			}
			
			bindAdapter();
		}
		
		private void bindAdapter() {
			adapter.setItems(items).bind(new ItemBinder() {									
				@Override
				public void bindItem(View view, @SuppressWarnings("rawtypes") ArrayList list, int position) {
					AnimTargets.find(context, view, R.id.groMain).setBackground(R.color.list_dark, R.color.list_light, position);
					// Sequence numbers start at 1.
					AnimTargets.find(context, view, R.id.groSeq).setText((position + 1) + ".");					

					String desc = "";
					if(mode == 0) {
						// A reviewer value containing "mean" hides the meaning and shows only
						// "reviewed" on a second line.
						if(items.get(position).getReviewer() != null && items.get(position).getReviewer().contains("mean")) {
							desc += "\nreviewed";
						}
						else {
							if(TextChecks.hasText(items.get(position).getMeaning())) {
								desc += items.get(position).getMeaning();
							}
							
							// Records with neither a second nor a third meaning get "mean1" on a
							// new line after the meaning, e.g. meaning "apple" shows apple
							// followed by mean1 on the next line.
							if(!TextChecks.hasText(items.get(position).getMean3()) && !TextChecks.hasText(items.get(position).getMean2())) {
								desc += "\nmean1";
							}
						}
					}
					else if(mode == 1) {									
						// The hints mode shows just the meaning, without the review or
						// meaning-count markers.
						if(TextChecks.hasText(items.get(position).getMeaning())) {
							desc += items.get(position).getMeaning();
						}
					}
					
					AnimTargets.find(context, view, R.id.groTitle).setText(items.get(position).getWord()).setDesc(desc);									
				}
			});		
		}
	}

	private WordMeanViews() {}

	public static WordMeanView create(Context context, ViewGroup parent) {
		return new WordMeanView(context, parent);
	}
}
