package com.brivodor.wordreview;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.ViewBase;
import com.mcu.game.kor.cross.sympathy.free.R;

public class WordTextViews {
	public static class WordTextView extends ViewBase {
		WordMeanViews.WordMeanView textView;
		
		OnSelectionListener listener;
		
		private WordTextView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.word_body);

			// No listener is passed, so mean-selection notifications go nowhere.
			textView = WordMeanViews.create(context, root).setListener(null);				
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
		
		/**
		 * Reloads the word list from the database and rebinds it.
		 */
		public void reset() {			
			textView.reload();
		}

		/**
		 * type is the bar index: 0 scrolls to the last item and 1 scrolls to the first.
		 */
		public void setMode(int type) {			
			textView.selectPosition(type);
		}
	}

	private WordTextViews() {}

	public static WordTextView create(Context context, ViewGroup parent) {
		return new WordTextView(context, parent);
	}
}
