/*
 * A touch surface that draws the finger's trail as a Path while it is down and reports each phase
 * to two optional listeners. One gets a TouchPoint with the current and screen positions plus the
 * down point, the other a TouchEvent from the down point to the current one. The trail starts on
 * down, grows on each move and is wiped on up or cancel.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Touch surface: draws the current touch trail and reports touches (0 down, 1 move, 2 up) as TouchPoints and TouchEvents. */
public class ViewTouch extends View {

    public interface OnTouchPointListener {
        void onTouch(int action, TouchPoint point);
    }

    public interface OnTouchEventListener {
        void onTouch(int action, TouchEvent event);
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Path trail = new Path();
    OnTouchPointListener pointListener;
    OnTouchEventListener eventListener;
    int downX, downY;

    public ViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 6 density-independent pixels.
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0x80FFFFFF);
    }

    /**
     * This and setOnTouch set the same single point listener, so the later call replaces the
     * other.
     */
    public void setTouchCallback(OnTouchPointListener listener) {
        pointListener = listener;
    }

    public void setOnTouch(OnTouchPointListener listener) {
        pointListener = listener;
    }

    public void setTouchListener(OnTouchEventListener listener) {
        eventListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(trail, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = ViewDraw.phase(event);
        if (action < 0) return true;
        int x = (int) event.getX(), y = (int) event.getY();
        if (action == 0) {
            downX = x;
            downY = y;
            trail.reset();
            trail.moveTo(x, y);
        } else if (action == 1) {
            trail.lineTo(x, y);
        } else {
            // Up or cancel clears the trail, so nothing stays drawn after the finger lifts.
            trail.reset();
        }
        invalidate();
        if (pointListener != null) {
            // Raw coordinates are screen positions, while x and y are relative to this view.
            TouchPoint point = new TouchPoint(x, y, (int) event.getRawX(), (int) event.getRawY(), action);
            // The end fields carry the down point, which is read back through getX2/getY2.
            point.endX = downX;
            point.endY = downY;
            pointListener.onTouch(action, point);
        }
        if (eventListener != null) eventListener.onTouch(action, new TouchEvent(downX, downY, x, y));
        return true;
    }
}
