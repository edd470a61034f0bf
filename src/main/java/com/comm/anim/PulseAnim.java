/*
 * Provides four short Animator motions for one target, each started as soon as it is called with a
 * caller-given duration, returning the builder and reporting token 0. Callers give offsets in
 * small units that the methods multiply by 100 before handing them to Animator: pulse and swing
 * scale the int offsetY, and scaleRange truncates startX and endX after scaling.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

public class PulseAnim {
    private PulseAnim() {
    }

    public static PulseBuilder create(Context context) {
        return new PulseBuilder(context);
    }

    public static class PulseBuilder {
        private Context context;

        private PulseBuilder(Context context) {
            this.context = context;
        }

        /**
         * A null listener is allowed; the end is then not reported.
         */
        private void notifyEnd(PulseEndListener listener, int token) {
            if (listener != null) {
                listener.onEnd(token);
            }
        }

        /**
         * Each call reports its end to the listener passed with it. If two animations start from
         * one builder, each end callback goes to its own listener.
         */
        public PulseBuilder pulse(AnimTargets.AnimTarget target, double duration, int offsetY, PulseEndListener listener) {
            // Two steps of the same duration, so the run lasts 2 * duration: with duration 0.3 and
            // offsetY 2 the steps are moveBy(0.3, 0, 200) then moveBy(0.3, 100, 0), 0.6 in all.
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // offsetY is scaled by 100, so offsetY 3 gives 300. Values above 21,474,836
            // overflow int.
            builder.moveBy(duration, 0, offsetY * 100)
                    .moveBy(duration, 100, 0)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public PulseBuilder swing(AnimTargets.AnimTarget target, double duration, int offsetY, PulseEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Same scaling as pulse, but negated when passed on: offsetY 3 becomes offset 300 and
            // then -300.
            int offset = offsetY * 100;
            builder.moveAndScale(duration, 0, -offset, 120, 100)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public PulseBuilder scaleRange(AnimTargets.AnimTarget target, double duration, double startX, double endX, PulseEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The casts truncate toward zero, so startX 1.257 gives 125 and -0.5 gives -50; NaN
            // gives 0, and values past the int range clamp to its limits.
            int startUnits = (int) (startX * 100);
            int endUnits = (int) (endX * 100);
            builder.moveFromTo(duration, startUnits, 0, endUnits, 0)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        /**
         * Equal to scaleRange with startX 0 and endX 1, which also yields moveFromTo(duration, 0,
         * 0, 100, 0).
         */
        public PulseBuilder slide(AnimTargets.AnimTarget target, double duration, PulseEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // x runs over a fixed 0 to 100 range, whatever the caller passes.
            builder.moveFromTo(duration, 0, 0, 100, 0)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public interface PulseEndListener {
            void onEnd(int token);
        }
    }
}
