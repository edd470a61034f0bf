/*
 * Sets up the four solution views, groSol0 to groSol3, with empty images and backgrounds and white
 * text, all hidden. Tapping one plays the tap sound and calls update. update stores the event and
 * hides all four views, so after setup or update none of them is visible.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.Colors;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.LayoutView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class SolutionPanelFactory {
	private SolutionPanelFactory() {}
	public static SolutionPanelView create(Context context, ViewGroup parent) {
		return new SolutionPanelView(context, parent);
	}

	public static class SolutionPanelView extends LayoutView {
		public interface SolutionCallback {
			void onSolutionPick(int i, int j, int k);
		}
		ArrayList<AnimTarget> solCells;
		SolutionCallback listener;
		GameEvent event;
		private SolutionPanelView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.game_body_sol_grix5);
		}
		/**
		 * Forwards the three values to the listener when one is set.
		 */
		private void notifyListener(int i, int j, int k) {
			if(listener != null) listener.onSolutionPick(i, j, k);
		}
		public SolutionPanelView setListener(SolutionCallback listener) {
			this.listener = listener;
			return this;
		}
		public SolutionPanelView setup(GameEvent event, SolutionCallback listener) {
			this.listener = listener;
			this.event = event;
			this.solCells = new ArrayList<>();
			// The view count is fixed at four, regardless of the event.
			for(int i = 0; i < 4; i++) {
				this.solCells.add(
					AnimTargets.findByName(this.context, this.root, "groSol"+i)
							.hide()
				);
				this.solCells.get(i)
					.setForegroundImage(R.drawable.empty)
					.setBackground(R.drawable.empty)
					.setDisabledBackground(R.drawable.empty)
					.setTextColorValue(Colors.of(this.context).get(R.color.white))
					.setOnClick(new AnimTarget.Listener() {
						@Override public void onAction() {
							SoundManager.getInstance(context).playTap();
							// Passes the event captured at setup, not the latest one stored in the
							// field.
							update(event);
						}
					});
			}
			return this;
		}
		/**
		 * Stores the event and hides every solution view.
		 */
		public SolutionPanelView update(GameEvent event) {
			this.event = event;
			for(int i = 0; i < solCells.size(); i++)    {
				solCells.get(i)    .hide();
			}
			return this;
		}
	}
}
