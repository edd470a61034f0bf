/*
 * Builds the game's bar layout, which holds a top bar and a status bar. It forwards top-bar
 * actions to one BarListener under new codes. bindEvent passes a game event to both bars and
 * builds a hint bar and a reset bar for it. GameBodyView in GameScreen is the listener and calls
 * bindEvent.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.BarLayout;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GameBarFactory {
	private GameBarFactory() { }
	
	public static GameBar create(Context ctx, ViewGroup parent) {
		return new GameBar(ctx, parent);
	}
	
	public static class GameBar extends BarLayout {
		public interface BarListener {
			public void onAction(int msg);
		}
		
		GameEvent event;
		BarListener listener;
		
		GameTopBarFactory.GameTopBar topBar;
		MakeBarFactory.MakeBar      statusBar;
		
		private GameBar(Context ctx, ViewGroup parent) {
			super(ctx, parent, R.layout.game_bar, "b");
			
	        AppConfig.ConfigReader config = AppConfig.get(context);
	        // The background drawable is sized by the scale that BarLayout provides.
	        AnimTargets.find(context, layout, R.id.groBar)
	        					.setBackground(config.getSizedDrawable("game_bar", scale));
	        
			topBar  = GameTopBarFactory.create(context, layout).setListener(new GameTopBarFactory.GameTopBar.TopBarListener() {

				@Override
				public void onAction(int msg) {
					// The top bar sends 3 when settings open, 4 when the dialog closes without
					// restart or quit, and 2 on quit, which become 0, 1 and 3 here. Other codes,
					// such as 1 for restart, are dropped.
					if(msg == 3)
						notifyListener(0);
					else if(msg == 4)
						notifyListener(1);
					else if(msg == 2)
						notifyListener(3);
				}});
			statusBar = MakeBarFactory.create(context, layout);
		}
		
		private void notifyListener(int msg) {
			if(listener!=null)
				listener.onAction(msg);
		}
		
		/**
		 * Opening settings makes the top bar report 3, which reaches the body as a pause through
		 * this bar's listener.
		 */
		public void pauseTopBar() {
			topBar.openSettings();
		}
		
		public void resumeBar() {
			
		}
		
		public void pauseBar() {
			
		}
		
		public GameBar setListener(BarListener l) {
			listener = l;
			return this;
		}
		
		public void bindEvent(GameEvent source) {
			event = source;
			
			// Create also refreshes the status bar first; whatever the state, both bars are bound
			// to the event below.
			if(event.isAnyOf(EventState.Create))
				statusBar.refresh();
			else if(!event.isAnyOf(EventState.Start) && 
					event.isAnyOf(EventState.EndTime, EventState.EndFail, EventState.EndClear)
				)
				statusBar.bindEvent(event);
			
			topBar.bindEvent(event);
			statusBar.bindEvent(event);
			// A new hint bar and a new reset bar are built on each call and not kept in fields.
			HintBarFactory.create(context, layout)
				.bindEvent(event);
			
			ResetBarFactory.create(context, layout)
				.setGameEvent(event);
		}
	}
}
