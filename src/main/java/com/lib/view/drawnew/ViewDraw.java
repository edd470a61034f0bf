/*
 * A drawing surface that paints an optional back layer, then an optional front layer. It turns
 * each touch into a Shape from the last down point to the current finger position and passes it to
 * the listener with its phase. phase maps motion actions to 0, 1 and 2, and ViewDrawPathTime and
 * ViewTouch use it too.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Drawing surface: draws a back and a front layer and reports touches as Shapes from the down point (0 down, 1 move, 2 up). */
public class ViewDraw extends View {

    public interface OnDrawListener {
        void onDraw(int downType, Shape shape);
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    DrawSources.Layer front, back;
    OnDrawListener listener;
    int downX, downY;

    public ViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The round cap makes line ends round, and DrawItem.draw sets colour, width and style for
        // each item.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.listener = listener;
    }

    public void setFrontLayer(DrawSources.Layer layer) {
        front = layer;
        invalidate();
    }

    public void setBackLayer(DrawSources.Layer layer) {
        back = layer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Back draws first so front items land over it, and either layer may be null.
        if (back != null) back.draw(canvas, paint);
        if (front != null) front.draw(canvas, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int type = phase(event);
        // Returns true even for ignored actions, because a view that does not consume ACTION_DOWN
        // gets no further events of that gesture.
        if (type < 0) return true;
        int x = (int) event.getX(), y = (int) event.getY();
        if (type == 0) {
            // Kept across moves so every later shape starts here, and on down the shape has zero
            // length.
            downX = x;
            downY = y;
        }
        Shape shape = new Shape();
        shape.setPoints(downX, downY, x, y);
        if (listener != null) listener.onDraw(type, shape);
        return true;
    }

    /** 0 down, 1 move, 2 up or cancel, -1 other. */
    static int phase(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: return 0;
            case MotionEvent.ACTION_MOVE: return 1;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: return 2;
            // For example, ACTION_POINTER_DOWN from a second finger maps here and is ignored.
            default: return -1;
        }
    }
}
