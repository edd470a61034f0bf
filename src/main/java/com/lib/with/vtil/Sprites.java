/*
 * Holds Sprite, a FrameAnim that plays on the view of an anim target; the private constructor
 * keeps the holder itself from being built.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Sprites: frame animations attached to targets. */
public class Sprites {

    private Sprites() {
    }

    /** A frame animation played on the target it is attached to. */
    public static class Sprite extends FrameAnims.FrameAnim {
        public Sprite(Context context) {
            super(context);
        }

        /**
         * Calls show() on the target, plays on the view it yields, and returns this for chaining.
         */
        public Sprite attachTo(AnimTargets.AnimTarget target) {
            playOn(target.show().getView());
            return this;
        }
    }
}
