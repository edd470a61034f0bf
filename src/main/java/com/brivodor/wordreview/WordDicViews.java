/*
 * Dialog for fixing the meanings of one word: it shows three meanings over a numbered list of
 * dictionary entries, and long taps reorder or replace the meanings before saving. bindWord fills
 * the fields and must run before the dialog is shown, since the save handler sends the word it
 * stores; it is also rerun after every reorder to repaint. Saving sends the meanings to the user
 * dictionary through WordDicApi and, only on success, writes them to the local word table, reports
 * result 1 and closes. Closing reports 0 and dismisses, cancelling reports 9, and a failed call
 * shows a toast.
 */
package com.brivodor.wordreview;

import android.content.Context;
import android.view.View;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory.DictWord;
import com.base.data.WordTables.WordTable;
import com.comm.fire.WordDicApi;
import com.comm.fire.WordDicApi.UserDicManager;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.ProgressManager.StageStore;
import com.zalvitia.list.DitLists.DitEntry;
import com.zalvitia.list.DitLists.DitEntryList;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.TextChecks;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.OnTap;
import com.lib.with.vtil.ItemBinds.ItemAdapter.ItemBinder;
import com.lib.with.vtil.ListBinder;
import com.lib.with.vtil.ListBinder.ListBinding;
import com.lib.with.vtil.Toasts;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class WordDicViews {
	public static class WordDicView extends DialogView {
		AnimTarget mean1View;
		AnimTarget mean2View;
		AnimTarget mean3View;

		ListBinding adapter;
		ArrayList<DitEntry> items;

		String mean1;
		String mean2;
		String mean3;

		String word;
		
		OnWordResultListener listener;
		StageStore stageStore;

		final AppConfig.ConfigReader config;

		private WordDicView(final Context context) {
			super(context, R.layout.word_body_mean_dit, 0);
			
			adapter = ListBinder.create(context, root, R.id.listView, R.layout.word_body_mean_dit_adapt);
	
			mainGroup.setOnTap(new OnTap() {				
				@Override
				public void onTap() {	
				}
			});
			
			closeButton.setOnTap(new OnTap() {
				@Override
				public void onTap() {
					notifyResult(0, -1, true);
				}
			});
			
			yesButton.setOnTap(new OnTap() {
				@Override
				public void onTap() {			
					// The remote call comes first and the local table is only written inside its
					// success callback, so a failed call never touches the local table.
					WordDicApi.UserDicManager userDicManager = WordDicApi.newUserDic(context);	
					userDicManager.addMean(word, mean1, mean2, mean3, new UserDicManager.Callback() {											
						@Override
						public void onResult(boolean success, DictWord word) {
							if(success) {
								WordTable table = DbManager.getInstance(context).getWordTable();
								// The callback's own word parameter hides the field, so the outer
								// field is named explicitly to update the row of the bound word.
								table.updateMeans(WordDicView.this.word, mean1, mean2, mean3);								
								notifyResult(1, -1, true);
							}
							else {
								Toasts.make(context, "FWordDic 오류 발생").show();
							}
						}
					});
				}
			});
	
			noButton.hide();
	
			// 멤버 //
			mean1View = AnimTargets.find(context, root, R.id.groMean1).setOnLongTap(new OnTap() {					
				@Override
				public void onTap() {										
				}
			});
			
			// 두 번째 뜻을 첫 번째로 올림
			mean2View = AnimTargets.find(context, root, R.id.groMean2).setOnLongTap(new OnTap() {					
				@Override
				public void onTap() {						
					if(!TextChecks.hasText(mean2)) return;
							
					// For meanings A, B, C this gives B, C, A; with no third meaning, A, B, ""
					// becomes B, A, "".
					String temp = mean1;
					mean1 = mean2;
					if(TextChecks.hasText(mean3)) {
						mean2 = mean3;
						mean3 = temp;
					}
					else {
						mean2 = temp;					
					}					
										
					// Null word, button text and list keep the title, button and entries from the
					// earlier bind, so this call only repaints the meanings and rebinds the list.
					bindWord(null, null, mean1, mean2, mean3, null);					
				}
			});
			
			// 세 번째 뜻과 첫 번째 뜻을 맞바꿈
			mean3View = AnimTargets.find(context, root, R.id.groMean3).setOnLongTap(new OnTap() {					
				@Override
				public void onTap() {					
					if(!TextChecks.hasText(mean3)) return;
					
					// A, B, C becomes C, B, A; the second meaning stays where it is.
					String temp = mean1;				
					mean1 = mean3;								
					mean3 = temp;
					
					bindWord(null, null, mean1, mean2, mean3, null);	
				}
			});
			
	
			// 스토어 //

			SettingsRegistry registry = SettingsRegistry.getInstance(context);
			registry.registerAll(titleView, yesButton);

			// 초기화 //
			config = AppConfig.getInstance(context);
		}

		private void selectMean(int position) {			
			// The tapped entry's word overwrites the first meaning and the old one is dropped,
			// e.g. meanings A, B, C and entry X give X, B, C.
			mean1 = items.get(position).getWord();
			bindWord(null, null, mean1, mean2, mean3, null);
		}

		
		// 상태 처리 //

		private void notifyResult(int resultCode, int position, boolean isExit) {
			SoundManager.getInstance(context).playClick();
			
			if(listener != null) {
				DitEntry item = null;
				// An entry is only attached for result code 3 with a real position; every call in
				// this class passes -1, so listeners receive null.
				if(position >= 0 && resultCode == 3) {
					item = items.get(position);
				}
				
				listener.onResult(resultCode, item);
			}
	
			if(isExit == true) {
				dismiss();
			}
		}
		
		
		// 인터페이스
		
		@Override
		public void onCancel() {			
			// Cancelling reports 9 but does not call dismiss.
			notifyResult(9, -1, false);
		}
		
		public interface OnWordResultListener {
			void onResult(int resultCode, DitEntry item);
		}
		
		
		// 이벤트 //
		
		public WordDicView setListener(OnWordResultListener listener) {
			this.listener = listener;
	
			// 초기화 //
			stageStore = ProgressManager.getStageStore(context);
	
			return this;
		}
		
		public WordDicView bindWord(String word, String yes, String mean1, String mean2, String mean3, DitEntryList list) {									
			this.mean1 = mean1;
			// Meanings without text are stored as empty strings, so the swap checks and addMean
			// get "" instead of null.
			if(!TextChecks.hasText(mean1)) {
				this.mean1 = "";
			}
			
			this.mean2 = mean2;
			if(!TextChecks.hasText(mean2)) {
				this.mean2 = "";
			}
			
			this.mean3 = mean3;
			if(!TextChecks.hasText(mean3)) {
				this.mean3 = "";
			}
			
			mean1View.setText(this.mean1);					
			mean2View.setText(this.mean2);
			mean3View.setText(this.mean3);
					
			// A null list keeps the entries from the previous bind, which the repaint calls rely
			// on.
			if(list != null) {
				this.items = list.getEntries();					
			}
					
			// The word is only replaced when given text, so repaint calls keep the word the save
			// handler sends.
			if(TextChecks.hasText(word)) {									
				this.word = word;
				titleView.setText(word);
			}							
			
			if(TextChecks.hasText(yes)) {									
				yesButton.setText(yes);
			}							
			
			adapter.setItems(items).bind(new ItemBinder() {									
				@SuppressWarnings("rawtypes")
				@Override
				public void bindItem(View view, ArrayList list, final int position) {													
					// Long tapping either the row or its title makes that entry the first meaning.
					AnimTarget mainGroup = AnimTargets.findOrNull(context, view, R.id.groMain).setOnLongTap(new OnTap() {					
						@Override
						public void onTap() {
							selectMean(position);
						}
					});
					mainGroup.setBackground(R.color.list_dark, R.color.list_light, position);
					
					AnimTarget titleView = AnimTargets.find(context, view, R.id.groTitle).setOnLongTap(new OnTap() {					
						@Override
						public void onTap() {
							selectMean(position);
						}
					});
					
					titleView.setText(items.get(position).getWord());													
					// Rows are numbered from 1, so position 2 shows "3.".
					titleView.setDesc((position + 1) + ".");									
				}
			});																	
			
			return this;
		}
	}

	private WordDicViews() {}

	public static WordDicView create(Context context) {
		return new WordDicView(context);
	}
}
