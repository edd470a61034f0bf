/*
 * Records a finger stroke as DrawSegments timed from the down event, and replays a list by posting
 * each segment to the main thread at its time. Touch and play share the segment list: clear
 * cancels pending replay posts and empties it, and both a new touch and play begin with clear.
 * Every state goes to the listener with its segment.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/** Records a stroke as timed segments (0 down, 1 segment, 2 up) and replays segment lists at their times. */
public class ViewDrawPathTime extends View {

    public interface OnPathListener {
        void onPath(int state, DrawSegment segment);
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final ArrayList<DrawSegment> segments = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    OnPathListener listener;
    long downTime;
    int lastX, lastY;

    public ViewDrawPathTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 density-independent pixels, scaled by the display density.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void setOnPathListener(OnPathListener listener) {
        this.listener = listener;
    }

    /** Stops any replay and wipes the drawing. */
    public void clear() {
        // A null token removes every pending callback on this handler, and only play posts to it.
        handler.removeCallbacksAndMessages(null);
        segments.clear();
        invalidate();
    }

    /** Wipes the drawing and draws each segment when its time has passed. */
    public void play(ArrayList<DrawSegment> list) {
        clear();
        for (DrawSegment segment : list) {
            // Delays count from this call, so a segment with time 0.25 is posted after 250 ms and
            // the replay keeps the recorded pacing.
            handler.postDelayed(() -> {
                segments.add(segment);
                invalidate();
            }, (long) (segment.getTime() * 1000));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawSegment s : segments) canvas.drawLine(s.startX, s.startY, s.endX, s.endY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int state = ViewDraw.phase(event);
        if (state < 0) return true;
        int x = (int) event.getX(), y = (int) event.getY();
        if (state == 0) {
            // A new stroke wipes the previous drawing and any replay in progress.
            clear();
            downTime = event.getEventTime();
            lastX = x;
            lastY = y;
        }
        // On down the segment is a zero-length point at the finger with time 0, and on up it runs
        // from the last move to the lift point. Event times are in milliseconds, so an event 1500
        // ms after down gives 1.5.
        DrawSegment segment = new DrawSegment(lastX, lastY, x, y).setTime((event.getEventTime() - downTime) / 1000.0);
        // Only moves are stored and drawn, while down and up segments only reach the listener.
        if (state == 1) {
            segments.add(segment);
            lastX = x;
            lastY = y;
            invalidate();
        }
        if (listener != null) listener.onPath(state, segment);
        return true;
    }
}
