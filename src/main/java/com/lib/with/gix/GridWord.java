/*
 * Turns a word into one GridCell per syllable, each knowing its position and its syllable counts
 * from both ends, and tracks whether the word has focus.
 */
package com.lib.with.gix;

import java.util.ArrayList;

/** A word on the board with one GridCell per syllable. */
public class GridWord
{
	String text;
	boolean focused;
	ArrayList<GridCell> cells = new ArrayList<GridCell>();

	public GridWord(String text)
	{
		this.text = text;
		// Cells are made in text order, so cell i holds syllable i with before i + 1.
		for (int i=0; i<text.length(); i++)
			cells.add(new GridCell(text, i));
	}

	public String getText() { return text; }
	public boolean isFocused() { return focused; }
	public void setFocused(boolean focused) { this.focused = focused; }
	public ArrayList<GridCell> getCells() { return cells; }
}
