/*
 * Adds nothing to GameStep; the private constructor blocks instances while the inherited constants
 * stay reachable.
 */
package com.solvetro.event;

/** The event states under the names the boards import them by; the EventState constants of GameStep. */
public final class GameEventType extends GameStep
{
	private GameEventType() {}
}
