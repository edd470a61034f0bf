/*
 * Builds exit animations that share one speed, and each exit method returns a new Builder whose
 * shrink-and-fade part lasts speed seconds. The exits differ only in the growing part: imageOut
 * gives it 0 seconds, while textOut and niceOut give it half the speed, for example 0.1 s at the
 * default 0.2.
 */
package com.lib.fram.anim;

/** Exit of an image, a text or a "nice" mark at one speed; each exit gives a {@link Builder}. */
public class HideAnim {
    private double speed = 0.2;

    public static HideAnim create() {
        return new HideAnim();
    }

    /** Seconds of the exit. */
    public HideAnim speed(double seconds) {
        speed = seconds;
        return this;
    }

    /**
     * Each call builds a new Builder, so exits made earlier keep the speed they were built with.
     * Later speed() calls affect only exits built after them.
     */
    private Builder out(double in, int peak, int alpha, int end) {
        Builder b = new Builder();
        b.speedIn(in).speedOut(speed).build(peak, alpha, end);
        return b;
    }

    /** Shrinks from peak percent, fading from alpha to end. */
    public Builder imageOut(int peak, int alpha, int end) {
        return out(0, peak, alpha, end);
    }

    /** Pops to peak percent, then shrinks and fades. */
    public Builder textOut(int peak, int alpha, int end) {
        return out(speed / 2, peak, alpha, end);
    }

    public Builder niceOut(int peak, int alpha, int end) {
        return out(speed / 2, peak, alpha, end);
    }

    /** The built exit. */
    public static class Builder extends HideAnims {
    }
}
