/*
 * Plays a fixed short jitter on a primary target and, when one is given, a separate overlay
 * sequence on a secondary target, both started in the same call. Only the primary sequence has a
 * listener, so the reported result is 0 and marks the primary's end; the secondary runs with no
 * callback. shake returns the builder for chaining.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

public class ShakeAnim {
    private ShakeAnim() {
    }

    public static ShakeBuilder create(Context context) {
        return new ShakeBuilder(context);
    }

    public static class ShakeBuilder {
        private Context context;

        private ShakeBuilder(Context context) {
            this.context = context;
        }

        /**
         * A null listener is allowed, and the end then goes unreported.
         */
        private void notifyEnd(ShakeEndListener listener, int result) {
            if (listener != null) {
                listener.onEnd(result);
            }
        }

        public ShakeBuilder shake(AnimTargets.AnimTarget primaryTarget, AnimTargets.AnimTarget secondaryTarget, ShakeEndListener listener) {
            // Step durations add up to 8 * 0.06 + 0.12 + 0.24 = 0.84, which is shorter than the
            // secondary's 0.90.
            Animator.of(context, primaryTarget)
                    .moveBy(0.06, -3, -3)
                    .moveBy(0.06, 2, 3)
                    .moveBy(0.06, -1, -3)
                    .moveBy(0.06, 2, 3)
                    .moveBy(0.06, -2, -3)
                    .moveBy(0.06, 2, 2)
                    .moveBy(0.06, -1, -2)
                    .moveBy(0.06, -2, -1)
                    .moveBy(0.12, 2, 2)
                    .pause(0.24)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.KEEP, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });

            // A null secondary skips only the overlay; the primary run and its listener are
            // unchanged. In the overlay, the -2 and +2 rotations cancel.
            if (secondaryTarget != null) {
                // Secondary durations total 0.90. It uses end mode HIDE, while the primary uses end
                // mode KEEP.
                Animator.of(context, secondaryTarget)
                        .popIn(0.24, 90, 20, 80, 30, 100)
                        .moveAndFade(0.06, -1, -1, 80, 90)
                        .moveAndFade(0.06, 1, 2, 90, 100)
                        .rotateBy(0.06, -2)
                        .rotateBy(0.06, 2)
                        .moveBy(0.06, -1, 1)
                        .pause(0.24)
                        .fadeAndScale(0.12, 100, 30, 100, 0)
                        .startWithEndMode(Animator.AnimatorBuilder.HIDE);
            }

            return this;
        }

        public interface ShakeEndListener {
            void onEnd(int result);
        }
    }
}
