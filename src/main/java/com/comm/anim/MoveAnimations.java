package com.comm.anim;

import com.lib.fram.animator.StepAnimator;
import com.lib.view.drawnew.Bounds;
import com.lib.with.util.Delay;
import com.lib.with.util.MathUtil;
import com.lib.with.util.PercentUtil;
import com.lib.with.vtil.AnimTargets;

import java.util.ArrayList;

public class MoveAnimations {

    private MoveAnimations() {}

    public static Builder create(AnimTargets.AnimTarget target) {
        return new Builder(target);
    }

    /**
     * code is passed back to the listener when the whole sequence ends, and create() leaves it at
     * 0.
     */
    public static Builder createWithCode(AnimTargets.AnimTarget target, int code) {
        return new Builder(target, code);
    }

    /**
     * The distance constants go to durationTo as its base value, from the largest for XL to
     * the smallest for XXS.
     */
    public static class Builder extends AbstractAnimBuilder {

        // 距离 - 超长
        private static final double DISTANCE_XL = 20000.0;
        // 距离 - 长
        private static final double DISTANCE_L = 10000.0;
        // 距离 - 中
        private static final double DISTANCE_M = 5000.0;
        // 距离 - 短
        private static final double DISTANCE_S = 4000.0;
        // 距离 - 超短
        private static final double DISTANCE_XS = 3000.0;
        // 距离 - 超超短
        private static final double DISTANCE_XXS = 2000.0;

        // 标号
        int code;
        // 动画监听器
        MoveListener listener;

        public interface MoveListener {
            void onStep(int code);
        }

        // 构造函数
        private Builder(AnimTargets.AnimTarget target) {
            super(target);
        }

        private Builder(AnimTargets.AnimTarget target, int code) {
            super(target);
            this.code = code;
        }

        // 通知动画监听器
        private void notifyListener(int code) {
            if (listener != null) {
                listener.onStep(code);
            }
        }

        /**
         * Plays steps in rounds. All order-0 steps start together, and the rest are kept for the
         * next round through nextOrder(). The next round starts from the done callback of the last
         * order-0 step in list order. A round with no order-0 step, including an empty list,
         * notifies the listener with code and ends the chain. A null list returns without
         * notifying.
         */
        private Builder playSequence(final ArrayList<StepAnimator.Step> sequence) {
            if (sequence == null) {
                return this;
            }

            final ArrayList<StepAnimator.Step> firstSteps = new ArrayList<>();
            final ArrayList<StepAnimator.Step> laterSteps = new ArrayList<>();

            for (int i = 0; i < sequence.size(); i ++) {
                if (sequence.get(i).getOrder() == 0) {
                    firstSteps.add(sequence.get(i));
                } else {
                    laterSteps.add(sequence.get(i).nextOrder());
                }
            }

            if (firstSteps.size() > 0) {
                for (int i = 0; i < firstSteps.size(); i ++) {
                    // Steps without a target are not played in this round. When the last one has
                    // none, the next round starts at once.
                    if (firstSteps.get(i).getTarget() == null) {
                        if (i == firstSteps.size() - 1) playSequence(laterSteps);
                        continue;
                    }

                    final int current = i;

                    firstSteps.get(i).getTarget().play(firstSteps.get(i), new AnimTargets.AnimTarget.AnimDoneListener() {
                        @Override
                        public void onDone() {
                            // Only steps built with restoreAfter(true), such as the one from
                            // show(), restore their target here.
                            if (firstSteps.get(current).isRestoreAfter()) {
                                firstSteps.get(current).getTarget().restore();
                            }

                            if (current == firstSteps.size() - 1) {
                                playSequence(laterSteps);
                            }
                        }
                    });
                }
            } else {
                notifyListener(code);
            }

            return this;
        }

