/*
 * Holds one key of an on-screen keyboard with its type, id, image resource and label, plus active,
 * blocked and selected flags and its view. mark switches the key on when a syllable in play uses
 * it.
 */
package com.lib.with.gix;

import com.lib.with.vtil.AnimTargets.AnimTarget;

/** A key of a keyboard: its label, active (its syllable is in play) and blocked state. */
public class Tile
{
	public AnimTarget view;
	int type;
	int id;
	int image;
	String label;
	boolean active;
	boolean blocked;
	boolean selected;

	public Tile(int type, int id, int resourceImage, String label)
	{
		this.type = type;
		this.id = id;
		this.image = resourceImage;
		this.label = label;
	}

	public void setView(AnimTarget view) { this.view = view; }
	public boolean isActive() { return active; }
	public boolean isBlocked() { return blocked; }
	public String getLabel() { return label; }
	/** Makes the key active when the syllable is its label or holds its letter (jamo). */
	public void mark(String syllable)
	{
		// A null syllable is read as empty text.
		com.lib.with.ctil.HangulText t = com.lib.with.ctil.HangulText.of(syllable == null ? "" : syllable);
		// mark only ever turns active on, so a key marked by an earlier syllable stays active
		// through later calls.
		if (label != null && (label.equals(syllable) || (t.initials() + t.medials() + t.lasts()).contains(label)))
			active = true;
	}
	public void setSelected(boolean selected) { this.selected = selected; }
}
