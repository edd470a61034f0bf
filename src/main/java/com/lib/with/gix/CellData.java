/*
 * Pairs a syllable label with a flag for whether it is the right answer; GridCell and LetterCell
 * take their letter from the label.
 */
package com.lib.with.gix;

/** What a cell shows: its label (a syllable) and whether it is the right one. */
public class CellData
{
	String label;
	boolean correct;

	public CellData(String label, boolean correct)
	{
		this.label = label;
		this.correct = correct;
	}

	public String getLabel() { return label; }
	public boolean isCorrect() { return correct; }
}
