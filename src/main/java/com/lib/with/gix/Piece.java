/*
 * Pairs a piece's score with the place PieceLayout.apply gives it.
 */
package com.lib.with.gix;

/** A piece laid out by PieceLayout: its score and its place once laid out. */
public class Piece
{
	int score;
	int place;

	public Piece(int score)
	{
		this.score = score;
	}
}
