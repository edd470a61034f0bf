/*
 * Holds one cell of the chain board with its place, word length, goal and letter, its solved,
 * hinted and selected state, and the indices of the cells it links to. WordLine makes one per
 * syllable with the word constructor, which sets index to the syllable's position, row and goal to
 * 0, and length to the word's length.
 */
package com.lib.with.gix;

import com.lib.with.vtil.AnimTargets.AnimTarget;

/** A letter cell: index, row, word length and goal, its letter, solved/hinted/selected state and links to other cells. */
public class LetterCell
{
	public AnimTarget view;
	public CellData data;
	int index;
	int row;
	int length;
	int goal;
	String letter = "";
	String word = "";
	boolean solved;
	boolean hinted;
	boolean selected;
	Links links = new Links();

	public LetterCell(int index, int row, int length, int goal)
	{
		this.index = index;
		this.row = row;
		this.length = length;
		this.goal = goal;
	}

	public LetterCell(CellData data)
	{
		this.data = data;
		// As in GridCell, the letter is taken from the label at construction.
		this.letter = data.getLabel();
	}

	LetterCell(String word, int pos)
	{
		this(pos, 0, word.length(), 0);
		this.word = word;
		// pos must lie inside the word; "abc" at pos 2 gives letter "c" and index 2.
		this.letter = word.substring(pos, pos + 1);
	}

	public AnimTarget getView() { return view; }
	public void setView(AnimTarget view) { this.view = view; }
	public boolean hasLetter() { return letter != null && letter.length() > 0; }
	public String getLetter() { return letter; }
	public boolean isSolved() { return solved; }
	public void setSolved(boolean solved) { this.solved = solved; }
	public boolean isHinted() { return hinted; }
	public boolean isSelected() { return selected; }
	public String getWord() { return word; }
	/**
	 * Returns the cell so calls can be chained; it changes word and letter but not index or
	 * length.
	 */
	public LetterCell setWord(String word, int pos) { this.word = word; this.letter = word.substring(pos, pos + 1); return this; }
	public Links getLinks() { return links; }

	/** Whether the word holds any of the given syllables. */
	public boolean matchesAny(String syllables)
	{
		// Each syllable is looked up on its own: for the word "abc", "xb" matches through "b", and
		// an empty string never matches.
		for (int i=0; i<syllables.length(); i++)
			if (word.indexOf(syllables.charAt(i)) >= 0)
				return true;
		return false;
	}

	/** The cells (by index) this cell is linked to. */
	public static class Links
	{
		/**
		 * Holds boxed indices; isLinked boxes its int and compares by value, so it finds an equal
		 * index.
		 */
		java.util.ArrayList<Integer> linked = new java.util.ArrayList<Integer>();

		public boolean isLinked(int index) { return linked.contains(index); }
	}
}
