/*
 * Provides immutable integer points and offsets; an Offset is a Point with short accessor names,
 * and toOffset copies a point's coordinates into a new one.
 */
package com.lib.with.util;

/**
 * Screen points and offsets in pixels.
 */
public class GeometryUtils {
    private GeometryUtils() {
    }

    public static Point point(int x, int y) {
        return new Point(x, y);
    }

    /** A point on screen. */
    public static class Point {
        private final int x;
        private final int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * Always a new object; both fields are final, so the point and the offset never share
         * changes.
         */
        public Offset toOffset() {
            return new Offset(x, y);
        }
    }

    /** A move by x and y; x() and y() are getX() and getY(). */
    public static class Offset extends Point {
        public Offset(int x, int y) {
            super(x, y);
        }

        public int x() {
            return getX();
        }

        public int y() {
            return getY();
        }
    }
}
