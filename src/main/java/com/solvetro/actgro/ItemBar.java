/*
 * Builds the bottom item bar from the game_body_item_bot layout with four item buttons. When
 * clicked, each button passes its own code from 1 to 4 to onItemClicked. setGameState stores the
 * latest game event and plays the bar's bounce animation on Start and its fade-slide at either end
 * state. It then writes the current item counts from the item store under three of the buttons.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.anim.ShowHideAnimations;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.ItemManager;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.ClickListener;
import com.mcu.game.kor.cross.sympathy.free.R;

public class ItemBar
{
	private ItemBar()
	{
	}
	
	public static ItemBarView create(Context context, ViewGroup group)
	{
		return new ItemBarView(context, group);
	}
	
	public static class ItemBarView extends com.lib.view.views.BaseLayout 
	{
		AnimTarget delButton, shuffleButton, oneButton, wordButton;
		ItemSelectListener listener;
		GameEventFactory.GameEvent gameState;
		ShowHideAnimations.Builder animator;
		
		private void onItemClicked(int i)
		{
		}
		private ItemBarView(Context context, ViewGroup group)
		{
			super(context, group, R.layout.game_body_item_bot);
			// The animator drives the whole groBotItem group, so the Start and end animations move
			// all four buttons together.
			animator = ShowHideAnimations.create(context, group, R.id.groBotItem);
			delButton = AnimTargets
							.find(context, group, R.id.groDel)
							.setClickListener(new ClickListener(){
								@Override
								public void onClick()
								{
									onItemClicked(1);
								}
							})
							;
			shuffleButton = AnimTargets
							.find(context, group, R.id.groItemVer)
							.setClickListener(new ClickListener(){
								@Override
								public void onClick()
								{
									onItemClicked(2);
								}
							})
							;
			oneButton =  AnimTargets
							.find(context, group, R.id.groItemOne)
							.setClickListener(new ClickListener(){
								@Override
								public void onClick()
								{
									onItemClicked(3);
								}
							})
							;
			wordButton = AnimTargets
							.find(context, group, R.id.groItemWord)
							.setClickListener(new AnimTarget.ClickListener(){
								@Override
								public void onClick()
								{
									onItemClicked(4);
								}
							})
							;

			// Style settings are applied once, to all four buttons, when the bar is built.
			SettingsRegistry.getInstance(context).applyStyle(delButton, shuffleButton, oneButton, wordButton);
		}
		
		private void notifySelect(int index)
		{
			if (this.listener != null)
				this.listener.onSelect(index);
		}
		
		/**
		 * The listener is only stored here, and notifySelect checks it for null, so passing none
		 * is allowed.
		 */
		public ItemBarView setListener(ItemSelectListener listener)
		{
			this.listener = listener;
			return this;
		}
		
		public ItemBarView setGameState(GameEventFactory.GameEvent e){
			this.gameState = e;

			// Create, UserInput and GameHint change only the stored state, while the counts below
			// are refreshed for every state.
			if(e.isAnyOf(EventState.Create)){
			}
			else if(e.isAnyOf(EventState.Start)){
				animator.playScaleBounceD();
			}
			else if(e.isAnyOf(EventState.UserInput)){
			}
			else if(e.isAnyOf(EventState.GameHint)){
			}  
			else if(e.isAnyOf(EventState.EndClear, EventState.EndFail)){
				animator.playFadeSlideA();
			}
			// Counts come from store items 5, 6 and 3 for the del, shuffle and word buttons.
			// oneButton gets no count here.
			delButton.setSubText(ItemManager.getItemStore(context).getItem(5).getCountText());
			shuffleButton.setSubText(ItemManager.getItemStore(context).getItem(6).getCountText());
			wordButton.setSubText(ItemManager.getItemStore(context).getItem(3).getCountText());

			return this;
		}
		public interface ItemSelectListener
		{
			public void onSelect(int index);
		}
	}
}
