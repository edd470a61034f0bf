/*
 * Receives touch phases from the ViewTouch in the game_body_joint_touch layout and passes them
 * through onTouchEvent, which ignores them unless a game event is set and reports isKeepVisible.
 * handleTouch clears the selection list on down and plays a select sound for valid touches. It
 * reports the up phase to the listener and asks the game state for input after every phase.
 * canAppend and containsIndex check a candidate index against the selection kept in selected.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.actbody.MovieBody;
import com.solvetro.event.GameEventFactory;
import com.brivodor.sound.SoundManager;
import com.lib.view.drawnew.TouchPoint;
import com.lib.view.drawnew.ViewTouch;
import com.lib.view.views.BaseLayout;
import com.lib.with.vtil.Toasts;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.base.cont.AppFlags;

import java.util.ArrayList;

public class TouchBoard
{
    public static final int MAX_SELECTION = 8;

    private TouchBoard() {
    }

    public static TouchBoardView create(Context context, ViewGroup group) {
        return new TouchBoardView(context, group);
    }

    /**
     * Board that forwards touches from the ViewTouch only while the game state reports
     * isKeepVisible.
     */
    public static class TouchBoardView extends BaseLayout {
        TouchChangeListener listener;
        GameEventFactory.GameEvent gameState;
        ViewTouch touchView;
        ArrayList<Integer> selected = new ArrayList();

        private TouchBoardView(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_joint_touch);
            // The callback captures context and group so that onTouchEvent can build a debug
            // MovieBody later.
            touchView = group.findViewById(R.id.viewDrawTouch);
            touchView.setTouchCallback((phase, joint) ->
                    TouchBoardView.this.onTouchEvent(context, group, phase, joint)
            );
        }

        private boolean isValidTouch(TouchPoint joint) {
            return false;
        }

        private void notifyTouch(int phase, TouchPoint joint, boolean lastonly) {
            if (this.listener != null)
                this.listener.onTouchChanged(phase, joint, lastonly);
        }

        // 0 = down, 2 = up, anything else = move
        private void handleTouch(int phase, TouchPoint joint) {
            if (phase == 0) {
                selected.clear();
                if (isValidTouch(joint)) {
                    // The sound call is passed the current selection size, which is 0 right after
                    // the clear.
                    SoundManager.getInstance(context).playSelect(selected.size());
                }
            }
            else if (phase == 2) {
                // The listener sees the up touch before the selection is cleared, with lastonly
                // false.
                notifyTouch(phase, joint, false);
                selected.clear();
            }
            else if (isValidTouch(joint)) {
                SoundManager.getInstance(context).playSelect(selected.size());
            }

            // Runs after every phase. onTouchEvent only calls this when gameState is non-null.
            gameState.requestInput();

        }

        private boolean containsIndex(int index) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i) == index)
                    return true;
            return false;
        }

        /**
         * An empty selection accepts any index, and otherwise the last selected joint must link to
         * it. With selected [2, 5], index 7 is accepted only if the links of joint 5 include 7.
         * Selected values must be valid indexes into joints.
         */
        private boolean canAppend(ArrayList<JointBoard.JointCell> joints, int index) {
            if (selected.size() == 0) return true;

            int last = selected.get(selected.size() - 1);
            if (joints.get(last).getLinks().isLinked(index)) return true;

            return false;
        }

        private void onTouchEvent(Context context, ViewGroup group, int phase, TouchPoint joint) {
            // Touches are dropped while no game state is set or isKeepVisible is false.
            if (gameState != null) {
                if (gameState.isKeepVisible()) {
                    // With the debug flag on, each accepted touch also creates a MovieBody with no
                    // listener and replays the touch as a hint step before normal handling.
                    if (AppFlags.debugTouch) {
                        MovieBody.create(context, group)
                                .setListener(null)
                                .onHintStep(phase, joint);
                    }
                    handleTouch(phase, joint);
                }
            }
        }

        private void logTouch(Context context, int phase, TouchPoint joint) {
            // Shows the phase and both the raw and the view coordinates of the touch in a toast.
            Toasts.make(context, "down0move1up2: " + phase + " x:" + joint.getRawX() + " y:" + joint.getRawY() + " x:" + joint.getX() + " y:" + joint.getY())
                    .show();
        }

        public TouchBoardView setListener(TouchChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public TouchBoardView setGameState(GameEventFactory.GameEvent e) {
            this.gameState = e;
            return this;
        }

        public interface TouchChangeListener {
            public void onTouchChanged(int phase, TouchPoint joint, boolean lastonly);
        }
    }

}
