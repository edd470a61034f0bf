/*
 * Holds a level and a count, and numbers pieces in list order from the level upward until the
 * count is used up.
 */
package com.lib.with.gix;

import java.util.ArrayList;

/** Lays pieces out in order, the first maxScore of them on the level's places, the rest left off (-1). */
public class PieceLayout
{
	int level;
	int maxScore;

	private PieceLayout(int level, int maxScore)
	{
		this.level = level;
		this.maxScore = maxScore;
	}

	public static PieceLayout create(int level, int maxScore)
	{
		return new PieceLayout(level, maxScore);
	}

	public ArrayList<Piece> apply(ArrayList<Piece> pieces)
	{
		for (int i=0; i<pieces.size(); i++)
			pieces.get(i).place = i < maxScore ? level + i : -1;
		return pieces;
	}
}
