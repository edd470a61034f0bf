/*
 * A mutable rectangle whose inset methods change this object and return it for chaining, so call
 * copy() first to keep the original. Positive insets shrink the rectangle from the chosen edge.
 */
package com.lib.view.drawnew;

/** A rectangle (left, top, right, bottom), e.g. a view's place on screen. */
public class Bounds {
    int left, top, right, bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() { return left; }
    public int getTop() { return top; }

    public Bounds copy() {
        return new Bounds(left, top, right, bottom);
    }

    /** Moves the left edge inwards by d (outwards when d is negative). */
    public Bounds insetLeft(int d) {
        left += d;
        return this;
    }

    public Bounds insetTop(int d) {
        top += d;
        return this;
    }

    public Bounds insetRight(int d) {
        // A positive d moves the right edge left: (0,0,100,50).insetRight(10) leaves right at 90.
        right -= d;
        return this;
    }

    public Bounds insetBottom(int d) {
        bottom -= d;
        return this;
    }
}
