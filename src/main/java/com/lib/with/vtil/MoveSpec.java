/*
 * Holds how a dragged view lifts when touched: an offset in px and a duration in seconds, set
 * through a builder. Motion carries one drag step's finger movement and a handled flag.
 */
package com.lib.with.vtil;

/** How a dragged view lifts when touched: an offset in px and a duration in seconds. */
public class MoveSpec {
    /**
     * Copied from the builder in the constructor and never changed afterwards.
     */
    final int offsetX, offsetY;
    final double duration;

    private MoveSpec(Builder b) {
        offsetX = b.x;
        offsetY = b.y;
        duration = b.duration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builder of a {@link MoveSpec}. */
    public static class Builder {
        /**
         * Unset values stay 0, so a spec built without offset or duration has no offset and a
         * duration of 0.
         */
        int x, y;
        double duration;

        public Builder offset(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder duration(double seconds) {
            duration = seconds;
            return this;
        }

        public MoveSpec build() {
            return new MoveSpec(this);
        }
    }

    /** One step of a drag: the finger's move in px since the last step; handled steps move the view. */
    public static class Motion {
        public final float dx, dy;
        /**
         * Starts false; only setHandled changes it.
         */
        boolean handled;

        public Motion(float dx, float dy) {
            this.dx = dx;
            this.dy = dy;
        }

        /**
         * Returns the same Motion so the call can be chained after the constructor.
         */
        public Motion setHandled(boolean handled) {
            this.handled = handled;
            return this;
        }

        public boolean isHandled() {
            return handled;
        }
    }
}
