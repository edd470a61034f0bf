/*
 * Runs the round timer: a countdown shown in a text view, with a message view for short feedback
 * lines. onGameState starts the countdown on Create, loads a new duration on Start and stops it on
 * the end states. When a countdown runs out, the next duration drops by one, with a floor of
 * three. A hurry message animates and reports 0 to the TickListener, and after a delay the
 * countdown restarts. showSuccess stops the timer and, once its message animation ends, computes a
 * fresh duration from the level and the used-item count. showFailure stops the timer and ends the
 * game as failed when its animation ends.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.event.SpeedConfig;
import com.solvetro.score.ScoreManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimSpec;
import com.lib.view.views.BaseView;
import com.lib.with.util.CountdownTimer;
import com.lib.with.util.DelayHelper;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

/**
 * Timer body displaying a countdown with a message area.
 */
public class GameBodyTimer {

    private GameBodyTimer() {
    }

    public static TimerBodyView create(Context context, ViewGroup parent) {
        return new TimerBodyView(context, parent);
    }

    /**
     * Timer body view with countdown display.
     * Uses CountdownTimer to show remaining time and supports
     * success/failure feedback messages.
     */
    public static class TimerBodyView extends BaseView {
        public interface TickListener {
            void onTick(int remaining);
        }

        TimerBodyView.TickListener listener;
        CountdownTimer.Countdown countdown;
        GameEventFactory.GameEvent gameState;
        AnimTargets.AnimTarget timerText;
        AnimTargets.AnimTarget messageText;
        /**
         * Seconds the next countdown run uses; resetCountdown sets it and each timeout lowers it.
         */
        int remaining;

        private TimerBodyView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_timer);
            timerText = AnimTargets.find(context, parent, R.id.groTimer)
                    .setFont(AppConfig.getInstance(context).getString("theme_text", "b"));
            messageText = AnimTargets.find(context, parent, R.id.groTimerShow)
                    .setFont(AppConfig.getInstance(context).getString("theme_text", "b"))
                    .setHidden();

            countdown = CountdownTimer.create(remaining)
                    .setTickListener(new CountdownTimer.Countdown.TickCallback() {
                        @Override
                        public void onTick(int tick, int currentValue, boolean finished) {
                            // Every tick redraws the shown number, including the final one.
                            showTime(currentValue);
                            if (finished) {
                                // Each timeout shortens the next run by one, e.g. 5 then 4 then 3,
                                // and after that it stays at 3.
                                remaining--;
                                // Clamp to 3 minimum
                                if (remaining < 3) {
                                    remaining = 3;
                                }
                                gameState.playAnimation();
                                SoundManager.getInstance(context).playNotice();
                                messageText.setText("Hurry Up!")
                                        .playAnimation(AnimSpec.builder()
                                                .setOffset(SpeedConfig.getInstance(context).getOffsetX(),
                                                        SpeedConfig.getInstance(context).getOffsetY())
                                                .setDuration(100), new AnimTargets.AnimTarget.AnimEndListener() {
                                            @Override
                                            public boolean onFinish() {
                                                // The listener hears 0 only after the hurry message
                                                // animation has finished, not at the moment time
                                                // runs out.
                                                notifyListener(0);
                                                // The wait before restarting is three times the
                                                // configured delay.
                                                DelayHelper.of(
                                                                SpeedConfig.getInstance(context).getDelay() * 3.0)
                                                        .then(new DelayHelper.DelayTask.DelayCallback() {
                                                            @Override
                                                            public void run() {
                                                                // The restart uses remaining as lowered above, not a
                                                                // value recomputed from the level.
                                                                countdown.reset(remaining).begin();
                                                            }
                                                        });
                                                return true;
                                            }
                                        });
                            }
                        }
                    });

            SettingsRegistry.getInstance(context).registerPair(timerText, messageText);
        }

        private void notifyListener(int remaining) {
            if (listener != null) {
                listener.onTick(remaining);
            }
        }

        public void start() {
            countdown.start();
        }

        public void stop() {
            countdown.stop();
        }

        public void resume() {
            // Resuming is skipped once the game has ended, so a paused timer cannot restart over
            // an end screen.
            if (!gameState.isEnded()) {
                countdown.resume();
            }
        }

        public TimerBodyView setListener(TickListener listener) {
            this.listener = listener;
            return this;
        }

        public void showFailure() {
            // The timer is stopped before the message plays, so no timeout can fire during the
            // failure animation.
            countdown.stop();
            SoundManager.getInstance(context).playNotice();
            messageText.setText("No Way!")
                    .playAnimation(AnimSpec.builder()
                                    .setOffset(SpeedConfig.getInstance(context).getOffsetX(),
                                            SpeedConfig.getInstance(context).getOffsetY())
                                    .setDuration(100),
                            new AnimTargets.AnimTarget.AnimEndListener() {
                                @Override
                                public boolean onFinish() {
                                    // The failure state is raised only after the message animation
                                    // finishes.
                                    gameState.endFail();
                                    return true;
                                }
                            });
        }

        public void showSuccess() {
            countdown.stop();
            SoundManager.getInstance(context).playNotice();
            messageText.setText("Nice Job!")
                    .playAnimation(AnimSpec.builder()
                                    .setOffset(SpeedConfig.getInstance(context).getOffsetX(),
                                            SpeedConfig.getInstance(context).getOffsetY())
                                    .setDuration(100),
                            new AnimTargets.AnimTarget.AnimEndListener() {
                                @Override
                                public boolean onFinish() {
                                    // A successful answer starts a fresh countdown once its
                                    // message is done, recomputed from the level and used count.
                                    resetCountdown();
                                    return true;
                                }
                            });
        }

        public TimerBodyView onGameState(GameEventFactory.GameEvent gameState) {
            // The event is stored first because resetCountdown and the timeout handler read it.
            this.gameState = gameState;

            if (gameState.isAnyOf(EventState.Create)) {
                // On Create the countdown is started with whatever duration it already holds; the
                // level-based duration is loaded only on Start.
                countdown.start();
            } else if (gameState.isAnyOf(EventState.Start)) {
                resetCountdown();
            } else if (gameState.isAnyOf(EventState.EndClear) || gameState.isAnyOf(EventState.EndFail)) {
                countdown.stop();
            }
            return this;
        }

        public void showTime(int time) {
            timerText.setText(time + "");
        }

        public void resetCountdown() {
            // The duration is level times 3 plus 4 minus the used-item count, e.g. level 2 with 5
            // used gives 6 + 4 - 5 = 5 seconds.
            remaining = gameState.getGameController().getLevel() * 3 + 4
                    - ScoreManager.getInstance(context).getUsedCount();
            // Clamp to minimum
            if (remaining < 3) {
                // With many items used the value can drop low or below zero, e.g. level 1 with 10
                // used gives -3, which becomes 3.
                remaining = 3;
            }
            countdown.reset(remaining).begin();
        }
    }
}
