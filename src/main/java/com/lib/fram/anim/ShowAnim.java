/*
 * Builds entrances in which one phase of speed seconds scales the view while fading it from 0 to
 * 100 percent. niceIn adds a settling phase of half that length.
 */
package com.lib.fram.anim;

/** Entrance of an image, a text or a "nice" mark: the view fades in while scaling. */
public class ShowAnim extends AnimSpec {
    private double speed = 0.2;

    public static ShowAnim create() {
        return new ShowAnim();
    }

    /** Seconds of the entrance. */
    public ShowAnim speed(double seconds) {
        speed = seconds;
        return this;
    }

    /** Grows from nothing to the given percent. */
    public ShowAnim imageIn(int percent) {
        Phase p = phase(ms(speed));
        scale(p, 0, percent);
        fade(p, 0, 100);
        return this;
    }

    /** Shrinks from the given percent to full size while fading in. */
    public ShowAnim textIn(int percent) {
        Phase p = phase(ms(speed));
        scale(p, percent, 100);
        fade(p, 0, 100);
        return this;
    }

    /** Grows past the given percent and settles on it. */
    public ShowAnim niceIn(int percent) {
        Phase p = phase(ms(speed));
        // For example, niceIn(100) grows from 0 to 120 percent while fading in, then shrinks from
        // 120 to 100 in half the speed.
        scale(p, 0, percent + 20);
        fade(p, 0, 100);
        scale(phase(ms(speed / 2)), percent + 20, percent);
        return this;
    }
}
