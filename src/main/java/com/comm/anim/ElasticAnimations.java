/*
 * A fluent Builder queues one Animator chain of scale, alpha, rotate, pivot, translate or hold
 * steps on the target given with each call. Each method returns the Builder, so calls can be
 * chained. The Builder stores only the Context, so one instance can drive any number of views and
 * calls share no other state. Most chains start with Animator.animate; playPopIn, playZoomOut and
 * playZoomBounce use animateDirect. Completion goes through notifyListener with step 1 for
 * playPopIn and 0 for every other method.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

// 弹跳动画
public class ElasticAnimations {

    /**
     * No instance of the outer class can be made; it only hosts create and Builder.
     */
    private ElasticAnimations() {}

    /**
     * Each call returns a new Builder bound to the given context.
     */
    public static Builder create(Context context) {
        return new Builder(context);
    }

    /**
     * Every play method reports its completion to the listener passed with that call. So an
     * earlier animation that finishes after a later call still reports to its own listener.
     */
    public static class Builder {

        // 动画监听
        public interface BounceListener {
            /**
             * step is 1 when playPopIn completes and 0 for every other play method.
             */
            void onStep(int step);
        }

        // 当前页面
        private Context context;

        private Builder(Context context) {
            // The context is passed to every Animator call made by this Builder.
            this.context = context;
        }

        // 通知监听
        private void notifyListener(BounceListener listener, int step) {
            // A null listener is accepted by every play method, and the completion is then
            // dropped.
            if (listener != null) {
                listener.onStep(step);
            }
        }

        // 播放弹入动画
        public Builder playPopIn(
                final AnimTargets.AnimTarget target,
                BounceListener listener) {
            // The 0.3 duration is fixed here, since this method takes no value argument.
            Animator.animateDirect(context, target)
                    .alphaScale(0.3, 100, 0, 100, 30)
                    .launchWithMode(Animator.AnimatorBuilder.RESTORE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            // This reports 1, while every other play method here reports 0.
                            notifyListener(listener, 1);
                        }
                    });

            // Returning this allows chaining, e.g. create(ctx).playPopIn(a, l1).playWobble(b, 0.2,
            // l2).
            return this;
        }

        // 播放单次弹跳动画
        public Builder playBounceOnce(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // This is a persistent chain of two steps of length value: it stays at 0, then goes
            // from 0 to 100. So value 0.3 takes 0.6 in all.
            Animator.animate(context, target)
                    .setPersistent(true)
                    .scaleFromTo(value, 0, 0)
                    .scaleFromTo(value, 0, 100)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放双次弹跳动画
        public Builder playBounceTwice(
                final AnimTargets.AnimTarget target,
                double value,
                double duration,
                BounceListener listener) {
            // The chain waits for duration, grows from 0 to 100 over 2*value, holds for 3*value
            // and ends with an alphaScale of 20*value. With value 0.1 and duration 0.5 this gives
            // 0.5, 0.2, 0.3 and 2.0.
            Animator.animate(context, target)
                    .setDelay(duration)
                    .scaleFromTo(value * 2, 0, 100)
                    .hold(value * 3)
                    .alphaScale(value * 20, 100, 30, 100, 100)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放摇摆动画
        public Builder playWobble(
                final AnimTargets.AnimTarget target, double value,
                BounceListener listener) {
            // A 0.001 pivot step at 18, 18 comes before the rotation by -50 over 2*value. A hold
            // of 5*value and an alphaScale over value follow.
            Animator.animate(context, target)
                    .pivot(0.001, 18, 18)
                    .rotate(value * 2, -50)
                    .hold(value * 5)
                    .alphaScale(value, 100, 0, 100, 0)
                    .launchWithMode(Animator.AnimatorBuilder.RESTORE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放脉冲动画
        public Builder playPulse(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // The first two steps match playBounceOnce. Three steps of 0.2*value then go 100 to
            // 80, 80 to 90 and 90 to 80. Value 0.5 gives 0.5, 0.5 and three of 0.1, 1.3 in all.
            Animator.animate(context, target)
                    .setPersistent(true)
                    .scaleFromTo(value, 0, 0)
                    .scaleFromTo(value, 0, 100)
                    .scaleFromTo(value * 0.2, 100, 80)
                    .scaleFromTo(value * 0.2, 80, 90)
                    .scaleFromTo(value * 0.2, 90, 80)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放弹性恢复动画
        public Builder playSpringBack(
                final AnimTargets.AnimTarget target,
                double value,
                double duration,
                BounceListener listener) {
            // This is delayed by duration and persistent. It grows from 0 to 100 over 2*value. The
            // next step is given 110 as its start and settles to 100 over value, then a hold of
            // 3*value follows.
            Animator.animate(context, target)
                    .setDelay(duration)
                    .setPersistent(true)
                    .scaleFromTo(value * 2, 0, 100)
                    .scaleFromTo(value, 110, 100)
                    .hold(value * 3)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放小幅度抖动动画
        public Builder playShakeSmall(
                final AnimTargets.AnimTarget target,
                BounceListener listener) {
            // All durations are fixed: 0.2 for 0 to 100, 0.09 for 110 to 100, then a zero-length
            // hold.
            Animator.animate(context, target)
                    .scaleFromTo(0.2, 0, 100)
                    .scaleFromTo(0.09, 110, 100)
                    .hold(0)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放双次深度弹跳动画
        public Builder playDoubleBounce(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // For value 1.0 the three steps take 1.0, 0.6 and 0.5, and the first stays at 100
            // before the drop to 0. It launches with mode HIDE, while playPopIn and playWobble use
            // mode RESTORE.
            Animator.animate(context, target)
                    .scaleFromTo(value, 100, 100)
                    .scaleFromTo(value * 0.6, 100, 0)
                    .scaleFromTo(value / 2, 0, 0)
                    .launchWithMode(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放快速重置动画
        public Builder playQuickReset(
                final AnimTargets.AnimTarget target,
                BounceListener listener) {
            // Only a single 0.001 hold with mode KEEP is queued, with no scale or alpha step.
            Animator.animate(context, target)
                    .hold(0.001)
                    .launchWithMode(Animator.AnimatorBuilder.KEEP, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放柔和的弹出动画
        public Builder playSoftPop(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // This grows from 100 to 110 over 2*value and returns over value, so value 0.1 gives
            // 0.2 and 0.1. playSoftPopLarge has the same shape with 120 as the peak.
            Animator.animate(context, target)
                    .scaleFromTo(value * 2, 100, 110)
                    .scaleFromTo(value, 110, 100)
                    .hold(0)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放逐步下降弹跳动画
        public Builder playStepDown(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // The four scale durations are fixed at 0.10, 0.09, 0.08 and 0.07, 0.34 in total; only
            // the closing hold uses value. playStepDownAlt builds the identical chain.
            Animator.animate(context, target)
                    .scaleFromTo(0.10, 100, 120)
                    .scaleFromTo(0.09, 120, 105)
                    .scaleFromTo(0.08, 105, 110)
                    .scaleFromTo(0.07, 110, 100)
                    .hold(value)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放柔软的弹出动画（更大）
        public Builder playSoftPopLarge(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // Value 0.1 gives 0.2 from 100 to 120, then 0.1 back to 100, then a zero-length hold.
            Animator.animate(context, target)
                    .scaleFromTo(value * 2, 100, 120)
                    .scaleFromTo(value, 120, 100)
                    .hold(0)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放渐变隐藏动画
        public Builder playShrinkFade(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // This is a single alphaScale over value with arguments 0, 100, 30, 100, then a
            // zero-length hold. Only the duration comes from the caller.
            Animator.animate(context, target)
                    .alphaScale(value, 0, 100, 30, 100)
                    .hold(0)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放逐步恢复动画
        public Builder playStepSettle(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // The first step stays at 50 for a fixed 2.0, then goes 50 to 100 in 0.4 and 110 to
            // 100 in 0.1, before a hold of value. playSettle is the same chain without the 2.0
            // step.
            Animator.animate(context, target)
                    .scaleFromTo(2.0, 50, 50)
                    .scaleFromTo(0.4, 50, 100)
                    .scaleFromTo(0.1, 110, 100)
                    .hold(value)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放恢复动画
        public Builder playSettle(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // The scale steps last a fixed 0.3 in total, so value only sets the length of the
            // closing hold.
            Animator.animate(context, target)
                    .scaleFromTo(0.2, 50, 100)
                    .scaleFromTo(0.1, 110, 100)
                    .hold(value)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放滴落动画
        public Builder playDrop(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // This is the shortest chain here: one step from 90 to 100 over value, launched
            // without a mode.
            Animator.animate(context, target)
                    .scaleFromTo(value, 90, 100)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放缩放动画（更小到更大）
        public Builder playZoomOut(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // It opens with a 0.0001 translate whose four coordinates are all 0, then an
            // alphaScale over value and a 0.001 hold.
            Animator.animateDirect(context, target)
                    .translate(0.0001, 0, 0, 0, 0)
                    .alphaScale(value, 0, 100, 1000, 100)
                    .hold(0.001)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放缩放弹跳动画
        public Builder playZoomBounce(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // This is like playZoomOut, but the alphaScale ends at 90 and two steps of value/5 go
            // 90 to 110 and 110 to 100. Value 0.5 gives 0.5, 0.1 and 0.1.
            Animator.animateDirect(context, target)
                    .translate(0.0001, 0, 0, 0, 0)
                    .alphaScale(value, 0, 100, 1000, 90)
                    .scaleFromTo(value / 5, 90, 110)
                    .scaleFromTo(value / 5, 110, 100)
                    .hold(0.001)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放缩放恢复动画
        public Builder playZoomSettle(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // This uses animate rather than animateDirect and splits the change into three
            // alphaScale steps of value, value/4 and value/4. A hold of 2*value follows, launched
            // in HIDE mode. Value 0.4 gives 0.4, 0.1, 0.1 and 0.8.
            Animator.animate(context, target)
                    .translate(0.0001, 0, 0, 0, 0)
                    .alphaScale(value, 0, 40, 1000, 90)
                    .alphaScale(value / 4, 40, 80, 90, 110)
                    .alphaScale(value / 4, 80, 100, 110, 100)
                    .hold(value * 2)
                    .launchWithMode(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放逐步下降动画
        public Builder playStepDownAlt(
                final AnimTargets.AnimTarget target,
                double value,
                BounceListener listener) {
            // Step durations do not depend on value; only the final hold does.
            Animator.animate(context, target)
                    .scaleFromTo(0.10, 100, 120)
                    .scaleFromTo(0.09, 120, 105)
                    .scaleFromTo(0.08, 105, 110)
                    .scaleFromTo(0.07, 110, 100)
                    .hold(value)
                    .launch(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }
    }
}
