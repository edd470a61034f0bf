/*
 * Chains timed steps on one view, in percent of its size and in seconds, on top of AnimSpec. The
 * builder always starts with a zero-length initial phase that the set methods write into. The view
 * therefore snaps to its starting values before the first step, in whatever order the calls came.
 * start captures the view's state, sets the pivot, and runs the phases through the AnimTarget or
 * directly, then applies the end mode and calls the listener.
 */
package com.lib.fram.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.AnimTargets;

/**
 * Step-chain animator on one view: steps run one after another; offsets are percent of the view's
 * size, scale and alpha percent, rotation degrees, times seconds.
 */
public class Animator {

    private Animator() {
    }

    /** Starts from the view's rest state (no offset, full size and alpha, no turn). */
    public static AnimatorBuilder of(Context context, AnimTargets.AnimTarget target) {
        // The target supplies the view and later runs the animation itself.
        return new AnimatorBuilder(target, target.getView(), true);
    }

    /** Starts from the view's present state. */
    public static AnimatorBuilder ofCurrent(Context context, AnimTargets.AnimTarget target) {
        return new AnimatorBuilder(target, target.getView(), false);
    }

    public static AnimatorBuilder ofView(Context context, View view) {
        // With no target, the builder runs itself through AnimSpec.start.
        return new AnimatorBuilder(null, view, true);
    }

    public static AnimatorBuilder animate(Context context, AnimTargets.AnimTarget target) {
        return of(context, target);
    }

    public static AnimatorBuilder animateDirect(Context context, AnimTargets.AnimTarget target) {
        return ofCurrent(context, target);
    }

    /** The steps of one animation and how it ends. */
    public static class AnimatorBuilder extends AnimSpec {
        /** End modes: keep the last state, restore the first one, or hide the view. */
        public static final int KEEP = 0, RESTORE = 1, HIDE = 2;

        private final AnimTargets.AnimTarget target;
        private final View view;
        /**
         * Always phase 0, with zero duration. Its from and to hold the same value, so playing it
         * sets the properties instantly.
         */
        private final Phase initial = new Phase();
        private int endMode = KEEP;
        /**
         * Percent of width and height; 50, 50 is the centre.
         */
        private float pivotX = 50, pivotY = 50;

        /** Hears the end of the animation; implement either name. */
        public interface AnimatorListener {
            /**
             * Calls onComplete unless overridden. Implementing onComplete alone therefore works,
             * while overriding onFinished without calling it skips onComplete.
             */
            default void onFinished() {
                onComplete();
            }

            default void onComplete() {
            }
        }

        AnimatorBuilder(AnimTargets.AnimTarget target, View view, boolean fromRest) {
            this.target = target;
            this.view = view;
            // Every translation of this builder is in percent of the view's size, not dp.
            units = PERCENT;
            initial.duration = 0;
            phases.add(initial);
            if (fromRest) {
                // Rest values are no offset or turn, and 100 percent, or 1.0, for scale and alpha.
                // When starting from the present state, initial stays empty and becomes a
                // zero-length no-op.
                for (int p : new int[]{TX, TY, ROT}) init(p, 0);
                for (int p : new int[]{SX, SY, ALPHA}) init(p, 100);
            }
        }

        private void init(int prop, double v) {
            from(initial, prop, v);
            to(initial, prop, v);
        }

        private AnimatorBuilder step(double seconds, int prop, double from, double to) {
            Phase p = phase(ms(seconds));
            from(p, prop, from);
            to(p, prop, to);
            return this;
        }

        public AnimatorBuilder moveBy(double d, int x, int y) {
            // Relative moves start from where the previous phase left the property. moveBy(1, 50,
            // 0) shifts the view right by half its width over 1 s.
            Phase p = phase(ms(d));
            by(p, TX, x);
            by(p, TY, y);
            return this;
        }

