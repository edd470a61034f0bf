/*
 * Provides a make button that starts hidden and launches MakeAct. show reveals it unconditionally,
 * refresh reveals it only in test mode, and nothing here hides it again.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.act.GameAct;
import com.brivodor.make.MakeAct;
import com.lib.view.views.BodyView;
import com.lib.with.util.ActivityLauncher;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MakeMenu {
	private MakeMenu() {
	}
	public static MakeMenuView create(Context context, ViewGroup parent) {
		return new MakeMenuView(context, parent);
	}
	

	public static class MakeMenuView extends BodyView {
		public interface MakeSelectListener {
			void onMakeSelected(int choice);
		}

		MakeSelectListener listener;
		AnimTargets.AnimTarget makeButton;

		private MakeMenuView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.main_body);
		
			AppConfig.getInstance(context);
			
			makeButton = AnimTargets.fromId(context, parent, R.id.groMake)
			.setOnClick(new AnimTargets.AnimTarget.ClickListener() {
					@Override
					public void onClick(){
						// Started with start(), not startForResult, so no result code comes back
						// to the caller.
						ActivityLauncher.of(context,MakeAct.class).start();
					}})
			.gone();
			
			SettingsRegistry.getInstance(context).register(makeButton);
		}

		public MakeMenuView setListener(MakeSelectListener listener) {
			this.listener = listener;
			return this;
		}
		public MakeMenuView show() {
			 makeButton.visible();
			return this;
		}
  
		public MakeMenuView refresh() {
			if (AppFlags.testMode) makeButton.visible();
			return this;
		}
		

		private void notifyListener(int choice) {
			if (listener != null) {
				listener.onMakeSelected(choice); 
			}
		}
		private void startGame() {
			// Uses request code 1, the same code the game and stage menus use.
			ActivityLauncher.of(context,GameAct.class).startForResult(1);
			  
		}
	}
}
