/*
 * Keeps one item of a board: its game and item type, its position and text, the view bound to it
 * later, and whether it is shown or highlighted. It can be built straight from an ItemData, whose
 * fields it reads directly within the package.
 */
package com.lib.with.gix;

import com.lib.with.vtil.AnimTargets.AnimTarget;

/** A board item of some type at a position, with its text, view and shown/highlighted state. */
public class ItemBase
{
	public AnimTarget view;
	int gameType;
	int type;
	int position;
	String text;
	/**
	 * Items start shown and not highlighted.
	 */
	boolean visible = true;
	boolean highlighted;

	public ItemBase(ItemData data)
	{
		this(data.gameType, data.type, data.position, data.text);
	}

	public ItemBase(int gameType, int itemType, int position, String text)
	{
		this.gameType = gameType;
		this.type = itemType;
		this.position = position;
		this.text = text;
	}

	public void bindView(AnimTarget view) { this.view = view; }
	public AnimTarget getView() { return view; }
	public boolean isVisible() { return visible; }
	public boolean isHighlighted() { return highlighted; }
	/**
	 * Null text and empty text both count as empty.
	 */
	public boolean isEmpty() { return text == null || text.length() == 0; }
	public int getType() { return type; }
	public String getText() { return text; }
}
