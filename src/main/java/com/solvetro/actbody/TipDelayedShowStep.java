/*
 * Ends the flash by putting the parent's secondImage back on the owning tip's character view.
 */
package com.solvetro.actbody;

import com.lib.with.util.Timers;

class TipDelayedShowStep implements Timers.DelayTask.Listener {

    final TipDelayedShow parent;

    TipDelayedShowStep(TipDelayedShow parent){
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.owner.charView.setImage(parent.secondImage);
    }
}
