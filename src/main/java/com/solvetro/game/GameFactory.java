/*
 * Runs one round of the grid puzzle. start loads the level through the inherited state, builds a
 * Board, keeps its cell, line and hint lists, and selects the first open cell. Play then goes
 * through selectCell, choose or checkPanel, and tryAdvance, which all steer selected: the index of
 * the current cell, used directly as a position in cells, so a cell's index must equal its list
 * position. markAll flags words solved once each hidden cell holds its answer, and isComplete
 * applies the same test to the whole grid. Counters for turns, panel picks and wrong picks feed
 * isThirdTurn, getTryCount and getGrade.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.actbody.FourPanelBody.PanelItem;
import com.solvetro.actbody.GridBody.GridCell;
import com.solvetro.actbody.SyllableListBody.SyllableItem;
import com.solvetro.event.EventProgress;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.game.MessageDialogFactory.MessageDialog;
import com.solvetro.actbody.Syllables;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ScoreManager;
import com.solvetro.score.ScoreRecorder;
import com.brivodor.sound.SoundManager;
import com.lib.with.ctil.HangulText;
import com.lib.with.ctil.TextConverter;
import com.lib.with.ctil.TextTrimmer;
import com.lib.with.gix.GridSlot;
import com.lib.with.gix.Piece;
import com.lib.with.gix.PieceLayout;
import com.lib.with.gix.PuzzleGenerator.WordEntry;
import com.lib.with.util.ListUtil;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;

public class GameFactory
{
	private GameFactory()
	{
	}

	public static GameSession createSession(Context context)
	{
		return new GameSession(context);
	}

	public static class GameSession extends EventProgress implements GameController
	{
		BoardManager.Board board;
		BoardListener listener;
		MessageDialog messenger;
		GameEvent event;
		ArrayList<GridCell> cells;
		ArrayList<SyllableItem> lines;
		ArrayList<PanelItem> hints;
		int turns;
		int tries;
		int misses;
		/**
		 * Stays -1 until the first selection; tryAdvance clears the highlight but keeps this value
		 * when nothing is left to select.
		 */
		int selected;
		/**
		 * The direction tryAdvance tries first, compared with WordEntry.isAcross; it flips when
		 * the fallback picks a cell in a word of the other direction.
		 */
		boolean turnFlag;

		private GameSession(Context context)
		{
			super(context);
			this.selected = -1;
			this.turnFlag = false;
		}

		/**
		 * Only hidden cells are checked, so a word with no hidden cells is always marked.
		 */
		private void markIfValid(ArrayList<Integer> list)
		{
			boolean valid = true;

			for (int i=0; i<list.size(); i++)
				if (cells.get(list.get(i)).isHidden() && ! cells.get(list.get(i)).isCorrect(cells.get(list.get(i)).getAnswer()))
					valid = false;

			if (valid)
				markCells(list);
		}

		/**
		 * Solved replaces marked, so a word's starting highlight goes away once it is solved.
		 */
		private void markCells(ArrayList<Integer> list)
		{
			for (int j=0; j<list.size(); j++)
			{
				cells.get(list.get(j)).setMarked(false);
				cells.get(list.get(j)).setSolved(true);
			}
		}

		/**
		 * Scans in list order, stops at the first hidden cell not yet filled, and loads its hint
		 * panels.
		 */
		private boolean selectNext()
		{
			for (int i=0; i<cells.size(); i++)
			{
				if (cells.get(i).isHidden() && cells.get(i).isFilled() == false)
				{
					cells.get(i).setSelected(true);
					selected = cells.get(i).getIndex();
					board.updateHints(selected);

					return true;
				}
			}

			return false;
		}

		/**
		 * Same search limited to one word's cells, in the order the entry lists them.
		 */
		private boolean selectFromList(WordEntry group)
		{
			ArrayList<Integer> list = group.getCellIndices();

			for (int i=0; i<list.size(); i++)
			{
				if (cells.get(list.get(i)).isHidden() && cells.get(list.get(i)).isFilled() == false)
				{
					cells.get(list.get(i)).setSelected(true);
					selected = cells.get(list.get(i)).getIndex();
					board.updateHints(selected);

					return true;
				}
			}

			return false;
		}

		private void dispatch(EventState state)
		{
			// With no listener set, the event is dropped.
			if (listener != null)
				listener.onEvent(state);
		}

		/* Public area */

		public GridCell getCell()
		{
			// Needs a selection: with selected at -1 the list lookup throws.
			return cells.get(selected);
		}

		public interface BoardListener
		{
			void onEvent(EventState state);
		}

		public String getName()
		{
			return cells.get(selected).getAnswer();
		}

		public String buildSummary()
		{
			return messenger.format(getClues());
		}

		/** The clues of the selected cell's word(s). */
		private ArrayList<String> getClues()
		{
			ArrayList<String> list = new ArrayList<String>();
			// The first word is read without a null check, so the selected cell must belong to at
			// least one word.
			list.add(cells.get(selected).getFirstWord().getClue());

			if(cells.get(selected).getSecondWord() != null)
				list.add(cells.get(selected).getSecondWord().getClue());

			return list;
		}

		public ArrayList<PanelItem> getHints()
		{
			return hints;
		}

		public String getTitle()
		{
			return board.getTitle();
		}

		public ArrayList<SyllableItem> getLines()
		{
			return lines;
		}

		public String getNote()
		{
			return board.getNote();
		}

		public boolean isThirdTurn()
		{
			// Every call counts a turn, so only the third call after start returns true and later
			// calls return false.
			turns++;

			if (turns == 3)
				return true;
			else
				return false;
		}

		public boolean isComplete()
		{
			boolean complete = true;

			// With no hidden cells, the grid counts as complete.
			for (int i=0; i<cells.size(); i++)
				if (cells.get(i).isHidden() && ! cells.get(i).isCorrect(cells.get(i).getAnswer()))
					complete = false;

			return complete;
		}

		public boolean isReady()
		{
			return true;
		}

		public String buildMessage()
		{
			String text = "";
			ArrayList<Integer> list = cells.get(selected).getFirstWord().getCellIndices();

			for (int j=0; j<list.size(); j++)
			{
				String name = cells.get(list.get(j)).getLetter();

				// Only cells that have a letter and are not hidden are listed, each as its
				// converted form, an arrow and the letter, one per line. A cell shared by both
				// words appears twice.
				if (cells.get(list.get(j)).hasLetter() && cells.get(list.get(j)).isHidden() == false)
					text += TextConverter.of(name).convert() + "  ->  " + name + '\n';
			}

			if (cells.get(selected).getSecondWord() == null)
				return TextUtil.isNotEmpty(text) ? TextTrimmer.of(text).dropLast(1) : text;

			list = cells.get(selected).getSecondWord().getCellIndices();

			if (list != null)
			{
				for (int j=0; j<list.size(); j++)
				{
					String name = cells.get(list.get(j)).getLetter();

					if (cells.get(list.get(j)).hasLetter() && cells.get(list.get(j)).isHidden() == false)
						text += TextConverter.of(name).convert() + "  ->  " + name + '\n';
				}
			}

			if (TextUtil.isNotEmpty(text))
				text = TextTrimmer.of(text).dropLast(1);

			return text;
		}

		public void selectCell(int id)
		{
			for (int i=0; i<cells.size(); i++)
			{
				// The cell must match the id, be hidden and not be locked; otherwise nothing
				// changes and no sound plays. Choosing a cell wipes its input, so reselecting a
				// filled cell lets the player answer again.
				if (cells.get(i).getIndex() == id && cells.get(i).isHidden() && cells.get(i).isLocked() == false)
				{
					SoundManager.getInstance(context).playSelect();

					for (int j=0; j<cells.size(); j++)
						cells.get(j).setSelected(false);

					cells.get(i).setInput("");
					cells.get(i).setSelected(true);

					selected = cells.get(i).getIndex();
					board.updateHints(selected);

					break;
				}
			}
		}

		public boolean tryAdvance()
		{
			// Clearing every highlight first leaves exactly one cell selected when a move
			// succeeds, and none when no open cell remains.
			for (int i=0; i<cells.size(); i++)
				cells.get(i).setSelected(false);

			if (selected >= 0)
			{
				WordEntry first = cells.get(selected).getFirstWord();
				WordEntry second = cells.get(selected).getSecondWord();

				if (second != null)
				{
					if (second.isAcross() == turnFlag && selectFromList(second))
						return true;
				}

				if (first != null)
				{
					if (first.isAcross() == turnFlag && selectFromList(first))
						return true;
				}

				// This is reached only when no word in the preferred direction had an open cell,
				// so success here moves into the other direction and turnFlag follows it.
				if ((first != null && selectFromList(first)) ||
					(second != null && selectFromList(second)))
				{
					turnFlag = ! turnFlag;
					return true;
				}
			}

			// Neither word of the current cell has an open cell, so the first open cell of the
			// board is taken in list order.
			if (selectNext())
				return true;

			return false;
		}


		/* Board calls */

		public void select(int id)
		{
			selectCell(id);
		}

		public void clearSelection()
		{
			for (int i=0; i<cells.size(); i++)
				cells.get(i).setSelected(false);
		}

		/** Marks the words whose cells all hold their answers as solved. */
		public void refreshState()
		{
			markAll();
		}

		/** The board is width columns stored column by column, so a row of the view is one column. */
		public int getRowCount()
		{
			return board.width;
		}

		public int getColumnCount()
		{
			return board.height;
		}

		public ArrayList<PanelItem> getPanelItems()
		{
			return hints;
		}

		public ArrayList<SyllableItem> getSyllableItems()
		{
			return lines;
		}

		public ArrayList<Syllables.SyllableItem> getSyllables()
		{
			ArrayList<Syllables.SyllableItem> list = new ArrayList<Syllables.SyllableItem>();
			// Builds a fresh list on each call, one wrapper per line holding that line's value.
			for (int i=0; i<lines.size(); i++)
				list.add(new Syllables.SyllableItem(lines.get(i).getValue()));
			return list;
		}

		/**
		 * Puts the panel's syllable in the selected cell; a wrong one counts as a miss. Returns as
		 * choose: 0 go on, 1 full but wrong, 2 solved.
		 */
		public int checkPanel(int index)
		{
			// getName reads the answer of the selected cell, so the miss must be counted before
			// choose moves the selection on.
			if (!hints.get(index).hasText(getName()))
				misses++;
			int result = choose(index);
			markAll();
			return result;
		}

		/** Counts one panel pick. */
		public void notifyPanelChosen()
		{
			tries++;
		}

		/** Puts syllable item index in the selected cell. */
		public void dropSyllable(int index, int slot)
		{
			// The syllable goes into the selected cell without any check against its answer and
			// without moving the selection.
			cells.get(selected).setInput(lines.get(index).getValue());
		}

		/** Where a chosen syllable goes: the selected cell's view. */
		public GridSlot getAnswerSlot()
		{
			return new GridSlot(cells.get(selected).getCellView());
		}

		/** Moves the selection on, as after a filled cell. */
		public void handleTouch()
		{
			tryAdvance();
		}

		/** The word through the selected cell. */
		public String getAnswer()
		{
			// Empty when nothing is selected or the cell belongs to no word. Otherwise it joins
			// the answers of the first word's cells in order, e.g. cells with answers A, B, C give
			// "ABC".
			if (selected < 0 || cells.get(selected).getFirstWord() == null)
				return "";
			return wordOf(cells.get(selected).getFirstWord());
		}

		public String getWord()
		{
			return getAnswer();
		}

		public String getMeaningWord()
		{
			return getAnswer();
		}

		public String getFirstWord()
		{
			return getAnswer();
		}

		private String wordOf(WordEntry word)
		{
			String text = "";
			ArrayList<Integer> list = word.getCellIndices();
			for (int i=0; i<list.size(); i++)
				text += cells.get(list.get(i)).getAnswer();
			return text;
		}

		/** Whether a cell to fill does not hold its answer yet. */
		public boolean canRevealOne()
		{
			return !isComplete();
		}

		/** Fills the selected cell (or the first cell still wrong) with its answer and moves on. */
		public void revealOne()
		{
			int id = -1;
			// The selected cell wins while it is still open; otherwise the lowest open list
			// position is used, and with none nothing happens.
			if (selected >= 0 && isOpen(selected))
				id = selected;
			for (int i=0; i<cells.size() && id < 0; i++)
				if (isOpen(i))
					id = i;
			if (id < 0)
				return;
			// Writing the answer and then calling markAll and tryAdvance flags any word this
			// completes and moves the selection on.
			cells.get(id).setInput(cells.get(id).getAnswer());
			markAll();
			tryAdvance();
		}

		private boolean isOpen(int i)
		{
			return cells.get(i).isHidden() && !cells.get(i).isCorrect(cells.get(i).getAnswer());
		}

		/** The initial consonants of the word through the selected cell. */
		public String getInitialsHint()
		{
			return HangulText.of(getAnswer()).initials();
		}

		/** The letters shown around the selected cell. */
		public String getWordHint()
		{
			return selected < 0 ? "" : buildMessage();
		}

		public String getSyllableHint()
		{
			return getWordHint();
		}

		/** A clue of the selected cell's word(s). */
		public String getHint()
		{
			return selected < 0 ? "" : buildSummary();
		}

		/** 1 when the selected cell's word runs across, else 0. */
		public int getNoteType()
		{
			if (selected < 0 || cells.get(selected).getFirstWord() == null)
				return 0;
			return cells.get(selected).getFirstWord().isAcross() ? 1 : 0;
		}

		public int getTryCount()
		{
			return tries;
		}

		/** The round's grade 0..5: its wrong picks, at most 5. */
		public int getGrade()
		{
			// Two wrong picks give grade 2; seven give 5.
			return Math.min(misses, 5);
		}

		public int getStage()
		{
			return stageInfo.getStage();
		}

		public int getRound()
		{
			return getLevelIndex();
		}

		public int getLevel()
		{
			return getLevelIndex();
		}

		public String getScoreText()
		{
			return ScoreRecorder.getInstance(context).getCurrentScoreText();
		}

		/** Moves the stage on to the next level when there is one. */
		public void nextStage()
		{
			advanceLevel();
		}

		/** Records the cleared round: stars, the gold reward (credited) and the score. */
		public void markCleared()
		{
			// saveProgress runs before the total is read, and that same total is credited as gold
			// and added to the score record.
			saveProgress();
			int earned = ScoreManager.getInstance(context).getTotal();
			GoldManager.getGoldStore(context).addGold(earned);
			ScoreRecorder.getInstance(context).addScore(earned);
		}

		/** A failed round earns no stars. */
		public void markFailed()
		{
			clearStars();
		}

		/* Implemented area */

		public GameSession setListener(BoardListener listener)
		{
			this.listener = listener;

			return this;
		}

		@Override
		public void onStart()
		{
		}
		@Override
		public void setCellFlag(int id, boolean flag)
		{
			// id is used as a list position; the score manager is refreshed after every change.
			this.cells.get(id).setBlank(flag);
			ScoreManager.getInstance(context).update();
		}
		/** Shows one of the selected cell's clues for one item 1, then asks for input again. */
		@Override
		public void showDialog()
		{
			// The clue that appears is the dialog's pick, which skips clues it has already shown.
			ArrayList<String> list = getClues();
			messenger.show(ListUtil.from(list).toList());
		}
		@Override
		public void showHints()
		{
			ArrayList<Piece> text = new ArrayList<Piece>();
			PieceLayout.create(getCurrentLevel(), getMaxScore()).apply(text);
		}
		@Override
		public void markAll()
		{
			// Both words of each cell are checked, so a word of n cells is checked n times;
			// marking again sets the same flags.
			for (int i=0; i<cells.size(); i++)
			{
				if (cells.get(i).getFirstWord() != null)
					markIfValid(cells.get(i).getFirstWord().getCellIndices());

				if (cells.get(i).getSecondWord() != null)
					markIfValid(cells.get(i).getSecondWord().getCellIndices());
			}
		}
		@Override
		public void hideHints()
		{
			// Undims every panel, undoing revealHalf.
			for (int i=0; i<hints.size(); i++)
				hints.get(i).setDimmed(false);
		}
		@Override
		public void revealHalf()
		{
			boolean direction = false;

			// With ten panels, an answer on panel 7 sets direction true and dims panels 0 to 4. An
			// answer only in panels 0 to 4, or on no panel, dims 5 to 9. If the answer is in both
			// halves, panels 5 to 9 stay lit.
			for (int i=0; i<hints.size(); i++)
				if (hints.get(i).hasText(cells.get(selected).getAnswer()))
					if (i >= hints.size()/2)
						direction = true;

			for (int i=0; i<hints.size(); i++)
			{
				if ((direction == true && i < hints.size()/2) ||
					(direction == false && i >= hints.size()/2))
					hints.get(i).setDimmed(true);
			}
		}
		@Override
		public void onEnd()
		{
		}
		@Override
		public ArrayList<SyllableItem> getRoute(int start, int end)
		{
			return new ArrayList<SyllableItem>();
		}
		@Override
		public int choose(int index)
		{
			// The input is written before tryAdvance so the search skips this filled cell. When no
			// empty cell is left, the result depends on whether every hidden cell is correct.
			cells.get(selected).setInput(hints.get(index).getText());

			if (tryAdvance())
				return 0;

			if (isComplete())
				return 2;
			else
				return 1;
		}
		@Override
		public void start(GameEvent event)
		{
			this.event = event;

			// loadState runs before levelRecord is read for the board size.
			super.loadState();
			board = BoardManager.getBoard().setup(context, levelRecord.getWidth(), levelRecord.getHeight(), levelRecord);
			cells = board.getCells();
			lines = board.getLines();
			hints = board.getHints();

			// buildSummary, getHint and showDialog read messenger, which is only set at the end of
			// this method.
			tryAdvance();
			// Resets the count that isThirdTurn compares with 3.
			turns = 0;
			// The round's score is the rank score (20..100) saved on a clear: 75 and up gives 3
			// stars, 50 and up gives 2.
			ScoreManager.getInstance(context).setRangeDown(75, 50);
			messenger = MessageDialogFactory.createDialog(context).setListeners(event, null);
		}
		@Override
		public ArrayList<GridCell> getCells()
		{
			return cells;
		}
	}
}
