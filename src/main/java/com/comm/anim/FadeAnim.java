/*
 * Moves one target vertically by a single offset held in the builder; each method starts its
 * animation at once, returns the builder and reports token 0 to an optional listener. hold gives
 * offsetY as both start and end of a 0.001 shift, and fadeInPlace shifts from offsetY to 0, so
 * fadeInPlace begins at the point hold sets. fadeOut instead starts from the target's current
 * state through ofCurrent and slides by the same offset.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

public class FadeAnim {
    private FadeAnim() {
    }

    public static FadeBuilder create(Context context) {
        return new FadeBuilder(context);
    }

    public static class FadeBuilder {
        private Context context;
        /**
         * Never reassigned, so every call on every builder uses -89.
         */
        private int offsetY = -89;

        private FadeBuilder(Context context) {
            this.context = context;
        }

        private void notifyEnd(FadeEndListener listener, int token) {
            // Null listeners are skipped, so the end then goes unreported.
            if (listener != null) {
                listener.onEnd(token);
            }
        }

        public FadeBuilder fadeOut(AnimTargets.AnimTarget target, FadeEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.ofCurrent(context, target);
            builder.slideBy(0.4, offsetY)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public FadeBuilder hold(AnimTargets.AnimTarget target, FadeEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The 0.001 duration makes this step almost instant.
            builder.shiftFromTo(0.001, offsetY, offsetY)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public FadeBuilder fadeInPlace(AnimTargets.AnimTarget target, FadeEndListener listener) {
            Animator.of(context, target)
                    .shiftFromTo(0.5, offsetY, 0)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public interface FadeEndListener {
            void onEnd(int token);
        }
    }
}
