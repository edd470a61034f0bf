/*
 * Describes slide-ins. One phase moves a translation property from a start offset to an end offset
 * while fading from 0 to alpha percent, and then a hold phase follows. The fields are read only
 * when a slideFrom method runs, so timing() and duration() must come first.
 */
package com.lib.fram.anim;

/** A view slides in from one side while fading in. */
public class SlideAnim extends AnimSpec {
    /**
     * Protected so that ZoomAnim builds its phases from the same motion and hold lengths.
     */
    protected double seconds = 0.3;
    protected double hold;

    public static SlideAnim create() {
        return new SlideAnim();
    }

    /** Seconds the view is held after the motion. */
    public SlideAnim duration(double seconds) {
        hold = seconds;
        return this;
    }

    /** Seconds of the motion and ms before it. */
    public SlideAnim timing(double seconds, int delayMs) {
        this.seconds = seconds;
        // Unlike seconds, the delay is stored as given, in milliseconds, with no ms() conversion.
        delay = delayMs;
        return this;
    }

    /**
     * The same phase p carries both the move and the fade. The hold phase after it gets no values.
     */
    private SlideAnim slide(int prop, int distance, int alpha, int end) {
        Phase p = phase(ms(seconds));
        from(p, prop, distance);
        to(p, prop, end);
        fade(p, 0, alpha);
        phase(ms(hold));
        return this;
    }

    /** Slides from distance dp left to end dp, fading in to alpha percent. */
    public SlideAnim slideFromLeft(int distance, int alpha, int end) {
        // For example, slideFromLeft(50, 100, 0) moves TX from -50 to 0 dp while fading in to full
        // alpha.
        return slide(TX, -distance, alpha, end);
    }

    public SlideAnim slideFromRight(int distance, int alpha, int end) {
        return slide(TX, distance, alpha, end);
    }

    public SlideAnim slideFromTop(int distance, int alpha, int end) {
        return slide(TY, -distance, alpha, end);
    }

    public SlideAnim slideFromBottom(int distance, int alpha, int end) {
        return slide(TY, distance, alpha, end);
    }
}
