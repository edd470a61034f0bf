/*
 * Adds a two-phase scale out and back to AnimSpec.
 */
package com.lib.fram.anim;

/** A pop of a view: it grows and settles back, at a given speed. */
public class AnimParam extends AnimSpec {
    private double speed = 1;

    public static AnimParam create() {
        return new AnimParam();
    }

    /** Seconds of each half of the pop. */
    public AnimParam speed(double seconds) {
        speed = seconds;
        return this;
    }

    /** Delays the pop by delayMs and grows the view to (100 + growPercent) percent and back. */
    public AnimParam timing(int delayMs, int growPercent) {
        delay = delayMs;
        // speed is read here, so it must be set before timing. speed(0.25).timing(100, 20) waits
        // 100 ms, scales 1.0 to 1.2 over 250 ms, then back to 1.0 over another 250 ms.
        scale(phase(ms(speed)), 100, 100 + growPercent);
        scale(phase(ms(speed)), 100 + growPercent, 100);
        return this;
    }
}
