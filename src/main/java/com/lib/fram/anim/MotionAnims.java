/*
 * Describes attention motions as three phases taken in order: going (out), holding (hold) and
 * returning (back). Every motion except shake, which has its own first phase, uses these three
 * lengths. The lengths and the delay are read when a motion method runs, so setTimes and setDelay
 * must come before it.
 */
package com.lib.fram.anim;

/** Attention motions (bounce, swing, slide, shake, move) in three timed parts: out, hold, back. */
public class MotionAnims extends AnimSpec {
    /**
     * Lengths are kept in milliseconds, while setTimes takes seconds and converts them through
     * ms().
     */
    private long out = 200, hold = 0, back = 200;

    public static MotionAnims create() {
        return new MotionAnims();
    }

    /** Seconds of the going, holding and returning parts. */
    public MotionAnims setTimes(double out, double hold, double back) {
        this.out = ms(out);
        this.hold = ms(hold);
        this.back = ms(back);
        return this;
    }

    /** Seconds before the motion. */
    public MotionAnims setDelay(double seconds) {
        delay = ms(seconds);
        return this;
    }

    /**
     * Moves prop from rest to value in the out phase and keeps it at value through the hold phase.
     * The back phase then returns it to rest.
     */
    private MotionAnims there(int prop, double rest, double value) {
        Phase p = phase(out);
        from(p, prop, rest);
        to(p, prop, value);
        to(phase(hold), prop, value);
        to(phase(back), prop, rest);
        return this;
    }

    /** Shrinks to the given percent and back. */
    public MotionAnims bounce(int percent) {
        Phase p = phase(out);
        scale(p, 100, percent);
        scale(phase(hold), percent, percent);
        scale(phase(back), percent, 100);
        return this;
    }

    /** Turns by a tenth of the given value in degrees and back. */
    public MotionAnims swing(int value) {
        // For example, swing(150) turns from 0 to 15 degrees and back.
        return there(ROT, 0, value / 10.0);
    }

    /** Slides sideways by the given dp and back. */
    public MotionAnims slide(int dp) {
        return there(TX, 0, dp);
    }

    /** Shakes sideways by the given dp. */
    public MotionAnims shake(int dp) {
        // The first phase lasts half of out, so with the default 200 ms it is 100 ms to +dp, then
        // 200 ms to -dp. After that, -dp is held for hold ms and the back phase returns to 0.
        to(phase(out / 2), TX, dp);
        to(phase(out), TX, -dp);
        to(phase(hold), TX, -dp);
        to(phase(back), TX, 0);
        return this;
    }

    /** Moves to the offset x, y px. */
    public MotionAnims moveTo(int x, int y) {
        // Switching units to PX makes x and y pixels here, while the other motions work in dp.
        units = PX;
        Phase p = phase(out);
        to(p, TX, x);
        to(p, TY, y);
        // A phase of hold ms is added with no values set on it.
        phase(hold);
        return this;
    }
}
