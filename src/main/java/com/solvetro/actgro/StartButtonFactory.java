/*
 * Drives the start button image and reports completion to the listener as action 0. triggerAction
 * chooses how: after a sound and press animation, after a timed delay, or at once. The image is
 * resolved by resource name through AppConfig at construction, and show only resets the view.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.solvetro.event.SpeedConfig;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.PressAnim;
import com.lib.view.views.BaseLayoutView;
import com.lib.with.util.Delayer;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StartButtonFactory {

    private StartButtonFactory() {
        // 禁止外部實例化
    }

    public static StartButtonPanel create(Context context, ViewGroup group) {
        return new StartButtonPanel(context, group);
    }

    public static class StartButtonPanel extends BaseLayoutView {
        private StartButtonPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body);
            // The view is reset at construction and again by show, so the press animation always
            // starts from the reset state.
            startView = AnimTargets.find(context, group, R.id.groStart);
            startView.reset();
            startView.setImageRes(AppConfig.getInstance(context).getResId("game_bar_start"));
        }

        StartButtonListener listener;
        AnimTargets.AnimTarget startView;

        private void notifyListener(int action) {
            if (listener != null) listener.onResult(action);
        }

        public interface StartButtonListener {
            /**
             * 0 = 動畫或延遲結束
             */
            void onResult(int action);
        }

        public StartButtonPanel setListener(StartButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public StartButtonPanel show() {
            startView.reset();
            return this;
        }

        /**
         * 執行動畫主流程：
         *
         * 0 = 播放音效與動畫後回調
         * 1 = 延遲後回調
         * 2 = 立即回調
         */
        public StartButtonPanel triggerAction(int action) {
            // The settings are read once here, and the press timings and the delay use them.
            final SpeedConfig.SpeedSettings settings = SpeedConfig.getInstance(context);

            if (action == 0) {
                // The sound delay uses speed scale 11, the same value as the press animation's
                // first timing.
                SoundManager.getInstance(context).setDelay(SpeedConfig.getInstance(context).getSpeedScale11()).play();
                startView.startAnim(
                        PressAnim.create().setTimings(settings.getSpeedScale11(), settings.getSpeedScale13(), settings.getSpeedScale12()).build(), new AnimTargets.AnimTarget.AnimEndListener() {
                            @Override
                            public boolean onEnd() {
                                notifyListener(0);
                                // The end callback notifies first, then returns false.
                                return false;
                            }
                        }
                );

            } else if (action == 1) {
                // The delay is speed scale 11, after which the listener gets action 0.
                Delayer.after(settings.getSpeedScale11())
                        .then(new Delayer.Task.Callback() {
                            @Override
                            public void onDone() {
                                notifyListener(0);
                            }
                        });

            } else if (action == 2) {
                // This call is synchronous, so the listener runs before triggerAction returns. Any
                // action other than 0, 1 or 2 notifies nothing.
                notifyListener(0);
            }
            return this;
        }
    }
}
