/*
 * Builds an entrance phase of speed seconds that scales from 0 to 100 percent and fades in,
 * followed by a hold phase.
 */
package com.lib.fram.anim;

/** Entrance that grows and fades a view in, then holds it. */
public class ShowAnims extends AnimSpec {
    private double speed = 0.3;

    public static ShowAnims builder() {
        return new ShowAnims();
    }

    /** Seconds of the entrance. */
    public ShowAnims speed(double seconds) {
        speed = seconds;
        return this;
    }

    /** Ends the description: the entrance, then a hold of the given ms. */
    public ShowAnims duration(int holdMs) {
        Phase p = phase(ms(speed));
        scale(p, 0, 100);
        fade(p, 0, 100);
        // holdMs is already in milliseconds, so it skips the ms() conversion that speed goes
        // through.
        phase(holdMs);
        return this;
    }
}
