/*
 * Builds the top bar of the make screen and turns taps on its three buttons into numbered
 * selections for one listener. Button 1 reports 1 directly. Button 2 lists every stage from the
 * game store in a dialog, saves the picked stage as progress, retitles the bar and reports 2.
 * Button 3 resets the title to a placeholder and reports 3. Buttons 2 and 3 edit a TitleHolder
 * that the bar holds after bindTitle, so bindTitle must run before either of them is tapped.
 */
package com.brivodor.make;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.GameStore.GameData;
import com.comm.init.SettingsRegistry;
import com.solvetro.score.ProgressManager;
import com.zalvitia.list.ListDialog;
import com.zalvitia.list.ListDialog.ListDialogView.ItemClickListener;
import com.zalvitia.list.ListItems;
import com.zalvitia.list.ListItems.ItemList;
import com.zalvitia.list.ListItems.ListItem;
import com.lib.view.views.BaseView;
import com.lib.with.util.Prefs;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.Callback;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class MakeBarFactory {

	private MakeBarFactory() {
	}

	public static MakeBarView create(Context context, ViewGroup parent) {
		return new MakeBarView(context, parent);
	}

	public static class MakeBarView extends BaseView {

		BarSelectListener listener;

		private MakeBarView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_bar);
			// homeGroup and titleGroup are field initializers, and these run after the BaseView
			// constructor but before this body, so both targets exist when they are registered
			// here.
			SettingsRegistry.getInstance(context).add(homeGroup).add(titleGroup);
		}

		AnimTarget homeGroup = AnimTargets.find(context, root, R.id.groHome).setOnClick(new Callback() {

			@Override
			public void call() {
				Prefs.getInstance(context).goHome();
			}
		});

		AnimTarget titleGroup = AnimTargets.find(context, root, R.id.groTitle);

		AnimTarget stageButton1 = AnimTargets.find(context, root, R.id.groBtn1).setOnClick(new Callback() {

			@Override
			public void call() {
				notifySelected(1);
			}
		});

		AnimTarget stageButton2 = AnimTargets.find(context, root, R.id.groBtn2).setOnClick(new Callback() {

			@Override
			public void call() {
				// Final so the dialog callback can map a clicked item back to its GameData: item
				// index i is position i in stages.
				final ArrayList<GameData> stages = DbManager.get(context).getGameStore().getAllStages();
				ItemList list = ListItems.newList();
				for (int i = 0; i < stages.size(); i++) {
					list.add(i, "Stage " + stages.get(i).getStageNumber());
				}

				ListDialog.create(context).setListener(new ItemClickListener() {

					@Override
					public void onItemClick(ListItem item, int seq) {
						// Only seq 1 acts on the pick; any other seq from the dialog leaves
						// progress and title unchanged.
						if (seq == 1) {
							GameData data = stages.get(item.getIndex());
							ProgressManager.getStageStore(context).saveStage(data.getStageId(), data.getStageNumber());
							// No space after Stage: stage number 7 gives Stage7, while the dialog
							// row for it reads Stage 7.
							title.setTitle("Stage" + data.getStageNumber());
							bindTitle(title);
							notifySelected(2);
						}
					}
				}).setItems("Stage", list).show();
			}
		});

		AnimTarget stageButton3 = AnimTargets.find(context, root, R.id.groBtn3).setOnClick(new Callback() {

			@Override
			public void call() {
				title.setTitle("--");
				bindTitle(title);
				notifySelected(3);
			}
		});

		/**
		 * Does nothing while no listener has been set.
		 */
		private void notifySelected(final int which) {
			if (listener != null)
				listener.onSelected(which);
		}

		public MakeBarView setListener(BarSelectListener listener) {
			this.listener = listener;
			return this;
		}

		MakeFragment.TitleHolder title;

		/**
		 * Keeps the holder so buttons 2 and 3 can edit it, and copies its current text to the
		 * title target. A later setTitle shows only after bindTitle runs again, so both buttons
		 * call it after changing the title.
		 */
		public void bindTitle(MakeFragment.TitleHolder title) {
			this.title = title;
			titleGroup.setText(title.getTitle());

		}

		public static interface BarSelectListener {
			void onSelected(int which);
		}

	}
}
