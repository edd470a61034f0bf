/*
 * One step of the falling-letter loop. When its timer fires, the target moves by the speed scale
 * and a random value from 2 up to a third of that scale over 2400 units. DropAnimCallback then
 * drops the same target again, and that schedules a new DropAnim.
 */
package com.solvetro.actgro;

import com.lib.fram.anim.Motion;
import com.lib.with.util.DelayTimer;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.AnimTargets;

class DropAnim implements DelayTimer.Builder.Listener {

    final DropBoard.DropView view;
    final AnimTargets.AnimTarget                    target;

    DropAnim(DropBoard.DropView view, AnimTargets.AnimTarget target) {
        this.view   = view;
        this.target = target;
    }

    @Override
    public void onTime() {
        // Random second value between 2 and a third of the speed scale
        Motion rt = Motion.create()
                .moveBy(view.speed.getSpeedScale7(),
                   RandomUtil.get().between(2.0, view.speed.getSpeedScale7() / 3.0))
                .duration(2400);
        target.animate(rt, new DropAnimCallback(this));
    }
}
