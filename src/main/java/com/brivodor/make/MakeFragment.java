/*
 * Ties the make screen together. createBody makes a body fragment, and when that fragment creates
 * its view it builds a MakeScreenView holding the bar, the body and one shared TitleHolder.
 * Fragment pause, resume and refresh reach that screen through body.screen, so createBody must run
 * and the view must exist before any of them is called. The screen seeds the title from current
 * stage progress, and applyTitle pushes it to the body and the bar.
 */
package com.brivodor.make;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.GameStore;
import com.solvetro.score.ProgressManager;
import com.lib.frag.parent.BaseBodyFragment;
import com.lib.frag.parent.BaseFragment;
import com.lib.view.views.BaseScreenView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MakeFragment extends BaseFragment {

	public MakeFragment(Context context) {
		super(context);
	}

	MakeBodyFragment body;

	@Override
	public void onCreate(Bundle savedInstanceState) {

	}

	public void pause() {
		body.screen.pause();
	}

	public void resume() {
		body.screen.resume();
	}

	public BaseBodyFragment createBody() {
		body = MakeBodyFragment.newInstance(context);
		return attach(body);
	}

	public void refresh() {
		// screen is assigned only in onCreateView, so a refresh before the view is created throws
		// a NullPointerException.
		body.screen.applyTitle();
	}

	public static class MakeBodyFragment extends BaseBodyFragment {

		public static MakeBodyFragment newInstance(Context context) {
			MakeBodyFragment fragment = new MakeBodyFragment();
			fragment.context = context;
			return fragment;
		}

		/**
		 * Null until onCreateView runs.
		 */
		MakeViewFactory.MakeScreenView screen;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container) {
			View view = inflate(R.layout.a_body_linear);
			screen = MakeViewFactory.create(context, view);
			return view;
		}
	}

	public static class MakeViewFactory {

		private MakeViewFactory() {

		}

		public static MakeScreenView create(Context context, View rootView) {
			return new MakeScreenView(context, rootView);
		}

		public static class MakeScreenView extends BaseScreenView {

			public void pause() {

			}

			public void resume() {

			}

			private MakeScreenView(Context context, View rootView) {
				super(context, rootView, R.layout.make);
				setMode(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// bodyView must exist before the bar listener fires, because each bar selection is
				// forwarded to bodyView.setDrawMode.
				bodyView = MakeBodyFactory.create(context, root);
				// Each bar selection number (1, 2 or 3) is handed unchanged to the body as its
				// draw mode.
				barView = MakeBarFactory.create(context, root).setListener(new MakeBarFactory.MakeBarView.BarSelectListener() {

					@Override
					public void onSelected(int which) {
						bodyView.setDrawMode(which);
					}
				});
				// Saved stage and progress select the GameData whose number seeds the title; stage
				// number 3 gives Stage3.
				ProgressManager.StageInfo clear = ProgressManager.getStageStore(context).getCurrentStage();
				GameStore.GameData data = DbManager.get(context).getGameStore()
						.findStage(clear.getStage(), clear.getProgress());
				// The title field's initializer has already run after the super call, so the
				// holder exists here even though it is declared below. The bar shows this text
				// only once applyTitle binds it.
				title.setTitle("Stage" + data.getStageNumber());
			}

			MakeBarFactory.MakeBarView barView;
			MakeBodyFactory.MakeBodyView bodyView;
			TitleHolder title = new TitleHolder();

			/**
			 * The same holder goes to the body and to the bar. The bar keeps it, so its stage and
			 * reset buttons edit this holder and redraw from it.
			 */
			public void applyTitle() {
				bodyView.refresh(title);
				barView.bindTitle(title);

			}
		}
	}

	/**
	 * Mutable title shared by reference between the screen and the bar; it reads -- until a stage
	 * title is set.
	 */
	public static class TitleHolder {
		String title = "--";

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
