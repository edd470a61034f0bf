/*
 * Builds the top bar of the simulation screen from R.layout.sim_bar. A tap on the home target
 * calls IntentUtil's goHome, and showTitle fills the title target. All three targets are
 * registered with SettingsRegistry. Views are made only through create, because both constructors
 * are private.
 */
package com.brivodor.sim;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.SettingsRegistry;
import com.lib.view.views.GroupView;
import com.lib.with.util.IntentUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SimBarFactory {

	private SimBarFactory() {
	}

	public static class SimBarView extends GroupView {
		private AnimTarget homeTarget,
		titleTarget, btnTarget;

		public interface SimBarListener {
			void notifyClick(int index);
		}

		private SimBarListener listener;
		private SimBarView(Context ctxt, ViewGroup parent) {
			super(ctxt, parent, R.layout.sim_bar);

			homeTarget = AnimTargets.bind(context, group, R.id.groHome).setOnClick(
					new AnimTarget.ClickListener() {

						@Override
						public void onClick() {
							IntentUtil
                            .of(context)
                            .goHome();
						}
					});

			titleTarget = AnimTargets.bind(context, group, R.id.groTitle);

			btnTarget = AnimTargets.bind(context, group, R.id.groBtn1)
					.setOnClick(new AnimTarget.ClickListener() {
						@Override
						public void onClick() {

						}
					});

			// The three targets must already be bound when this line runs, because it registers
			// the field values as they are at this point.
			SettingsRegistry.get(context).register(homeTarget)
					.register(titleTarget).register(btnTarget);
		}

		/**
		 * Passes a click index on to the listener; while no listener is set, the call does
		 * nothing.
		 */
		private void notifyClick(int index) {
			if (listener != null)
				listener.notifyClick(index);
		}

		/**
		 * Returns this so create(...).setListener(...) can be chained, as SimView does.
		 */
		public SimBarView setListener(SimBarListener listener) {
			this.listener = listener;
			return this;
		}

		public void showTitle(){
			// The text is fixed, and SimView sets it again on every refreshViews.
			titleTarget.setText("Simulation");
		}
	}

	public static SimBarView create(Context context, ViewGroup parent) {
		return new SimBarView(context, parent);
	}
}
