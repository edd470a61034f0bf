/*
 * Describes a touch pointer working in pixels. The first half of the duration moves it from one
 * point to another, and the second half scales it between 100 and 85 percent, pressing down or
 * lifting up.
 */
package com.lib.fram.anim;

/** A hand-pointer touch: the view moves between two px positions and presses or releases. */
public class TouchAnims extends AnimSpec {

    public static TouchAnims create() {
        TouchAnims a = new TouchAnims();
        // PX is set at creation, so every coordinate passed to press and release is in pixels.
        a.units = PX;
        return a;
    }

    /** Duration in seconds. */
    public TouchAnims setDuration(double seconds) {
        duration = ms(seconds);
        return this;
    }

    private TouchAnims touch(int x1, int y1, int x2, int y2, int s1, int s2) {
        // duration is read here, so setDuration must come before press or release. A 0.4 s touch,
        // for example, gives a 200 ms move and then a 200 ms scale.
        Phase p = phase(duration / 2);
        from(p, TX, x1);
        from(p, TY, y1);
        to(p, TX, x2);
        to(p, TY, y2);
        scale(phase(duration / 2), s1, s2);
        return this;
    }

    /** Moves from (x1, y1) to (x2, y2) and presses down. */
    public TouchAnims press(int x1, int y1, int x2, int y2) {
        return touch(x1, y1, x2, y2, 100, 85);
    }

    /** Moves from (x1, y1) to (x2, y2) and lifts up. */
    public TouchAnims release(int x1, int y1, int x2, int y2) {
        return touch(x1, y1, x2, y2, 85, 100);
    }
}
