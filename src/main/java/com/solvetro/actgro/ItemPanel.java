/*
 * Runs four item buttons on the game screen, each tied to an item id: show (5), all (6), word (3)
 * and mean (4). A click does nothing unless a state has been set through setListener or
 * onStateUpdate and that state is playing. Otherwise it asks StageUnlocker to unlock the item and
 * gets back a selection, where only 0 goes ahead. A confirmed show asks the state for input, all
 * forwards action 2 to the ItemListener, and word and mean open a dialog and then reread the
 * button labels from the item store, as every state update does.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.WordTables;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.GameStep;
import com.solvetro.score.ItemManager;
import com.solvetro.score.StageUnlocker;
import com.zalvitia.scroll.ScrollText;
import com.zalvitia.yesno.Notify;
import com.lib.view.views.BaseView;
import com.lib.with.util.Texts;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.Toasts;
import com.mcu.game.kor.cross.sympathy.free.R;

public class ItemPanel {
	private ItemPanel() {
	}

	public static class ItemView extends BaseView {
		public interface ItemListener {
			void onItemAction(int actionId);
		}

		com.solvetro.event.GameFlow.State state;
		ItemListener listener;

		AnimTarget showButton;
		AnimTarget allButton;
		AnimTarget wordButton;
		AnimTarget meanButton;

		private ItemView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.game_body_item_4);
			// Buttons are found in the parent view, so these ids must exist in the parent's
			// layout.
			showButton = AnimTargets.from(context, parent, R.id.groItemShow1).setOnClick(new AnimTarget.ClickListener() {
				private void onConfirmed(int selection) {
					if (selection == 0) {
						state.requestInput();
					}
				}

				@Override
				public void onClick() {
					if (state != null && state.isPlaying()) {
						// Any selection other than 0 leaves the game untouched.
						StageUnlocker.create(context).unlockStage(5, selection -> onConfirmed(selection));
					}
				}
			});

			allButton = AnimTargets.from(context, parent, R.id.groItemShowAll).setOnClick(() -> onShowAllClick(context));
			wordButton = AnimTargets.from(context, parent, R.id.groItemWord).setOnClick(() -> onWordClick(context));
			meanButton = AnimTargets.from(context, parent, R.id.groItemMean).setOnClick(() -> onMeanClick(context));

			SettingsRegistry
					.getInstance(context)
					.register(showButton)
					.register(allButton)
					.register(wordButton)
					.register(meanButton);
		}

		private void dispatchAction(int id) {
			if (listener != null) {
				listener.onItemAction(id);
			}
		}

		private void onShowConfirmed(int selection) {
			if (selection == 0) {
				dispatchAction(2);
			}
		}

		private void onShowAllClick(Context context) {
			if (state != null && state.isPlaying()) {
				StageUnlocker.create(context).unlockStage(6, selection -> onShowConfirmed(selection));
			}
		}

		private void onWordConfirmed(Context context, String hint, int selection) {
			if (selection == 0) {
				Notify.create(context).setListener(null).setMessage("힌트", hint).show();
				// Labels are reread from the item store after the hint is shown, so the button
				// text reflects the use.
				refreshLabels();
			}
		}

		private void onWordClick(final Context context) {
			if (state != null && state.isPlaying()) {
				// The word is read once at click time and captured, so the dialog shows that word
				// even if the controller moves on before the unlock answers.
				final String word = state.getGameController().getWord();
				if (Texts.hasText(word)) {
					StageUnlocker.create(context).unlockStage(3, selection -> onWordConfirmed(context, word, selection));

				} else {
					// With no word left, the player gets a toast and no unlock is attempted.
					Toasts.make(context, "더 이상 힌트가 없습니다").show();
				}
			}
		}

		private void onMeanConfirmed(Context context, String hint, int selection) {
			if (selection == 0) {
				// A word missing from the table leaves the meaning as an empty string, so the
				// dialog still opens.
				WordTables.WordRecord w = DbManager.getInstance(context).getWordTable().findWord(hint);
				String mean1 = "";
				if (w != null) {
					mean1 = w.getMean1();
				}
				ScrollText.create(context).setListener(null).setMessage("뜻 풀이", mean1).show();
				refreshLabels();
			}
		}

		private void onMeanClick(final Context context) {
			if (state != null && state.isPlaying()) {
				final String word = state.getGameController().getWord();
				if (Texts.hasText(word)) {
					StageUnlocker.create(context).unlockStage(4, selection -> onMeanConfirmed(context, word, selection));
				} else {
					Toasts.make(context, "더 이상 힌트가 없습니다").show();
				}
			}
		}

		/**
		 * Must run before any click can act, since state starts null and every handler checks it.
		 */
		public ItemView setListener(com.solvetro.event.GameFlow.State st, ItemListener listener) {
			state = st;
			this.listener = listener;
			return this;
		}

		public ItemView onStateUpdate(com.solvetro.event.GameFlow.State st) {
			state = st;
			// Every step branch is empty; what matters is storing the state and refreshing the
			// labels, which happens on each update.
			if (st.isAnyOf(GameStep.Create)) {
			} else if (st.isAnyOf(GameStep.Start)) {
			} else if (st.isAnyOf(GameStep.UserInput)) {
			} else if (st.isAnyOf(GameStep.EndClear, GameStep.EndFail)) {
			}
			refreshLabels();
			return this;
		}

		/**
		 * Item ids must stay in step with the unlockStage ids in the click handlers.
		 */
		public void refreshLabels() {
			showButton.setText(ItemManager.getItemStore(context).getItem(5).getLabel());
			allButton.setText(ItemManager.getItemStore(context).getItem(6).getLabel());
			wordButton.setText(ItemManager.getItemStore(context).getItem(3).getLabel());
			meanButton.setText(ItemManager.getItemStore(context).getItem(4).getLabel());
		}
	}

	public static ItemView create(Context context, ViewGroup parent) {
		return new ItemView(context, parent);
	}
}
