/*
 * Builds the puzzle board for a level. setup lays out a grid of blank cells, asks PuzzleGenerator
 * for word entries, writes each entry onto the cells whose index matches it, and collects starting
 * words as tags. Each getBoard call returns a new Board. Only the outer manager is kept, because
 * Board is an inner class and needs one to exist. The cell, line and hint lists are handed out as
 * the same objects, so a caller that changes them changes the board.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.data.GameDataFactory.GameData;
import com.solvetro.actbody.FourPanelBody.PanelItem;
import com.solvetro.actbody.GridBody.GridCell;
import com.solvetro.actbody.SyllableListBody.SyllableItem;
import com.lib.with.gix.PuzzleGenerator;
import com.lib.with.gix.PuzzleGenerator.WordEntry;
import com.lib.with.util.ArrayToList;
import com.lib.with.util.ListUtil;
import com.aldavio.SimilarWords;

import java.util.ArrayList;

public class BoardManager
{
	private static BoardManager instance;

	public static Board getBoard()
	{
		if (instance == null)
			instance = new BoardManager();

		return instance.createBoard();
	}

	private BoardManager()
	{
	}

	private Board createBoard()
	{
		return new Board();
	}

	public class Board
	{
		Context context;
		String name;
		String title;
		String note;
		int level;
		int width;
		int height;
		ArrayList<GridCell> cells;
		ArrayList<SyllableItem> lines;
		ArrayList<PanelItem> hints;
		ArrayList<String> tags;

		private Board()
		{
			note = "";
			cells = new ArrayList<GridCell>();
			lines = new ArrayList<SyllableItem>();
			hints = new ArrayList<PanelItem>();
			tags = new ArrayList<String>();
		}

		public Board setup(Context context, int gridWidth, int gridHeight, GameData state)
		{
			this.context = context;
			this.width = gridWidth;
			this.height = gridHeight;
			this.name = state.getName();
			this.title = state.getName();
			this.level = state.getLevel();
			this.lines.add(new SyllableItem(gridWidth, gridHeight, 0, ""));

			// Cells are added column by column: on a grid 2 wide and 3 high the order is (0,0),
			// (0,1), (0,2), (1,0), (1,1), (1,2).
			for (int i=0; i<gridWidth; i++)
			{
				for (int j=0; j<gridHeight; j++)
				{
					cells.add(new GridCell(gridWidth, gridHeight, i, j, ""));
					cells.get(cells.size()-1).setBlank(true);
				}
			}

			ArrayList<WordEntry> words = PuzzleGenerator.create(gridWidth, gridHeight, state.getStage(), state.getCategory()).generate().arrange().getWords();

			for (int i=0; i<words.size(); i++)
			{
				// a word's first cell adds the word to the tags, so the tags are the placed words
				if (words.get(i).getIndex() == words.get(i).getCellIndices().get(0))
					tags.add(words.get(i).getText());
				// All cells are scanned for each entry. An entry whose index matches no cell
				// leaves the grid unchanged, and every matching cell stops being blank.
				for (int j=0; j<cells.size(); j++)
				{
					if (cells.get(j).getIndex() == words.get(i).getIndex())
					{
						cells.get(j).setWord(words.get(i), true);
						cells.get(j).setBlank(false);

						if (words.get(i).isFixed())
							cells.get(j).setFixed(true);

						// A hidden cell starts with empty input for the player to fill; the marked
						// flag is applied only to cells that are not hidden.
						if (cells.get(j).isHidden())
							cells.get(j).setInput("");
						else if (words.get(i).isMarked())
							cells.get(j).setMarked(true);
					}
				}
			}

			// Ten hint panels are made here; updateHints writes one string per panel.
			for (int i=0; i<10; i++)
				hints.add(new PanelItem(2, 7, i, ""));

			return this;
		}

		public void resize(GameData state, int mode)
		{
			// Mode 1 gives height 3; both the field and the saved state change before the switch.
			height = mode+2;
			state.setHeight(height);

			// Modes 0, 1 and 2 each leave by throwing here, so only other modes reach the rebuild
			// below.
			switch (mode)
			{
				case 0:
				{
					throw null;
				}

				case 1:
				{
					throw null;
				}

				case 2:
				{
					throw null;
				}
			}

			// The new cells are sized from width and the new height; setup's word placement and
			// blank flags are not repeated.
			cells.clear();

			for (int i=0; i<width; i++)
				for (int j=0; j<height; j++)
					cells.add(new GridCell(width, height, i, j, ""));
		}

		public ArrayList<GridCell> getCells()
		{
			return cells;
		}

		public ArrayList<PanelItem> getHints()
		{
			return hints;
		}

		public String getTitle()
		{
			return title;
		}

		public ArrayList<SyllableItem> getLines()
		{
			return lines;
		}

		public String getNote()
		{
			return note;
		}

		public String getName()
		{
			return name;
		}

		public ArrayList<String> getTags()
		{
			return tags;
		}

		public void updateHints(int id)
		{
			// Nine similar candidates plus the answer, shuffled onto the hint panels
			ArrayList<String> candidates = SimilarWords.getInstance().find(ArrayToList.create().add(new String[] { cells.get(id).getAnswer() }).build(), 9);
			candidates.add(cells.get(id).getAnswer());
			candidates = ListUtil.shuffle(candidates).getList();

			// Panels past the end of the candidate list get empty text, and candidates past the
			// last panel are not shown; id is used as a position in cells.
			for (int i=0; i<hints.size(); i++)
				hints.get(i).setText(i < candidates.size() ? candidates.get(i) : "");
		}
	}
}
