/*
 * Carries the index, position and text that the GridSource constructor of GridItem reads; the
 * values do not change after construction.
 */
package com.lib.with.gix;

/** What a GridItem is made from: its index, position and text. */
public class GridSource
{
	int index;
	int x;
	int y;
	String text;

	public GridSource(int index, int x, int y, String text)
	{
		this.index = index;
		this.x = x;
		this.y = y;
		this.text = text;
	}

	public int getIndex() { return index; }
	public int getX() { return x; }
	public int getY() { return y; }
	public String getText() { return text; }
}
