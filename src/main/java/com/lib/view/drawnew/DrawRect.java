/*
 * A plain holder of a rectangle's position and size, written only through its setters.
 */
package com.lib.view.drawnew;

/** A rectangle by position and size. */
public class DrawRect {
    int x, y, width, height;

    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
}
