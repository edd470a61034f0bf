/*
 * Gives a frame animation builder whose chained setters keep the builder type. The builder can
 * then play on an animation target's view as well as on a plain view.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Frame-by-frame image animation; the same as {@link FrameAnims.FrameAnim}. */
public class FrameAnimator {

    private FrameAnimator() {
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /** A frame animation that can also play on a target. */
    public static class Builder extends FrameAnims.FrameAnim {
        Builder(Context context) {
            super(context);
        }

        /**
         * Each override returns Builder rather than FrameAnim, so playOnTarget can still be
         * chained after the setter.
         */
        @Override
        public Builder setImage(int drawable, double frameSeconds) {
            super.setImage(drawable, frameSeconds);
            return this;
        }

        @Override
        public Builder setFrames(int... drawables) {
            super.setFrames(drawables);
            return this;
        }

        /**
         * Calls show() on the target and starts the frames on the view it hands back.
         */
        public Builder playOnTarget(AnimTargets.AnimTarget target) {
            playOn(target.show().getView());
            return this;
        }
    }
}
