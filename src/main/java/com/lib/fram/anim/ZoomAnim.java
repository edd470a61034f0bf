/*
 * Describes zooms on SlideAnim's motion and hold lengths: one phase scales and fades, and then a
 * hold phase follows.
 */
package com.lib.fram.anim;

/** A view zooms in or out while fading. */
public class ZoomAnim extends SlideAnim {

    public static ZoomAnim create() {
        return new ZoomAnim();
    }

    /**
     * Overridden only to narrow the return type, so that chained calls stay on ZoomAnim.
     */
    @Override
    public ZoomAnim duration(double seconds) {
        super.duration(seconds);
        return this;
    }

    @Override
    public ZoomAnim timing(double seconds, int delayMs) {
        super.timing(seconds, delayMs);
        return this;
    }

    private ZoomAnim zoom(int s1, int s2, int a1, int a2) {
        Phase p = phase(ms(seconds));
        scale(p, s1, s2);
        fade(p, a1, a2);
        phase(ms(hold));
        return this;
    }

    /** Pops from nothing to the given percent. */
    public ZoomAnim popIn(int percent) {
        return zoom(0, percent, 0, 100);
    }

    /** Shrinks from the given percent to nothing. */
    public ZoomAnim popOut(int percent) {
        return zoom(percent, 0, 100, 0);
    }

    /** Grows from half to the given percent. */
    public ZoomAnim growIn(int percent) {
        // Integer division halves the start, so growIn(75) starts at 37 percent.
        return zoom(percent / 2, percent, 0, 100);
    }

    /** An entrance: shrinks from half as large again down to the given percent while fading in. */
    public ZoomAnim shrinkOut(int percent) {
        // percent * 3 / 2 is integer math, so shrinkOut(80) starts at 120 percent and shrinkOut(5)
        // starts at 7.
        return zoom(percent * 3 / 2, percent, 0, 100);
    }
}
