/*
 * Builds the body of the simulation screen from R.layout.sim_body and puts a SimListView inside
 * it. reloadList calls the list's loadItems, which reads the database and binds the rows again.
 */
package com.brivodor.sim;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.SettingsRegistry;
import com.lib.view.views.GroupView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SimBodyFactory {

	private SimBodyFactory() {
	}

	/**
	 * Holds the list; reloadList reads its items again.
	 */
	public static class SimBodyView extends GroupView {
		public interface SimBodyListener {
			void notifyChange(int prevPage, int page);
		}

		SimBodyListener listener;
		SimListFactory.SimListView listView;
		private SimBodyView(Context ctxt, ViewGroup parent) {
			super(ctxt, parent, R.layout.sim_body);
			// The list gets no listener; SimListView handles row taps itself.
			listView = SimListFactory.create(context, group).setListener(null);
			// Runs after the list view has been created inside this body.
			SettingsRegistry.get(context).apply();

		}

		private void notifyChange(int prevPage, int page) {
			// Does nothing while no listener is set.
			if (listener != null)
				listener.notifyChange(prevPage, page);
		}

		public SimBodyView setListener(SimBodyListener listener) {
			this.listener = listener;
			return this;
		}

		public void reloadList(){
			listView.loadItems();
		}
	}

	public static SimBodyView create(Context context, ViewGroup parent) {
		return new SimBodyView(context, parent);
	}
}