        public AnimatorBuilder moveAndScale(double d, int x, int y, int s1, int s2) {
            moveBy(d, x, y);
            // last() is the move phase just added, so the scale plays together with it.
            scale(last(), s1, s2);
            return this;
        }

        public AnimatorBuilder moveFromTo(double d, int x1, int y1, int x2, int y2) {
            Phase p = phase(ms(d));
            from(p, TX, x1);
            from(p, TY, y1);
            to(p, TX, x2);
            to(p, TY, y2);
            return this;
        }

        public AnimatorBuilder translate(double d, int x1, int y1, int x2, int y2) {
            return moveFromTo(d, x1, y1, x2, y2);
        }

        public AnimatorBuilder moveAndFade(double d, int x, int y, int a1, int a2) {
            moveBy(d, x, y);
            fade(last(), a1, a2);
            return this;
        }

        public AnimatorBuilder moveFadeAndScale(double d, int x, int y, int a1, int a2, int s1, int s2) {
            moveBy(d, x, y);
            fade(last(), a1, a2);
            scale(last(), s1, s2);
            return this;
        }

        public AnimatorBuilder fadeAndScale(double d, int a1, int a2, int s1, int s2) {
            Phase p = phase(ms(d));
            fade(p, a1, a2);
            scale(p, s1, s2);
            return this;
        }

        public AnimatorBuilder alphaScale(double d, int a1, int a2, int s1, int s2) {
            return fadeAndScale(d, a1, a2, s1, s2);
        }

        /** Grows from s1 past peak to s2 percent while fading from a1 to a2; the peak comes at the middle. */
        public AnimatorBuilder popIn(double d, int s1, int a1, int peak, int a2, int s2) {
            // Makes two phases of half the time each, with the fade only in the first. popIn(0.6,
            // 0, 0, 120, 100, 100) grows from 0 to 120 percent while fading in over 300 ms, then
            // settles to 100 percent over 300 ms.
            Phase p = phase(ms(d / 2));
            scale(p, s1, peak);
            fade(p, a1, a2);
            scale(phase(ms(d / 2)), peak, s2);
            return this;
        }

        /**
         * Adds degrees to the turn reached so far, whereas rotate sets an absolute angle.
         */
        public AnimatorBuilder rotateBy(double d, int degrees) {
            by(phase(ms(d)), ROT, degrees);
            return this;
        }

        public AnimatorBuilder rotate(double d, int degrees) {
            to(phase(ms(d)), ROT, degrees);
            return this;
        }

        public AnimatorBuilder rotateAndScale(double d, int degrees, int s1, int s2) {
            rotateBy(d, degrees);
            scale(last(), s1, s2);
            return this;
        }

        /** Sets the pivot to x, y percent of the view's size. */
        public AnimatorBuilder pivot(double d, int x, int y) {
            // The pivot is applied once when the animation starts, not when this step plays, so
            // the last pivot set holds for every step. The d seconds become a plain pause.
            pivotX = x;
            pivotY = y;
            return pause(d);
        }

        /** Sets the pivot to a side: 0 centre, 1 top, 2 right, 3 bottom, 4 left. */
        public AnimatorBuilder setPivot(double d, int side) {
            int[][] sides = {{50, 50}, {50, 0}, {100, 50}, {50, 100}, {0, 50}};
            // Out-of-range sides are clamped: 7 becomes 4, the left edge at 0, 50.
            int[] s = sides[Math.max(0, Math.min(4, side))];
            return pivot(d, s[0], s[1]);
        }

        public AnimatorBuilder scale(double d, int s1, int s2) {
            Phase p = phase(ms(d));
            scale(p, s1, s2);
            return this;
        }

        public AnimatorBuilder scaleFromTo(double d, int s1, int s2) {
            return scale(d, s1, s2);
        }

        /** Moves vertically from y1 to y2. */
        public AnimatorBuilder shiftFromTo(double d, int y1, int y2) {
            return step(d, TY, y1, y2);
        }

