/*
 * Draws a list of straight lines with one shared paint and scales each line's end by a shared
 * progress value, so a ValueAnimator can grow them from their start points. drawBar adds a
 * full-height horizontal bar and animates progress from 0 to 1 over 600 ms. stop, clear and
 * setLines end any running growth first, which puts progress back at full length.
 */
package com.lib.view.draw;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.view.drawnew.Shape;

import java.util.ArrayList;

/** Draws straight lines; drawBar grows a horizontal bar across a share of the width. */
public class ViewLine extends View {

    /** A line to draw: colour, stroke width and its two ends. */
    public static class LineItem extends Shape {
        public LineItem(int color, int strokeWidth) {
            setColor(color);
            setStrokeWidth(strokeWidth);
        }
    }

    /**
     * The style is fixed to STROKE in the constructor, while colour and width are set for each
     * line in onDraw.
     */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final ArrayList<LineItem> lines = new ArrayList<>();
    ValueAnimator grow;
    /**
     * 1 means full length, and only drawBar's animation lowers it.
     */
    float progress = 1f;

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Removes all lines. */
    public void clear() {
        stop();
        lines.clear();
        invalidate();
    }

    /** Starts a new drawing: clears the lines and returns this for drawBar. */
    public ViewLine begin() {
        clear();
        return this;
    }

    /** Grows a bar of the view's height over length percent of its width. */
    public void drawBar(int length, int color) {
        int h = getHeight();
        // The stroke width equals the view height, so a line through the vertical middle fills the
        // view from top to bottom.
        LineItem bar = new LineItem(color, h);
        bar.setStartX(0);
        bar.setStartY(h / 2);
        // Multiplies before dividing so integer maths keeps the share: width 500 and length 40
        // give 500*40/100 = 200, while 40/100 would be 0 first. The size is read at the time of
        // the call.
        bar.setEndX(getWidth() * length / 100);
        bar.setEndY(h / 2);
        lines.add(bar);
        // Ends the previous growth at full length before grow is replaced. progress is shared, so
        // the new animation regrows every listed line, not only this bar.
        stop();
        grow = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        grow.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        grow.start();
    }

    public ViewLine setLines(ArrayList<LineItem> items) {
        stop();
        lines.clear();
        lines.addAll(items);
        return this;
    }

    public void redraw() {
        invalidate();
    }

    /** Ends a growing bar at its full length. */
    public void stop() {
        // end() jumps the animator to its final value, so the listener sees 1 once more before the
        // reference is dropped.
        if (grow != null) grow.end();
        grow = null;
        progress = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (LineItem line : lines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getStrokeWidth());
            // Interpolates from start to end: start 0, end 200 and progress 0.25 give endX 50.
            float endX = line.getStartX() + (line.getEndX() - line.getStartX()) * progress;
            float endY = line.getStartY() + (line.getEndY() - line.getStartY()) * progress;
            canvas.drawLine(line.getStartX(), line.getStartY(), endX, endY, paint);
        }
    }
}
