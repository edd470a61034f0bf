/*
 * Dialog for writing three hints for one word: it shows the word's meanings, keyword and category
 * path as text and the hints in three edit fields, over a numbered list of dictionary entries.
 * bindWord fills every field and must run before the dialog is shown, since it sets the word that
 * saving sends. Saving checks the hints, sends them to the user dictionary through WordDicApi and,
 * only on success, writes them to the local word table, reports result 1 and closes. Closing
 * reports 0, cancelling reports 9 without closing, and a failed check or call only shows a toast.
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

public class WordEditViews {
	public static class WordEditView extends DialogView {
		AnimTarget mean1View;
		AnimTarget mean2View;
		AnimTarget mean3View;

		AnimTarget edit1;
		AnimTarget edit2;
		AnimTarget edit3;
		
		AnimTarget keywordView;
		AnimTarget cateView;
		
		ListBinding adapter;
		ArrayList<DitEntry> items;

		String mean1;
		String mean2;
		String mean3;

		String word;

		OnEditResultListener listener;
		StageStore stageStore;

		final AppConfig.ConfigReader config;

		private WordEditView(final Context context) {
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
					// All three hints must have text; one empty field stops the save before any
					// call is made.
					if(TextChecks.hasText(edit1.getValue()) == false || TextChecks.hasText(edit2.getValue()) == false || TextChecks.hasText(edit3.getValue()) == false) {										
						Toasts.make(context, "Hint1, Hint2, Hint3에 모두 입력해 주세요.").show();
						return;
					}
					else if(!edit1.<String>getValue().contains(",") == false || !edit2.<String>getValue().contains(",") == false || !edit3.<String>getValue().contains(",") == false) {										
						Toasts.make(context, "Hint에 콤마(,)를 제거해 주세요~~").show();
						return;
					}
						
					WordDicApi.UserDicManager userDicManager = WordDicApi.newUserDic(context);	
					// The values are copied into final locals because the anonymous callback can
					// only read final variables.
					final String hint1 = edit1.getValue(), hint2 = edit2.getValue(), hint3 = edit3.getValue();
					userDicManager.addHint(word, hint1, hint2, hint3, new UserDicManager.Callback() {											
						@Override
						public void onResult(boolean success, DictWord word) {
							if(success) {
								// As in WordDicView, the local table is only written after the
								// remote call succeeds, and the outer word field is named because
								// the callback's parameter hides it.
								WordTable table = DbManager.getInstance(context).getWordTable();
								// The hints checked and sent at the tap are stored, not later edits.
								table.updateHints(WordEditView.this.word, hint1, hint2, hint3);
								
								notifyResult(1, -1, true);
							}
							else {
								// On failure the dialog stays open with the typed hints.
								Toasts.make(context, "FWordDic 오류 발생").show();
							}
						}
					});
				}
			});
	
			noButton.hide();
	
			// 멤버 //
			mean1View = AnimTargets.find(context, root, R.id.groMean1);
			mean2View = AnimTargets.find(context, root, R.id.groMean2);
			mean3View = AnimTargets.find(context, root, R.id.groMean3);
			
			edit1 = AnimTargets.find(context, root, R.id.groEdit1);
			edit2 = AnimTargets.find(context, root, R.id.groEdit2);
			edit3 = AnimTargets.find(context, root, R.id.groEdit3);
			
			keywordView = AnimTargets.find(context, root, R.id.groKeyword);
			cateView = AnimTargets.find(context, root, R.id.groCate);
			
	
			// 스토어 //

			SettingsRegistry registry = SettingsRegistry.getInstance(context);
			registry.registerAll(titleView, yesButton);

			// 초기화 //
			config = AppConfig.getInstance(context);
		}

		private void selectItem(int position) {			
		}

		
		// 상태 처리 //

		private void notifyResult(int resultCode, int position, boolean isExit) {
			SoundManager.getInstance(context).playClick();
			
			if(listener != null) {
				DitEntry item = null;
				// Only result code 3 with a position attaches an entry; each call here passes -1,
				// so listeners get null.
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
		
		public interface OnEditResultListener {
			void onResult(int resultCode, DitEntry item);
		}
		
		
		// 이벤트 //
		
		public WordEditView setListener(OnEditResultListener listener) {
			this.listener = listener;
	
			// 초기화 //
			stageStore = ProgressManager.getStageStore(context);
	
			return this;
		}
		
		public WordEditView bindWord(String word, String yes, String mean1, String mean2, String mean3, 
				String hint1, String hint2, String hint3, 
				String keyword, 
				String cate1, String cate2, String cate3, 				
				DitEntryList list) {									
			this.mean1 = mean1;
			// Meanings without text are shown as empty text rather than null.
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
					
			// A given hint fills its field; otherwise the field gets a guidance hint for that
			// level: a general hint that does not give the answer away, a more specific one, and
			// one that surely reveals the answer.
			if(TextChecks.hasText(hint1)) {
				edit1.setValue(hint1);
			}
			else {
				edit1.setInvalidHint("정답을 유추 할 수 없는 일반적 힌트");
			}
			if(TextChecks.hasText(hint2)) {
				edit2.setValue(hint2);
			}
			else {
				edit2.setInvalidHint("조금 더 구체적인 힌트");
			}
			if(TextChecks.hasText(hint3)) {
				edit3.setValue(hint3);
			}
			else {
				edit3.setInvalidHint("정답을 알 수 있는 확실한 힌트");
			}
			
			keywordView.setText(keyword);
			// Each missing category becomes empty but both separators stay, so cate1 "A", no cate2
			// and cate3 "C" show "A >  > C".
			cateView.setText((TextChecks.hasText(cate1) ? cate1 : "") + " > " + (TextChecks.hasText(cate2) ? cate2 : "") + " > " + (TextChecks.hasText(cate3) ? cate3 : ""));
			
			// A null list keeps the entries from a previous bind.
			if(list != null) {
				this.items = list.getEntries();					
			}
					
			// The word is only set when given text; the save handler sends this field.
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
					AnimTarget mainGroup = AnimTargets.findOrNull(context, view, R.id.groMain).setOnLongTap(new OnTap() {					
						@Override
						public void onTap() {
							selectItem(position);
						}
					});
					mainGroup.setBackground(R.color.list_dark, R.color.list_light, position);
					
					AnimTarget titleView = AnimTargets.find(context, view, R.id.groTitle).setOnLongTap(new OnTap() {					
						@Override
						public void onTap() {
							selectItem(position);
						}
					});
					
					// Rows show the entry's word numbered from 1, e.g. "1." for position 0.
					titleView.setText(items.get(position).getWord());													
					titleView.setDesc((position + 1) + ".");									
				}
			});																	
			
			return this;
		}
	}

	private WordEditViews() {}

	public static WordEditView create(Context context) {
		return new WordEditView(context);
	}
}
