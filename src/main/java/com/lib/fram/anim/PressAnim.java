/*
 * Describes a button press as three phases: scale from 100 to 90 percent, hold at 90, then return
 * to 100. The times are stored in seconds and only converted in build(), so setTimings must come
 * before build().
 */
package com.lib.fram.anim;

/** A button press: the view shrinks, holds and comes back. */
public class PressAnim extends AnimSpec {
    private double down = 0.1, hold, up = 0.1;

    public static PressAnim create() {
        return new PressAnim();
    }

    /** Seconds of the press, the hold and the release. */
    public PressAnim setTimings(double down, double hold, double up) {
        this.down = down;
        this.hold = hold;
        this.up = up;
        return this;
    }

    public PressAnim build() {
        // Clearing phases first means each build() describes only the three phases that follow.
        phases.clear();
        scale(phase(ms(down)), 100, 90);
        scale(phase(ms(hold)), 90, 90);
        scale(phase(ms(up)), 90, 100);
        return this;
    }
}
