package com.solvetro.event;

/** The event states under the names the boards import them by; they are the EventState constants. */
public final class GameEventType
{
	public static final EventState Create = EventState.Create;
	public static final EventState Start = EventState.Start;
	public static final EventState UserInput = EventState.UserInput;
	public static final EventState GameHint = EventState.GameHint;
	public static final EventState EndClear = EventState.EndClear;
	public static final EventState EndFail = EventState.EndFail;

	private GameEventType() {}
}
