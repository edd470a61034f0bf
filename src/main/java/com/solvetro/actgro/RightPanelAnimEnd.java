/*
 * Closes the right panel's animation loop: when a view's animation ends, the same view is passed
 * back to showCell, which attaches a new random sprite and schedules the next round.
 */
package com.solvetro.actgro;

import com.lib.with.vtil.AnimTargets;

class RightPanelAnimEnd implements AnimTargets.AnimTarget.OnAnimEnd {
    final RightPanelRefresh refresh;
    RightPanelAnimEnd(RightPanelRefresh refresh) {
        this.refresh = refresh;
    }
    @Override
    public boolean onEnd() {
        refresh.panel.showCell(refresh.target);
        return false;
    }
}
