/*
 * Timer task that animates one right-panel view with timing 800 and 50 at the panel's current
 * speed scale. It passes a RightPanelAnimEnd so the end of the animation starts the next cycle for
 * the same view.
 */
package com.solvetro.actgro;

import com.lib.fram.anim.AnimParam;
import com.lib.with.util.Delays;
import com.lib.with.vtil.AnimTargets.AnimTarget;

class RightPanelRefresh implements Delays.Timer.Task {
	final RightPanelFactory.RightPanelView panel;
	final AnimTarget target;
	RightPanelRefresh(RightPanelFactory.RightPanelView panel, AnimTarget target) {
		this.panel = panel;
		this.target = target;
	}
	@Override public void onTime() {
		target.animate(
			AnimParam.create()
					.speed(panel.speed.getSpeedScale7())
					.timing(800, 50),
			new RightPanelAnimEnd(this)
		);
	}
}