        /**
         * 按两视图间距离计算移动时长
         * @param target 目标视图
         * @param base 基准值
         * @return 移动时长
         */
        private double durationTo(AnimTargets.AnimTarget target, double base) {
            // Uses the left-top corners of this builder's target and of the given target, not
            // their centres.
            Bounds pointA = this.target.getBounds();
            Bounds pointB = target.getBounds();

            // 计算两点间距离
            double distance = MathUtil.getInstance().distance(
                    pointA.getLeft(), pointA.getTop(),
                    pointB.getLeft(), pointB.getTop());

            return MathUtil.getInstance().timeFor(base, distance);
        }

        /**
         * 设置动画起始值
         * @param startValue 动画起始值
         */
        public void setStartValue(double startValue) {
            // This value is read when hide() adds its step, so set it before calling hide().
            this.startValue = startValue;
        }

        /**
         * 移动至视图
         * @param target 目标视图
         * @return 实例
         */
        public Builder moveToView(AnimTargets.AnimTarget target) {
            // clear() drops any steps queued earlier, so only hide, move and show remain. Each
            // uses 0.01 unless startValue or endValue were set first.
            clear().hide().moveTo(defaultDuration, target).show();
            return this;
        }

        /**
         * 移动至视图（带偏移量）
         * @param target 目标视图
         * @param offsetX 偏移X
         * @param offsetY 偏移Y
         * @return 实例
         */
        public Builder moveToViewWithOffset(AnimTargets.AnimTarget target, int offsetX, int offsetY) {
            clear().hide().moveToWithOffset(defaultDuration, target, offsetX, offsetY).show();
            return this;
        }

        /**
         * 移动超长距离
         * @param target 目标
         * @return 实例
         */
        public Builder moveDistanceXL(AnimTargets.AnimTarget target) {
            addMoveTo(durationTo(target, DISTANCE_XL), target);
            return this;
        }

        /**
         * 移动长距离
         * @param target 目标
         * @return 实例
         */
        public Builder moveDistanceL(AnimTargets.AnimTarget target) {
            addMoveTo(durationTo(target, DISTANCE_L), target);
            return this;
        }

        /**
         * 移动中等距离
         * @param target 目标
         * @return 实例
         */
        public Builder moveDistanceM(AnimTargets.AnimTarget target) {
            addMoveTo(durationTo(target, DISTANCE_M), target);
            return this;
        }

        /**
         * 移动短距离
         * @param target 目标
         * @return 实例
         */
        public Builder moveDistanceS(AnimTargets.AnimTarget target) {
            addMoveTo(durationTo(target, DISTANCE_S), target);
            return this;
        }

        /**
         * 移动超短距离
         * @param target 目标
         * @return 实例
         */
        public Builder moveDistanceXS(AnimTargets.AnimTarget target) {
            addMoveTo(durationTo(target, DISTANCE_XS), target);
            return this;
        }

        /**
         * 移动超超短距离
         * @param target 目标
         * @return 实例
         */
        public Builder moveDistanceXXS(AnimTargets.AnimTarget target) {
            addMoveTo(durationTo(target, DISTANCE_XXS), target);
            return this;
        }

        /**
         * 移动至点
         * @param duration 时长
         * @param target 点位
         * @return 实例
         */
        public Builder moveToPoint(double duration, Bounds target) {
            addMoveToPoint(duration, target);
            return this;
        }

        /**
         * 移动至点
         * @param duration 时长
         * @param target 点位
         * @param padding 填充
         * @return 实例
         */
        public Builder moveToPointPadded(double duration, Bounds target, int padding) {
            // Only the left and top of the padded bounds reach the step, so the right and bottom
            // insets leave the position unchanged. target must not be null here, while moveToPoint
            // accepts a null point and adds nothing.
            Bounds padded = target.copy();
            addMoveToPoint(
                    duration,
                    padded.insetLeft(-padding).insetTop(-padding).insetRight(-padding).insetBottom(-padding));

            return this;
        }

        /**
         * 移动至视图
         * @param duration 时长
         * @param target 视图
         * @return 实例
         */
        public Builder moveTo(double duration, AnimTargets.AnimTarget target) {
            addMoveTo(duration, target);
            return this;
        }

