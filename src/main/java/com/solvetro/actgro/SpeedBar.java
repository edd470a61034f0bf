/*
 * Builds the speed bar by handing the game_bar layout and a group to BaseLayout, and shows the
 * current speed label on the groSec view. create() is the only way in. The constructor wires a tap
 * handler that cycles SpeedConfig and applies SettingsRegistry's style once. The view and
 * SpeedConfig share state only through the label, so any change to the speed must end in a
 * setText, whether from a tap or from refresh().
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.SettingsRegistry;
import com.solvetro.event.SpeedConfig;
import com.brivodor.sound.SoundManager;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.ClickListener;
import com.mcu.game.kor.cross.sympathy.free.R;

/**
 * Holder for the speed bar view; the private constructor leaves create() as the only way to build
 * one.
 */
public class SpeedBar
{
	private SpeedBar()
	{
	}
	
	public static SpeedBarView create(Context context, ViewGroup group)
	{
		return new SpeedBarView(context, group);
	}
	
	public static class SpeedBarView extends com.lib.view.views.BaseLayout
	{
		/**
		 * Target over the groSec view; the tap handler reads this field when a tap arrives, which
		 * is after the constructor has assigned it.
		 */
		AnimTarget speedView;
		BarSelectListener listener;
		private SpeedBarView(Context context, ViewGroup group){
			super(context, group, R.layout.game_bar);
			// Each tap plays the click sound, advances SpeedConfig and then shows its new label,
			// so the text matches the config after every tap.
			speedView = AnimTargets
							.find(context, group, R.id.groSec)
							.setClickListener(new ClickListener(){
								@Override
								public void onClick()
								{
									SoundManager.getInstance(context).playClick();
									SpeedConfig.getInstance(context).next();
									speedView.setText(SpeedConfig.getInstance(context).getSpeedLabel());
								}
							});
			
			// Applied once at construction; refresh() and taps change only the text, never the
			// style.
			SettingsRegistry.getInstance(context).applyStyle(speedView);
		}
		
		private void notifySelect(int index)
		{
			if (this.listener != null)
				this.listener.onSelect(index);
		}
		
		/**
		 * Replaces any earlier listener; null is accepted, since notifySelect checks for it.
		 */
		public SpeedBarView setListener(BarSelectListener listener)
		{
			this.listener = listener;
			return this;
		}
		
		/**
		 * Re-reads the label from SpeedConfig. Call this when the speed changes somewhere other
		 * than this bar.
		 */
		public SpeedBarView refresh(){
			speedView.setText(SpeedConfig.getInstance(context).getSpeedLabel());
			return this;
		}
		
		public interface BarSelectListener
		{
			public void onSelect(int index);
		}
	}
}
