/*
 * Draws the game bar with an animated robot. The constructor finds the bar panel and builds a
 * frame animator that starts on the first robot image at the third speed scale and cycles three
 * frames. refresh shows the panel and plays the robot frames on it, and hide only hides the panel.
 * setListener stores a listener for bar actions.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.SpeedConfig;
import com.lib.view.views.LayoutView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.FrameAnimator;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GameBar {

    private GameBar() {}

    public static GameBarView create(Context context, ViewGroup viewParent) {
        return new GameBarView(context, viewParent);
    }

    public static class GameBarView extends LayoutView {
        public interface GameBarListener { void onEvent(int action, int data1, int data2); }

        AnimTargets.AnimTarget panel;
        GameBarListener  listener;
        FrameAnimator.Builder  robot;

        private GameBarView(Context context, ViewGroup viewParent) {
            super(context, viewParent, R.layout.game_bar);
            panel = AnimTargets.find(context, viewParent, R.id.groBar);
                    this.robot = FrameAnimator.create(context)
                .setImage(R.drawable .game_robot1, SpeedConfig.getInstance(context).getSpeedScale3())
                .setFrames(R.drawable .game_robot2,
                   R.drawable .game_robot1,
                   R.drawable .game_robot3);
        }

        private void notifyAction(int action, int data1, int data2) {
            if (listener != null) listener.onEvent(action, data1, data2);
        }

        // ── Public API ────────────────────────────────────────────

        public GameBarView setListener(GameBarListener listener) {
            this.listener = listener; return this;
        }

        public GameBarView prepare() {
            return this;
        }

        /**
         * Each call shows the panel again and restarts the robot frames on its view.
         */
        public GameBarView refresh() {
            panel.show();
            robot.playOn(panel.getView());
            return this;
        }

        public GameBarView hide() {
            panel.hide();
            return this;
        }
    }
}
