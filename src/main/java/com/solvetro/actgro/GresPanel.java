/*
 * Shows a word grid in which each row, a GresWordLine, lays its words out left to right across up
 * to eleven cell views, with one empty cell between neighbouring words. attach stores the latest
 * event and calls refreshScore, which writes the score text and rebinds the grid. The grid binder
 * places each word's syllables with fillCell. Solved words show their text in blue; unsolved words
 * show either a plain syllable background or a blank block. Touching any placed cell asks the
 * event for input while it is kept visible.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.LayoutView;
import com.lib.with.ctil.TextSplitter;
import com.lib.with.gix.Cell;
import com.lib.with.gix.Word;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.Adapters;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.GridViews;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class GresPanel {
	/**
	 * Number of "groGrid1" views in each grid row; a row's letters plus gaps must fit in this many
	 * cells, or the binder indexes past the list.
	 */
	public static final int				    CELL_COUNT	= 11;
	private GresPanel() {}
	public static GresView create(Context context, ViewGroup parent) {
		return new GresView(context, parent);
	}

	/**
	 * A row of words; hasWord and markWord compare word text with StringUtil.isSame.
	 */
	public static class GresWordLine extends Cell {
		ArrayList<Word> words = new ArrayList<>();
		public GresWordLine(int x, int y, int l) {
			super(x, y, l);
		}
		/**
		 * Each string becomes a built Word appended in insertion order, and duplicate strings are
		 * kept as separate entries.
		 */
		@Override public void addWord(String s) {
			Word word = new Word(s);
			word.build();
			words.add(word);
		}
		public ArrayList<Word> getWords() {
			return words;
		}

		/**
		 * A row with no words counts as complete.
		 */
		public boolean isComplete() {
			for(int i = 0; i < words.size(); i++) {
				if(!words.get(i).isSolved()) {
					return false;
				}
			}
			return true;
		}

		public boolean hasWord(String word) {
			for(int i = 0; i < words.size(); i++) {
				if(StringUtil.isSame(words.get(i).getText(), word)) {
					return true;
				}
			}
			return false;
		}
		/**
		 * Marks every word whose text matches, so duplicates are all solved in one call.
		 */
		public void markWord(String word) {
			for(int i = 0; i < words.size(); i++) {
				if(StringUtil.isSame(words.get(i).getText(), word)) {
					words.get(i).setSolved(true);
				}
			}
		}

		/**
		 * Only words with more than two cells are affected. The index plus the offset wraps by the
		 * cell count; for example, index 2 with offset 3 on four cells highlights cell 1.
		 */
		private void highlightCell(int index, Word line) {
			ArrayList<Cell> cells = line.getCells();
			if(cells.size() > 2) {
				cells.get((index + getOffset()) % cells.size()).setHighlight(true);
			}
		}
	}

	public static class GresView extends LayoutView {
		public interface GresCallback {
			void onPick(int index);
		}
		/**
		 * Passed to gridView.setItems together with the rows.
		 */
		private static final int  				DEFAULT_STEP	= 1;
		AnimTarget 				scoreView;
		GridViews.Grid             gridView;
		GresCallback 		    listener;
		ArrayList<GresWordLine> rows = new ArrayList<>();
		/**
		 * Replaces the row list that layoutGrid binds on the next refresh.
		 */
		public GresView setRows(ArrayList<GresWordLine> rows) { this.rows = rows; return this; }
		GameEvent               event;
		/**
		 * The grid's item click does nothing; input comes from the touch handlers set in fillCell.
		 */
		private GresView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.game_body_gres);
			scoreView = AnimTargets.find(context, parent, R.id.groScoreGres);
			gridView  = GridViews.create(context, parent, R.id.gresGridView, R.layout.game_body_gres_adapt)
					.setOnItemClick(new GridViews.Grid.OnItemClick() {
						@Override public void onItemClick(int i) {}
					});
		}
		private void notifyListener(int i) {
			if(listener != null) listener.onPick(i);
		}
		/**
		 * Binds character textIndex of the word to view index. Solved words get the syllable
		 * background and blue text taken from TextSplitter's part at textIndex. Unsolved filler
		 * words get a blank block. Other unsolved words keep the cell text written just above, on
		 * a syllable background.
		 */
		private void fillCell(Word line, ArrayList<AnimTarget> aims, int index, String word, int textIndex, boolean filler) {
			Cell cell = line.getCells().get(textIndex);
			cell.setView(aims.get(index));
			aims.get(index).setTextColor(R.color.this_white).setText(line.getCells().get(textIndex).getText());
			if(line.isSolved()) {
				aims.get(index).setBackground(R.drawable.game_gres_syll).setText(TextSplitter.of(word).partAt(textIndex)).setTextColor(R.color.this_blue);
			} else {
				AnimTarget view = aims.get(index);
				if(filler) {
					view.setBackground(R.drawable.game_gres_block).setText("");
				} else {
					view.setBackground(R.drawable.game_gres_syll);
				}
			}
			aims.get(index).setOnTouch(new AnimTarget.Listener() {
				@Override public void onAction() {
					if(event != null && event.isKeepVisible()) event.requestInput();
				}
			});
		}
		/**
		 * Needs a non-null event, because the score text comes from its controller.
		 */
		private void refreshScore() {
			scoreView.setText(event.getGameController().getScoreText());
			layoutGrid();
		}
		private void layoutGrid() {
			gridView.setItems(rows, DEFAULT_STEP)
				.setBinder(new Adapters.Adapter.Binder() {
					// off is the position of the row being bound. All eleven views are hidden and
					// cleared first, so views reused from another row keep nothing.
					@Override public void onBind(View wrap, ArrayList list, int off) {
						GresWordLine gl = rows.get(off);
						ArrayList<Word> words = gl.words;
						// letters of all words plus one gap between neighbouring words
						int lineLen = words.size() - 1;
						for(int i = 0; i < words.size(); i++) {
							lineLen += words.get(i).getText().length();
						}
						ArrayList<AnimTarget> aims = new ArrayList<>();
						for(int i = 0; i < CELL_COUNT; i++) {
							aims.add(
								AnimTargets.findByName(context, wrap, "groGrid1" + i)
										.hide().setBackground(R.drawable.empty).setText("")
							);
						}

						// Only the first lineLen views are shown. For the words "ab" and "cde",
						// lineLen is 1 + 2 + 3 = 6; a row with no words gives -1 and shows
						// nothing.
						for(int i = 0; i < lineLen; i++) {
							aims.get(i).show();
						}
						for(int i = 0; i < words.size(); i++) {
							String word = words.get(i).getText();
							// A word starts after every earlier word plus one gap each, so "cde"
							// after "ab" starts at view 3.
							int start = 0;
							if(i != 0) {
								for(int j = 0; j < i; j++) {
									start += words.get(j).getText().length() + 1;
								}
							}
							for(int j = 0; j < word.length(); j++) {
								fillCell(words.get(i), aims, start + j, word, j, words.get(i).isBlocked());
							}
						}
					}
				}
			);
		}

		/**
		 * Stores the event and listener without drawing; the grid is first laid out by attach.
		 */
		public GresView bind(GameEvent event, GresCallback listener) {
			this.listener = listener;
			this.event = event;
			return this;
		}
		/**
		 * Every state currently has the same effect: store the event, then rewrite the score and
		 * rebind the whole grid.
		 */
		public GresView attach(GameEvent event) {
			this.event = event;
			if(event.isAnyOf(EventState.Start)) {
			} else if(event.isAnyOf(EventState.UserInput)) {
			} else if(event.isAnyOf(EventState.GameHint)) {
			} else if(event.isAnyOf(EventState.EndClear, EventState.EndFail)) {
			}
			refreshScore();
			return this;
		}
	}
}
