/*
 * Builds an ordered list of StepAnimator steps that all act on one target view. Each add method
 * appends at most one step and tags it with the current step counter, then post-increments it. The
 * first step after reset therefore gets order 0, the next 1, and so on. MoveAnimations.Builder
 * extends this class and chains these methods. Its playSequence plays the order-0 steps, then
 * hands the rest, each passed through nextOrder, to the next round. The animators list and the
 * step counter are shared by every add method, so reset must run before a new sequence. Otherwise
 * numbering continues from the old one.
 */
package com.comm.anim;

import com.lib.fram.animator.StepAnimator;
import com.lib.view.drawnew.Bounds;
import com.lib.with.vtil.AnimTargets;

import java.util.ArrayList;

// 动画抽象构建器
public class AbstractAnimBuilder {

    // 动画序列
    public ArrayList<StepAnimator.Step> animators = new ArrayList<>();
    // 当前步骤
    public int step;
    // 默认时长
    public double defaultDuration = 0.01;
    // 目标视图
    public AnimTargets.AnimTarget target;

    // 动画起始值
    public double startValue = 0.01;
    // 动画结束值
    public double endValue = 0.01;

    // 构造函数
    protected AbstractAnimBuilder(AnimTargets.AnimTarget target) {
        this.target = target;
    }

    // 重置
    protected void reset() {
        // Counter and list are cleared together. Restarting at 0 without clearing would leave old
        // steps in the list with clashing orders.
        this.step = 0;
        animators.clear();
    }

    // 添加缩放
    protected void addScale(double duration, float scaleX, float scaleY) {
        // The order is step's value before the increment, so this step comes after every step
        // added since reset.
        animators.add(StepAnimator.newStep()
                .scale(duration, scaleX, scaleY)
                .target(target)
                .order(step ++));
    }

    // 添加隐藏
    protected void addHide() {
        // The hide step lasts startValue (0.01 unless changed) and scales to 0 on both axes.
        animators.add(StepAnimator.newStep()
                .scale(startValue, 0f, 0f)
                .target(target)
                .order(step ++));
    }

    // 添加显示
    protected void addFinalShow() {
        // This scales back to 1 over endValue. It is the only add method that sets restoreAfter,
        // so MoveAnimations' playSequence calls restore on the target once this step is done.
        animators.add(StepAnimator.newStep()
                .scale(endValue, 1f, 1f)
                .target(target)
                .order(step ++)
                .restoreAfter(true));
    }

    // 移动至点
    protected void addMoveToPoint(double duration, Bounds point) {
        // A null point adds nothing and leaves step unchanged, so the next step takes the order
        // this one would have had.
        if (point != null) {
            animators.add(StepAnimator.newStep()
                    .position(duration, point.getLeft(), point.getTop())
                    .target(this.target)
                    .order(step ++));
        }
    }

    // 定位至
    protected void addMoveTo(double duration, AnimTargets.AnimTarget target) {
        // The parameter shadows the field: this.target is the view being moved. A null destination
        // moves it to 0, 0, while a destination with null bounds adds no step.
        if (target == null) {
            animators.add(StepAnimator.newStep()
                    .position(duration, 0, 0)
                    .target(this.target)
                    .order(step ++));
        } else {
            Bounds point = target.getBounds();

            if (point != null) {
                animators.add(StepAnimator.newStep()
                        .position(duration, point.getLeft(), point.getTop())
                        .target(this.target)
                        .order(step ++));
            }
        }
    }

    // 定位至（带偏移量）
    protected void addMoveToWithOffset(double duration, AnimTargets.AnimTarget target, int offsetX, int offsetY) {
        // This uses the same null handling as addMoveTo. The offsets are added to the
        // destination's left and top, so bounds at 100, 40 with offsets 10, -5 give 110, 35.
        if (target == null) {
            animators.add(StepAnimator.newStep()
                    .position(duration, 0, 0)
                    .target(this.target)
                    .order(step ++));
        } else {
            Bounds point = target.getBounds();

            if (point != null) {
                animators.add(StepAnimator.newStep()
                        .position(duration, point.getLeft() + offsetX, point.getTop() + offsetY)
                        .target(this.target)
                        .order(step ++));
            }
        }
    }

    // 移动至中央
    protected void addMoveToCentered(double duration, AnimTargets.AnimTarget target) {
        // This shifts the destination's left and top by half the size difference, so the centres
        // of both views line up. A null destination again yields 0, 0.
        if (target == null) {
            animators.add(StepAnimator.newStep()
                    .position(duration, 0, 0)
                    .target(this.target)
                    .order(step ++));
        } else {
            Bounds point = target.getBounds();

            if (point != null) {
                // Half the width and height differences, each half rounded down by integer
                // division. Widths 200 and 101 give 100 - 50 = 50.
                int deltaW = target.getWidth() / 2 - this.target.getWidth() / 2;
                // Heights are handled the same way: 80 and 40 give 40 - 20 = 20.
                int deltaH = target.height() / 2 - this.target.height() / 2;

                animators.add(StepAnimator.newStep()
                        .position(duration, point.getLeft() + deltaW, point.getTop() + deltaH)
                        .target(this.target)
                        .order(step ++));
            }
        }
    }
}
