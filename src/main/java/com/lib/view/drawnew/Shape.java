/*
 * A line shape whose setters place each end. Setting the start also moves the current position (x,
 * y) there, and setWidth sets the stroke width.
 */
package com.lib.view.drawnew;

/** A line shape of a drawing layer; see DrawItem. */
public class Shape extends DrawItem {

    public void setWidth(int width) { setStrokeWidth(width); }
    public void setStartX(int x) { startX = this.x = x; }
    public void setStartY(int y) { startY = this.y = y; }
    public void setEndX(int x) { endX = x; }
    public void setEndY(int y) { endY = y; }
}
