/*
 * Builds the steps of a multi-view sequence. Each Step is an AnimSpec in pixels that carries its
 * target, a round number and a restore flag for whoever plays the steps. A position step needs the
 * view's current layout, so its move values are filled in only when build(view) is called.
 */
package com.lib.fram.animator;

import android.animation.AnimatorSet;
import android.view.View;

import com.lib.fram.anim.AnimSpec;
import com.lib.with.vtil.AnimTargets;

/** Steps of a sequence over several views: each step scales or places its target, in order rounds. */
public class StepAnimator {

    private StepAnimator() {
    }

    public static Step newStep() {
        return new Step();
    }

    /** One step: a scale or a move to a position within the parent, played on its target. */
    public static class Step extends AnimSpec {
        /**
         * Target, order and restore flag are only stored and returned here, for whoever plays the
         * steps.
         */
        private AnimTargets.AnimTarget target;
        private int order;
        private boolean restoreAfter;
        private boolean place;
        private int x, y;
        private Phase move;

        Step() {
            units = PX;
        }

        /** Scales to the given factors in the given seconds. */
        public Step scale(double seconds, float sx, float sy) {
            Phase p = phase(ms(seconds));
            to(p, SX, sx * 100);
            to(p, SY, sy * 100);
            return this;
        }

        /** Moves so the view's left-top is at x, y px in its parent, in the given seconds. */
        public Step position(double seconds, int x, int y) {
            // The phase is created now, so it keeps its place among this step's phases, but its TX
            // and TY values wait for build(view).
            place = true;
            this.x = x;
            this.y = y;
            move = phase(ms(seconds));
            return this;
        }

        public Step target(AnimTargets.AnimTarget target) {
            this.target = target;
            return this;
        }

        public Step order(int order) {
            this.order = order;
            return this;
        }

        public Step restoreAfter(boolean restore) {
            restoreAfter = restore;
            return this;
        }

        public int getOrder() {
            return order;
        }

        /** Moves this step one round earlier. */
        public Step nextOrder() {
            // Decrementing brings the step one round earlier; nothing here keeps order from going
            // below zero.
            order--;
            return this;
        }

        public AnimTargets.AnimTarget getTarget() {
            return target;
        }

        public boolean isRestoreAfter() {
            return restoreAfter;
        }

        @Override
        public AnimatorSet build(View view) {
            // The offsets are relative to the view's current left and top. For example, x 100 with
            // getLeft() 40 gives TX 60, and y 0 with getTop() 30 gives TY -30.
            if (place) {
                to(move, TX, x - view.getLeft());
                to(move, TY, y - view.getTop());
            }
            return super.build(view);
        }
    }
}
