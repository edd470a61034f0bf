/*
 * Runs a side column of six views that keep replaying randomly chosen sprite animations. start
 * resets the shared speed and calls showCell for each view. showCell attaches a random sprite and
 * schedules a RightPanelRefresh after a random delay. That task animates the view, and the
 * animation end calls showCell again, so each view loops on its own timing.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.SpeedConfig;
import com.lib.view.views.LayoutView;
import com.lib.with.util.Delays;
import com.lib.with.util.Randoms;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.Sprites;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class RightPanelFactory {
	private RightPanelFactory() {}
	public static RightPanelView create(Context context, ViewGroup parent) {
		return new RightPanelView(context, parent);
	}
	public static class RightPanelView extends LayoutView {
		SpeedConfig.SpeedSettings speed;
		/**
		 * Also used as the upper bound of the random delay in showCell.
		 */
		private static final int ROW_COUNT = 6;
		ArrayList<AnimTarget> cells 	= new ArrayList<>();
		ArrayList<Sprites.Sprite> sprites= new ArrayList<>();
		/**
		 * Must supply at least one sprite before start, since showCell draws its index below
		 * sprites.size().
		 */
		public RightPanelView setSprites(ArrayList<Sprites.Sprite> sprites) { this.sprites = sprites; return this; }
		private RightPanelView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.game_body_right);
			speed = SpeedConfig.getInstance(context);
			for(int i = 0; i < ROW_COUNT; i++) {
				cells.add(AnimTargets.findByName(context, parent, "groRight"+i).hide());
			}
		}
		public void start() {
			SpeedConfig.getInstance(context).resetSpeed();
			for(int i = 0; i < ROW_COUNT; i++) {
				showCell(cells.get(i));
			}
		}
		final void showCell(AnimTarget target) {
			// A view may get the same sprite as before or as another view; nothing prevents
			// repeats.
			int index = Randoms.get().nextInt(sprites.size());
			Sprites.Sprite anim = sprites.get(index);
			anim.attachTo(target);
			// replays the cell after a random delay; the animation end schedules the next round
			Delays.schedule(
				Randoms.get().nextDouble(0.0, ROW_COUNT)
			).start(new RightPanelRefresh(this, target));
		}
	}
}
