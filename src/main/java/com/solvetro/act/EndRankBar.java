/*
 * Builds the end-of-stage result panel: a rank or score line, earned gold, a rewarded-ad bonus
 * button, retry, next and close buttons, and six bars of per-grade counts. The static factory
 * creates the view. bind fills the texts and theme colors from the finished event. playEntrance
 * fades the parts in and then fetches daily stats to draw the bars. Taps are reported to one
 * OnChoiceListener as integer keys. bind must run before playEntrance, because the stats step and
 * the bar drawing both read the stored event.
 */
package com.solvetro.act;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.base.data.SixEntity;
import com.comm.adview.RewardAd;
import com.comm.fire.StatsLoader;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.GoldManager;
import com.solvetro.score.RankingManager;
import com.solvetro.score.ScoreManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimBuilder;
import com.lib.view.draw.ViewLine;
import com.lib.view.views.BaseView;
import com.lib.with.util.Delay;
import com.lib.with.util.MathUtil;
import com.lib.with.util.ResourceLookup;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class EndRankBar {

    /**
     * Instances come only through create.
     */
    private EndRankBar() {
    }

    public static EndRankBarView create(Context context, ViewGroup parent) {
        return new EndRankBarView(context, parent);
    }

    public static class EndRankBarView extends BaseView {

        Context context;
        /**
         * Gold granted by a rewarded ad; bind sets it to five times the earned gold, or 10 when
         * that product is zero.
         */
        int bonus;
        AppConfig.ConfigReader theme;
        GameEvent event;

        AnimTarget mainView;
        AnimTarget greatView;
        AnimTarget rankView;
        AnimTarget goldView;
        AnimTarget retryView;
        AnimTarget nextView;
        AnimTarget closeView;
        AnimTarget adView;
        AnimTarget solShowView;

        /**
         * Six bar drawers and six text rows, one pair per count in SixEntity; index i in both
         * lists belongs to the same grade.
         */
        ArrayList<ViewLine> lines = new ArrayList<>();
        ArrayList<AnimTarget> lineViews = new ArrayList<>();
        OnChoiceListener listener;

        private EndRankBarView(Context context, ViewGroup contentRoot) {
            // Inflates the result layout with style key "b"; the theme colors looked up in bind
            // use the inherited style.
            super(context, contentRoot, R.layout.game_bar_end_rankbar, "b");
            this.context = context;
            this.root = contentRoot;
            this.theme = AppConfig.get(context);

            // Only the main area is found through fromRoot; tapping it reports key 0 without a
            // click sound.
            this.mainView = AnimTargets.fromRoot(context, contentRoot, R.id.groMain)
                    .setOnClick(() -> onMainClick());

            greatView = AnimTargets.from(context, contentRoot, R.id.groGreat);
            // These regions start hidden and playEntrance animates each in turn; the ad button
            // also pulses.
            rankView = AnimTargets.from(context, contentRoot, R.id.groRank).hide();
            goldView = AnimTargets.from(context, contentRoot, R.id.groGold).hide();
            retryView = AnimTargets.from(context, contentRoot, R.id.groRetry).hide().setOnTap(() -> onRetryClick(context));
            nextView = AnimTargets.from(context, contentRoot, R.id.groNext).hide().setOnTap(() -> onNextClick(context));
            closeView = AnimTargets.from(context, contentRoot, R.id.groClose).hide().setOnTap(() -> onCloseClick(context));
            adView = AnimTargets.from(context, contentRoot, R.id.groAd).hide().pulse().setOnClick(() -> onAdClick(context));
            solShowView = AnimTargets.from(context, contentRoot, R.id.groSolShow).hide();

            SettingsRegistry.Registry reg = SettingsRegistry.get(context);
            // Ids are built from the names viewLine0..viewLine5 and groLine0..groLine5, so the
            // layout must define all six of each.
            for (int i = 0; i < 6; i++) {
                lines.add((ViewLine) contentRoot.findViewById(ResourceLookup.of(context).id("viewLine" + i)));
            }
            for (int i = 0; i < 6; i++) {
                lineViews.add(AnimTargets.from(context, contentRoot, ResourceLookup.of(context).id("groLine" + i)));
                reg.register(lineViews.get(i));
            }
            reg.registerAll(rankView, goldView, adView, retryView, nextView, solShowView);
        }

        /**
         * Keys reported: main 0, next 1, retry 2, close 9; the ok flag is true in every case.
         */
        private void onMainClick() {
            notifyChoice(0, true);
        }

        private void onRetryClick(Context context) {
            SoundManager.get(context).playClick();
            notifyChoice(2, true);
        }

        private void onNextClick(Context context) {
            SoundManager.get(context).playClick();
            notifyChoice(1, true);
        }

        private void onCloseClick(Context context) {
            SoundManager.get(context).playClick();
            notifyChoice(9, true);
        }

        /**
         * Shows a rewarded ad and adds gold only when the result code is 1 and bonus is positive;
         * any other result grants nothing. Because bonus is read when the result arrives, a bind
         * that runs in between changes the amount granted.
         */
        private void onAdClick(Context context) {
            SoundManager.get(context).playClick();
            RewardAd.get(context).setListener(new RewardAd.Session.Listener() {
                @Override
                public void onResult(int rewarded) {
                    if (rewarded == 1 && bonus > 0) {
                        GoldManager.getGoldStore(context).addGold(bonus);
                    }
                }
            }).show(true);
        }

        public EndRankBarView setListener(OnChoiceListener l) {
            this.listener = l;
            return this;
        }

        public interface OnChoiceListener {
            void onChoice(int key, boolean ok);
        }

        /**
         * Earned gold sets both the +score label and the bonus: earned 3 gives bonus 15 and an ad
         * label of +15, while earned 0 gives +10.
         */
        public void bind(GameEvent event) {
            this.event = event;
            int score = ScoreManager.get(context).getEarnedGold();
            bonus = score * 5;
            // the ad reward never drops below 10
            if (bonus == 0) {
                bonus = 10;
            }

            // Rank mode 1 shows the score text; every other mode shows the ranking text.
            if (RankingManager.getRankingHelper(context).getRankMode() == 1) {
                rankView.setLabel("Your score is").setText(ScoreManager.get(context).getScoreText());
            } else {
                rankView.setLabel("Your ranking is").setText(ScoreManager.get(context).getRankText());
            }
            goldView.setText("+" + score).setTextColor(this.theme.color("theme_bodyTitle", style)).setLabelColor(this.theme.color("theme_bodyContent", style));
            rankView.setTextColor(this.theme.color("theme_bodyTitle", style)).setTextColor(this.theme.color("theme_bodyTitle", style)).setLabelColor(this.theme.color("theme_bodyContent", style));
            adView.setText("Get x5").setLabel("+" + bonus).setTextColor(this.theme.color("theme_text_reverse", style)).setLabelColor(this.theme.color("theme_text_reverse", style))
                    .setBackground(this.theme.drawable("game_end_ad", style));

            retryView.setTextColor(this.theme.color("theme_bodyTitle", style));
            nextView.setTextColor(this.theme.color("theme_bodyTitle", style));
            greatView.setBackground(this.theme.headerDrawable(style));
            closeView.setBackground(this.theme.drawable("dit_btn_close_ending", style));
            solShowView.setTextColor(this.theme.color("theme_bodyTitle", style));

            // Clearing the bars and resetting the rows removes the previous result's graphics, so
            // the same panel can be bound again.
            for (int i = 0; i < lines.size(); i++) {
                lines.get(i).clear();
            }
            for (int i = 0; i < lineViews.size(); i++) {
                lineViews.get(i).reset().setTextColor(this.theme.color("theme_bodyTitle", style)).setLabelColor(this.theme.color("theme_bodyTitle", style));
            }
        }

        /**
         * Taps that arrive before setListener are dropped.
         */
        private void notifyChoice(int type, boolean ok) {
            if (listener != null) {
                listener.onChoice(type, ok);
            }
        }

        /**
         * Converts six counts into bar values relative to the largest count through
         * MathUtil.percent, draws each bar, then shows each row with its index, its raw count and
         * a width derived from its bar value.
         */
        private void showScoreBars(SixEntity counts) {

            ArrayList<Integer> sixs = new ArrayList<>();
            ArrayList<Integer> bars = new ArrayList<>();

            sixs.add(counts.getSix1());
            sixs.add(counts.getSix2());
            sixs.add(counts.getSix3());
            sixs.add(counts.getSix4());
            sixs.add(counts.getSix5());
            sixs.add(counts.getSix6());

            // max starts at 0 and ends as the largest of the six counts; if every count is zero it
            // stays 0.
            int max = 0;
            for (int i = 0; i < sixs.size(); i++) {
                if (max < sixs.get(i)) {
                    max = sixs.get(i);
                }
            }
            for (int i = 0; i < sixs.size(); i++) {
                bars.add(MathUtil.get().percent(max, sixs.get(i)));
            }

            for (int i = 0; i < bars.size(); i++) {
                ViewLine viewLine;
                // the player's own grade gets a highlighted bar
                if (i == event.getGameController().getGrade()) {
                    viewLine = lines.get(i).begin();
                    // The player's grade uses a fixed color value; all other bars are white.
                    viewLine.drawBar(bars.get(i), -6881536);
                } else {
                    viewLine = lines.get(i).begin();
                    viewLine.drawBar(bars.get(i), Color.WHITE);
                }
            }

            for (int i = 0; i < bars.size(); i++) {
                // Width is MathUtil's share of 700, plus 100, minus the bar value; a bar value of
                // 40 gives percentOf(700, 40) + 60.
                int width = MathUtil.get().percentOf(700, bars.get(i)) + 100 - bars.get(i);
                // The row text is the index, and the label is the raw count.
                lineViews.get(i).show().setText(i + "").setLabel(sixs.get(i) + "").setWidth(width);
            }
        }

        /**
         * Staggered fades: header first, rank at 0.5, gold and ad at 0.7, solution line at 0.9,
         * retry and next at 1.2, close at 1.4.
         */
        public void playEntrance() {
            greatView.animate(AnimBuilder.create().fade(0.3, 0.0).build(), null);
            rankView.animate(AnimBuilder.create().delay(0.5).fade(0.3, 0.0).build(), null);
            goldView.animate(AnimBuilder.create().delay(0.7).fade(0.3, 0.0).build(), null);
            adView.animate(AnimBuilder.create().delay(0.7).fade(0.3, 0.0).build(), null);
            retryView.animate(AnimBuilder.create().delay(1.2).fade(0.3, 0.0).build(), null);
            nextView.animate(AnimBuilder.create().delay(1.2).fade(0.3, 0.0).build(), null);
            closeView.animate(AnimBuilder.create().delay(1.4).fade(0.3, 0.0).build(), null);
            solShowView.animate(AnimBuilder.create().delay(0.9).fade(0.3, 0.0).build(), null);

            // After a 1.2 delay, records this result in the daily stats with the stage as text,
            // the grade and whether the event ended cleared, then draws bars from the returned
            // counts. If the request fails, no bars are drawn.
            Delay.after(1.2).then(new Delay.Timer.OnDone() {
                @Override
                public void onDone() {
                    StatsLoader.newLoader(context).incrementDay(
                            event.getGameController().getStage() + "",
                            event.getGameController().getGrade(),
                            event.isAnyOf(EventState.EndClear),
                            new StatsLoader.StatsRequest.StatsCallback() {
                                @Override
                                public void onResult(boolean ok, SixEntity counts) {
                                    if (ok) {
                                        showScoreBars(counts);
                                    }
                                }
                            });
                }
            });

        }
    }
}
