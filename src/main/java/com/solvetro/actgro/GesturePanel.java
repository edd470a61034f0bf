/*
 * Turns raw gestures from a touch area into a gesture code plus a DrawRect holding the reported
 * position and size, and passes both to a GestureListener. It also shows a pair of arrow hints at
 * Start when the controller's note type is 1, and hides them again when the round ends by clear,
 * fail or time.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.comm.view.ViewGesture;
import com.lib.view.drawnew.DrawRect;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GesturePanel {

    private GesturePanel() {}

    public static GestureView create(Context ctx, ViewGroup root) {
        return new GestureView(ctx, root);
    }

    public static class GestureView extends BasePanel {
        GameEventFactory.GameEvent state;
        GestureListener listener;
        ViewGesture gestureArea;
        AnimTargets.AnimTarget arrowLeft;
        AnimTargets.AnimTarget arrowRight;

        /**
         * Both arrows start hidden; only a Start event with note type 1 reveals them.
         */
        private GestureView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.game_body_gesture);
            gestureArea = root.findViewById(R.id.viewTouch);
            arrowLeft = AnimTargets.find( ctx, root, R.id.groArrowLeft)
                .hide();
            arrowRight = AnimTargets.find( ctx, root, R.id.groArrowRight)
                .hide();
        }

        /**
         * The gesture handler is installed on each call, so calling setup again replaces the
         * previous one.
         */
        public GestureView setup(GameEventFactory.GameEvent st, GestureListener l) {
            state = st;
            listener = l;
            gestureArea.setOnGestureListener(new ViewGesture.OnGestureListener() {
                @Override public void onGesture(int gest, int x, int y, int width, int height) {
                    int[] pos = new int[2];
                    gestureArea.getLocationOnScreen(pos);
                    // The rect carries the x, y, width and height exactly as the gesture reported
                    // them.
                    DrawRect m = new DrawRect();
                    m.setX(x); m.setY(y);
                    m.setWidth(width); m.setHeight(height);
                    notifyGesture(gest, m);
                }
            });
            return this;
        }

        public GestureView onEvent(GameEventFactory.GameEvent st) {
            state = st;
            if (st.isAnyOf(EventState.Start)) {
                // Any note type other than 1 leaves the arrows as they were.
                int noteTy = st.getGameController().getNoteType();
                if (noteTy == 1) {
                    arrowLeft.show();
                    arrowRight.show();
                }
            } else if (st.isAnyOf(EventState.UserInput)) {
            } else if (st.isAnyOf(EventState.EndClear, EventState.EndFail, EventState.EndTime)) {
                arrowLeft.hide();
                arrowRight.hide();
            }
            return this;
        }

        /**
         * With a null listener, gestures are dropped.
         */
        private void notifyGesture(int gest, DrawRect metrics) {
            GestureListener l = this.listener;
            if (l != null) {
                l.onGesture(gest, metrics);
            }
        }

        // コールバック
        public interface GestureListener {
            void onGesture(int gestureType, DrawRect metrics);
        }
    }
}
