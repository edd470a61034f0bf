/*
 * Builds a chain-board word as one LetterCell per syllable, and keeps, for each syllable, whether
 * that cell is a junction with the neighbouring word, plus the word's solved state.
 */
package com.lib.with.gix;

import java.util.ArrayList;

/** A word of the chain board: one LetterCell per syllable, junction flags and solved state. */
public class WordLine
{
	String text;
	ArrayList<LetterCell> cells = new ArrayList<LetterCell>();
	boolean[] junctions;
	boolean solved;

	public WordLine(String text)
	{
		this.text = text;
		// One junction flag per syllable, all false at first; setJunction takes an index from 0 to
		// length - 1.
		this.junctions = new boolean[text.length()];
		for (int i=0; i<text.length(); i++)
			cells.add(new LetterCell(text, i));
	}

	/** Marks cell i as shared with the neighbouring word. */
	public void setJunction(int i, boolean junction) { junctions[i] = junction; }
	public ArrayList<LetterCell> getCells() { return cells; }
	public boolean isSolved() { return solved; }
	public String getText() { return text; }
}
