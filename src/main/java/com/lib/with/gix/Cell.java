/*
 * Holds a grid cell's coordinates, its row length, an optional reference text with its offset, the
 * view it is drawn on and a highlight flag. Word.build makes one per syllable, with that syllable
 * as the text.
 */
package com.lib.with.gix;

import com.lib.with.vtil.AnimTargets.AnimTarget;

/** A cell at (x, y) in a row of the given length, with an optional reference (offset and text). */
public class Cell
{
	public AnimTarget view;
	int x;
	int y;
	int length;
	int offset;
	String text;
	boolean highlight;

	public Cell(int x, int y, int length)
	{
		// A plain cell starts with offset 0 and empty text, so hasText is false until addWord
		// gives it text.
		this(x, y, length, 0, "");
	}

	public Cell(int x, int y, int length, int offset, String text)
	{
		this.x = x;
		this.y = y;
		this.length = length;
		this.offset = offset;
		this.text = text;
	}

	public void setView(AnimTarget view) { this.view = view; }
	public boolean hasText() { return text != null && text.length() > 0; }
	public String getText() { return text; }
	public int getOffset() { return offset; }
	public void setHighlight(boolean highlight) { this.highlight = highlight; }

	/** Gives the cell a word's text; subclasses that hold words override it. */
	public void addWord(String word)
	{
		this.text = word;
	}
}
