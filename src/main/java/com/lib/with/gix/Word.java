/*
 * Keeps a word's text, its cells and its solved state. The cells exist only after build, one Cell
 * per syllable with that syllable as its text, so every word counts as blocked until build is
 * called.
 */
package com.lib.with.gix;

import java.util.ArrayList;

/** A word row: one cell per syllable once built, and its solved state. */
public class Word
{
	String text;
	ArrayList<Cell> cells = new ArrayList<Cell>();
	boolean solved;

	public Word(String text)
	{
		this.text = text;
	}

	/** Makes the cells, cell i holding syllable i. */
	public Word build()
	{
		// Clearing first lets build run again without doubling the cells.
		cells.clear();
		for (int i=0; i<text.length(); i++)
			cells.add(new Cell(i, 0, text.length(), 0, text.substring(i, i + 1)));
		return this;
	}

	public boolean isSolved() { return solved; }
	public void setSolved(boolean solved) { this.solved = solved; }
	public String getText() { return text; }
	public ArrayList<Cell> getCells() { return cells; }
	/** A word with no cells (empty text) can take no letter. */
	public boolean isBlocked() { return cells.isEmpty(); }
}
