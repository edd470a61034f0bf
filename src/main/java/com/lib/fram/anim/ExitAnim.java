/*
 * Sets HideAnims' speedIn, speedOut and peak values through chained setters named for the exit.
 */
package com.lib.fram.anim;

/** Exit that grows a view to a peak, then shrinks and fades it. */
public class ExitAnim extends HideAnims {

    public static ExitAnim create() {
        return new ExitAnim();
    }

    /** Seconds of the growing part. */
    public ExitAnim setStartDuration(double seconds) {
        speedIn = seconds;
        return this;
    }

    /** Seconds of the shrinking part. */
    public ExitAnim setEndDuration(double seconds) {
        speedOut = seconds;
        return this;
    }

    /** Peak percent, start alpha and end value; see {@link HideAnims#build}. */
    public ExitAnim setValues(int peak, int alpha, int end) {
        // Forwards to HideAnims.build(peak, alpha, end); the other setters only store fields.
        build(peak, alpha, end);
        return this;
    }
}
