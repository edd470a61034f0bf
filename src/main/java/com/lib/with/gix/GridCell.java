/*
 * Holds one board cell. Each constructor fills only the fields its caller needs and leaves the
 * rest at their defaults (0, false, empty letter and word). GridWord uses the package-private word
 * constructor to make one cell per syllable, with before and after counting syllables from each
 * end of the word.
 */
package com.lib.with.gix;

import com.lib.with.vtil.AnimTargets.AnimTarget;

/**
 * A board cell: its row/column or index, its letter (label), opened/solved state, and, as a cell
 * of a GridWord, how many syllables the word has up to it (before) and from it (after).
 */
public class GridCell
{
	public AnimTarget target;
	public CellData data;
	int row;
	int col;
	int state;
	int count;
	String letter = "";
	String word = "";
	int before;
	int after;
	boolean opened;
	boolean solved;

	public GridCell(int row, int col, int before, String letter)
	{
		this.row = row;
		this.col = col;
		this.before = before;
		this.letter = letter;
	}

	public GridCell(int row, int col, int state, int count)
	{
		this.row = row;
		this.col = col;
		this.state = state;
		this.count = count;
	}

	public GridCell(int index, int pos, int size)
	{
		this.row = index;
		this.col = pos;
		this.count = size;
	}

	public GridCell(CellData data)
	{
		this.data = data;
		// The letter is read from the label once, so a later change to the data's label does not
		// reach it.
		this.letter = data.getLabel();
	}

	/** Cell pos of word: before counts the syllables up to and with it, after those from it on. */
	GridCell(String word, int pos)
	{
		this.word = word;
		this.col = pos;
		// pos must lie inside the word; a four-syllable word at pos 1 gives before 2 and after 3,
		// so before + after is always the length + 1.
		this.letter = word.substring(pos, pos + 1);
		this.before = pos + 1;
		this.after = word.length() - pos;
	}

	public void setTarget(AnimTarget target) { this.target = target; }
	public boolean hasLabel() { return letter != null && letter.length() > 0; }
	public String getLabel() { return letter; }
	public boolean isOpened() { return opened; }
	public String getLetter() { return letter; }
	public boolean isSolved() { return solved; }
	public String getWord() { return word; }
	/**
	 * A cell made without CellData is never correct.
	 */
	public boolean isCorrect() { return data != null && data.isCorrect(); }
	public int getBefore() { return before; }
	public int getAfter() { return after; }
}
