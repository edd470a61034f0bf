/*
 * Builds an on-screen letter keyboard of KEY_COUNT buttons plus back, enter and space keys, and
 * turns presses into key codes sent to a KeyListener. A letter key sends its index from 0 to 25,
 * back sends -1, enter -2 and space -3. Callers pick a label set with setKeySet, then bindState
 * attaches each key model to a button named groKeyboard plus its index, and onStateUpdate restyles
 * the keys from the current syllables on each step. Presses are ignored unless the bound state is
 * playing. With AppFlags.useEffects on, the code is sent only after a popup animation at the
 * pressed button ends, otherwise at once.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.solvetro.actbody.MovieBody;
import com.solvetro.actbody.Syllables;
import com.solvetro.actbody.TipBoard;
import com.solvetro.event.GameStep;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseView;
import com.lib.with.ctil.KeyLabels;
import com.lib.with.gix.Tile;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class KeyboardPanel {
	/**
	 * bindState looks up and binds this many letter buttons, so the layout must hold groKeyboard0
	 * through groKeyboard25 and the chosen key set must have at least this many keys.
	 */
	public static final int KEY_COUNT = 26;

	private KeyboardPanel() {
	}

	public static class KeyButton extends Tile {
		/**
		 * Stays -1 unless setIndex is called; the keyboard sends list positions, not this field.
		 */
		int index = -1;

		public KeyButton(int type, int id, int resourceImage, String label) {
			super(type, id, resourceImage, label);
		}

		/**
		 * Resets the view to blank, then styles it: an active key shows its label on the key
		 * backgrounds, an inactive one stays blank, and a blocked key then gets the block
		 * backgrounds and white text over either. Does nothing while no view is attached.
		 */
		public KeyButton applyStyle(Context context) {
			if (view == null) {
				return this;
			}
			view.setBackground(R.drawable.empty).setImage(R.drawable.empty).setText("").setTextColorRes(R.color.this_purple);
			if (isActive()) {
				view.setText(getLabel()).setBackgrounds(R.drawable.group_key, R.drawable.group_key_t);
			} else {
				view.setText("").setBackground(R.drawable.empty);
			}
			if (isBlocked()) {
				view.setBackgrounds(R.drawable.group_key_block, R.drawable.group_key_block_t).setTextColorRes(R.color.this_white);
			}
			return this;
		}

		public int getIndex() {
			return index;
		}

		public KeyButton attachButton(AnimTarget button) {
			setView(button);
			return this;
		}

		public void setIndex(int index) {
			this.index = index;
		}
	}

	public static class KeyboardView extends BaseView {
		public interface KeyListener {
			void onKey(int keyCode);
		}

		com.solvetro.event.GameFlow.State state;
		KeyListener keyListener;

		com.solvetro.actbody.MovieBody.MovieView popup;

		TipBoard.TipView tipView;

		ArrayList<KeyButton> keys;
		/**
		 * Replaces only the key models; bindState must run afterwards to attach them to buttons,
		 * and refreshKeys reads this list.
		 */
		public KeyboardView setKeySet(int set) { keys = buildKeysFor(set); return this; }
		/**
		 * Rebuilt on each bindState in key-index order; the press animation is placed on the
		 * button at the pressed index.
		 */
		ArrayList<AnimTarget> buttons = new ArrayList<AnimTarget>();

		AnimTarget spaceButton;
		AnimTarget backButton;
		AnimTarget enterButton;

		private KeyboardView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.game_body_keyboard);
			popup = com.solvetro.actbody.MovieBody.create(context, parent);
			spaceButton = AnimTargets.from(context, parent, R.id.groKeyboardSpace).setOnPress(new AnimTarget.ClickListener() {
				@Override
				public void onClick() {
					// The space key must also be visible, and only key set 2 shows it.
					if (state != null && state.isPlaying() && spaceButton.isVisible()) {
						SoundManager.getInstance(context).playKey();
						if (AppFlags.useEffects) {
							popup
									.setListener(new MovieBody.MovieView.MovieEndListener() {
										@Override
										public void onMovieEnd(int type, int param1, int param2) {
											onSpace();
										}
									}).playMovieAt(spaceButton, 40, -10);
						} else {
							onSpace();
						}
					}
				}
			}).setBackgrounds(R.drawable.group_key_space, R.drawable.group_key_space_t);
			backButton = AnimTargets.from(context, parent, R.id.groKeyboardBack).setOnPress(new AnimTarget.ClickListener() {
				@Override
				public void onClick() {
					if (state != null && state.isPlaying()) {
						SoundManager.getInstance(context).playKey();
						if (AppFlags.useEffects) {
							popup
									.setListener(new MovieBody.MovieView.MovieEndListener() {
										@Override
										public void onMovieEnd(int type, int param1, int param2) {
											onBack();
										}
									}).playMovieAt(backButton, 40, -10);
						} else {
							onBack();
						}
					}
				}
			}).setBackgrounds(R.drawable.group_key_back, R.drawable.group_key_back_t);
			enterButton = AnimTargets.from(context, parent, R.id.groKeyboardEnter).setOnPress(new AnimTarget.ClickListener() {
				@Override
				public void onClick() {
					if (state != null && state.isPlaying()) {
						SoundManager.getInstance(context).playKey();
						if (AppFlags.useEffects) {
							popup
									.setListener(new MovieBody.MovieView.MovieEndListener() {
										@Override
										public void onMovieEnd(int type, int param1, int param2) {
											onEnter();
										}
									}).playMovieAt(enterButton, 40, -10);
						} else {
							onEnter();
						}
					}
				}
			}).setBackgrounds(R.drawable.group_key_enter, R.drawable.group_key_enter_t);
			tipView = TipBoard.create(context, parent);
		}

		public void onIndexChanged(int index) {
		}

		/**
		 * Appends one key per label with consecutive codes and returns the next free code so calls
		 * chain; starting at 0 with three labels gives codes 0, 1, 2 and returns 3.
		 */
		private int addKeys(ArrayList<KeyButton> list, int keyCode, String[] labels) {
			for (int i = 0; i < labels.length; i++) {
				list.add(new KeyButton(3, keyCode++, 10, labels[i]));
			}
			return keyCode;
		}

		private void dispatchKey(int keyCode) {
			if (keyListener != null) {
				keyListener.onKey(keyCode);
			}
		}

		private void refreshKeys() {
			// Every key is offered every syllable's text through mark, so the work grows with
			// syllables times keys, and the restyle runs only after all marks are applied.
			ArrayList<Syllables.SyllableItem> syllables = state.getGameController().getSyllables();
			for (int i = 0; i < syllables.size(); i++) {
				for (int j = 0; j < keys.size(); j++) {
					keys.get(j).mark(syllables.get(i).getText());
				}
			}
			for (int j = 0; j < keys.size(); j++) {
				// Selection is cleared on every refresh.
				keys.get(j).applyStyle(context).setSelected(false);
			}
			spaceButton.setBackgrounds(R.drawable.group_key_space, R.drawable.group_key_space_t);
		}

		/**
		 * Concatenates the six base label rows in order, numbering keys from 0.
		 */
		private ArrayList<KeyButton> buildLetterKeys() {
			ArrayList<KeyButton> toReturn = new ArrayList<KeyButton>();
			int codeHead = 0;
			codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_1);
			codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_2);

			codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_3);
			codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_4);
			codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_5);
			codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_6);
			return toReturn;
		}

		/**
		 * Swaps set-specific rows into the six base rows for sets 0, 1 and 2; any other value
		 * yields an empty list. The space key is hidden and disabled first and shown again only
		 * for set 2.
		 */
		private ArrayList<KeyButton> buildKeysFor(int keySet) {
			ArrayList<KeyButton> toReturn = new ArrayList<KeyButton>();

			spaceButton.setEnabled(false).hide();
			int codeHead = 0;
			if (keySet == 0) {
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_1);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_2_SET0);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_3);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_4_SET0);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_5);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_6_SET0);
			} else if (keySet == 1) {
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_1_SET1);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_2);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_3_SET1);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_4);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_5_SET1);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_6);
			} else if (keySet == 2) {
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_1);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_2_SET2);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_3);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_4_SET2);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_5);
				codeHead = addKeys(toReturn, codeHead, KeyLabels.KEYS_6_SET2);
				spaceButton.setEnabled(true).show();
			}
			return toReturn;
		}

		private void onKeyPressed(final int index) {
			// The code sent is the button's index in keys, not the KeyButton id; an inactive key
			// makes no sound and sends nothing.
			if (state != null && state.isPlaying() && keys.get(index).isActive()) {
				SoundManager.getInstance(context).playKey();
				if (AppFlags.useEffects) {
					popup
							.setListener(new MovieBody.MovieView.MovieEndListener() {
								@Override
								public void onMovieEnd(int type, int param1, int param2) {
									onKeyClick(index);
								}
							}).playMovieAt(buttons.get(index), 40, -10);
				} else {
					onKeyClick(index);
				}
			}
		}

		private void onKeyClick(int keyValue) {
			dispatchKey(keyValue);
		}

		// special keys use negative codes: -1 back, -2 enter, -3 space
		private void onBack() {
			dispatchKey(-1);
		}

		private void onSpace() {
			dispatchKey(-3);
		}

		private void onEnter() {
			dispatchKey(-2);
		}

		public KeyboardView bindState(com.solvetro.event.GameFlow.State st, KeyListener listener) {
			state = st;
			keyListener = listener;
			// Old buttons get empty backgrounds before the list is cleared, so a rebind on Restart
			// leaves no stale key art behind.
			for (int i = 0; i < buttons.size(); i++) {
				buttons.get(i).setBackgrounds(R.drawable.empty, R.drawable.empty);
			}
			buttons.clear();

			for (int i = 0; i < KEY_COUNT; i++) {
				// Each button is found by name and starts gone; the loop below shows each one
				// again as it is paired with a key.
				buttons.add(AnimTargets.fromName(context, root, "groKeyboard" + i).gone());
			}
			for (int i = 0; i < KEY_COUNT; i++) {
				// Copying i into a final local gives each press handler its own index.
				final int index = i;
				keys.get(i).attachButton(buttons.get(i).show());
				buttons.get(i).setOnPress(() -> onKeyPressed(index));
			}
			return this;
		}

		public KeyboardView onStateUpdate(com.solvetro.event.GameFlow.State st) {
			state = st;
			// Only Restart does more than store the state: it rebinds all buttons with the current
			// listener. Every step then refreshes the keys, which needs the state's game
			// controller.
			if (st.isAnyOf(GameStep.Create) || st.isAnyOf(GameStep.Start)) {
			} else if (st.isAnyOf(GameStep.Restart)) {
				bindState(st, keyListener);
			} else if (st.isAnyOf(GameStep.UserInput) || st.isAnyOf(GameStep.GameHint)) {
			} else if (st.isAnyOf(GameStep.EndClear, GameStep.EndFail)) {
			}
			refreshKeys();
			return this;
		}
	}

	public static KeyboardView create(Context context, ViewGroup parent) {
		return new KeyboardView(context, parent);
	}

}
