/*
 * Describes a move of a view by an x, y offset in dp, with its length in milliseconds given
 * through AnimSpec's setDuration.
 */
package com.lib.fram.anim;

/** A move of a view by an offset. */
public class Motion extends AnimSpec {

    public static Motion create() {
        return new Motion();
    }

    /** Moves by x, y dp. */
    public Motion moveBy(double x, double y) {
        Phase p = phase(-1);
        by(p, TX, x);
        by(p, TY, y);
        return this;
    }

    /** Duration in ms of the move. */
    public Motion duration(int ms) {
        setDuration(ms);
        return this;
    }
}
