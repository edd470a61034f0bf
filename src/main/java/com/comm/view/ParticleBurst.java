/*
 * Builds a particle burst inside a target view group. startBurst, after 0.1 s, empties the target
 * and fills it with invisible fire-light buttons. launch later shows the target and animates each
 * particle with SlideAnim.wobbleView, using a random position, peak scale, start delay and
 * duration drawn from the builder's ranges, which the presets overwrite. Progress reaches the
 * ProgressListener as stages 1 and 2 at about half and three quarters of particles finished, and
 * as 0 at the end or when launch cannot run.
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

public class ParticleBurst {
	private ParticleBurst() { }
	
	/**
	 * Returns a fresh builder with default values; nothing is added to the target until
	 * startBurst's callback runs.
	 */
	public static ParticleBurstBuilder create(Context ctx, 
			AnimTargets.AnimTarget target) {
		return new ParticleBurstBuilder(ctx, target);
	}
	
	public static class ParticleBurstBuilder {
		public interface ProgressListener {
			public void onStage(int stage);
		}
		/**
		 * Counts wobble animations that have ended in the current launch; launch resets it and
		 * only the end callbacks increment it.
		 */
		int finishedCount=0;
		
		Context ctx;
		ProgressListener listener;
		/**
		 * Null until startBurst's delayed callback runs; launch then reports stage 0 and returns
		 * without animating.
		 */
		ArrayList<View> particles;
		
		AnimTargets.AnimTarget targetView;
		
		/**
		 * Defaults are 250 particles of 40dp with peak scales of 30 to 120. Presets overwrite these
		 * and must be applied before startBurst, whose callback reads count and size.
		 */
		int particleCount 	= 250;
		int particleSize	= 40;
		
		/**
		 * Wait before launch positions and animates particles, in the same units as Delay.after;
		 * every preset sets it back to 0.
		 */
		double delay 		= 0;
		/**
		 * Bounds of the nextInt draw that gives each particle its peak scale for wobbleView; no
		 * preset changes them.
		 */
		int minPeakScale		= 30;
		int maxPeakScale		= 120;
		
		/**
		 * The start delay range bounds the start delay passed to wobbleView, and the duration
		 * range bounds its duration.
		 */
		double minStartDelay		= 0.;
		double maxStartDelay		= 1.;
		double minDuration		= 1.;
		double maxDuration 	= 3.;
		
		/**
		 * Passed unchanged to wobbleView for every particle; no preset changes it.
		 */
		double hold 	= 0.;
		
		private ParticleBurstBuilder(Context ctx, 
				AnimTargets.AnimTarget target) {
			this.ctx = ctx;
			this.targetView = target;
		}
		
		private void notifyListener(int msg) {
			if(listener!=null)
				listener.onStage(msg);
		}
		
		/**
		 * Stores the listener and defers particle creation by 0.1 s, so the method returns at once
		 * with particles still null.
		 */
		public ParticleBurstBuilder startBurst(ProgressListener lis) {
			listener = lis;
			
			Delay.after(0.1).start(new Delay.Timer.Callback() {
				@Override
				public void onTime() {
					// Removes the views of an earlier burst and hides the target, so a rerun does
					// not pile up particles.
					if(targetView != null) {
						targetView.hide().getViewGroup().removeAllViews();
					}
					// One LayoutParams object is shared by all particles, particleSize dp square;
					// 40 dp at a 2x density is 80 px.
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						DisplayUtil.of(ctx).dpToPx(particleSize), 
						DisplayUtil.of(ctx).dpToPx(particleSize)
					);
					
					particles = new ArrayList<>();
					for(int i=0; i<particleCount; i++) {
						Button particle = new Button(ctx);
						particle.setLayoutParams(lp);
						// Tries light30 first, then light20, and falls back to light10, each step
						// decided by its own RandomUtil.chance draw.
						particle.setBackgroundResource(
							RandomUtil.get().chance(3)? R.drawable.game_end_fire_light30 :
							RandomUtil.get().chance(2)? R.drawable.game_end_fire_light20 
							: R.drawable.game_end_fire_light10);
						particle.setVisibility(View.INVISIBLE);
						
						targetView.getViewGroup().addView(particle);
						particles.add(particle);
					}
				}}
			);
			
			return this;
		}
		
		/**
		 * Hides the target only; the particles stay attached and in the list, so a later launch
		 * can animate them again.
		 */
		public void clear()  {
			targetView.hide();
		}

		/**
		 * Shows the target immediately, then, after delay, picks per-particle values and starts
		 * every animation.
		 */
		public ParticleBurstBuilder launch() {
			targetView.show();
			
			Delay.after(delay).start(new Delay.Timer.Callback() {
				@Override
				public void onTime() {
					// Position bound is width*100/particleSize minus particleSize, with integer
					// division. For example, width 1080 and size 40 give 108000/40 - 40 = 2700 -
					// 40 = 2660, so startX falls in 0..2660.
					int maxX = (targetView.width()*100) / particleSize - particleSize ;
					int maxY = (targetView.height()*100) / particleSize - particleSize ;
					
					// A target narrower than about particleSize squared over 100 makes the bound
					// negative (below 16 for size 40). The launch then ends at once with stage 0.
					if(maxX < 0 ||
						maxY < 0) {
						notifyListener(0);
						return;
					}
					
					if(particles == null) {
						notifyListener(0);
						return;
					}
					
					// Reset so that a second launch counts from zero.
					finishedCount = 0;
					
					for(int i=0; i<particles.size(); i++) {
						// A failure for one particle is printed and skipped. That particle never
						// calls onEnd, so the later stages depend on the others reaching the
						// counts.
						try {
							int peakScale  = RandomUtil.get().nextInt(minPeakScale, maxPeakScale);
							
							// Defaults give a start delay in 0..1 and a duration in 1..3; the
							// presets narrow both ranges.
							double startDelay = RandomUtil.get().nextDouble(minStartDelay, maxStartDelay);
							double duration  = RandomUtil.get().nextDouble(minDuration, maxDuration);
							
							int startX = RandomUtil.get().nextInt(0, maxX);
							int startY = RandomUtil.get().nextInt(0, maxY);
							
							// Each particle wobbles from (startX, startY) to the end position (0,
							// 0) with its peak scale and the shared hold.
							SlideAnim
								.create(ctx)
								.wobbleView(
									particles.get(i),
									startDelay, duration, hold, 
									startX, startY, 
									0, 0,  
									peakScale, new SlideAnim.SlideBuilder.SlideEndListener() {
									
										@Override
										public void onEnd(int num) {
											// Stages fire on exact counts, checked in order. With
											// 250 particles size-1 is 249: stage 1 at 249/2 = 124,
											// stage 2 at 249*3/4 = 186, and stage 0 at 249.
											if(++finishedCount == particles.size()-1)
												notifyListener(0);
											else if(finishedCount == (particles.size()-1)/2)
												notifyListener(1);
											else if(finishedCount == (particles.size()-1)*3/4)
												notifyListener(2);
										}
									}
								);
						}catch(Exception e) {e.printStackTrace();}
					}
				}}
			);
			return this;
		}
		
		/** Sets only the particle count; the other values stay. */
		public ParticleBurstBuilder setStarCount(int count) {
			particleCount = count;
			return this;
		}
		
		/** Tiny Effect */
		public ParticleBurstBuilder applyTinyPreset() {
			// Start delay is fixed at 0 and duration is 0..1.2, with 150 particles of 30dp.
			// Fields not set here keep their previous values.
			delay 		= 0;
			particleCount 	= 150;
			particleSize	= 30;
			
			maxStartDelay		= 0.;
			minDuration		= 0.;
			maxDuration 	= 1.2;
			return this;
		}
		
		/**
		 * Uses the caller's count at 30dp, with start delay 0 and duration 0..1.
		 */
		public ParticleBurstBuilder applySpreadPreset(int particleCount) {
			// Peak scales, hold and minStartDelay keep their current values.
			delay 		= 0;
			this.particleCount 	= particleCount;
			this.particleSize	= 30;
			
			maxStartDelay		= .0;
			minDuration		= 0.;
			maxDuration 	= 1.;
			return this;
		}
		
		/**
		 * Uses the caller's count at 30dp, with start delay 0..0.5 and duration 0..0.5.
		 */
		public ParticleBurstBuilder applyCompactPreset(int particleCount) {
			delay 		= 0;
			this.particleCount 	= particleCount;
			this.particleSize	= 30;
			
			// The 0..0.5 start range holds only while minStartDelay is still 0, since nextDouble
			// receives whatever that field holds.
			maxStartDelay		= .5;
			minDuration		= 0.;
			maxDuration 	= .5;
			return this;
		}
	}
}
