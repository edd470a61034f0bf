/*
 * Carries the four values an ItemBase is built from; ItemBase reads the fields directly, so there
 * are no getters.
 */
package com.lib.with.gix;

/** What an ItemBase is made from: game type, item type, position and text. */
public class ItemData
{
	int gameType;
	int type;
	int position;
	String text;

	public ItemData(int gameType, int type, int position, String text)
	{
		this.gameType = gameType;
		this.type = type;
		this.position = position;
		this.text = text;
	}
}
