/*
 * Builds pixel moves and scales, one phase for each call, in the order the calls are made. Scale
 * factors are turned into percents before they are stored.
 */
package com.lib.fram.animator;

import com.lib.fram.anim.AnimSpec;

/** Moves and scales of a view to given px offsets and scale factors, one after another. */
public class MotionBuilder extends AnimSpec {

    public static MotionBuilder create() {
        MotionBuilder b = new MotionBuilder();
        b.units = PX;
        return b;
    }

    /** Moves to the offset x, y px in the given seconds. */
    public MotionBuilder moveTo(double seconds, int x, int y) {
        Phase p = phase(ms(seconds));
        to(p, TX, x);
        to(p, TY, y);
        return this;
    }

    /** Scales to the given factors in the given seconds. */
    public MotionBuilder scaleTo(double seconds, float x, float y) {
        Phase p = phase(ms(seconds));
        // Factors become percents, so 1.5 is stored as 150 and 0.5 as 50.
        to(p, SX, x * 100);
        to(p, SY, y * 100);
        return this;
    }
}
