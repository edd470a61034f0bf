package com.solvetro.game;

import android.content.Context;

import com.solvetro.actbody.FourPanelBody.PanelItem;
import com.solvetro.actbody.GridBody.GridCell;
import com.solvetro.actbody.SyllableListBody.SyllableItem;
import com.solvetro.event.EventProgress;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.game.MessageDialogFactory.MessageDialog;
import com.solvetro.score.ScoreManager;
import com.brivodor.sound.SoundManager;
import com.lib.with.ctil.TextConverter;
import com.lib.with.ctil.TextTrimmer;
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

	/**
	 * cells, lines and hints stay null until start runs. getCell, getName, buildSummary and choose
	 * look up cells by selected, which starts at -1, so they need a cell to be selected first.
	 */
	public static class GameSession extends EventProgress
	{
		BoardManager.Board board;
		BoardListener boardManager;
		MessageDialog messenger;
		GameEvent callback;
		ArrayList<GridCell> cells;
		ArrayList<SyllableItem> lines;
		ArrayList<PanelItem> hints;
		int turns;
		int selected;
		boolean turnFlag;

		private GameSession(Context context)
		{
			super(context);
			this.selected = -1;
			this.turnFlag = false;
		}

		/**
		 * The words are marked solved only when every hidden cell in the list holds its answer;
		 * cells that are not hidden never block this.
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

		private void markCells(ArrayList<Integer> list)
		{
			for (int j=0; j<list.size(); j++)
			{
				cells.get(list.get(j)).setMarked(false);
				cells.get(list.get(j)).setSolved(true);
			}
		}

		/**
		 * Picks the first hidden, unfilled cell in list order and returns false when none is left.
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

		/**
		 * With no listener set, events are dropped.
		 */
		private void dispatch(EventState state)
		{
			if (boardManager != null)
				boardManager.onEvent(state);
		}

		/* Public area */

		public GridCell getCell()
		{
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
			ArrayList<String> list = new ArrayList<String>();
			list.add(cells.get(selected).getFirstWord().getClue());

			if(cells.get(selected).getSecondWord() != null)
				list.add(cells.get(selected).getSecondWord().getClue());

			return messenger.format(list);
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

		/**
		 * Each call adds one turn, so only the third call after start resets turns to 0 returns
		 * true; later calls return false.
		 */
		public boolean isThirdTurn()
		{
			turns++;

			if (turns == 3)
				return true;
			else
				return false;
		}

		public boolean isComplete()
		{
			boolean complete = true;

			for (int i=0; i<cells.size(); i++)
				if (cells.get(i).isHidden() && ! cells.get(i).isCorrect(cells.get(i).getAnswer()))
					complete = false;

			return complete;
		}

		public boolean isReady()
		{
			return true;
		}

		/**
		 * Makes one line per visible letter across both words of the selected cell, so a letter
		 * shared by both words appears twice. The last character, the trailing newline, is then
		 * dropped.
		 */
		public String buildMessage()
		{
			String text = "";
			ArrayList<Integer> list = cells.get(selected).getFirstWord().getCellIndices();

			for (int j=0; j<list.size(); j++)
			{
				String name = cells.get(list.get(j)).getLetter();

				if (cells.get(list.get(j)).hasLetter() && cells.get(list.get(j)).isHidden() == false)
					text += TextConverter.of(name).convert() + "  ->  " + name + '\n';
			}

			if (cells.get(selected).getSecondWord() == null)
				return text;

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

		/**
		 * Ids that are not hidden, or are locked, are ignored with no sound. A valid selection
		 * clears that cell's input.
		 */
		public void selectCell(int _id)
		{
			for (int i=0; i<cells.size(); i++)
			{
				if (cells.get(i).getIndex() == _id && cells.get(i).isHidden() && cells.get(i).isLocked() == false)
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

		/**
		 * All selections are cleared first. A word whose direction matches turnFlag is tried
		 * first. If only the other word still has an empty cell, turnFlag flips so the next call
		 * favours that direction. If both words are full, the first empty cell anywhere is taken.
		 * Returns false when no hidden cell is empty.
		 */
		public boolean tryAdvance()
		{
			for (int i=0; i<cells.size(); i++)
				cells.get(i).setSelected(false);

			if (selected >= 0)
			{
				WordEntry reference = cells.get(selected).getFirstWord();
				WordEntry vertical = cells.get(selected).getSecondWord();

				if (vertical != null)
				{
					if (vertical.isAcross() == turnFlag && selectFromList(vertical))
						return true;
				}

				if (reference != null)
				{
					if (reference.isAcross() == turnFlag && selectFromList(reference))
						return true;
				}

				if ((reference != null && selectFromList(reference)) ||
					(vertical != null && selectFromList(vertical)))
				{
					turnFlag = ! turnFlag;
					return true;
				}
			}

			if (selectNext())
				return true;

			return false;
		}

		/* Implemented area */

		public GameSession setListener(BoardListener _listener)
		{
			this.boardManager = _listener;

			return this;
		}

		@Override
		public void onStart()
		{
		}
		@Override
		public void setCellFlag(int id, boolean flag)
		{
			this.cells.get(id).setBlank(flag);
			ScoreManager.getInstance(context).update();
		}
		@Override
		public void showDialog()
		{
			ArrayList<String> list = new ArrayList<String>();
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
			for (int i=0; i<hints.size(); i++)
				hints.get(i).setDimmed(false);
		}
		/**
		 * Splits the hints at size/2, so with ten panels the halves are 0-4 and 5-9, and dims the
		 * half without the answer. If no panel holds the answer, the second half is dimmed.
		 */
		@Override
		public void revealHalf()
		{
			boolean direction = false;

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
		/**
		 * Returns 0 when another cell was selected, 2 when no empty cell is left and all answers
		 * are right, and 1 when the board is full but some answers are wrong.
		 */
		@Override
		public int choose(int index)
		{
			cells.get(selected).setInput(hints.get(index).getText());

			if (tryAdvance())
				return 0;

			if (isComplete())
				return 2;
			else
				return 1;
		}
		/**
		 * loadState has to run before setup because levelRecord supplies the grid size. turns is
		 * reset on every start.
		 */
		@Override
		public void start(GameEvent callback)
		{
			this.callback = callback;

			super.loadState();
			board = BoardManager.getBoard().setup(context, levelRecord.getWidth(), levelRecord.getHeight(), levelRecord);
			cells = board.getCells();
			lines = board.getLines();
			hints = board.getHints();

			tryAdvance();
			turns = 0;
			messenger = MessageDialogFactory.createDialog(context).setListeners(callback, null);
		}
		@Override
		public ArrayList<GridCell> getCells()
		{
			return cells;
		}
	}
}
