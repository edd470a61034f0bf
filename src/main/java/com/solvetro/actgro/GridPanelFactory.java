/*
 * Lays out the main letter grid as three sets of views sized from the controller's row and column
 * counts: grid cells "groGrid80", cross cells "groGrid81" between them, and edge cells
 * "groGrid82". setCells must supply the three GridCell lists before setup. setup binds each list
 * to its views in order and wires touch handlers tagged phase 0, 1 or 2. update stores the event,
 * plays the top bar animation on Start with a listener that requests input, fades the bar on end
 * states, and then runs the style calls over every cell.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.comm.anim.ShowHideAnimations;
import com.solvetro.actbody.MovieBody;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.Cell;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class GridPanelFactory {
	private GridPanelFactory() {}
	public static GridView create(Context context, ViewGroup parent) {
		return new GridView(context, parent);
	}
	/**
	 * withContext and withContextAlt return the cell unchanged, so applyStyles leaves the cells as
	 * they are.
	 */
	public static class GridCell extends Cell {
		public GridCell(int x, int y, int l, int refx, String refval) {
			super(x, y, l, refx, refval);
		}
		public GridCell withContext(Context context) {
			return this;
		}
		public GridCell withContextAlt(Context context) {
			return this;
		}
		public GridCell withView(AnimTarget view) {
			setView(view);
			return this;
		}
	}
	public static class GridView extends LayoutView {
		public interface GridCallback {
			void onPick(int index);
		}
		GameEvent event;
		GridCallback listener;
		MovieBody.MovieView movieView;
		ShowHideAnimations.Builder topAnimation;
		ArrayList<GridCell> gridCells;
		ArrayList<GridCell> crossCells;
		ArrayList<GridCell> edgeCells;
		public GridView setCells(ArrayList<GridCell> grid, ArrayList<GridCell> cross, ArrayList<GridCell> edge) { gridCells = grid; crossCells = cross; edgeCells = edge; return this; }
		ArrayList<AnimTarget> gridTargets;
		ArrayList<AnimTarget> crossTargets;
		ArrayList<AnimTarget> edgeTargets;
		ArrayList<AnimTarget> targets
				= new ArrayList<>();
		private GridView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.game_body_grid_lin);
			topAnimation = ShowHideAnimations.create(context, parent, R.id.groBodyTop);
			movieView = MovieBody.create(context, parent);
		}
		private void notifyListener(int i) {
			if(listener != null) listener.onPick(i);
		}
		/**
		 * Visits every cell of all three lists, so it needs setCells to have been called.
		 */
		private void applyStyles() {
			int row;
			for(row = 0; row < this.gridCells.size(); row++) {
				this.gridCells.get(row)
				.withContext(this.context)
				.withContextAlt(this.context);
			}
			for(row = 0; row < this.crossCells.size(); row++) {
				this.crossCells.get(row)
				.withContext(this.context)
				.withContextAlt(this.context);
			}
			for(row = 0; row < this.edgeCells.size(); row++) {
				this.edgeCells.get(row)
				.withContext(this.context)
				.withContextAlt(this.context);
			}
		}
		/**
		 * The step value is ignored; each call asks the event for input.
		 */
		private static void advanceEvent(GameEvent event, int step) {
			event.requestInput();
		}
		private void onCellClick(int phase, int index) {}
		/**
		 * Returns early when animateTouch is on, as well as when there is no event or it is not
		 * kept visible.
		 */
		private void handleCellInput(int phase, int index) {
			if(this.event == null || !this.event.isKeepVisible() || AppFlags.animateTouch) {
				return;
			}
			onCellClick(phase, index);
		}
		/**
		 * Each list may have at most as many cells as there are target views, because cell i takes
		 * view i and shows it.
		 */
		private void bindCells(int phase, ArrayList<GridCell> cells, ArrayList<AnimTarget> targetList) {
			for(int i = 0; i < cells.size(); i++) {
				cells.get(i).withView(targetList.get(i).show());
				// A copy of the loop index lets each touch lambda keep its own index.
				final int idx = i;
				targetList.get(i).setOnTouch(() -> {
					this.handleCellInput(phase, idx);
				});
			}
		}
		/**
		 * For 4 rows and 5 columns, this looks up 20 grid views, 12 cross views ((4-1)×(5-1)) and
		 * 20 edge views, all hidden until bindCells shows the ones that have cells.
		 */
		public GridView setup(GameEvent event, GridCallback listener) {
			this.listener = listener;
			this.event = event;
			this.gridTargets  = new ArrayList<>();
			this.crossTargets = new ArrayList<>();
			this.edgeTargets  = new ArrayList<>();
			for(int i = 0; i < this.event.getGameController().getRowCount() * this.event.getGameController().getColumnCount(); i++) {
				this.gridTargets.add(
					AnimTargets.findByName(this.context, this.root, "groGrid80"+i)
							.hide()
				);
			}
			for(int i = 0; i < (this.event.getGameController().getRowCount() - 1) * (this.event.getGameController().getColumnCount() - 1); i++) {
				this.crossTargets.add(
					AnimTargets.findByName(this.context, this.root, "groGrid81"+i)
							.hide()
				);
			}
			for(int i = 0; i < this.event.getGameController().getRowCount() * this.event.getGameController().getColumnCount(); i++) {
				this.edgeTargets.add(
					AnimTargets.findByName(this.context, this.root, "groGrid82"+i)
							.hide()
				);
			}
			bindCells(0, this.gridCells, this.gridTargets);
			bindCells(1, this.crossCells, this.crossTargets);
			bindCells(2, this.edgeCells, this.edgeTargets);
			return this;
		}
		public GridView update(GameEvent event) {
			this.event = event;
			if(event.isAnyOf(EventState.Create)) {
			} else if(event.isAnyOf(EventState.Start)) {
				// The listener is set before the bounce plays, so each step it reports requests
				// input from the event.
				topAnimation.setListener(
					step -> {
						advanceEvent(event, step);
					}
				).playScaleBounceA();
			} else if(event.isAnyOf(EventState.UserInput)) {
			} else if(event.isAnyOf(EventState.GameHint)) {
			} else if(event.isAnyOf(EventState.EndClear, EventState.EndFail)) {
				topAnimation.playFadeSlideD();
			}
			applyStyles();
			return this;
		}
	}
}
