/*
 * Feeds the view's touch events to a GestureDetector and turns each fling into a direction code
 * and the rectangle between the fling's start and end points. The listener can be set at any time;
 * flings are ignored while it is null.
 */
package com.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touch area reporting flings: gest 1 left, 2 right, 3 up, 4 down, with the rectangle the fling covered. */
public class ViewGesture extends View {

    public interface OnGestureListener {
        void onGesture(int gest, int x, int y, int width, int height);
    }

    OnGestureListener listener;
    final GestureDetector detector;

    public ViewGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector receive the rest of the
                // gesture; returning false here would mean onFling is never called.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The start event can be null, in which case no direction can be measured and the
                // fling is not claimed.
                if (e1 == null || listener == null) return false;
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                // The longer axis decides, and a tie counts as horizontal. From (100,200) to
                // (40,230): dx is -60 and dy is 30, so gest is 1 (left) and the rectangle is x 40,
                // y 200, width 60, height 30.
                int gest = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? 1 : 2) : (dy < 0 ? 3 : 4);
                listener.onGesture(gest, (int) Math.min(e1.getX(), e2.getX()), (int) Math.min(e1.getY(), e2.getY()),
                        (int) Math.abs(dx), (int) Math.abs(dy));
                return true;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume still reach the View's own handling.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
