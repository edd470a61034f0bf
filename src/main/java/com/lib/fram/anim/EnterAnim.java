/*
 * Makes a single phase that scales and fades the view from 0 to full at the same time.
 */
package com.lib.fram.anim;

/** Entrance that grows and fades a view in after a delay. */
public class EnterAnim extends AnimSpec {
    private Phase phase;

    public static EnterAnim create() {
        EnterAnim a = new EnterAnim();
        a.phase = a.phase(-1);
        scale(a.phase, 0, 100);
        fade(a.phase, 0, 100);
        return a;
    }

    /** Seconds of the entrance. */
    public EnterAnim setDuration(double seconds) {
        // Takes seconds as a double. An int argument instead picks AnimSpec.setDuration(int),
        // which takes milliseconds.
        phase.duration = ms(seconds);
        return this;
    }

    /** Delay in ms. */
    public EnterAnim setDelay(int ms) {
        delay = ms;
        return this;
    }
}
