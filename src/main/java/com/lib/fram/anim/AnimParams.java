/*
 * Builds a back-and-forth run of translationX phases on AnimSpec, each also turning the view by
 * spin degrees from where it is.
 */
package com.lib.fram.anim;

/** A spinning horizontal drift of a view between two offsets. */
public class AnimParams extends AnimSpec {
    private double spin;
    private double speed = 1;

    public static AnimParams create() {
        return new AnimParams();
    }

    /** Degrees turned during each move. */
    public AnimParams spin(double degrees) {
        spin = degrees;
        return this;
    }

    /** Seconds of each move. */
    public AnimParams speed(double seconds) {
        speed = seconds;
        return this;
    }

    /** Moves from min to max dp and back in steps of step dp, turning by the spin on each move. */
    public AnimParams rangeX(int min, int max, int step) {
        int n = Math.max(1, (max - min) / Math.max(1, step));
        // A zero-length first phase jumps the view to min before any move.
        Phase p = phase(0);
        to(p, TX, min);
        for (int i = 1; i <= n; i++) {
            // spin and speed are read here, so both must be set before rangeX. rangeX(0, 30, 10)
            // steps to 10, 20 and 30 turning +spin each, then to 20, 10 and 0 turning back: seven
            // phases in all.
            p = phase(ms(speed));
            to(p, TX, Math.min(max, min + i * step));
            by(p, ROT, spin);
        }
        for (int i = n - 1; i >= 0; i--) {
            p = phase(ms(speed));
            to(p, TX, min + i * step);
            by(p, ROT, -spin);
        }
        return this;
    }
}
