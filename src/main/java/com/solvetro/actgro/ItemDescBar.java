/*
 * Builds the bottom item description bar from the game_body_itemdesc layout with del, shuffle and
 * hint buttons. Each button reports its code through notifySelect to an optional listener.
 * setGameState must run before any press is forwarded, since the press handlers check the stored
 * event. Each call also plays the groBodyBot bounce on Start or the fade-slide at either end
 * state. It then writes item counts from the item store as each button's main text.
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

public class ItemDescBar
{
	private ItemDescBar()
	{
	}
	
	public static ItemDescView create(Context context, ViewGroup group)
	{
		return new ItemDescView(context, group);
	}
	
	public static class ItemDescView extends com.lib.view.views.BaseLayout 
	{
		AnimTarget delButton, shuffleButton, hintButton;
		ItemDescSelectListener listener;
		GameEventFactory.GameEvent gameState;
		ShowHideAnimations.Builder animator;
		
		private ItemDescView(Context context, ViewGroup group)
		{
			super(context, group, R.layout.game_body_itemdesc);
			animator = ShowHideAnimations.create(context, group, R.id.groBodyBot);
			// A press reaches the listener only while gameState is set and reports
			// isKeepVisible. The codes are 1 for del, 2 for shuffle and 3 for hint.
			delButton = AnimTargets
							.find(context, group, R.id.groDel)
							.setPressListener(new ClickListener(){
								@Override
								public void onClick()
								{
									if(gameState != null){
										if(gameState.isKeepVisible()){
											notifySelect(1);
										}
									}
								}
							})
							;

			shuffleButton = AnimTargets
							.find(context, group, R.id.groBotShuffle)
							.setPressListener(new ClickListener(){
								@Override
								public void onClick()
								{
									if(gameState != null){
										if(gameState.isKeepVisible()){
											notifySelect(2);
										}
									}
								}
							})
							;

			hintButton = AnimTargets
							.find(context, group, R.id.groBotHint)
							.setPressListener(new ClickListener(){
								@Override
								public void onClick()
								{
									if(gameState != null){
										if(gameState.isKeepVisible()){
											notifySelect(3);
										}
									}
								}
							})
							;

			// Style settings are applied once, to all three buttons, when the bar is built.
			SettingsRegistry.getInstance(context).applyStyle(delButton, shuffleButton, hintButton);
		}
		
		private void notifySelect(int index)
		{
			// A missing listener is allowed, and the press is then dropped.
			if (this.listener != null)
				this.listener.onSelect(index);
		}
		
		/**
		 * Can be called before or after setGameState, and presses are delivered only once both are
		 * set.
		 */
		public ItemDescView setListener(ItemDescSelectListener listener)
		{
			this.listener = listener;
			return this;
		}
		
		public ItemDescView setGameState(GameEventFactory.GameEvent e){
			this.gameState = e;

			// Create, UserInput and GameHint change only the stored state, while the counts below
			// are rewritten for every state.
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

			// Counts come from store items 5, 6 and 1 for del, shuffle and hint, and they are set
			// as main text rather than sub text.
			delButton.setText(ItemManager.getItemStore(context).getItem(5).getCountText());
			shuffleButton.setText(ItemManager.getItemStore(context).getItem(6).getCountText());
			hintButton.setText(ItemManager.getItemStore(context).getItem(1).getCountText());

			return this;
		}

		public interface ItemDescSelectListener
		{
			public void onSelect(int index);
		}
	}
}
