/*
 * Lists the app's raw sound resources by name and plays one when its row is tapped. The
 * constructor collects the names of Res.Raw's public fields into items. It passes that list to
 * loadRawList, which turns each name into a raw resource id and makes the result the typing sound
 * set, in the same order. bindItems then shows one row per name, so row position pos and typing
 * index pos point at the same resource.
 */
package com.brivodor.sound;

import android.content.Context;
import android.view.View;

import com.lib.view.views.LayoutView;
import com.lib.with.vtil.Adapters;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.ListViews;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import res.Res;

public class SoundListFactory {
	private SoundListFactory() {
	}

	public static class SoundListView extends LayoutView {
		public interface SoundItemListener {
			void onItemClick(int index);
		}

		/**
		 * The names are kept in reflection order. This is also the index order of the typing
		 * sounds, so it must not change after loadRawList.
		 */
		private ArrayList<String> items = new ArrayList<String>();
		public ListViews.ListTarget adapter;
		private SoundItemListener listener;
		public AnimTarget listGroup;

		private SoundListView(final Context ctx, View parent) {
			super(ctx, parent, R.layout.soundbody_list);

			adapter = ListViews.create(ctx, group, R.id.listView,
					R.layout.soundbody_list_adapt);
			listGroup = AnimTargets.bindView(ctx, group, R.id.groList);

			// getFields returns public fields in no guaranteed order, so the order is fixed here
			// once and then used for both the rows and the sounds.
			final Field[] fields = Res.Raw.class.getFields();

			// 표시
			for (int count = 0; count < fields.length; count++) {
				items.add(fields[count].getName());
			}

			// Replaces the shared controller's typing sounds with these resources; after this
			// call, playTyping(0) plays the first name in items.
			SoundManager.getInstance(ctx).loadRawList(items);
		}

		private void notifyClick(int index) {
			if (listener != null)
				listener.onItemClick(index);
		}

		public SoundListView setListener(SoundItemListener listener) {
			this.listener = listener;
			return this;
		}

		public void bindItems() {
			// Must be called before any rows appear; SoundFragment.refresh and onDone call it.
			adapter.setItems(items).bind(
					new Adapters.Adapter.ViewBinder() {
						@Override
						public void onBind(final View holdingView, ArrayList holders, final int pos) {
							// Goes through playTyping, so taps are silent while sound is off or
							// the activity is paused.
							AnimTargets.bindView(context, holdingView, R.id.groMain)
                                    .setOnTap(new AnimTarget.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            SoundManager.getInstance(context).playTyping(pos);
                                        }
                                    })
                                    .setBackColor(
                                            (pos % 2 == 0) ? android.graphics.Color.WHITE
                                                    : android.graphics.Color.GRAY);

                            // Uses the raw resource name itself as the row title.
                            AnimTargets.bindText(context, holdingView, R.id.groTitle, R.id.textTitle)
                                    .setText(items.get(pos));
						}
					});
		}

	}

	public static SoundListView create(Context context, View parent) {
		return new SoundListView(context, parent);
	}
}
