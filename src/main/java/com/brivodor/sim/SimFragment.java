/*
 * Wires the simulation screen together. createBody makes a SimScreenFragment, and its createView
 * inflates a linear body and builds a SimView holding the body list and the bar. pause, resume and
 * refresh all reach the screen through screen.simView. They therefore depend on createBody having
 * run and on the screen's view having been created first.
 */
package com.brivodor.sim;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BodyFrag;
import com.lib.frag.parent.ParentFrag;
import com.lib.view.views.LayoutView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SimFragment extends ParentFrag {

	SimScreenFragment screen;
	public SimFragment(Context context) {
		super(context);
	}
	@Override
	public void onInit(Bundle args) {

	}

	public void pause(){
		screen.simView.onHide();
	}

	public void resume(){
		screen.simView.onShow();
	}

	public BodyFrag createBody() {
		// Keeps the screen so that pause, resume and refresh can reach its SimView later.
		screen = SimScreenFragment.newInstance(context);
		return attach(screen);
	}

	public void refresh(){
		screen.simView.refreshViews();
	}

	public static class SimScreenFragment extends BodyFrag {
		SimViewFactory.SimView simView;

		public static SimScreenFragment newInstance(Context context) {
        	SimScreenFragment fragment = new SimScreenFragment();
            fragment.context = context;
			return fragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent) {
			View rv = inflate(R.layout.a_body_linear);
			// simView stays null until this line runs, yet the outer fragment's pause, resume and
			// refresh dereference it.
			simView = SimViewFactory.create(context, rv);
			return rv;
		}
	}
	public static class SimViewFactory {

		private SimViewFactory() {
		}

		public static class SimView extends LayoutView {

			SimBarFactory.SimBarView barView;
			SimBodyFactory.SimBodyView bodyView;

			private SimView(Context context, View parent) {
				super(context, parent, R.layout.sim);
				// Asks for portrait orientation for this view.
				setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				// The body is built before the bar, and both go into this view's group.
				bodyView = SimBodyFactory.create(context, group);
				barView = SimBarFactory.create(context, group).setListener(new SimBarFactory.SimBarView.SimBarListener() {
					@Override
					public void notifyClick(int i) {
					}
				});
			}

            public void onShow() {

            }

            public void onHide() {
            }

            public void refreshViews(){
            	// Reloads the list rows from the database first, then sets the bar's title text.
            	bodyView.reloadList();
            	barView.showTitle();
            }
        }

		public static SimView create(Context context, View parent) {
			return new SimView(context, parent);
		}
	}
}
