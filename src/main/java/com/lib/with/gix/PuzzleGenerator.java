/*
 * Builds a crossword layout in three steps: create parses the word list, generate puts words on
 * the grid one at a time, and arrange turns the placed words into WordEntry records for
 * GridItem.setWord. The grid array holds each placed syllable and is what fits checks a new word
 * against, while placed keeps each word's start, direction and cell indices. arrange must follow
 * generate, because it reads placed and counts how many words cover each cell.
 */
package com.lib.with.gix;

import java.util.ArrayList;

/**
 * Places a stage's words on a width x height grid so that each later word crosses an earlier one
 * at a shared syllable, across and down in turn. The crossing cells are the ones to fill (a word
 * that crosses nothing gets its first cell to fill). Cells are numbered column by column:
 * index = x * height + y.
 */
public class PuzzleGenerator
{
	int width;
	int height;
	int stage;
	ArrayList<String> source = new ArrayList<String>();
	ArrayList<Placed> placed = new ArrayList<Placed>();
	ArrayList<WordEntry> entries = new ArrayList<WordEntry>();
	String[][] grid;

	private PuzzleGenerator(int width, int height, int stage, String words)
	{
		this.width = width;
		this.height = height;
		this.stage = stage;
		this.grid = new String[width][height];
		// Commas and spaces in any mix separate words, so "a, b  c" gives a, b and c, and the
		// empty piece from a leading comma is dropped; null or blank input gives no words.
		if (words != null)
			for (String w : words.trim().split("[,\\s]+"))
				if (w.length() > 0)
					source.add(w);
	}

	/** words: the stage's words, separated by commas or spaces. */
	public static PuzzleGenerator create(int width, int height, int stage, String words)
	{
		return new PuzzleGenerator(width, height, stage, words);
	}

	/**
	 * Places the first word across the middle row, and each later word across a placed one where
	 * it fits; words that fit nowhere yet are tried again after the others, until none more fits.
	 */
	public PuzzleGenerator generate()
	{
		ArrayList<String> pending = new ArrayList<String>(source);
		// Starting below any size lets the first pass run. A later pass that places nothing ends
		// the loop, so words that never fit are left out.
		int before = -1;
		while (!pending.isEmpty() && placed.size() != before)
		{
			before = placed.size();
			for (int n=0; n<pending.size(); n++)
				if (place(pending.get(n)))
					pending.set(n, null);
			while (pending.remove(null));
		}
		return this;
	}

