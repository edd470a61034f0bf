/*
 * Builds a yes/no dialog from its own layout and turns each way of leaving it into one numbered
 * choice for a listener: 1 for yes, 2 for no, 0 for the close button, 8 for a tap on the main
 * group and 9 for cancel. Every choice plays the click sound, then reports to the listener, then
 * dismisses the dialog; cancel alone does not dismiss. Text and size setters return the view, so
 * they can be chained after create and setListener.
 */
package com.zalvitia.yesno;

import android.content.Context;

import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.vtil.AnimTargets.AnimTarget.Callback;
import com.mcu.game.kor.cross.sympathy.free.R;

public class YesNoDialog16 {

	private YesNoDialog16() {
	}

	public static YesNoDialog16View create(Context context) {
		return new YesNoDialog16View(context);
	}

	public static class YesNoDialog16View extends DialogView {

		/**
		 * Null by default; handleChoice skips reporting until one is set.
		 */
		YesNoDialog16ChoiceListener listener;

		private YesNoDialog16View(Context context) {
			super(context, R.layout.dit_yesno16, 0);
			initViews();
			mainGroup.setOnTap(new Callback() {

				@Override
				public void call() {
					handleChoice(8, true);
				}
			});
			closeButton.setOnTap(new Callback() {

				@Override
				public void call() {
					handleChoice(0, true);
				}
			});
			noButton.setOnTap(new Callback() {

				@Override
				public void call() {
					// start is called on the no and yes targets only, not on the main group or the
					// close button.
					handleChoice(2, true);
				}
			}).start();
			yesButton.setOnTap(new Callback() {

				@Override
				public void call() {
					handleChoice(1, true);
				}
			}).start();
			// Title and both buttons are registered here. Body is registered only through
			// registerBody.
			SettingsRegistry.getInstance(context).register(titleView, yesButton, noButton);
		}

		// Plays the click sound, reports the choice and optionally closes the dialog
		private void handleChoice(final int choice, final boolean dismiss) {
			SoundManager.getInstance(context).play();
			// With no listener the sound still plays and the dialog still closes.
			if (listener != null)
				listener.onChoice(choice);
			if (dismiss)
				dismiss();
		}

		public YesNoDialog16View registerBody() {
			SettingsRegistry.getInstance(context).register(bodyView);
			return this;
		}

		/**
		 * Replaces only the body text with the string resource; the title keeps its text.
		 */
		public YesNoDialog16View setMessageResId(final int messageResId) {
			bodyView.setText(context.getString(messageResId));
			return this;
		}

		@Override
		public void onCancel() {
			// Reports 9 and passes false, so the cancel path does not call dismiss.
			handleChoice(9, false);
		}

		public YesNoDialog16View setListener(final YesNoDialog16ChoiceListener listener) {
			this.listener = listener;
			return this;
		}

		public YesNoDialog16View setTwoTexts(final String title, final String body) {
			titleView.setText(title);
			bodyView.setText(body);
			return this;
		}

		/**
		 * The three- and four-text setters also show each button whose text they set; setTwoTexts
		 * leaves both buttons as they are.
		 */
		public YesNoDialog16View setThreeTexts(final String title, final String body, final String yesText) {
			titleView.setText(title);
			bodyView.setText(body);
			yesButton.setText(yesText).show();
			return this;
		}

		public YesNoDialog16View setFourTexts(final String title, final String body, final String yesText,
				final String noText) {
			titleView.setText(title);
			bodyView.setText(body);
			yesButton.setText(yesText).show();
			noButton.setText(noText).show();
			return this;
		}

		/**
		 * Sizes only the body view, not the whole dialog.
		 */
		public YesNoDialog16View setSize(int width, int height) {
			bodyView.setSize(width, height);
			return this;
		}

		public static interface YesNoDialog16ChoiceListener {
			void onChoice(final int which);
		}
	}

}
