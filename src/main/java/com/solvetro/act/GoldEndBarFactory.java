/*
 * Builds the gold-result bar shown inside the end popup. bindResults reads the earned gold,
 * derives an ad bonus and themes each row. animateIn then animates the hidden rows in on a
 * staggered schedule. The main, next, retry and close taps each send a row code with close set to
 * the listener. The ad row instead starts an ad and credits bonusGold when the ad reports 1. The
 * ranking helper's rank mode decides whether the star row or the rank row is filled and animated.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.adview.AdManager;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.score.GoldManager;
import com.solvetro.score.RankingManager;
import com.solvetro.score.ScoreManager;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.AnimBuilder;
import com.lib.view.views.BarView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GoldEndBarFactory {

    private GoldEndBarFactory() {
    }

    public static GoldEndBar create(Context context, ViewGroup containerView) {
        return new GoldEndBar(context, containerView);
    }

    public static class GoldEndBar extends BarView {
        GoldEndBarListener listener;
        /**
         * Kept so that bindResults and animateIn, which take no context argument, can reach the
         * managers.
         */
        Context context;
        /**
         * Gold credited on a successful ad; it stays 0 until bindResults runs.
         */
        int bonusGold;

        AnimTarget mainBar, greatBar, rankBar, starBar, goldBar, retryBar, nextBar, closeBar, adBar;
        AppConfig.ConfigReader theme;

        /**
         * No readiness check here; EndBar's dispatchSelect, which receives these calls, applies
         * its ready gate.
         */
        private void dispatchSelect(int row, boolean close) {
            if (listener != null) {
                listener.onSelect(row, close);
            }
        }


        private GoldEndBar(Context context, ViewGroup containerView) {
            super(context, containerView, R.layout.game_bar_end_gold, "b");
            this.context = context;
            this.container = containerView;
            theme = AppConfig.getConfig(context);

            // A tap on the main group reports 0; the rows below that are hidden here are later
            // animated by animateIn.
            mainBar = AnimTargets.findGroup(context, containerView, R.id.groMain)
                    .setClickListener(() -> onMainClick());

            greatBar = AnimTargets.find(context, containerView, R.id.groGreat);
            rankBar = AnimTargets.find(context, containerView, R.id.groRank).hide();
            starBar = AnimTargets.find(context, containerView, R.id.groStar).hide();

            goldBar = AnimTargets.find(context, containerView, R.id.groGold).hide();
            retryBar = AnimTargets.find(context, containerView, R.id.groRetry).hide().setButtonListener(() -> onRetryClick(context));
            nextBar = AnimTargets.find(context, containerView, R.id.groNext).hide().setButtonListener(() -> onNextClick(context));
            closeBar = AnimTargets.find(context, containerView, R.id.groClose).hide().setButtonListener(() -> onCloseClick(context));
            adBar = AnimTargets.find(context, containerView, R.id.groAd).hide().highlight().setClickListener(() -> onAdClick(context));

            // Only these five rows are registered; greatBar, starBar and closeBar are not.
            SettingsRegistry.getInstance(context)
                    .registerAll(rankBar, goldBar, adBar, retryBar, nextBar);


        }

        private void onMainClick() {
            dispatchSelect(0, true);
        }

        /**
         * Row codes sent with close true: main 0, next 1, retry 2, close 9; each button except
         * main also plays a click.
         */
        private void onRetryClick(Context context) {
            SoundManager.getInstance(context).playClick();
            dispatchSelect(2, true);
        }

        private void onNextClick(Context context) {
            SoundManager.getInstance(context).playClick();
            dispatchSelect(1, true);
        }

        private void onCloseClick(Context context) {
            SoundManager.getInstance(context).playClick();
            dispatchSelect(9, true);
        }

        private void onAdClick(Context context) {
            SoundManager.getInstance(context).playClick();
            // The listener reacts only to result 1; any other ad result leaves gold unchanged.
            AdManager.getInstance(context)
                    .setListener(new AdManager.AdCallbacks.AdResultListener() {
                        @Override
                        public void onResult(int result) {
                            if (result == 1) {
                                // An ad watched before bindResults credits nothing, because
                                // bonusGold is still 0 and this check skips addGold.
                                if (bonusGold > 0)
                                    GoldManager.getGoldStore(context).addGold(bonusGold);
                            }
                        }
                    })
                    .start(true);
        }

        public GoldEndBar setListener(GoldEndBarListener listener) {
            this.listener = listener;
            return this;
        }

        public void bindResults() {


            int score = ScoreManager.getInstance(context).getEarnedGold();

            // Earned gold 4 gives bonusGold 20; earned gold 0 gives 0, which the next check raises
            // to 10.
            bonusGold = score*5;

            // Only exactly zero is replaced; a negative score would give a negative bonus, which
            // the ad callback's > 0 check then skips.
            if(bonusGold==0)
                bonusGold = 10;

            // Rank mode 1 shows the star drawable; any other mode writes the rank text into the
            // rank row. animateIn repeats this test to choose which row to animate.
            if (RankingManager.getRankingHelper(context).getRankMode()==1){
                starBar.setBackground(ScoreManager.getInstance(context).getStarDrawable());
            }else{
                rankBar
                        .setSubText("Your ranking is")
                        .setText(ScoreManager.getInstance(context).getRankText());
            }

            // The gold row shows the raw score, for example "+4", while the ad row below shows the
            // bonus, "+20" for the same score.
            goldBar.setText("+" + score)
                    .setTextColor(theme.getString("theme_bodyTitle",themeId))
                    .setSubTextColor(theme.getString("theme_bodyContent",themeId));
            rankBar
                    .setTextColor(theme.getString("theme_bodyTitle",themeId))
                    .setTextColor(theme.getString("theme_bodyTitle",themeId))
                    .setSubTextColor(theme.getString("theme_bodyContent",themeId));

            // The "Get x5" label matches the factor 5 applied to the score above.
            adBar
                    .setText("Get x5").setSubText("+" + bonusGold)
                    .setTextColor(theme.getString("theme_text_reverse",themeId))
                    .setSubTextColor(theme.getString("theme_text_reverse",themeId))
                    .setBackground(theme.getImage("game_end_ad", themeId));

            retryBar.setTextColor(theme.getString("theme_bodyTitle",themeId));
            nextBar.setTextColor(theme.getString("theme_bodyTitle",themeId));
            greatBar.setBackground(theme.getDrawable(themeId));
            closeBar.setBackground(theme.getImage("dit_btn_close_ending",themeId));
        }

        public void animateIn() {
            // Offsets: great at 0, star or rank at 0.5, gold 0.7, ad 0.9, retry and next together
            // at 1.2, close last at 1.4, each using fade(0.3, 0).
            greatBar.animate(AnimBuilder.create().fade(0.3, 0).build(),null);
            (RankingManager.getRankingHelper(context).getRankMode()==1?starBar:rankBar).animate(AnimBuilder.create().delay(0.5).fade(0.3, 0).build(),null);
            goldBar.animate(AnimBuilder.create().delay(0.7).fade(0.3, 0).build(),null);
            adBar.animate(AnimBuilder.create().delay(0.9).fade(0.3, 0).build(),null);
            retryBar.animate(AnimBuilder.create().delay(1.2).fade(0.3, 0).build(),null);
            nextBar.animate(AnimBuilder.create().delay(1.2).fade(0.3, 0).build(),null);
            closeBar.animate(AnimBuilder.create().delay(1.4).fade(0.3, 0).build(),null);
        }

        /**
         * Event listener for bar actions.
         */
        public interface GoldEndBarListener {
            void onSelect(int row, boolean close);
        }
    }
}
