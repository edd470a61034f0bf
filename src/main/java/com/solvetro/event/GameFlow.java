/*
 * Adds a playing test to GameEvent for the input panels.
 */
package com.solvetro.event;

import android.content.Context;

/** Holder of State, the game event as the input panels see it. */
public class GameFlow
{
	private GameFlow() {}

	/** The game event, with whether the round is in play. */
	public static class State extends GameEventFactory.GameEvent
	{
		public State(Context context)
		{
			super(context);
		}

		/** Started and not ended. */
		public boolean isPlaying()
		{
			// False while the state is still Create or once isEnded() is true; every other state
			// counts as playing.
			return !isEnded() && !isAnyOf(EventState.Create);
		}
	}
}