	/** Puts the word on the grid if it fits; the first word goes in the middle. */
	private boolean place(String word)
	{
		if (placed.isEmpty())
		{
			// The first word needs no crossing and skips fits. It goes across the middle row,
			// centred, if it fits the width (length 3 on width 7 starts at x 2), and otherwise
			// down the middle column. If it fits neither, nothing is placed and the next word is
			// tried as the first.
			if (word.length() <= width)
				put(word, (width - word.length()) / 2, height / 2, true);
			else if (word.length() <= height)
				put(word, width / 2, (height - word.length()) / 2, false);
			return !placed.isEmpty();
		}
		// Tries the placed words in order, then each syllable of the new word against each of
		// theirs, and takes the first placement that fits.
		for (int p=0; p<placed.size(); p++)
		{
			Placed other = placed.get(p);
			for (int i=0; i<word.length(); i++)
			{
				for (int j=0; j<other.text.length(); j++)
				{
					if (word.charAt(i) != other.text.charAt(j))
						continue;
					boolean across = !other.across;
					// The new word runs crosswise to the other, with its i-th syllable on the
					// other's j-th cell. Against "abc" placed across from (2, 3), "xbz" matching
					// at i 1, j 1 runs down from (3, 2), so its middle lands on (3, 3).
					int x = other.across ? other.x + j : other.x - i;
					int y = other.across ? other.y - i : other.y + j;
					if (fits(word, x, y, across))
					{
						put(word, x, y, across);
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Makes one entry per cell of each placed word and decides the cells to fill. */
	public PuzzleGenerator arrange()
	{
		// Clearing first lets arrange run again without duplicating entries.
		entries.clear();
		for (int p=0; p<placed.size(); p++)
		{
			Placed word = placed.get(p);
			boolean crosses = false;
			for (int i=0; i<word.cells.size(); i++)
				crosses |= count(word.cells.get(i)) > 1;
			word.crosses = crosses;
			word.clue = "";
			for (int i=0; i<word.cells.size(); i++)
			{
				int cell = word.cells.get(i);
				// A crossing word hides every shared cell, and a word that crosses nothing hides
				// only its first cell, so each word has at least one cell to fill.
				boolean hidden = crosses ? count(cell) > 1 : i == 0;
				// For "abc" crossed at its middle, the clue becomes "a○c".
				word.clue += hidden ? "○" : word.text.substring(i, i + 1);
				// A crossing cell gets one entry for each word through it, so GridItem.setWord
				// sees that cell twice.
				entries.add(new WordEntry(word, cell, word.text.substring(i, i + 1), hidden));
			}
		}
		return this;
	}

	public ArrayList<WordEntry> getWords()
	{
		// Returns the live list that arrange refills.
		return entries;
	}

	private int count(int cell)
	{
		int n = 0;
		// Scans every placed word's cell list, so the cost grows with the number of words times
		// their lengths.
		for (int p=0; p<placed.size(); p++)
			if (placed.get(p).cells.contains(cell))
				n++;
		return n;
	}

	private String at(int x, int y)
	{
		// Cells outside the grid read as empty, so neighbour checks at the edges need no bounds
		// test.
		if (x < 0 || y < 0 || x >= width || y >= height)
			return null;
		return grid[x][y];
	}

	/**
	 * Inside the grid, every letter free or equal, at least one crossing, the cells just before
	 * and after the word free, and no new letter touching a letter beside it.
	 */
	private boolean fits(String word, int x, int y, boolean across)
	{
		// dx, dy is the step along the word; swapped, they point to the cells beside it.
		int dx = across ? 1 : 0, dy = across ? 0 : 1;
		int endX = x + dx * (word.length() - 1), endY = y + dy * (word.length() - 1);
		// Start and end must both lie on the grid; place produces negative starts when the
		// crossing sits near an edge.
		if (x < 0 || y < 0 || endX >= width || endY >= height)
			return false;
		// The cells just before the start and just after the end must be free, or the word would
		// run on into another.
		if (at(x - dx, y - dy) != null || at(endX + dx, endY + dy) != null)
			return false;
		boolean crossed = false;
		for (int i=0; i<word.length(); i++)
		{
			int cx = x + dx * i, cy = y + dy * i;
			String have = grid[cx][cy];
			String want = word.substring(i, i + 1);
			// A shared cell must hold the same syllable and counts as a crossing. A new cell must
			// have both side neighbours free (above and below for an across word), so the word
			// never lies alongside another.
			if (have != null)
			{
				if (!have.equals(want))
					return false;
				crossed = true;
			}
			else if (at(cx + dy, cy + dx) != null || at(cx - dy, cy - dx) != null)
				return false;
		}
		// A placement that shares no cell is refused, so every word after the first is joined to
		// the grid.
		return crossed;
	}

	private void put(String word, int x, int y, boolean across)
	{
		Placed p = new Placed(word, x, y, across);
		for (int i=0; i<word.length(); i++)
		{
			int cx = across ? x + i : x, cy = across ? y : y + i;
			// A crossing cell is written again with the same syllable, so the grid keeps one
			// syllable per cell.
			grid[cx][cy] = word.substring(i, i + 1);
			// Indices use the same column-by-column order as GridItem: x * height + y.
			p.cells.add(cx * height + cy);
		}
		placed.add(p);
	}

	/**
	 * A word as placed: its start, direction and cell indices come from put, and its crossing flag
	 * and clue from arrange.
	 */
	static class Placed
	{
		String text;
		int x;
		int y;
		boolean across;
		boolean crosses;
		String clue = "";
		ArrayList<Integer> cells = new ArrayList<Integer>();

		Placed(String text, int x, int y, boolean across)
		{
			this.text = text;
			this.x = x;
			this.y = y;
			this.across = across;
		}
	}

	/**
	 * A placed word as seen from one of its cells: the cell's index, its letter and whether it is
	 * to be filled, with the word's direction, clue and cells.
	 */
	public static class WordEntry
	{
		/**
		 * All entries of one word share this object, so getText, getClue and getCellIndices give
		 * that word's values.
		 */
		Placed word;
		int index;
		String letter;
		boolean hidden;

		WordEntry(Placed word, int index, String letter, boolean hidden)
		{
			this.word = word;
			this.index = index;
			this.letter = letter;
			this.hidden = hidden;
		}

		public int getIndex() { return index; }
		public String getLetter() { return letter; }
		public String getText() { return word.text; }
		public boolean isHidden() { return hidden; }
		/** A cell given on the board, not to be filled. */
		public boolean isFixed() { return !hidden; }
		/** A word that crosses another. */
		public boolean isMarked() { return word.crosses; }
		public boolean isAcross() { return word.across; }
		/**
		 * Returns the word's own index list, which all its entries share.
		 */
		public ArrayList<Integer> getCellIndices() { return word.cells; }
		/** The word with its cells to fill shown as ○. */
		public String getClue() { return word.clue; }
	}
}
