/*
 * Describes an exit on AnimSpec's phases. A phase of speedIn seconds scales from 100 percent to
 * peak, then a phase of speedOut seconds scales from peak to end and fades from alpha to end.
 */
package com.lib.fram.anim;

/** Exit of a view: it grows to a peak, then shrinks and fades to an end value. */
public class HideAnims extends AnimSpec {
    protected double speedIn = 0.1, speedOut = 0.2;

    public static HideAnims builder() {
        return new HideAnims();
    }

    /** Seconds of the growing part. */
    public HideAnims speedIn(double seconds) {
        speedIn = seconds;
        return this;
    }

    /** Seconds of the shrinking part. */
    public HideAnims speedOut(double seconds) {
        speedOut = seconds;
        return this;
    }

    /** Grows to peak percent, then scales to end percent while alpha goes from alpha to end. */
    public HideAnims build(int peak, int alpha, int end) {
        // speedIn and speedOut are read here, so set them before build(). For example, peak 120,
        // alpha 100 and end 0 first scale 100 to 120, then scale 120 to 0 while alpha goes 100 to
        // 0.
        scale(phase(ms(speedIn)), 100, peak);
        Phase p = phase(ms(speedOut));
        scale(p, peak, end);
        fade(p, alpha, end);
        return this;
    }
}
