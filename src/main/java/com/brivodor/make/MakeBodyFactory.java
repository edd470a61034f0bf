/*
 * Builds the body view of the make screen around a draw panel created from its root. setDrawMode
 * passes a selected mode number to that panel, and refresh asks the panel to redraw its buttons.
 */
package com.brivodor.make;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.BaseView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MakeBodyFactory {

	private MakeBodyFactory() {
	}

	public static MakeBodyView create(Context context, ViewGroup parent) {
		return new MakeBodyView(context, parent);
	}

	public static class MakeBodyView extends BaseView {

		BodySelectListener listener;

		private MakeBodyView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_body);
		}

		DrawPanelFactory.DrawPanel drawPanel = DrawPanelFactory.create(context, root);

		/**
		 * Reports the two values only when a listener has been set.
		 */
		private void notifyValues(final int which1, final int which2) {
			if (listener != null)
				listener.onValuesChanged(which1, which2);
		}

		public void setDrawMode(int mode) {
			drawPanel.setMode(mode);
		}

		public MakeBodyView setListener(BodySelectListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * The title argument is not read here; only the panel's buttons are refreshed.
		 */
		public void refresh(MakeFragment.TitleHolder title) {
			drawPanel.refreshButtons();
		}

		public static interface BodySelectListener {
			void onValuesChanged(int which1, int which2);
		}

	}
}
