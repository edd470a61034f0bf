/*
 * Panel that builds the word review body as a fragment: the body view holds the word list view and
 * the bar and links them, so a bar arrow calls the list's setMode with that arrow's index.
 * createBodyView must run first because it makes bodyFragment, and the fragment only makes
 * bodyView in onCreateView; showBody, hideBody and refreshBody all reach through both.
 */
package com.brivodor.wordreview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.ParentFragment;
import com.lib.frag.parent.ParentPanel;
import com.lib.view.views.BodyView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class WordPanel extends ParentPanel {
	public static class WordBodyViews {
		public static class WordBodyView extends BodyView {
			WordTextViews.WordTextView textView;
			WordBarViews.WordBarView barView;

			private WordBodyView(Context context, View view) {
				super(context, view, R.layout.word);

				setMode(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				
				textView = WordTextViews.create(context, root);			
				barView = WordBarViews.create(context, root).setListener(new WordBarViews.WordBarView.OnIndexSelectedListener() {
					@Override
					public void onIndexSelected(int position) {
						textView.setMode(position);
					}
				});
			}

			public void onShow() {				
			}

			public void onHide() {				
			}

			public void refresh() {
				// Refresh rereads the word table into the list, then shows Navigator's current
				// title in the bar.
				textView.reset();
				barView.refresh();
			}
		}

		private WordBodyViews() {}

		public static WordBodyView create(Context context, View view) {			
			return new WordBodyView(context, view);
		}
	}
	
	
	public static class WordBodyFragment extends ParentFragment {	
		WordBodyViews.WordBodyView bodyView;
		
		public static WordBodyFragment newInstance(Context context) {
			WordBodyFragment instance = new WordBodyFragment();
			// The context is kept on the instance rather than in arguments, so the fragment must
			// be made through newInstance.
			instance.context = context;
			
			return instance;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container) {
			View view = inflateLayout(R.layout.a_body_linear);
			
			bodyView = WordBodyViews.create(context, view);
		
			return view;
		}
	}


	public WordPanel(Context context) {
		super(context);		
	}

	@Override
	public void onRestore(Bundle savedInstanceState) {		
	}
	
	public void showBody() {
		bodyFragment.bodyView.onShow();
	}
	
	public void hideBody() {		
		bodyFragment.bodyView.onHide();
	}
	
	
	// 멤버 //
	
	WordBodyFragment bodyFragment;


	// 레이아웃 //
	
	public ParentFragment createBodyView() {
		bodyFragment = WordBodyFragment.newInstance(context);		
		return showFragment(bodyFragment);
	}

	public void refreshBody() {
		// This is the call that WordAct.refresh makes.
		bodyFragment.bodyView.refresh();
	}
}
