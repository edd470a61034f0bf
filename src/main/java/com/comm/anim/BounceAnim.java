/*
 * Builds one fixed rocking animation on a target through the Animator library and reports its end
 * through an optional callback. create wraps the Context in a builder, and bounce configures the
 * steps, starts them at once and returns the same builder so further calls can chain.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

public class BounceAnim {
    /**
     * Private, so the outer class is never instantiated and serves only to hold create.
     */
    private BounceAnim() {
    }

    public static BounceBuilder create(Context context) {
        return new BounceBuilder(context);
    }

    public static class BounceBuilder {
        private Context context;

        private BounceBuilder(Context context) {
            this.context = context;
        }

        /**
         * A null listener is accepted, and the end is then dropped without a call.
         */
        private void notifyEnd(BounceEndListener listener, int token) {
            if (listener != null) {
                listener.onEnd(token);
            }
        }

        public BounceBuilder bounce(AnimTargets.AnimTarget target, BounceEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Each group of rotations (-4, +4, -4, +4) sums to 0, so the target ends upright. Each
            // group is followed by a 0.8 pause, giving a total duration of 3.2.
            builder.setPivot(0.00, 3)
                    .rotateBy(0.2, -4)
                    .rotateBy(0.2, 4)
                    .rotateBy(0.2, -4)
                    .rotateBy(0.2, 4)
                    .pause(0.8)
                    .rotateBy(0.2, -4)
                    .rotateBy(0.2, 4)
                    .rotateBy(0.2, -4)
                    .rotateBy(0.2, 4)
                    .pause(0.8)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            // bounce always reports token 0.
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public interface BounceEndListener {
            void onEnd(int token);
        }
    }
}
