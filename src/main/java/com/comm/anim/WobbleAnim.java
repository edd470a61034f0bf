/*
 * Repeats a small grow-and-shrink cycle on one target a given number of times after a 2.0 start
 * delay, then reports token 0 to an optional listener. wobble creates the delayed builder, jitter
 * appends the cycles to it and returns it, and wobble starts the result and returns its own
 * builder.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

public class WobbleAnim {
    private WobbleAnim() {
    }

    public static WobbleBuilder create(Context context) {
        return new WobbleBuilder(context);
    }

    public static class WobbleBuilder {
        private Context context;

        private WobbleBuilder(Context context) {
            this.context = context;
        }

        private void notifyEnd(WobbleEndListener listener, int token) {
            if (listener != null) {
                listener.onEnd(token);
            }
        }

        /**
         * Appends two 2.0 steps per cycle, scaling 100 to 108 and back, so each cycle ends at 100;
         * cycles 3 adds six steps lasting 12.0, and zero or a negative count adds none.
         */
        private Animator.AnimatorBuilder jitter(int cycles, Animator.AnimatorBuilder builder) {
            for (int cycle = 0; cycle < cycles; cycle++) {
                builder.scale(2.0, 100, 108)
                        .scale(2.0, 108, 100);
            }
            return builder;
        }

        public WobbleBuilder wobble(int iterations, AnimTargets.AnimTarget target, WobbleEndListener listener) {
            Animator.AnimatorBuilder initial = Animator.of(context, target).setStartDelay(2.0);
            Animator.AnimatorBuilder withCycles = jitter(iterations, initial);
            withCycles.startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                @Override
                public void onFinished() {
                    notifyEnd(listener, 0);
                }
            });
            return this;
        }

        public interface WobbleEndListener {
            void onEnd(int token);
        }
    }
}
