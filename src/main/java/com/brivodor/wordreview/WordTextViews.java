/*
 * Thin wrapper around the word list view: reset reloads the list from the word table and setMode
 * passes the bar's arrow index on to it as a scroll request. It holds a selection listener of its
 * own and gives the list none.
 */
package com.brivodor.wordreview;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewBase;
import com.mcu.game.kor.cross.sympathy.free.R;

public class WordTextViews {
	public static class WordTextView extends ViewBase {
		WordMeanViews.WordMeanView meanView;
		
		OnSelectionListener listener;
		
		private WordTextView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.word_body);

			// Passing null leaves the list's own selection callback unset, so it notifies no one.
			meanView = WordMeanViews.create(context, root).setListener(null);				
		}
		
		private void notifyChanged(int start, int end) {
			if(listener != null) {
				listener.onSelectionChanged(start, end);
			}
		}
		
		public interface OnSelectionListener {
			void onSelectionChanged(int start, int end);
		}
		
		public WordTextView setListener(OnSelectionListener listener) {
			this.listener = listener;
			return this;
		}
		
		public void reset() {			
			meanView.reload();
		}

		/**
		 * index comes from the bar: 0 scrolls to the last item and 1 scrolls to the first.
		 */
		public void setMode(int index) {			
			meanView.selectPosition(index);
		}
	}

	private WordTextViews() {}

	public static WordTextView create(Context context, ViewGroup parent) {
		return new WordTextView(context, parent);
	}
}
