/*
 * Extends DrawItem with screen coordinates, a type and a label. The end point starts equal to the
 * position, and ViewTouch overwrites it with the down point.
 */
package com.lib.view.drawnew;

/** A touch position: (x, y) in the view, (rawX, rawY) on screen, (x2, y2) where the touch went down, and its phase or kind. */
public class TouchPoint extends DrawItem {
    int rawX, rawY, type;
    String label;

    public TouchPoint(int x, int y, int type) {
        // rawX and rawY take the same x and y as the view position.
        this(x, y, x, y, type);
    }

    TouchPoint(int x, int y, int rawX, int rawY, int type) {
        setPoints(x, y, x, y);
        this.rawX = rawX;
        this.rawY = rawY;
        this.type = type;
    }

    public int getRawX() { return rawX; }
    public int getRawY() { return rawY; }
    public int getX2() { return endX; }
    public int getY2() { return endY; }

    public TouchPoint setLabel(String label) {
        this.label = label;
        return this;
    }

    public TouchPoint copy() {
        // Built from the current x and y, so a point moved with setX/setY copies with that
        // position as its start too. The end and label are copied afterwards.
        TouchPoint p = new TouchPoint(x, y, rawX, rawY, type);
        p.endX = endX;
        p.endY = endY;
        p.label = label;
        return p;
    }
}
