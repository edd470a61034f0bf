/*
 * Holds one static switch read by the game screens; the private constructor prevents instances.
 */
package com.base.cont;

/** Switches of the game screens, as a released app has them. */
public class GameFlags {
    /** Hand movie played before the boards act (developer switch). */
    public static boolean movieMode = false;

    private GameFlags() {
    }
}
