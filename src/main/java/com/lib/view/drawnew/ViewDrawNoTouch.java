/*
 * Draws the shared DrawManager's groups and redraws when told of a change. It is a watcher only
 * while attached to a window, so a detached view is neither redrawn nor kept in the manager's
 * list. Each change is also passed on to an optional listener.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Drawing without touch input: draws the DrawManager's items and reports each change (1 item added, 0 cleared). */
public class ViewDrawNoTouch extends View implements DrawManager.Watcher {

    public interface OnPointChangedListener {
        void onPointChanged(int check, DrawItem item);
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final DrawManager manager;
    OnPointChangedListener listener;

    public ViewDrawNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        manager = DrawManager.getInstance(context);
    }

    public void setOnPointChangedListener(OnPointChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(int check, DrawItem item) {
        // The redraw is requested first, then the listener hears check 1 with the added item, or 0
        // with null.
        invalidate();
        if (listener != null) listener.onPointChanged(check, item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here rather than in the constructor keeps the singleton from holding views
        // that are not on screen.
        manager.watchers.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        manager.watchers.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        manager.draw(canvas, paint);
    }
}
