package com.solvetro.actgro;

import com.lib.with.vtil.AnimTargets;

/**
 * Each finished fall schedules the next drop of the same target, so the cycle never ends on its
 * own.
 */
class DropAnimCallback implements AnimTargets.AnimTarget.OnAnimationEnd {

    final DropAnim anim;

    DropAnimCallback(DropAnim anim) { this.anim = anim; }

    @Override
    public boolean onEnd() {
        // Recycle: drop same target again into a fresh slot
        anim.view.dropCell(anim.target);
        return false;
    }
}
