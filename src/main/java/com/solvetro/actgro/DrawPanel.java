/*
 * Lets the player draw on a canvas during play. Each touch event from the canvas is forwarded to a
 * DrawListener and then drawn as a single line from the touch's start point to its current point.
 * bindState must be called before the first touch, since the touch handler reads the bound state;
 * while that state is not playing, touches are ignored. On the Create step both canvas layers are
 * emptied, and on the GameHint step the view asks the state for input.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.solvetro.event.GameStep;
import com.lib.view.drawnew.DrawSources;
import com.lib.view.drawnew.Shape;
import com.lib.view.drawnew.ViewDraw;
import com.lib.view.views.BaseView;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.Toasts;
import com.mcu.game.kor.cross.sympathy.free.R;

public class DrawPanel {
	private DrawPanel() {
	}

	public static class DrawView extends BaseView {
		public interface DrawListener {
			void onDraw(int downType, Shape pos);
		}

		com.solvetro.event.GameFlow.State state;
		ViewDraw canvas;
		DrawListener listener;
		AnimTarget undoButton;

		private DrawView(final Context context, ViewGroup host) {
			super(context, host, R.layout.game_body_draw);
			// The canvas is looked up in the host, not in this view's own root.
			canvas = host.findViewById(R.id.viewDraw);
			canvas.setOnDrawListener((downType, pos) -> onTouch(context, downType, pos));
		}

		private void redrawCanvas(DrawSources.DrawSource drawSource) {
			canvas.setFrontLayer(drawSource.getFrontLayer());
		}

		private void notifyListener(int downType, Shape pos) {
			if (listener != null) {
				listener.onDraw(downType, pos);
			}
		}

		private void onTouch(Context context, int downType, Shape pos) {
			// Only with debugTouch set is each touch's phase and position shown in a toast.
			if (AppFlags.debugTouch) Toasts.make(context, "down0move1up2: " + downType + " x:" + pos.getStartX() + " y:" + pos.getStartY() + " x:"
					+ pos.getEndX() + " y:" + pos.getEndY()).show();

			if (state.isPlaying()) {
				// The listener hears about the touch before the stroke is drawn.
				notifyListener(downType, pos);
				// A fresh source per touch means the front layer is set from a source holding only
				// this one stroke.
				DrawSources.DrawSource source = DrawSources.getInstance(context).newSource();
				// The stroke drawn is the touch's own line, from where it went down to where it is.
				Shape paint = new Shape();
				paint.setColor(-14474461);
				paint.setWidth(10);
				paint.setStartX(pos.getStartX());
				paint.setStartY(pos.getStartY());
				paint.setEndX(pos.getEndX());
				paint.setEndY(pos.getEndY());
				source.addShape(paint);
				redrawCanvas(source);
			}
		}

		public DrawView setListener(DrawListener listener) {
			this.listener = listener;
			return this;
		}

		public DrawView bindState(com.solvetro.event.GameFlow.State st) {
			this.state = st;
			if (st.isAnyOf(GameStep.Create)) {
				canvas.setBackLayer(null);
				canvas.setFrontLayer(null);
			} else if (st.isAnyOf(GameStep.Start)) {
			} else if (st.isAnyOf(GameStep.UserInput)) {
			} else if (st.isAnyOf(GameStep.GameHint)) {
				st.requestInput();
			}
			return this;
		}
	}

	public static DrawView create(Context context, ViewGroup parent) {
		return new DrawView(context, parent);
	}
}
