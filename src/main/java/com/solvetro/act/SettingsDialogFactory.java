/*
 * Builds the in-game settings dialog on DialogView with the settings layout. Close, restart (no
 * button) and quit (yes button) each play a click, report 0, 1 and 2 to the SettingsListener, then
 * dismiss. A cancel reports 9 without dismissing from here. The music, sound and vibrate options
 * are bound to SoundManager toggles, and these targets are registered with SettingsRegistry.
 * showStage writes the current stage into the title before the caller shows the dialog.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.solvetro.score.ProgressManager;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.Navigator;
import com.lib.with.util.Strings;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;

public class SettingsDialogFactory {
	private SettingsDialogFactory() { }
	
	public static SettingsDialog create(Context ctx) {
		return new SettingsDialog(ctx);
	}
	
	public static class SettingsDialog extends DialogView {
		public interface SettingsListener {
			public void onResult(int menu);
		}
		
		AnimTargets.AnimTarget 
			musicOption,
			soundOption,
			vibrateOption;
		
		SettingsListener listener;
		
		private SettingsDialog(Context ctx) {
			// The settings layout must provide groNo and groYes, since noButton and yesButton are
			// used here without a null check.
			super(ctx, R.layout.game_bar_setting_dit, 0);
			initOptions();
			
			AppConfig.ConfigReader config = AppConfig.get(ctx);
			
			closeButton.setOnClick(new AnimTargets.AnimTarget.ClickListener() {

				@Override
				public void onClick() {
					finishWithResult(0, true);
				}});
			
			// A long press on the title opens StageAct for a result with GameAct.restartCode.
			titleView.setOnLongClick(new AnimTargets.AnimTarget.ClickListener() {

				@Override
				public void onClick() {
					Navigator.to(ctx, StageAct.class)
						.startForResult(GameAct.restartCode);
				}
				
			});

			// The no button carries the restart label and reports 1.
			noButton.setText(
					Strings.get(ctx, R.string.restart))
				.setOnClick(new AnimTargets.AnimTarget.ClickListener() {

					@Override
					public void onClick() {
						finishWithResult(1, true);
					}});
			
			// The yes button carries the quit label and reports 2.
			yesButton.setText(
					Strings.get(ctx, R.string.mcu_quit))
				.setOnClick(new AnimTargets.AnimTarget.ClickListener() {

					@Override
					public void onClick() {
						finishWithResult(2, true);
					}});
			
			musicOption = AnimTargets.find(ctx, rootView, R.id.groMusic)
				.withClickEffect()
				.setText(Strings.get(ctx, R.string.mcu_music))
				.applyTheme(config.getTheme("theme_bodyTitle"));
			
			soundOption = AnimTargets.find(ctx, rootView, R.id.groSound)
				.withClickEffect()
				.setText(Strings.get(ctx, R.string.mcu_sound))
				.applyTheme(config.getTheme("theme_bodyTitle"));
			
			vibrateOption = AnimTargets.find(ctx, rootView, R.id.groVib)
				.withClickEffect()
				.setText(Strings.get(ctx, R.string.mcu_vibrate))
				.applyTheme(config.getTheme("theme_bodyTitle"));
			
			// Binds the three options to the sound toggles and refreshes them once, at
			// construction.
			SoundManager
				.getInstance(ctx)
				.bindToggles(musicOption, soundOption, vibrateOption)
				.refreshToggles();
			
			SettingsRegistry
				.get(ctx)
				.add(titleView)
				.add(noButton)
				.add(yesButton)
				.add(musicOption)
				.add(soundOption)
				.add(vibrateOption);
		}
		
		/**
		 * The click sound plays first, then the listener runs while the dialog is still showing,
		 * and the dialog is dismissed last when finish is true.
		 */
		private void finishWithResult(int msg, boolean finish) {
			SoundManager.getInstance(context).playClick();
			
			if(listener!=null)
				listener.onResult(msg);
			
			if(finish)
				dismiss();
		}
		
		/**
		 * Reports 9 without dismissing here; GameTopBar's listener treats it like close and
		 * reports 4.
		 */
		@Override
		public void onCancel() {
			finishWithResult(9, false);
		}
		
		public SettingsDialog setListener(SettingsListener l) {
			listener = l;
			return this;
		}
		
		public SettingsDialog showStage() {
			// Reads the current stage from ProgressManager on each call; stage 5, for example,
			// gives the title "Stage 5".
			titleView.setText("Stage " + ProgressManager.getStageStore(context).getCurrentStage().getStage());
			
			return this;
		}
	}
}
