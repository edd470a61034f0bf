/*
 * Holds the model side of one board item: the answer letter taken from the crossword, the player's
 * input, flags for its state, and up to two PuzzleGenerator words that pass through it. Grid cells
 * are indexed column by column with the same x * rows + y formula PuzzleGenerator uses, so a
 * WordEntry's index finds its item. Views are attached after construction through setView or
 * attach. getCenter and contains read that view to place animations and to hit-test touches.
 */
package com.lib.with.gix;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.lib.view.drawnew.TouchPoint;
import com.lib.with.gix.PuzzleGenerator.WordEntry;
import com.lib.with.vtil.AnimTargets.AnimTarget;

/**
 * One item of a board (grid cell, panel or syllable): its index, position, answer letter, the
 * player's input, its state flags and the words of the crossword that pass through it.
 */
public class GridItem
{
	public AnimTarget view;
	public AnimTarget cellView;
	int index;
	int x;
	int y;
	String value = "";
	String answer = "";
	String input = "";
	boolean checked, solved, selected, hidden, fixed, blank, marked, dimmed, blocked, initialOnly;
	WordEntry firstWord;
	WordEntry secondWord;

	public GridItem(int gix, int gx, int gy)
	{
		this(gix, gx, gy, "");
	}

	/** A panel or syllable item: gy is its place in its list. */
	public GridItem(int gix, int gx, int gy, String value)
	{
		this.index = gy;
		this.x = gx;
		this.y = gy;
		this.value = value;
	}

	/** A grid cell of a board columns x rows, filled column by column: its index is posX * rows + posY. */
	public GridItem(int columns, int rows, int posX, int posY, String display)
	{
		// With 5 rows, the cell at column 2, row 3 gets index 2 * 5 + 3 = 13.
		this.index = posX * rows + posY;
		this.x = posX;
		this.y = posY;
		this.value = display;
	}

	public GridItem(GridSource source)
	{
		this(source.getIndex(), source.getX(), source.getY(), source.getText());
	}

	public void setView(AnimTarget view) { this.view = view; }
	public AnimTarget getView() { return view; }
	/**
	 * Returns the target it was given, so the call can be used inline where the view is made.
	 */
	public AnimTarget attach(AnimTarget target) { this.view = target; return target; }
	public void setCellView(AnimTarget cellView) { this.cellView = cellView; }
	public AnimTarget getCellView() { return cellView; }

	public int getIndex() { return index; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public boolean hasValue() { return value != null && value.length() > 0; }
	public String getText() { return value; }
	public void setText(String text) { this.value = text; }
	public boolean hasText() { return hasValue(); }
	public boolean hasText(String text) { return hasValue() && value.equals(text); }

	/** The letter shown: the player's input on a cell to fill, the answer elsewhere. */
	public String getLetter() { return hidden ? input : answer; }
	/**
	 * A cell to fill shows its input, so it has a letter only once the player has typed one; other
	 * cells have one as soon as setWord gives them an answer.
	 */
	public boolean hasLetter() { String s = getLetter(); return s != null && s.length() > 0; }
	public String getAnswer() { return answer; }
	/**
	 * Null input is stored as the empty string, so input is never null and isFilled and isCorrect
	 * need no null check.
	 */
	public void setInput(String input) { this.input = input == null ? "" : input; }
	/**
	 * An empty input is never correct, even against an empty answer.
	 */
	public boolean isCorrect(String answer) { return input.length() > 0 && input.equals(answer); }

	public boolean isChecked() { return checked; }
	/** A cell the player has to fill. */
	public boolean isAnswer() { return hidden; }
	public boolean isSolved() { return solved; }
	public void setSolved(boolean solved) { this.solved = solved; }
	/**
	 * A blank item never counts as opened, whatever its letter.
	 */
	public boolean isOpened() { return !blank && hasLetter(); }
	public boolean showsInitialOnly() { return initialOnly; }
	public boolean isBlocked() { return blank || blocked; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public boolean isHidden() { return hidden; }
	public boolean isFilled() { return input.length() > 0; }
	public boolean isLocked() { return fixed || solved; }
	public boolean isFixed() { return fixed; }
	public void setFixed(boolean fixed) { this.fixed = fixed; }
	public void setBlank(boolean blank) { this.blank = blank; }
	public void setMarked(boolean marked) { this.marked = marked; }
	public void setDimmed(boolean dimmed) { this.dimmed = dimmed; }

	/**
	 * Puts the cell on a word: the first word set is its first word, a later one its second.
	 * The answer letter comes from the word; with hide, a cell the word hides is to be filled.
	 */
	public void setWord(WordEntry word, boolean hide)
	{
		// The first entry to reach the cell becomes firstWord. A different later entry becomes
		// secondWord, and a third different one would replace it. Setting the same entry again
		// changes nothing.
		if (firstWord == null)
			firstWord = word;
		else if (firstWord != word)
			secondWord = word;
		// The answer follows the latest word. At a crossing both words hold the same syllable,
		// because PuzzleGenerator.fits lets a word cross only on an equal letter.
		answer = word.getLetter();
		// setWord only ever sets hidden to true, so a cell hidden by either of its words stays a
		// cell to fill.
		if (hide && word.isHidden())
			hidden = true;
	}

	public WordEntry getFirstWord() { return firstWord; }
	public WordEntry getSecondWord() { return secondWord; }

	/** The centre of the item's view in its parent. */
	public Point getCenter()
	{
		// Needs a view attached first. The point is in the parent's coordinates, from the view's
		// left and top plus half its size: a 40 x 20 view at (100, 50) gives (120, 60).
		View v = view.getView();
		return new Point(v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2);
	}

	/** Whether the touch (screen coordinates) falls on the item's view. */
	public boolean contains(TouchPoint point)
	{
		// An item without a view cannot be touched.
		if (view == null)
			return false;
		View v = view.getView();
		int[] at = new int[2];
		// The view's place and the touch are both in raw screen coordinates, so the test holds
		// however the view's parents are offset.
		v.getLocationOnScreen(at);
		Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
		// Rect.contains counts the left and top edges as inside and the right and bottom edges as
		// outside; the raw coordinates are cut to whole pixels.
		return r.contains((int) point.getRawX(), (int) point.getRawY());
	}
}
