/*
 * Timer step for showCharFlash: it puts firstImage, the flash picture, on the character view, and
 * 0.2 s later a follow-up step restores secondImage, the normal one.
 */
package com.solvetro.actbody;

import com.lib.with.util.Timers;

class TipDelayedShow implements Timers.DelayTask.Listener {

    final TipBoard.TipView owner;
    final int firstImage;
    final int secondImage;

    TipDelayedShow(TipBoard.TipView owner, int firstImage, int secondImage){
        this.owner = owner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public void onFinish() {
        owner.charView.setImage(firstImage);
        Timers.after(0.2).start(new TipDelayedShowStep(this));
    }
}