        /**
         * 移动至视图（带偏移量）
         * @param duration 时长
         * @param target 目标视图
         * @param offsetX 偏移X
         * @param offsetY 偏移Y
         * @return 实例
         */
        public Builder moveToWithOffset(double duration, AnimTargets.AnimTarget target, int offsetX, int offsetY) {
            addMoveToWithOffset(duration, target, offsetX, offsetY);
            return this;
        }

        /**
         * 移动至视图中心
         * @param duration 时长
         * @param target 视图
         * @return 实例
         */
        public Builder moveToCentered(double duration, AnimTargets.AnimTarget target) {
            addMoveToCentered(duration, target);
            return this;
        }

        /**
         * 播放脉冲动画
         * @param duration 时长
         * @return 实例
         */
        public Builder pulse(double duration) {
            // The scale goes past 1.0 and back (1.10, 0.92, 1.05, 0.98) and ends at 1.00. Each
            // call takes the next order number.
            addScale(duration, 1.10f, 1.10f);
            addScale(PercentUtil.getInstance().percentOf(duration, 80), 0.92f, 0.92f);
            addScale(PercentUtil.getInstance().percentOf(duration, 40), 1.05f, 1.05f);
            addScale(PercentUtil.getInstance().percentOf(duration, 20), 0.98f, 0.98f);
            addScale(PercentUtil.getInstance().percentOf(duration, 0), 1.00f, 1.00f);

            return this;
        }

        /**
         * 清空当前移动
         * @return 实例
         */
        public Builder clear() {
            // Also resets the order counter to 0, so the next added step starts a new sequence.
            reset();
            return this;
        }

        /**
         * 设置监听器
         * @param listener 监听器
         * @return 实例
         */
        public Builder setListener(MoveListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 开始播放动画
         * @return 实例
         */
        public Builder start() {
            // Calling start again without clear() replays the same queued steps.
            playSequence(animators);
            return this;
        }

        /**
         * 延时开始播放动画
         * @return 实例
         */
        public Builder startAfterDelay(double delay) {
            // animators is read when the delay elapses, so steps added or cleared during the wait
            // change what plays.
            Delay.of(delay).then(new Delay.Timer.Callback() {
                @Override
                public void onElapsed() {
                    playSequence(animators);
                }
            });

            return this;
        }

        /**
         * 设置动画结束值
         * @param endValue 动画结束值
         */
        public void setEndValue(double endValue) {
            // This value is read when show() adds its step, so set it before calling show().
            this.endValue = endValue;
        }

        /**
         * 获取默认时长
         * @return 默认时长
         */
        public double getDefaultDuration() {
            return defaultDuration;
        }

        // 缩放至
        public Builder scaleTo(double duration, float value) {
            addScale(duration, value, value);
            return this;
        }

        // 隐藏
        public Builder hide() {
            addHide();
            return this;
        }

        // 缩小
        public Builder shrinkTo(double duration) {
            addScale(duration, 0f, 0f);
            return this;
        }

        // 显示
        public Builder show() {
            addFinalShow();
            return this;
        }

        // 放大
        public Builder growTo(double duration) {
            addScale(duration, 1.00f, 1.00f);
            return this;
        }

        // 弹入
        public Builder bounceIn() {
            // Fixed timings that end at full scale 1.00.
            addScale(0.10, 0.90f, 0.90f);
            addScale(0.20, 1.00f, 1.00f);
            return this;
        }

        // 扩展至
        public Builder expandTo(double duration) {
            addScale(duration, 1.20f, 1.20f);
            return this;
        }

        // 扩展并恢复
        public Builder expandThenSettle(double duration) {
            // Grows to 1.20, then settles back to 1.00.
            addScale(duration, 1.20f, 1.20f);
            addScale(PercentUtil.getInstance().percentOf(duration, 60), 1.00f, 1.00f);
            return this;
        }

    }
}
