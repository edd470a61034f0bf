/*
 * A timed line piece: a DrawItem with an end time, which ViewDrawPathTime both records and
 * replays. The offset methods shift single ends in place and return this.
 */
package com.lib.view.drawnew;

/** One segment of a timed stroke; time is its end time in seconds from the stroke's start. */
public class DrawSegment extends DrawItem {
    double time;

    public DrawSegment(int startX, int startY, int endX, int endY) {
        setPoints(startX, startY, endX, endY);
    }

    public DrawSegment setTime(double time) {
        this.time = time;
        return this;
    }

    public double getTime() {
        return time;
    }

    public DrawSegment copy() {
        // Colour and width are not constructor arguments, so they are copied by hand, and x and y
        // restart at the start point.
        DrawSegment s = new DrawSegment(startX, startY, endX, endY).setTime(time);
        s.color = color;
        s.strokeWidth = strokeWidth;
        return s;
    }

    public DrawSegment offsetStartX(int d) {
        startX += d;
        // Keeps the current position on the moved start, while the end offsets leave x and y
        // alone.
        x = startX;
        return this;
    }

    public DrawSegment offsetStartY(int d) {
        startY += d;
        y = startY;
        return this;
    }

    public DrawSegment offsetEndX(int d) {
        endX += d;
        return this;
    }

    public DrawSegment offsetEndY(int d) {
        endY += d;
        return this;
    }
}
