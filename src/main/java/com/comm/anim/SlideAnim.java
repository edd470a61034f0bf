/*
 * Collects many one-shot Animator sequences; each method configures a chain of steps on one
 * target, starts it at once and returns the builder so calls can chain. Most methods build on
 * Animator.of; lift and drop start from the target's current state with ofCurrent, and wobbleView
 * and pulseView act on a plain View through ofView. A sequence starts either plainly or with end
 * mode KEEP, HIDE or RESTORE, and its end reaches the listener given in that call with a fixed
 * token of 0 or 1. Several methods take positions in small units and multiply them by 100 before
 * passing them on. The builder keeps no state between calls beyond the Context.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

import com.lib.fram.anim.Animator;
import com.lib.with.util.GeometryUtils;
import com.lib.with.vtil.AnimTargets;

public class SlideAnim {
    private SlideAnim() {
    }

    public static SlideBuilder create(Context context) {
        return new SlideBuilder(context);
    }

    public static class SlideBuilder {
        /**
         * Set once by create and passed to every Animator factory call.
         */
        private Context context;

        private SlideBuilder(Context context) {
            this.context = context;
        }

        /**
         * A null listener is allowed, and the end is then silently dropped. Every method reports
         * its end to the listener passed with that call, so when several animations run from one
         * builder, each end callback goes to its own listener.
         */
        private void notifyEnd(SlideEndListener listener, int token) {
            if (listener != null) {
                listener.onEnd(token);
            }
        }

        public SlideBuilder swayDown(AnimTargets.AnimTarget target, double duration, double drift, double depth, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The casts truncate: with drift 0.25 and depth 0.75, driftUnits is 50 and depthUnits
            // is 75, so the shift runs from -50 to -75. When drift exceeds depth, driftUnits turns
            // negative and the start value positive.
            int driftUnits = (int) ((depth - drift) * 100);
            int depthUnits = (int) (depth * 100);
            // The 0.1 pause adds 0.1 to the run before the listener is called.
            builder.shiftFromTo(duration, -driftUnits, -depthUnits)
                    .pause(0.1)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder zoomInSpin(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Rotation is set to 220 and then turned by -220, so it ends at 0 while the scale
            // values go from 80 to 100.
            builder.setRotation(220)
                    .rotateAndScale(duration, -220, 80, 100)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder orbit(AnimTargets.AnimTarget target, GeometryUtils.Offset offset, double timeUnit, SlideEndListener listener) {
            // The value pairs run 100 to 30, then 30 to 0, stay at 0 during the return move, then
            // go 0 to 100, so the step back happens while both are at 0.
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // offset must be non-null. The move out is reversed by the negated offset, so position
            // returns to its start. Total time is 7 * timeUnit: 2, 2, 1 and 2 parts.
            builder.moveFadeAndScale(2.0 * timeUnit, offset.x(), offset.y(), 100, 30, 100, 30)
                    .fadeAndScale(2.0 * timeUnit, 30, 0, 30, 0)
                    .moveFadeAndScale(timeUnit, -offset.x(), -offset.y(), 0, 0, 0, 0)
                    .fadeAndScale(2.0 * timeUnit, 0, 100, 0, 100)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.KEEP, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder lift(AnimTargets.AnimTarget target, SlideEndListener listener) {
            // Uses ofCurrent like drop, rather than of, and ends with HIDE and token 1.
            Animator.AnimatorBuilder builder = Animator.ofCurrent(context, target);
            builder.slideBy(0.6, -100)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder drop(AnimTargets.AnimTarget target, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.ofCurrent(context, target);
            // A fixed 0.6 step that rotates by 100 while the scale values go from 100 to 50.
            builder.rotateAndScale(0.6, 100, 100, 50)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder spinStretch(AnimTargets.AnimTarget target, double stretchDuration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The offset of 30 is cancelled by the -30 slide, and stretchDuration only lengthens
            // the pause after the fixed 0.4 step, so the run lasts 0.4 + stretchDuration.
            builder.setOffsetX(30)
                    .slideAndFade(0.4, -30, 0, 100)
                    .pause(stretchDuration)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder zigzag(AnimTargets.AnimTarget target, double stageDuration, int xStart, int xEnd, int yStart, int yEnd, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Each position is multiplied by 100, so xStart 2 becomes 200; inputs beyond
            // ±21,474,836 overflow int. The 0.001 step places the target with all values at 0,
            // then it fades in and grows to 130, moves while shrinking to 100, and fades out in
            // 0.1 * stageDuration. With stageDuration 0.5 the run lasts 0.001 + 0.5 + 0.5 + 0.05 =
            // 1.051.
            builder.moveFadeAndScale(0.001, xStart * 100, yStart * 100, 0, 0, 0, 0)
                    .fadeAndScale(stageDuration, 0, 100, 0, 130)
                    .moveAndScale(stageDuration, xEnd * 100, yEnd * 100, 130, 100)
                    .fadeAndScale(0.1 * stageDuration, 100, 0, 100, 0)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.RESTORE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder flipOut(AnimTargets.AnimTarget target, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The angle 87 and the duration 0.5 are fixed, and no start rotation is set first.
            builder.rotateBy(0.5, 87)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder pivot(AnimTargets.AnimTarget target, double delay, double hold, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The start rotation of 100 is undone by the -100 turn; with delay 0.5 and hold 1.0
            // the run takes 0.5 + 0.7 + 1.0 = 2.2, counting the start delay.
            builder.setRotation(100)
                    .setStartDelay(delay)
                    .rotateAndScale(0.7, -100, 80, 100)
                    .pause(hold)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder flipIn(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Mirror of zoomInSpin: rotation starts at -220 and turns by +220 to 0, with
            // setHideUntilStart(true) added.
            builder.setHideUntilStart(true)
                    .setRotation(-220)
                    .rotateAndScale(duration, 220, 80, 100)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder tumble(AnimTargets.AnimTarget target, double duration, double delay, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The 0.001 step moves by -100 in y and the duration step by +100, so y ends where it
            // began; pause(0.0) adds no time.
            builder.setHideUntilStart(true)
                    .setStartDelay(delay)
                    .moveFadeAndScale(0.001, 0, -100, 0, 0, 0, 0)
                    .moveFadeAndScale(duration, 0, 100, 100, 100, 0, 100)
                    .pause(0.0)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder nudge(AnimTargets.AnimTarget target, double duration, int amount, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Starts at -100 * amount and ends at 0: amount 2 runs from -200, a negative amount
            // starts on the positive side, and amount 0 passes 0 for both ends.
            builder.shiftFromTo(duration, -100 * amount, 0)
                    .pause(0.1)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        /**
         * peakScale ends the first scaling and starts the last, so the view grows from 0 to
         * peakScale, holds, then shrinks back to 0; its end is reported with token 1 under HIDE.
         */
        public SlideBuilder wobbleView(View view, double delay, double duration, double hold, int startX, int startY, int endX, int endY, int peakScale, SlideEndListener listener) {
            // Works on a plain View through Animator.ofView. Positions and peakScale are passed as
            // given, without the * 100 scaling used by zigzag and hopDown.
            Animator.AnimatorBuilder builder = Animator.ofView(context, view);
            // Total time is delay + 2 * duration + hold, counting the start delay.
            builder.setPosition(startX, startY)
                    .setStartDelay(delay)
                    .moveFadeAndScale(duration, endX, endY, 0, 100, 0, peakScale)
                    .pause(hold)
                    .fadeAndScale(duration, 100, 0, peakScale, 0)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder pulseView(View view, double delay, double duration, double hold, int startX, int startY, SlideEndListener listener) {
            // Same shape as wobbleView without the move: with delay 0.2, duration 0.3 and hold 1.0
            // the run takes 0.2 + 0.3 + 1.0 + 0.3 = 1.8, ending in RESTORE mode with token 1.
            Animator.AnimatorBuilder builder = Animator.ofView(context, view);
            // startX and startY are passed to setPosition unchanged.
            builder.setPosition(startX, startY)
                    .setStartDelay(delay)
                    .fadeAndScale(duration, 0, 100, 0, 100)
                    .pause(hold)
                    .fadeAndScale(duration, 100, 0, 100, 0)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.RESTORE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder settle(AnimTargets.AnimTarget target, double duration, double offsetFactor, SlideEndListener listener) {
            // Like tumble without the start delay, using -offset and +offset in place of -100 and
            // +100, and 40 where tumble passes 0.
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Both casts truncate toward zero, so the up and down moves have the same size and
            // cancel: offsetFactor 0.555 gives an offset of about 55.5 and moves of -55 and +55.
            double offset = 100.0 * offsetFactor;
            builder.setHideUntilStart(true)
                    .moveFadeAndScale(0.001, 0, (int) (-1.0 * offset), 0, 0, 0, 0)
                    .moveFadeAndScale(duration, 0, (int) offset, 100, 100, 40, 100)
                    .pause(0.0)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder swingOut(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The offset of 100 is cancelled by the -100 slide, and the pause equal to duration
            // makes the run 2 * duration; token 1 is reported without an end mode.
            builder.setOffsetX(100)
                    .slideBy(duration, -100)
                    .pause(duration)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder stepSlide(AnimTargets.AnimTarget target, double duration, int startX, int endX, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // startX * 100 and endX * 100 fill the two offset arguments of a single moveBy. The
            // steps add up to 2 * duration + duration + duration + 0.1, so duration 0.25 gives
            // 1.1; the second scale holds at 0.
            builder.moveBy(2.0 * duration, startX * 100, endX * 100)
                    .scale(duration, 100, 0)
                    .scale(duration, 0, 0)
                    .pause(0.1)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder hopDown(AnimTargets.AnimTarget target, double hopTime, int startX, int endX, int startY, int endY, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Like zigzag without the fade-out: positions are multiplied by 100, the scale peaks
            // at 300, and each main stage lasts 1.2 * hopTime, so hopTime 0.5 gives 0.001 + 0.6 +
            // 0.6 = 1.201.
            builder.moveFadeAndScale(0.001, startX * 100, startY * 100, 0, 0, 0, 0)
                    .fadeAndScale(1.2 * hopTime, 0, 100, 0, 300)
                    .moveAndScale(1.2 * hopTime, endX * 100, endY * 100, 300, 100)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.RESTORE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder spinOut(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The offset of -100 is cancelled by the 100 slide, and the pause of 2 * duration
            // makes the run 3 * duration.
            builder.setOffsetY(-100)
                    .slideAndFade(duration, 100, 100, 100)
                    .pause(2 * duration)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder recoil(AnimTargets.AnimTarget target, double recoveryTime, SlideEndListener listener) {
            // recoveryTime 0.1 gives a 0.1 slide and a 0.5 pause, 0.6 in all.
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The start offset of -30 is removed by the +30 slide. Total time is 6 * recoveryTime,
            // with end mode HIDE.
            builder.setHideUntilStart(true)
                    .setOffsetX(-30)
                    .slideAndFade(recoveryTime, 30, 0, 100)
                    .pause(5 * recoveryTime)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder rebound(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            // The offset of -100 is cancelled by the 100 slide, and token 1 is reported although
            // no end mode is set.
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Identical to reboundEnd except that this uses plain startWithListener rather than
            // end mode HIDE. Total time is 4 * duration.
            builder.setHideUntilStart(true)
                    .setOffsetX(-100)
                    .slideAndFade(3 * duration, 100, 0, 100)
                    .pause(duration)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder reboundEnd(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            // The -100 offset is cancelled by the 100 slide over 3 * duration before the pause.
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            builder.setHideUntilStart(true)
                    .setOffsetX(-100)
                    .slideAndFade(3 * duration, 100, 0, 100)
                    .pause(duration)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder stretchOut(AnimTargets.AnimTarget target, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The int 3 is the duration, widened to double; unlike most methods here, this takes
            // no duration parameter, and it ends in KEEP mode.
            builder.slideBy(3, 100)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.KEEP, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder recoilLoop(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Like recoil with a half-size offset, -50 then a 50 slide, 6 * duration in all;
            // duration 0.2 gives 1.2.
            builder.setHideUntilStart(true)
                    .setOffsetX(-50)
                    .slideAndFade(duration, 50, 0, 100)
                    .pause(5 * duration)
                    .startWithEndModeAndListener(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 1);
                        }
                    });
            return this;
        }

        public SlideBuilder jerk(AnimTargets.AnimTarget target, double duration, int bandwidth, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // The offset -bandwidth is cancelled by the slide of bandwidth, and the run lasts 2 *
            // duration; bandwidth 0 gives no offset, and Integer.MIN_VALUE negates to itself.
            builder.setHideUntilStart(true)
                    .setOffsetY(-bandwidth)
                    .slideAndFade(duration, bandwidth, 100, 100)
                    .pause(duration)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder flutter(AnimTargets.AnimTarget target, double duration, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Mirror of spinStretch, with the offset at -30 and a +30 slide; duration only sets
            // the pause after the fixed 0.4 step.
            builder.setOffsetX(-30)
                    .slideAndFade(0.4, 30, 0, 100)
                    .pause(duration)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        public SlideBuilder settleDown(AnimTargets.AnimTarget target, double adjustment, SlideEndListener listener) {
            Animator.AnimatorBuilder builder = Animator.of(context, target);
            // Starts at rotation 20 and turns by -20 back to 0 over a fixed 0.3, then pauses for
            // adjustment.
            builder.setRotation(20)
                    .rotateAndScale(0.3, -20, 80, 100)
                    .pause(adjustment)
                    .startWithListener(new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onFinished() {
                            notifyEnd(listener, 0);
                        }
                    });
            return this;
        }

        /**
         * Nine methods report token 1: lift, drop, wobbleView, pulseView, swingOut, recoil,
         * rebound, reboundEnd and recoilLoop; all others report 0.
         */
        public interface SlideEndListener {
            void onEnd(int token);
        }
    }
}
