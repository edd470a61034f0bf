/*
 * Builds DrawSource pictures from points, shapes and colour resources. Lines, including lines to a
 * shape, go into a back Layer, and dots and shapes go into a front Layer; a ViewDraw draws back
 * then front from the layers it is given. One shared instance holds the application context so
 * resource colours resolve without keeping an activity.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

/** Makes draw sources: the back (lines) and front (dots, shapes) layers a ViewDraw shows. */
public class DrawSources {
    private static DrawSources instance;
    final Context context;

    private DrawSources(Context context) {
        // The application context outlives any activity. The first caller's context decides it,
        // and later contexts are ignored.
        this.context = context.getApplicationContext();
    }

    public static DrawSources getInstance(Context context) {
        if (instance == null) instance = new DrawSources(context);
        return instance;
    }

    /**
     * Each call gives a fresh, empty picture.
     */
    public DrawSource newSource() {
        return new DrawSource();
    }

    /** Items drawn in one pass of a ViewDraw. */
    public static class Layer {
        final ArrayList<DrawItem> items = new ArrayList<>();

        /**
         * Items draw in insertion order, so later ones cover earlier ones.
         */
        void draw(Canvas canvas, Paint paint) {
            for (DrawItem item : items) item.draw(canvas, paint);
        }
    }

    /** One picture to show: shapes go to the front layer; colours of the add* calls are colour resources. */
    public class DrawSource {
        /**
         * Layers are returned by reference, so items added after a view took them appear at its
         * next redraw.
         */
        final Layer front = new Layer(), back = new Layer();

        public DrawSource addShape(Shape shape) {
            front.items.add(shape);
            return this;
        }

        /** A dot of diameter width at center. */
        public DrawSource addCircle(Point center, int colorRes, int width) {
            // Start and end are the same point, which DrawItem.draw renders as a filled circle of
            // radius width/2.
            front.items.add(item(center.x, center.y, center.x, center.y, colorRes, width));
            return this;
        }

        public DrawSource addLine(Point from, Point to, int colorRes, int width) {
            back.items.add(item(from.x, from.y, to.x, to.y, colorRes, width));
            return this;
        }

        /** A line from a point to the end of a touch shape. */
        public DrawSource addLineTo(Point from, Shape to, int colorRes, int width) {
            // Only the shape's end is used, e.g. the current finger position in a ViewDraw shape.
            back.items.add(item(from.x, from.y, to.getEndX(), to.getEndY(), colorRes, width));
            return this;
        }

        public Layer getFrontLayer() {
            return front;
        }

        public Layer getBackLayer() {
            return back;
        }

        private DrawItem item(int x1, int y1, int x2, int y2, int colorRes, int width) {
            DrawItem item = new DrawItem();
            item.setPoints(x1, y1, x2, y2);
            // Resolves the resource to a colour int without a theme, and an unknown id throws
            // Resources.NotFoundException.
            item.setColor(context.getResources().getColor(colorRes, null));
            item.setStrokeWidth(width);
            return item;
        }
    }
}
