/*
 * Builds the top bar. A settings button plays a click and opens the settings dialog. A gold button
 * opens a gold dialog and rebinds the stored event when that dialog reports a result. Settings
 * results become game actions and TopBarListener codes for GameBar: restart moves the event to
 * EndFail, and quit dismisses it and navigates with clearTop and finish. bindEvent keeps the event
 * that these callbacks read later.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.main.GoldFactory;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BarLayout;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GameTopBarFactory {
	private GameTopBarFactory() { }
	
	public static GameTopBar create(Context ctx, ViewGroup parent) {
		return new GameTopBar(ctx, parent);
	}
	
	public static class GameTopBar extends BarLayout {
		public interface TopBarListener {
			public void onAction(int msg);
		}
		
		GameEvent event;
		AnimTargets.AnimTarget 
			settingButton, 
			goldButton;
		TopBarListener listener;
		
		SettingsDialogFactory.SettingsDialog settingsDialog;
		
		private GameTopBar(final Context ctx, ViewGroup parent) {
			super(ctx, parent, R.layout.game_bar, "b");

			// Both buttons are looked up in parent, the layout that GameBar passes in, not in this
			// bar's own inflated layout.
			settingButton = AnimTargets.find(ctx, parent, R.id.groSetting).setOnClick(new AnimTargets.AnimTarget.ClickListener() {

				@Override
				public void onClick() {
					SoundManager.getInstance(ctx).playClick();
					openSettings();
				}});
			
			goldButton = AnimTargets.find(ctx, parent, R.id.groBarGold).setOnClick(new AnimTargets.AnimTarget.ClickListener() {

				@Override
				public void onClick() {
					GoldFactory.create(ctx).setListener(new GoldFactory.GoldBar.ResultListener() {

						@Override
						public void onResult(int gold) {
							// The gold amount is not used; the stored event is simply bound again.
							bindEvent(event);
						}}).fill().show();
				}});
			
			settingsDialog = SettingsDialogFactory.create(ctx)
				.setListener(new SettingsDialogFactory.SettingsDialog.SettingsListener() {
					
					@Override
					public void onResult(int menu) {
						// Restart (menu 1) uses event without a null check, so bindEvent must have
						// run before the dialog is used.
						if(menu==1) {
							SoundManager.getInstance(ctx).playClick();
							event.transition(EventState.EndFail);
						}
						else if(menu == 2) {
							if(event!=null) event.dismiss();
							notifyListener(2);
							
							Navigator.from(ctx)
								.clearTop()
								.finish();
						}
						else
							notifyListener(4);
						
						// The raw menu code is also reported after the branch, so GameBar sees two
						// calls: 2 and 2 for quit, or 4 and 0 for close.
						notifyListener(menu);
					}});
			
			// Registers the settings button with SettingsRegistry.
			SettingsRegistry.get(ctx).registerButton(settingButton);
		}
		
		private void notifyListener(int msg) {
			if(listener!=null)
				listener.onAction(msg);
		}
		
		public GameTopBar setListener(TopBarListener l) {
			listener = l;
			return this;
		}
		
		public void openSettings() {
			// Reports 3 before the dialog shows, so GameBar pauses the body first; the title is
			// refreshed with the current stage on each opening.
			notifyListener(3);
			settingsDialog.showStage().show();
		}
		
		public GameTopBar bindEvent(GameEvent source) {
			this.event = source;
			if(!event.isAnyOf(EventState.Create))
				event.isAnyOf(EventState.Start);
			return this;
		}
	}
}
