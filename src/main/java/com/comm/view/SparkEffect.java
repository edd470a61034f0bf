/*
 * Produces a spark burst in a target group with fixed numbers. createSparks empties the target at
 * once and, after a delay, adds 250 invisible 40 dp fire-light buttons. launchSparks, after its
 * own delay, shows the target and wobbles each spark from a random signed offset to (0, 0), with
 * no end listener. setTarget must come first, and the creation callback must have run before the
 * launch callback for anything to move.
 */
package com.comm.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.comm.anim.SlideAnim;
import com.lib.with.util.Delay;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.DisplayUtil;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class SparkEffect {
	private SparkEffect() { }
	
	/**
	 * Created lazily on the first obtain and then shared. SparkBuilder is an inner class and needs
	 * this outer instance, while each obtain still returns a new builder with its own state.
	 */
	private static SparkEffect instance;
	
	private SparkBuilder newBuilder(Context ctx) { return new SparkBuilder(ctx); }
	public static SparkBuilder obtain(Context ctx) {
		if(instance == null)	instance = new SparkEffect();
		return instance.newBuilder(ctx);
	}
	
	public class SparkBuilder {
		private ArrayList<View> sparks;
		private AnimTargets.AnimTarget target;
		private Context ctx;
		/**
		 * Set to 2000 by the createSparks callback and read by launchSparks as the bound for
		 * offsets.
		 */
		private int 
				maxX,
				maxY;
		private SparkBuilder(Context ctx) {
			this.ctx = ctx;
		}

		/**
		 * Negates the value on a chance(2) draw, so offsets land on either side; a value of 0
		 * stays 0.
		 */
		private int randomSign(int orig) { return RandomUtil.get().chance(2)? -orig : orig; }
		
		public SparkBuilder setTarget(AnimTargets.AnimTarget target) {
			this.target = target;
			return this;
		}

		public void reset()  {
			target.hide();
		}

		/**
		 * Removal and hiding happen immediately, while new sparks are added only after the delay.
		 */
		public SparkBuilder createSparks(double delay) {
			if(target != null) {
				target.hide().getViewGroup().removeAllViews();
			}
			
			Delay.after(delay).start(new Delay.Timer.Callback() {

				@Override
				public void onTime() {
					final int sparkCount = 250;
					final int sparkSize  = 40;
					
					// Offsets are drawn in 0..2000 before the sign is applied, so sparks start up
					// to 2000 away along each axis.
					maxX = 2000;
					maxY = 2000;
					
					sparks = new ArrayList<>();
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( DisplayUtil.of(ctx).dpToPx(sparkSize), DisplayUtil.of(ctx).dpToPx(sparkSize) );
					
					for(int i=0; i<sparkCount; i++) {
						Button effect = new Button(ctx);
						effect.setLayoutParams(lp);
						effect.setBackgroundResource(
							RandomUtil.get().chance(3)? R.drawable.game_end_fire_light30 :
							RandomUtil.get().chance(2)? R.drawable.game_end_fire_light20 
							: R.drawable.game_end_fire_light10);
						effect.setVisibility(View.INVISIBLE);
						
						target.getViewGroup().addView(effect);
						sparks.add(effect);
					}
				}}
			);
			return this;
		}
		
		public SparkBuilder launchSparks(double delay) {
			Delay.after(delay).start(new Delay.Timer.Callback() {

				@Override
				public void onTime() {
					target.show();
					// The target is already shown when this returns early, which happens when the
					// sparks were not created yet.
					if(sparks == null)	return;
					
					for(int i=0; i<sparks.size(); i++) {
						int peakScale  = RandomUtil.get().nextInt(30, 120);
						
						double startDelay  = RandomUtil.get().nextDouble(0., 1.);
						double duration = RandomUtil.get().nextDouble(1., 3.);
						
						int offsetX   = RandomUtil.get().nextWeightedInt(0, maxX, 3);
						int offsetY   = RandomUtil.get().nextWeightedInt(0, maxY, 3);
						
						int startX    = randomSign(offsetX);
						int startY    = randomSign(offsetY);
						
						// randomSign(0) is always 0, so every spark ends at (0, 0).
						int lastX     = randomSign(0);
						int lastY     = randomSign(0);
						
						SlideAnim
							.create(ctx)
							.wobbleView(
								sparks.get(i),
								startDelay, duration, 0, 
								startX, startY, 
								lastX, lastY,  
								peakScale, null);
					}
				}}
			);
			return this;
		}
	}
}
