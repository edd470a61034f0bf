/*
 * Declares what a round controller must supply: calls that start and end a round, switches for
 * hints, marks and half-reveals, a dialog and a per-cell flag, and queries for grid cells,
 * syllable routes and choices.
 */
package com.solvetro.game;

import com.solvetro.actbody.GridBody.GridCell;
import com.solvetro.actbody.SyllableListBody.SyllableItem;
import com.solvetro.event.GameEventFactory.GameEvent;

import java.util.ArrayList;

/** What a round's controller does for the event and the boards: start, pick, hints, marks and end. */
public interface GameController
{
	void onStart();

	void setCellFlag(int id, boolean flag);

	void showDialog();

	void showHints();

	void markAll();

	void hideHints();

	void revealHalf();

	void onEnd();

	ArrayList<SyllableItem> getRoute(int start, int end);

	int choose(int index);

	void start(GameEvent event);

	ArrayList<GridCell> getCells();
}
