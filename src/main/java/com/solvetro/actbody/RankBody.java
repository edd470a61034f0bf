/*
 * Shows the best and current rank lines and drives what happens when a round starts and ends. On
 * Create, handleEvent requests the best rank and begins the event. On Start it begins live rank
 * loading. On any end state it stops loading, plays a sound, records clear or fail and shows the
 * end bar. A choice on that bar advances the stage, replays or closes the activity. resume and
 * updateActive read the stored event, so handleEvent must run before them.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.act.EndBarFactory;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.RankingManager;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseView;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.IntCheck;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class RankBody {

    private RankBody() {
    }

    public static RankBodyView create(Context context, ViewGroup container) {
        return new RankBodyView(context, container);
    }

    public static class RankBodyView extends BaseView {

        EndBarFactory.EndBar actionBar;
        AnimTarget bestView;
        AnimTarget yourView;
        OnRankListener listener;
        GameEvent event;

        /**
         * Ranking helper whose listener repaints the Now line on each rank result.
         */
        RankingManager.RankingBoard scoreTracker;

        private RankBodyView(Context context, ViewGroup contentRoot) {
            super(context, contentRoot, R.layout.game_body_1rank, "b");

            this.bestView = AnimTargets.from(context, contentRoot, R.id.groBestRank)
                    .setTextColor(AppConfig.get(context).color("theme_text", style))
                    .setLabelColor(AppConfig.get(context).color("theme_text", style));

            this.yourView = AnimTargets.from(context, contentRoot, R.id.groYourRank)
                    .setTextColor(AppConfig.get(context).color("theme_text", style))
                    .setLabelColor(AppConfig.get(context).color("theme_text", style));

            scoreTracker = RankingManager.getRankingHelper(context)
                    .setListener(new RankingManager.RankingBoard.RankListener() {
                        @Override
                        public void onRankResult(int pos, String rankText) {
                            showCurrent();
                        }
                    });

            // Keys 0 and 1 advance the stage and recreate the event; 2 recreates it on the same
            // stage; any other key closes the current activity. The event used is the one stored
            // when the choice arrives.
            actionBar = EndBarFactory.create(context, 0)
                    .setListener(new EndBarFactory.EndBar.EndBarListener() {
                        @Override
                        public void onSelect(int selection) {
                            if (IntCheck.of(selection).in(0, 1)) {
                                event.getGameController().nextStage();
                            } else if (selection != 2) {
                                ActivityHelper.get(context).current().close();
                                return;
                            }
                            event.create();
                        }
                    });

            SettingsRegistry.get(context).registerAll(yourView, bestView);
        }

        public interface OnRankListener {
            void onSelect(int value);
        }

        private void notifyListener(int value) {
            if (listener != null) {
                listener.onSelect(value);
            }
        }

        /**
         * Cancels live loading; resume turns it back on through updateActive.
         */
        public void pause() {
            scoreTracker.cancelLoad();
        }

        public void resume() {
            updateActive();
        }

        public void updateActive() {
            // Loading stays on only while the event has not ended.
            scoreTracker.setLoading(!event.isEnded());
        }

        public RankBodyView setListener(OnRankListener listener) {
            this.listener = listener;
            return this;
        }

        public void showBest() {
            // Requests ranking with mode 2 and shows the returned text with a Best label when it
            // arrives.
            RankingManager.getRankingHelper(viewContext).startRanking(2, new RankingManager.RankingBoard.RankCallback() {
                @Override
                public void onRankCallback(int order, String rankText) {
                    bestView.setText(rankText).setLabel("Best : ");
                }
            });
        }

        public RankBodyView handleEvent(GameEvent event) {
            this.event = event;

            // Create cancels any leftover load before requesting the best rank and beginning the
            // event.
            if (event.isAnyOf(EventState.Create)) {
                scoreTracker.cancelLoad();
                showBest();
                event.begin();
            } else if (event.isAnyOf(EventState.Start)) {
                // Start resets the current rank to 0, begins rank loading and resets the end bar.
                RankingManager.getRankingHelper(viewContext).setRankNow(0);
                scoreTracker.loadRankScore(6001);
                actionBar.reset();
            } else if (event.isAnyOf(EventState.GameHint)) {
            } else if (event.isAnyOf(EventState.EndClear, EventState.EndFail, EventState.EndTime)) {
                scoreTracker.finishLoad();
                if (event.isAnyOf(EventState.EndClear)) {
                    SoundManager.get(viewContext).playClear();
                    scoreTracker.saveRankResult();
                    event.getGameController().markCleared();
                } else {
                    SoundManager.get(viewContext).playFail();
                    event.getGameController().markFailed();
                }
                actionBar.bindEvent(event).show();
            }
            return this;
        }

        /**
         * Fills the Now line from the tracker's current text.
         */
        public void showCurrent() {
            yourView.setText(scoreTracker.getNowText()).setLabel("Now : ");
        }
    }
}
