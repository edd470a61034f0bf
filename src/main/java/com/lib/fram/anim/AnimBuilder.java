/*
 * Chains a start delay and fade phases onto AnimSpec.
 */
package com.lib.fram.anim;

/** Builder of a delayed fade-in. */
public class AnimBuilder extends AnimSpec {

    public static AnimBuilder create() {
        return new AnimBuilder();
    }

    /** Waits the given seconds before starting. */
    public AnimBuilder delay(double seconds) {
        delay = ms(seconds);
        return this;
    }

    /** Fades from the given alpha percent up to full over the given seconds. */
    public AnimBuilder fade(double seconds, double fromPercent) {
        // Each call adds one more phase. fade(0.5, 0) gives a 500 ms alpha rise from 0 to 1, and
        // build's rising-alpha check makes the view visible as the phase begins.
        fade(phase(ms(seconds)), fromPercent, 100);
        return this;
    }

    public AnimSpec build() {
        return this;
    }
}
