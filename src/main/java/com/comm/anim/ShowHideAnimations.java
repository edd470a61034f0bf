/*
 * Plays show and hide animations on one view, found by id under a root view. The Builder looks up
 * and prepares that view once in its constructor. Every play method then starts a SlideAnim or
 * ZoomAnim on it, timed from SpeedConfig for the stored context. One listener, set through
 * setListener, serves all plays. The four slide methods report step 1 when they end and the four
 * zoom methods report step 0.
 */
package com.comm.anim;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.SpeedConfig;
import com.lib.fram.anim.SlideAnim;
import com.lib.fram.anim.ZoomAnim;
import com.lib.with.vtil.AnimTargets;

public class ShowHideAnimations {

    private ShowHideAnimations() {}

    /**
     * Each call performs a fresh lookup of viewId under rootView and returns a new Builder for it.
     */
    public static Builder create(Context context, ViewGroup rootView, int viewId) {
        return new Builder(context, rootView, viewId);
    }

    public static class Builder {

        // 动画监听
        public interface ShowHideListener {
            /**
             * step is 1 after the playFadeSlide methods and 0 after the playScaleBounce methods.
             */
            void onStep(int step);
        }

        // 动画目标
        AnimTargets.AnimTarget view;
        // 监听器
        ShowHideListener listener;
        // 当前页面
        Context context;

        private Builder(Context context, ViewGroup rootView, int viewId) {
            // The context is kept because every play method reads SpeedConfig for it.
            this.context = context;

            // 获取动画目标
            view = AnimTargets.find(context, rootView, viewId).prepare();
        }

        // 通知监听
        private void notifyListener(int step) {
            // A null listener means animation ends are not reported.
            if (listener != null) {
                listener.onStep(step);
            }
        }

        // 设置监听器
        public Builder setListener(ShowHideListener listener) {
            // This replaces any earlier listener. notifyListener reads the field when an animation
            // ends, so a listener set after a play call still receives that call's end.
            this.listener = listener;

            return this;
        }

        // 透明+滑动
        public Builder playFadeSlideA() {
            // Both duration and timing take SpeedConfig's duration. slideFromLeft gets 200, 100,
            // 0, the same numbers as the right-side slide, while the top and bottom slides use
            // 160.
            view.startAnimation(
                    SlideAnim.create()
                            .duration(SpeedConfig.getInstance(context).getDuration())
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .slideFromLeft(200, 100, 0),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onEnd() {
                            // Slides report 1, so a shared listener can tell them from the zoom
                            // plays, which report 0.
                            notifyListener(1);

                            return true;
                        }
                    });

            // Returning this lets setListener and a play call be chained on one line.
            return this;
        }

        // 透明+滑动
        public Builder playFadeSlideB() {
            view.startAnimation(
                    SlideAnim.create()
                            .duration(SpeedConfig.getInstance(context).getDuration())
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .slideFromTop(160, 100, 0),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onEnd() {
                            notifyListener(1);

                            return true;
                        }
                    });

            return this;
        }

        // 透明+滑动
        public Builder playFadeSlideC() {
            view.startAnimation(
                    SlideAnim.create()
                            .duration(SpeedConfig.getInstance(context).getDuration())
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .slideFromBottom(160, 100, 0),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onEnd() {
                            notifyListener(1);

                            return true;
                        }
                    });

            return this;
        }

        // 透明+滑动
        public Builder playFadeSlideD() {
            view.startAnimation(
                    SlideAnim.create()
                            .duration(SpeedConfig.getInstance(context).getDuration())
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .slideFromRight(200, 100, 0),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onEnd() {
                            notifyListener(1);

                            return true;
                        }
                    });

            return this;
        }

        // 缩放 + 透明
        public Builder playScaleBounceA() {
            // The zoom variants A to C set only timing, not duration; playScaleBounceD also sets
            // duration, as the slide methods do.
            view.startAnimation(
                    ZoomAnim.create()
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .popIn(100),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onEnd() {
                            notifyListener(0);

                            return true;
                        }
                    });

            return this;
        }

        // 缩放 + 透明
        public Builder playScaleBounceB() {
            // This is the same setup as playScaleBounceA, but the animation is popOut with 100.
            view.startAnimation(
                    ZoomAnim.create()
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .popOut(100),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onEnd() {
                            notifyListener(0);

                            return true;
                        }
                    });

            return this;
        }

        // 缩放 + 透明
        public Builder playScaleBounceC() {
            // This is the same timing-only setup, with growIn(100) as the animation.
            view.startAnimation(
                    ZoomAnim.create()
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .growIn(100),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                    @Override
                    public boolean onEnd() {
                    notifyListener(0);

                    return true;
                }
            });

            return this;
        }

        // 缩放 + 透明
        public Builder playScaleBounceD() {
            // This is the only zoom method that also calls duration before timing; its animation
            // is shrinkOut(100).
            view.startAnimation(
                    ZoomAnim.create()
                            .duration(SpeedConfig.getInstance(context).getDuration())
                            .timing(SpeedConfig.getInstance(context).getDuration(), 0)
                            .shrinkOut(100),
                    new AnimTargets.AnimTarget.AnimEndListener() {
                    @Override
                    public boolean onEnd() {
                    notifyListener(0);

                    return true;
                }
            });

            return this;
        }
    }
}
