/*
 * A Builder holds only a Context and plays two swing chains on a target given per call. Each chain
 * is an alphaScale over value1, a scaleFromTo over value2 and another alphaScale over value1,
 * launched in HIDE mode. Completion reports step 0.
 */
package com.comm.anim;

import android.content.Context;

import com.lib.fram.anim.Animator;
import com.lib.with.vtil.AnimTargets;

/**
 * Every play call reports its completion to the listener passed with that call, so calls on one
 * Builder each notify their own listener.
 */
public class WobbleAnimations {

    private WobbleAnimations() {}

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        // 动画监听
        public interface SwingListener {
            void onStep(int step);
        }

        // 当前页面
        private Context context;

        private Builder(Context context) {
            this.context = context;
        }

        // 通知监听
        private void notifyListener(SwingListener listener, int step) {
            // A null listener is accepted, and the completion is then dropped.
            if (listener != null) {
                listener.onStep(step);
            }
        }

        // 播放摇摆动画
        public Builder playSwing(
                final AnimTargets.AnimTarget target,
                double value1, double value2,
                SwingListener listener) {
            // The total length is 2*value1 + value2. The middle step stays at 200. The last
            // alphaScale swaps the first one's arguments pairwise: 0, 100 become 100, 0 and 100,
            // 200 become 200, 100.
            Animator.animate(context, target)
                    .alphaScale(value1, 0, 100, 100, 200)
                    .scaleFromTo(value2, 200, 200)
                    .alphaScale(value1, 100, 0, 200, 100)
                    .launchWithMode(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }

        // 播放摇摆回位动画
        public Builder playSwingBack(
                final AnimTargets.AnimTarget target,
                double value1, double value2,
                SwingListener listener) {
            // This has the same shape as playSwing, with 70 and 100 in place of 100 and 200, so
            // the middle step stays at 100. Value1 0.2 and value2 0.5 give 0.9 in all.
            Animator.animate(context, target)
                    .alphaScale(value1, 0, 100, 70, 100)
                    .scaleFromTo(value2, 100, 100)
                    .alphaScale(value1, 100, 0, 100, 70)
                    .launchWithMode(Animator.AnimatorBuilder.HIDE, new Animator.AnimatorBuilder.AnimatorListener() {
                        @Override
                        public void onComplete() {
                            notifyListener(listener, 0);
                        }
                    });

            return this;
        }
    }
}
