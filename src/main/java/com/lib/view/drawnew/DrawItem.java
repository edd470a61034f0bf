/*
 * Holds one line's ends, colour and stroke width, plus a movable (x, y) that setPoints resets to
 * the start point. Subclasses reuse these fields as touch data, shapes and timed segments. draw
 * sets colour, width and style on the caller's paint each time, since one paint is shared across
 * items.
 */
package com.lib.view.drawnew;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A drawn line (start to end, colour, stroke width) with a current position (x, y) that starts at the start point. */
public class DrawItem {
    int color = Color.BLACK, strokeWidth = 1;
    int startX, startY, endX, endY, x, y;

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setPoints(int x1, int y1, int x2, int y2) {
        // x and y follow the start point here, and later setX/setY calls move only them.
        startX = x = x1;
        startY = y = y1;
        endX = x2;
        endY = y2;
    }

    public int getColor() { return color; }
    public int getStrokeWidth() { return strokeWidth; }
    public int getStartX() { return startX; }
    public int getStartY() { return startY; }
    public int getEndX() { return endX; }
    public int getEndY() { return endY; }
    /**
     * Integer halves truncate: ends at 1 and 4 give a centre of 2.
     */
    public int getCenterX() { return (startX + endX) / 2; }
    public int getCenterY() { return (startY + endY) / 2; }
    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }

    /** Draws the line; an item whose ends meet is drawn as a dot of the stroke width. */
    void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        if (startX == endX && startY == endY) {
            paint.setStyle(Paint.Style.FILL);
            // The radius is half the stroke width as a float, so width 1 gives 0.5 rather than 0,
            // and width 10 gives 5.
            canvas.drawCircle(startX, startY, strokeWidth / 2f, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
