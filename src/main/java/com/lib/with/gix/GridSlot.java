/*
 * Holds only the view of the board place where a chosen syllable goes, set once at construction.
 */
package com.lib.with.gix;

import com.lib.with.vtil.AnimTargets.AnimTarget;

/** The place on the board where a chosen syllable goes, with its view. */
public class GridSlot
{
	AnimTarget slotView;

	public GridSlot(AnimTarget slotView)
	{
		this.slotView = slotView;
	}

	public AnimTarget getSlotView() { return slotView; }
}
