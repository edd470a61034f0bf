/*
 * Routes touches from a ViewTouch canvas to a TouchListener. The constructor finds the canvas in
 * the parent and points its touch callback at handleTouch. handleTouch logs the phase and both
 * coordinate pairs and shows them in a toast before passing the touch on.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.GameEventFactory;
import com.lib.view.drawnew.TouchEvent;
import com.lib.view.drawnew.ViewTouch;
import com.lib.view.views.BaseView;
import com.lib.with.util.Log2;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

/**
 * Touch input body with ViewTouch drawing canvas.
 */
public class TouchBody {

    private TouchBody() {
    }

    public static TouchBodyView create(Context context, ViewGroup parent) {
        return new TouchBodyView(context, parent);
    }

    /**
     * Touch drawing body view with ViewTouch canvas.
     */
    public static class TouchBodyView extends BaseView {
        public interface TouchListener {
            void onTouch(int phase, TouchEvent event);
        }

        ViewTouch touchView;
        TouchListener listener;
        GameEventFactory.GameEvent gameState;

        private TouchBodyView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_touch);
            // The canvas is looked up in the parent, not in this view's root, so the parent must
            // contain viewDrawTouch.
            this.touchView = parent.findViewById(R.id.viewDrawTouch);
            this.touchView.setTouchListener((phase, event) -> this.handleTouch(context, phase, event));
        }

        /**
         * Phase 0=down, 1=move, 2=up.
         */
        private void notifyTouch(int phase, TouchEvent event) {
            if (this.listener != null) {
                this.listener.onTouch(phase, event);
            }
        }

        private void handleTouch(Context context, int phase, TouchEvent event) {
            logTouch(context, phase, event);
            // Logging and the toast happen before the listener call, for every phase, including
            // moves.
            notifyTouch(phase, event);
        }

        private void logTouch(Context context, int phase, TouchEvent event) {
            // The text holds the phase and both coordinate pairs of the event.
            String display = "down0move1up2: " + phase
                    + " x:" + event.getX1() + " y:" + event.getY1()
                    + " x:" + event.getX2() + " y:" + event.getY2();
            Log2.log(display);
            Toaster.make(context, display).show();
        }

        public TouchBodyView setListener(TouchListener listener) {
            this.listener = listener;
            return this;
        }

        public TouchBodyView setGameState(GameEventFactory.GameEvent gameState) {
            // The stored event is not read by any method of this view.
            this.gameState = gameState;
            return this;
        }
    }
}
