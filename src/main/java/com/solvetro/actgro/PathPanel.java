/*
 * Tracks a finger dragged across a set of circle views and draws the path it makes. Each touch is
 * mapped to the circle under its current point; a new circle is appended to the ordered path, and
 * stepping back onto the second-to-last circle trims it. The joined texts of the path's circles go
 * to the PathListener with each touch. The drawing shows a dot at each circle center, lines
 * between them and a line from the last center to the finger; release clears the path. setCircles
 * must supply the circles, and touches count only while the bound state is playing.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.GameStep;
import com.brivodor.sound.SoundManager;
import com.lib.view.drawnew.DrawSources;
import com.lib.view.drawnew.Shape;
import com.lib.view.drawnew.TouchPoint;
import com.lib.view.drawnew.ViewDraw;
import com.lib.view.views.BaseView;
import com.lib.with.util.Lists;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class PathPanel {
	private PathPanel() {
	}

	public static class PathView extends BaseView {
		public interface PathListener {
			void onPathChanged(int downType, Shape pos, String syl);
		}

		private static final int MIN_WIDTH = 1;
		private static final int MAX_WIDTH = 25;

		com.solvetro.event.GameFlow.State state;
		PathListener listener;

		ArrayList<CircleBoard.CircleItemView> items = new ArrayList<CircleBoard.CircleItemView>();
		ArrayList<CircleBoard.CircleItemView> circles = new ArrayList<CircleBoard.CircleItemView>();
		public PathView setCircles(ArrayList<CircleBoard.CircleItemView> circles) { this.circles = circles; return this; }
		ViewDraw canvas;
		/**
		 * Longest path length in the current drag; the combo sound plays only when the path grows
		 * past it.
		 */
		int maxCount;
		int penColor;
		int lineColor;

		private PathView(final Context context, ViewGroup host) {
			super(context, host, R.layout.game_body_draw);
			canvas = host.findViewById(R.id.viewDraw);
			canvas.setOnDrawListener((downType, pos) -> onTouch(downType, pos));
			// These hold color resource ids, handed to the draw source as they are.
			penColor = R.color.this_pink;
			lineColor = R.color.this_white;
		}

		private void toggleItem(CircleBoard.CircleItemView v) {
			if (v == null) {
				return;
			}
			// Circles already in the path other than the second-to-last are ignored, so lingering
			// on the last circle adds nothing.
			int index = Lists.of(items).indexOf(v);
			if (index >= 0) {
				// stepping back onto the previous item drops the last two
				if (index == items.size() - 2) {
					// Example: path A, B, C and the finger returns to B; C and B are both removed,
					// leaving A, and maxCount falls from 3 to 1. The next event still over B
					// appends it again, giving A, B and replaying the combo sound for length 2.
					items.remove(items.size() - 1);
					items.remove(items.size() - 1);
					maxCount -= 2;
				}
			} else {
				items.add(v);
			}
		}

		/**
		 * The circle under the touch's current point, or null. contains reads screen positions, so
		 * the point is moved by the canvas's place on screen.
		 */
		private CircleBoard.CircleItemView circleAt(Shape pos) {
			int[] at = new int[2];
			canvas.getLocationOnScreen(at);
			TouchPoint point = new TouchPoint(at[0] + pos.getEndX(), at[1] + pos.getEndY(), 0);
			for (int i = 0; i < circles.size(); i++) {
				if (circles.get(i).contains(point)) {
					return circles.get(i);
				}
			}
			return null;
		}

		private void redrawCanvas(DrawSources.DrawSource drawSource) {
			canvas.setBackLayer(drawSource.getBackLayer());
			canvas.setFrontLayer(drawSource.getFrontLayer());
		}

		private void notifyListener(int downType, Shape pos, String syl) {
			if (listener != null) {
				listener.onPathChanged(downType, pos, syl);
			}
		}

		private String joinItemText() {
			String syl = "";
			for (int i = 0; i < items.size(); i++) {
				syl += items.get(i).getText();
			}
			return syl;
		}

		private void onTouch(int downType, Shape pos) {
			if (state != null && state.isPlaying()) {
				// The path is updated before its text is joined, so syl includes a circle just
				// entered; on release syl is joined before buildCanvas clears the path, so the
				// listener still gets the full word.
				toggleItem(circleAt(pos));
				String syl = joinItemText();

				DrawSources.DrawSource drawSource = buildCanvas(downType, pos);
				redrawCanvas(drawSource);

				notifyListener(downType, pos, syl);
			}
		}

		public PathView setListener(PathListener listener) {
			this.listener = listener;
			return this;
		}

		public PathView bindState(com.solvetro.event.GameFlow.State st) {
			this.state = st;
			// Create and both end steps blank both layers.
			if (st.isAnyOf(GameStep.Create)) {
				canvas.setBackLayer(null);
				canvas.setFrontLayer(null);
			} else if (st.isAnyOf(GameStep.Start)) {
			} else if (st.isAnyOf(GameStep.UserInput)) {
			} else if (st.isAnyOf(GameStep.GameHint)) {
			} else if (st.isAnyOf(GameStep.EndClear, GameStep.EndFail)) {

				canvas.setBackLayer(null);
				canvas.setFrontLayer(null);
			}
			return this;
		}

		/**
		 * On release, or before any circle is reached, this returns an empty source, so the redraw
		 * sets both layers from nothing drawn.
		 */
		public DrawSources.DrawSource buildCanvas(int downType, Shape pos) {
			DrawSources.DrawSource drawSource = DrawSources.getInstance(context).newSource();
			// touch released (2): the path is cleared
			if (downType == 2) {
				items.clear();
				maxCount = 0;
			} else if (items.size() > 0) {
				if (maxCount < items.size()) {
					maxCount = items.size();
					SoundManager.getInstance(context).playCombo(items.size());
				}
				for (int i = 0; i < items.size(); i++) {
					drawSource.addCircle(items.get(i).getCenter(), penColor, MIN_WIDTH);
					if (i != 0) {
						drawSource.addLine(items.get(i - 1).getCenter(), items.get(i).getCenter(), lineColor, MAX_WIDTH);
					}
				}
				// The trailing line runs from the last circle's center to the touch's current
				// position.
				drawSource.addLineTo(items.get(items.size() - 1).getCenter(), pos, lineColor, MAX_WIDTH);
			}
			return drawSource;
		}
	}

	public static PathView create(Context context, ViewGroup parent) {
		return new PathView(context, parent);
	}
}