        /** Moves vertically by y. */
        public AnimatorBuilder slideBy(double d, int y) {
            by(phase(ms(d)), TY, y);
            return this;
        }

        /** Moves horizontally by x while fading from a1 to a2. */
        public AnimatorBuilder slideAndFade(double d, int x, int a1, int a2) {
            Phase p = phase(ms(d));
            by(p, TX, x);
            fade(p, a1, a2);
            return this;
        }

        public AnimatorBuilder pause(double d) {
            // Adds an empty phase; build gives it a no-op holder, so it just waits.
            phase(ms(d));
            return this;
        }

        public AnimatorBuilder hold(double d) {
            return pause(d);
        }

        public AnimatorBuilder setStartDelay(double d) {
            delay = ms(d);
            return this;
        }

        public AnimatorBuilder setDelay(double d) {
            return setStartDelay(d);
        }

        public AnimatorBuilder setRotation(int degrees) {
            // Writes into the initial phase, so it applies before the first step even when called
            // after steps were added, and also on a builder started from the present state.
            init(ROT, degrees);
            return this;
        }

        public AnimatorBuilder setPosition(int x, int y) {
            init(TX, x);
            init(TY, y);
            return this;
        }

        public AnimatorBuilder setOffsetX(int x) {
            init(TX, x);
            return this;
        }

        public AnimatorBuilder setOffsetY(int y) {
            init(TY, y);
            return this;
        }

        /** Keeps the view hidden until the first step starts. */
        public AnimatorBuilder setHideUntilStart(boolean hide) {
            // build makes the view invisible at once, and the zero-length initial phase shows it
            // again as the steps begin.
            hideUntilStart = hide;
            return this;
        }

        /** Whether the view keeps its last state (true) or gets back its first one (false). */
        public AnimatorBuilder setPersistent(boolean persistent) {
            // HIDE is reachable only by passing it to the start methods that take a mode.
            endMode = persistent ? KEEP : RESTORE;
            return this;
        }

        public void start() {
            startWithEndModeAndListener(endMode, null);
        }

        public void startWithListener(AnimatorListener listener) {
            startWithEndModeAndListener(endMode, listener);
        }

        public void startWithEndMode(int mode) {
            startWithEndModeAndListener(mode, null);
        }

        public void launch(AnimatorListener listener) {
            startWithEndModeAndListener(endMode, listener);
        }

        public void launchWithMode(int mode, AnimatorListener listener) {
            startWithEndModeAndListener(mode, listener);
        }

        /** Runs the steps; at the end applies the end mode, then tells the listener once. */
        public void startWithEndModeAndListener(final int mode, final AnimatorListener listener) {
            // Captured when start is called, before the initial phase runs, so RESTORE returns the
            // view to how it was beforehand rather than to the rest values.
            final float[] first = {view.getTranslationX(), view.getTranslationY(), view.getScaleX(),
                    view.getScaleY(), view.getAlpha(), view.getRotation()};
            // Uses the view's present size, so a view not yet laid out gets a pivot of 0, 0.
            view.setPivotX(view.getWidth() * pivotX / 100f);
            view.setPivotY(view.getHeight() * pivotY / 100f);
            Runnable end = new Runnable() {
                @Override
                public void run() {
                    // Restore or hide happens before the listener, so the listener already sees
                    // the final state.
                    if (mode == RESTORE) {
                        view.setTranslationX(first[TX]);
                        view.setTranslationY(first[TY]);
                        view.setScaleX(first[SX]);
                        view.setScaleY(first[SY]);
                        view.setAlpha(first[ALPHA]);
                        view.setRotation(first[ROT]);
                    } else if (mode == HIDE) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    if (listener != null) listener.onFinished();
                }
            };
            // With a target, the builder and the end runnable are handed to it. Otherwise
            // AnimSpec.start runs end only when not cancelled, so a cancelled run neither restores
            // the view nor tells the listener.
            if (target != null) target.run(this, end);
            else start(view, end);
        }
    }
}
