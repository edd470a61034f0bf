/*
 * Builds the top bar with a menu button, a best-score button and a gold button. The menu button
 * opens the menu dialog with the host given through setHost. The score button runs the score
 * client's sign-in check. The gold button opens the gold dialog, which refreshes the shown values
 * when gold is added. refreshValues re-reads the best score and gold balance, and the main view
 * also calls it.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.score.GoldManager;
import com.solvetro.score.GooglePlayManager;
import com.solvetro.score.ScoreRecorder;
import com.lib.frag.parent.FragHost;
import com.lib.view.views.ViewBlock;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class TopBarFactory {
    private TopBarFactory() {

    }

    public static TopBar create(Context context, ViewGroup bodyView) {
        return new TopBar(context, bodyView);
    }

    public static class TopBar extends ViewBlock {
        AnimTargets.AnimTarget menuButton;
        AnimTargets.AnimTarget bottomGroup;
        AnimTargets.AnimTarget scoreButton;
        AnimTargets.AnimTarget goldButton;
        ResultListener listener;
        /**
         * Set by setHost from MainPanel.onBodyCreated. The menu click reads it at tap time, so a
         * tap before binding passes null to the menu dialog.
         */
        FragHost.Host host;

        private TopBar(Context context, ViewGroup bodyView) {
            super(context, bodyView, R.layout.main_bar, "w");
            AppConfig.getReader(ctx);
            menuButton = AnimTargets.find(ctx, container, R.id.groMenu)
                    .setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            // Builds a new menu dialog on every tap, handing it the current host.
                            MenuFactory.create(ctx).fill(host).show();
                        }
                    }).setBackground(R.drawable.group_violet, R.drawable.group_violet_t);

            scoreButton = AnimTargets.find(ctx, container, R.id.groScore)
                    .bold().setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            openScore();
                        }
                    }).setBackground(R.drawable.group_blue_text, R.drawable.group_blue_text_t);

            goldButton = AnimTargets.find(ctx, container, R.id.groGold)
                    .bold().setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            openGold();
                        }
                    }).setBackground(R.drawable.group_yellow_text, R.drawable.group_yellow_text_t);
            SettingsRegistry.getInstance(ctx).register(scoreButton, goldButton);
        }

        /**
         * Passes 6 to onSignInResult. Any result other than 2 leads to checkScoreDialog, while 2
         * ends the flow here.
         */
        private void openScore() {
            GooglePlayManager.getClient(ctx).onSignInResult(
                    6, new GooglePlayManager.GooglePlayClient.SignInListener() {
                        @Override
                        public void onResult(int resultCode) {
                            if (resultCode != 2) {
                                checkScoreDialog();
                            }
                        }
                    });
        }

        private void checkScoreDialog() {
            // The sign-out confirmation appears only when canSkipSignIn is true. Its callback
            // refreshes the values whatever result code comes back.
            if (GooglePlayManager.getClient(ctx).canSkipSignIn()) {
                GooglePlayManager.getClient(ctx).confirmSignOut(new GooglePlayManager.GooglePlayClient.SignInListener() {
                    @Override
                    public void onResult(int resultCode) {
                        refreshValues();
                    }
                });
            }
        }

        private void openGold() {
            // Only result 1 (gold added) refreshes the shown values.
            GoldFactory.create(ctx).setListener(new GoldFactory.GoldBar.ResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == 1) {
                        refreshValues();
                    }
                }
            }).fill().show();
        }

        public TopBar setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        private void notifyResult(int result) {
            ResultListener l = this.listener;
            if (l != null) {
                l.onResult(result);
            }
        }

        /**
         * Both values are read fresh on every call, for example after gold is credited in the gold
         * dialog or after a test is selected in the body.
         */
        public void refreshValues() {
            scoreButton.setText(ScoreRecorder.getInstance(ctx).getBestScore());
            goldButton.setText(GoldManager.getGoldStore(ctx).getGold());
        }

        public void setHost(FragHost.Host host) {
            this.host = host;
        }

        public interface ResultListener {
            void onResult(int result);
        }
    }
}
