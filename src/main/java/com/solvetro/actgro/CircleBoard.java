/*
 * Builds a circle-letter board from the game_body_circle layout. The constructor finds a meaning
 * bar and four hidden circle bars. setItems supplies the items, and setup then picks the bar and
 * the cells that match the item count. Each item is bound to its own cell view and drawn empty
 * with its text. Game state changes drive show and hide animations on the board body and on the
 * meaning bar, and every state change rewrites the meaning bar from the item store.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.anim.ShowHideAnimations;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.ItemManager;
import com.lib.view.views.BaseLayout;
import com.lib.with.gix.GridItem;
import com.lib.with.gix.GridSource;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.ClickListener;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class CircleBoard
{
	private CircleBoard()
	{
	}
	
	public static CircleBoardView create(Context context, ViewGroup group)
	{
		return new CircleBoardView(context, group);
	}
	
	/**
	 * Grid item whose view is an AnimTarget. showEmpty and resetText do nothing until a view is
	 * attached through bindView, so bindView must come first.
	 */
	public static class CircleItemView extends GridItem
	{
		public CircleItemView(GridSource source)
		{
			super(source);
		}
		
		public CircleItemView showEmpty()
		{
			AnimTarget target = view;
			if (target == null)
				return this;
			target.setBackgroundImage(R.drawable.empty);
			return this;
		}
		
		public CircleItemView resetText()
		{
			AnimTarget target = view;
			if (target == null)
				return this;
			// The sub text is cleared and recoloured first, so a cell with no text shows nothing
			// from an earlier binding.
			target.setSubText("").setSubTextColor(R.color.this_pink_dark);
			if (hasText())
				view.setSubText(getText());
			return this;
		}
		
		public CircleItemView bindView(AnimTarget target)
		{
			attach(target);
			return this;
		}
	}
	
	public static class CircleBoardView extends BaseLayout
	{
		ArrayList<AnimTarget> cells = new ArrayList();
		ArrayList<AnimTarget> circleCells = new ArrayList();
		ArrayList<CircleItemView> circleItems;
		public CircleBoardView setItems(ArrayList<CircleItemView> items) { this.circleItems = items; return this; }
		AnimTarget wordMeanView;
		
		
		CircleSelectListener listener;
		
		GameEventFactory.GameEvent gameState;
		ShowHideAnimations.Builder animator;
		ShowHideAnimations.Builder hintAnimator;
		private CircleBoardView(Context context, ViewGroup group)
		{
			super(context, group, R.layout.game_body_circle);
			wordMeanView = AnimTargets
							.find(context, group, R.id.groWordMean)
							.setPressListener(new ClickListener(){
								@Override
								public void onClick()
								{
									if(gameState != null){
										gameState.isKeepVisible();
									}
								}
							})
							.setTextTheme(AppConfig.getInstance(context).getString("theme_text", "b"))
							.setFrameImage(R.drawable.game_bar_mean);

			// The four bars sit at indexes 0 to 3 in this order and start hidden, and setup shows
			// exactly one of them.
			cells.add(AnimTargets.find(context, group, R.id.groCircleBar3).hide());
			cells.add(AnimTargets.find(context, group, R.id.groCircleBar4).hide());
			cells.add(AnimTargets.find(context, group, R.id.groCircleBar5).hide());
			cells.add(AnimTargets.find(context, group, R.id.groCircleBar6).hide());
			
			
			SettingsRegistry.getInstance(context).applyStyle(wordMeanView);
			animator = ShowHideAnimations.create(context, group, R.id.groBodyCircle);
			hintAnimator = ShowHideAnimations.create(context, group, R.id.groWordMean);
		}
		
		private void notifySelect(int index)
		{
			if (this.listener != null)
				this.listener.onSelect(index);
		}
		
		public CircleBoardView setup(GameEventFactory.GameEvent gameState, CircleSelectListener listener)
		{
			this.listener = listener;
			this.gameState = gameState;

			for(int i=0; i < cells.size(); i++)
				cells.get(i).hide();

			// Requires setItems with three to six items, because the item count minus three picks
			// the bar. With 3 items it shows groCircleBar3 at index 0, and with 6 items it shows
			// groCircleBar6 at index 3. Any other count goes out of range.
			cells.get(circleItems.size() - 3).show();
			{
				circleCells = new ArrayList();
				for(int i=0; i<circleItems.size(); i++){
					// Cell views are looked up by a name built from the item count and the
					// position, so four items look up groCircle40 to groCircle43.
					circleCells.add(AnimTargets.findByName(context, super.group, "groCircle" + circleItems.size() + i).hide());
				}

				for(int i=0; i < circleItems.size(); i++){
					circleItems.get(i).bindView(circleCells.get(i).show()).showEmpty().resetText();
				}

			}

			return this;
		}
		public CircleBoardView onStateChanged(GameEventFactory.GameEvent e){
			this.gameState = e;
			// Only Start and the two end states animate, and every other state just updates
			// gameState before refreshMean runs.
			if(e.isAnyOf(EventState.Create)){
			}
			else if(e.isAnyOf(EventState.Start)){
				animator.playScaleBounceD();
				hintAnimator.playScaleBounceD();
			}
			else if(e.isAnyOf(EventState.UserInput)){
			}
			else if(e.isAnyOf(EventState.GameHint)){
			}  
			else if(e.isAnyOf(EventState.EndClear, EventState.EndFail)){
				animator.playFadeSlideA();
				hintAnimator.playFadeSlideA();
			}


			refreshMean();
			return this;
		}
		public void refreshMean(){
			wordMeanView.setText(ItemManager.getItemStore(context).getItem(4).getCountText());
		}
		public interface CircleSelectListener
		{
			public void onSelect(int index);
		}
	}
}
