/*
 * Inflates the game_body layout and keeps a handle to its groStart view. A listener can be stored,
 * and setGameState accepts an event without storing it or acting on it.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.GameEventFactory;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class StartBar
{
	private StartBar()
	{
	}
	
	public static StartBarView create(Context context, ViewGroup group)
	{
		return new StartBarView(context, group);
	}
	
	public static class StartBarView extends com.lib.view.views.BaseLayout
	{
		AnimTarget startView;
		ArrayList<AnimTarget> items = new ArrayList();
		StartSelectListener listener;
		
		private StartBarView(Context context, ViewGroup group)
		{
			super(context, group, R.layout.game_body);

			startView = AnimTargets.find(context, group, R.id.groStart);
		}
		
		/**
		 * Forwards an index to the listener only when one is set.
		 */
		private void notifySelect(int index)
		{
			if (this.listener != null)
				this.listener.onSelect(index);
		}
		
		public StartBarView setListener(StartSelectListener listener)
		{
			this.listener = listener;
			return this;
		}
		/**
		 * Returns this for chaining, and the event is ignored.
		 */
		public StartBarView setGameState(GameEventFactory.GameEvent e){
			return this;
		}
		public interface StartSelectListener
		{
			public void onSelect(int index);
		}

	}
}
