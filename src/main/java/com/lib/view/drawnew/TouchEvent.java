/*
 * Fixes a touch stroke at construction. getX1/getY1 read the start and getX2/getY2 the end, and
 * the current position is left at the start point.
 */
package com.lib.view.drawnew;

/** A touch stroke: (x1, y1) where the finger went down, (x2, y2) where it is now. */
public class TouchEvent extends DrawItem {

    TouchEvent(int x1, int y1, int x2, int y2) {
        setPoints(x1, y1, x2, y2);
    }

    public int getX1() { return startX; }
    public int getY1() { return startY; }
    public int getX2() { return endX; }
    public int getY2() { return endY; }
}
