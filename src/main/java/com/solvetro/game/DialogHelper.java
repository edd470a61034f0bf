/*
 * Each show method passes a stage number to StageUnlocker and opens its dialog only when the
 * unlock callback reports 0, and a click on that dialog reports 0 to the listener set with
 * setListener. A builder comes from create, and its result field persists between joinChars calls.
 * Because of that, repeated showConfirm calls on one builder reveal the hint one more character at
 * a time.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.WordData.WordRecord;
import com.solvetro.score.StageUnlocker;
import com.zalvitia.scroll.ScrollDialog;
import com.zalvitia.yesno.YesNoDialog;
import com.lib.with.ctil.HangulText;

/**
 * 게임 도중 알림을 표시 할 때 사용하는 헬퍼 클래스.
 * 알림 다이얼로그(예/아니오 다이얼로그, 스크롤 다이얼로그)를 표시하고,
 * 사용자가 해당 다이얼로그를 소비했을 때 처리할 일을 처리한다.
 */
public class DialogHelper {

	private DialogHelper() {
	}

	public static DialogBuilder create(final Context context) {
		return new DialogBuilder(context);
	}

	public static class DialogBuilder {
		Context context;
		Callback listener;
		String result = "";

		private DialogBuilder(final Context context) {
			this.context = context;
		}

		/**
		 * Every click is reported as 0, whatever button was pressed; without a listener the result
		 * is dropped.
		 */
		private void dispatch(final int resultCode) {
			if (listener != null) {
				listener.onResult(resultCode);
			}
		}

		// -----------------------------------------------------------------------------------------
		// public methods

		public DialogBuilder setListener(final Callback listener) {
			this.listener = listener;
			return this;
		}

		public void showConfirm(final String message) {
			// Stage 3 is passed to StageUnlocker, and the hint dialog opens only when the callback
			// reports 0; other codes show nothing.
			StageUnlocker.create(context).unlockStage(3, new StageUnlocker.UnlockFlow.UnlockCallback() {
				@Override
				public void onUnlockResult(final int resultCode) {
					if (resultCode == 0) {
						YesNoDialog.with(context).setListener(new YesNoDialog.Builder.OnClickListener() {
							@Override
							public void onClick(final int buttonId) {
								dispatch(0);
							}
						}).setTexts("힌트", joinChars(message), "확인").show();
					}
				}
			});
		}

		public void showScroll(final String message) {
			// Same flow with stage 4, showing the text from lookupMeaning in a scroll dialog.
			StageUnlocker.create(context).unlockStage(4, new StageUnlocker.UnlockFlow.UnlockCallback() {
				@Override
				public void onUnlockResult(final int resultCode) {
					if (resultCode == 0) {
						ScrollDialog.with(context).setListener(new ScrollDialog.Builder.OnClickListener() {
							@Override
							public void onClick(final int buttonId) {
								dispatch(0);
							}
						}).setTexts("뜻 풀이", lookupMeaning(message)).show();
					}
				}
			});
		}

		public void showYesNo(final String message) {
			StageUnlocker.create(context).unlockStage(1, new StageUnlocker.UnlockFlow.UnlockCallback() {
				@Override
				public void onUnlockResult(final int resultCode) {
					if (resultCode == 0) {
						YesNoDialog.with(context).setListener(new YesNoDialog.Builder.OnClickListener() {
							@Override
							public void onClick(final int buttonId) {
								dispatch(0);
							}
						}).setTexts("힌트", message, "확인").show();
					}
				}
			});
		}

		// 호출할 때마다 앞에서부터 한 글자씩 더 드러낸다.
		public String joinChars(final String word) {
			// before is the length of the previous result, and characters at index 0 to before are
			// kept. The first call keeps 1 character, the next 2, and so on up to the whole word.
			// The count lives in the builder, so it carries over if a different word is passed.
			final int before = result.length();
			result = "";

			for (int i = 0; i < word.length(); i++) {
				if (before >= i) {
					result += HangulText.of(word).charAt(i);
				}
			}
			return result;
		}

		/**
		 * Falls back to the word itself when no word record matches, so the dialog always gets
		 * some text.
		 */
		public String lookupMeaning(final String word) {
			final WordRecord record = DbManager.getInstance(context).getWordDao()
					.findWord(word);
			if (record != null) {
				return record.getMean1();
			}
			return word;
		}

		public static interface Callback {

			void onResult(int resultCode);
		}
	}
}
