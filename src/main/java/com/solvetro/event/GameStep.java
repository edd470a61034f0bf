/*
 * Copies the seven EventState constants into static fields, so subclasses such as GameEventType
 * can use them by their simple names.
 */
package com.solvetro.event;

/** The steps of a round as GameFlow.State tests them; they are the EventState constants. */
public class GameStep
{
	public static final EventState Create = EventState.Create;
	public static final EventState Start = EventState.Start;
	public static final EventState Restart = EventState.Restart;
	public static final EventState UserInput = EventState.UserInput;
	public static final EventState GameHint = EventState.GameHint;
	public static final EventState EndClear = EventState.EndClear;
	public static final EventState EndFail = EventState.EndFail;

	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	GameStep() {}
}
