/*
 * Builds a row of five tabs, looked up by the names groTab0 to groTab4, and tracks which one is
 * selected. A tap stores the tab number, redraws every tab and then notifies the listener.
 * refreshTabs gives the selected tab a highlight image and labels each tab with the matching text
 * for the current key, decorated with asterisks.
 */
package com.brivodor.make;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.BaseView;
import com.lib.with.ctil.StageTexts;
import com.lib.with.util.Prefs;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.Callback;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class MakeTabFactory {
	private MakeTabFactory() {
	}

	public static MakeTabView create(Context context, ViewGroup parent) {
		return new MakeTabView(context, parent);
	}

	public static class MakeTabView extends BaseView {

		TabSelectListener listener;

		private MakeTabView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_body);
			// Tab 0 starts selected, but no highlight shows until refreshTabs runs.
			selectedTab = 0;
			for (int i = 0; i < 5; i++) {
				// Tabs are found in the parent passed in, not in this view's own root.
				tabs.add(AnimTargets.findNamed(context, parent, "groTab" + i));
				// Copy of i for the callback, so each tab reports its own number.
				final int tab = i;
				tabs.get(i).setOnTap(new Callback() {

					@Override
					public void call() {
						selectedTab = tab;
						refreshTabs();
						notifyTab(tab);
					}
				});
			}
		}

		private void notifyTab(int tab) {
			if (listener != null)
				listener.onTabSelected(tab);

		}

		public MakeTabView setListener(TabSelectListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Every tab is first reset to the empty image and only the selected one then gets the
		 * highlight, so an old highlight does not remain. For key text t, tab 0 reads *t, tab 1
		 * **t, tab 2 *t*, tab 3 t** and tab 4 t*.
		 */
		public MakeTabView refreshTabs() {
			String key = Prefs.getInstance(context).getCurrentKey();
			for (int i = 0; i < tabs.size(); i++) {
				tabs.get(i).setImageRes(R.drawable.empty);
				if (i == selectedTab)
					tabs.get(i).setImageRes(R.drawable.stage_tab_now4_y);
				String text = "";
				if (i == 0) {
					text = "*" + StageTexts.of(key).get(0);
				} else if (i == 1) {
					text = "**" + StageTexts.of(key).get(1);
				} else if (i == 2) {
					text = "*" + StageTexts.of(key).get(2) + "*";
				} else if (i == 3) {
					text = StageTexts.of(key).get(3) + "**";
				} else if (i == 4) {
					text = StageTexts.of(key).get(4) + "*" + "";
				}
				tabs.get(i).setText(text);

			}
			return this;
		}

		ArrayList<AnimTarget> tabs = new ArrayList<AnimTarget>();
		int selectedTab;

		public static interface TabSelectListener {

			void onTabSelected(int which);
		}

	}
}
