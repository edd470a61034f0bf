/*
 * Last step of the character sequence: puts the parent's secondImage on the same character view.
 */
package com.solvetro.actbody;

import com.lib.with.util.Timers;

class TipDelayedSequenceStep implements Timers.DelayTask.Listener {

    final TipDelayedSequence parent;

    TipDelayedSequenceStep(TipDelayedSequence parent){
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.owner.charView.setImage(parent.secondImage);
    }
}
