/*
 * Builds the end-of-game popup. The popup holds either a gold result bar or a rank result bar,
 * picked by a type constant, plus an ad view and a star spark effect. show does not display
 * anything at once: after hideDelay it calls reveal, which shows the popup and clears ready, then
 * sets ready again after openDelay. dispatchSelect drops any selection from the inner bar that
 * arrives during that lockout. bindEvent starts the sparks and passes results or the game event to
 * whichever inner bar exists.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.adview.AdViewFactory;
import com.comm.adview.AdViewFactory.AdView;
import com.comm.view.SparkEffect;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.PopupView;
import com.lib.with.util.DelayTimer;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class EndBarFactory {



    /**
     * Private, so instances come only from the static create method.
     */
    private EndBarFactory() {
    }

    // =========================
    // Static Factory
    // =========================
    /** Gold end bar type */
    public static final int TYPE_GOLD = 0;

    /** Rank end bar type */
    public static final int TYPE_RANK = 1;

    /**
     * A type other than TYPE_GOLD or TYPE_RANK still yields a popup, but with no inner bar, so
     * reveal and bindEvent skip both branches.
     */
    public static EndBar create(Context context, int type) {
        return new EndBar(context, type);
    }



    public static class EndBar extends PopupView {

        // =====================================================
        // Static Timing Configuration
        // =====================================================

        /** Passed to the star effect */
        private static double starDelay = 0.1;

        /** Delay before the bar is shown */
        private static double hideDelay = 0.8;

        /** Delay after showing before selections are accepted */
        private static double openDelay = 1.0;

        /** Delay passed to the ad view */
        private static double zoomDuration = 1.6;



        EndBarListener listener;


        SparkEffect.SparkBuilder starView;
        GameEvent gameEvent;

        GoldEndBarFactory.GoldEndBar goldEndBar;
        EndRankBar.EndRankBarView rankEndBar;

        AdView adView;

        /**
         * Gate for selections: false by default before the first reveal, false again at each
         * reveal, and true only once openDelay has elapsed.
         */
        boolean ready;


        private EndBar(Context context, int type) {
            // The gold layout is given here, and setLayout is then called below with the layout
            // for the chosen type.
            super(context, R.layout.game_bar_end_gold, 2);

            initViews();

            if (type == TYPE_GOLD) {

                setLayout(R.layout.game_bar_end_gold);

                // Both inner bars are built inside parent after setLayout, and both report through
                // the same dispatchSelect path, so the ready gate applies to either type.
                goldEndBar = GoldEndBarFactory.create(context, parent)
                                    .setListener((row, close) -> onGoldSelect(row, close));
            }else if (type == TYPE_RANK) {
                setLayout(R.layout.game_bar_end_rankbar);
                
                rankEndBar = EndRankBar.create(context, parent)
                        .setListener((row, close) -> onRankSelect(row, close));
            }


            adView = AdViewFactory.create(context);
            // The star target is looked up by groEndStar in parent after the type-specific layout
            // has been set.
            starView = SparkEffect.obtain(context)
                                .setTarget(AnimTargets.findView(context, parent, R.id.groEndStar));




        }
        
        private void onRankSelect(int row, boolean close) {
            dispatchSelect(row, close);
        }

        private void onGoldSelect(int row, boolean close) {
            dispatchSelect(row, close);
        }

        /**
         * While ready is false the whole selection is dropped, including a close request, so an
         * early tap neither notifies the listener nor dismisses the popup.
         */
        private void dispatchSelect(int row, boolean close) {
            if(ready) {

                if (listener != null) {
                    listener.onSelect(row);
                }

                if (close) {
                    dismiss();
                }
            }
        }

        // =====================================================
        // Lifecycle Overrides
        // =====================================================

        @Override
        public void onCancel() {
            // Cancel is routed as row 9 with close set, so it is ignored during the same lockout
            // as taps.
            dispatchSelect(9, true);
        }

        @Override
        public EndBar show() {
            // Returns at once; the popup becomes visible only when this timer fires hideDelay
            // (0.8) later and calls reveal.
            DelayTimer.after(hideDelay).then(new DelayTimer.Task.Listener() {
                @Override
                public void onTime() {
                    reveal();
                }
            });
            return this;
        }

        private EndBar reveal() {
            // ready is reset right after super.show, so each reveal starts a fresh openDelay
            // lockout even if an earlier reveal had already set it true.
            super.show();

            ready = false;

            adView.setDelay(zoomDuration);

            // With hideDelay 0.8 and openDelay 1.0, selections are first accepted about 1.8 after
            // show is called.
            DelayTimer.after(openDelay).then(new DelayTimer.Task.Listener() {
                @Override
                public void onTime() {
                    ready = true;
                }
            });

            // At most one of the two inner bars is non-null, as set by the constructor's type
            // branch.
            if (goldEndBar != null) {
                goldEndBar.animateIn();
            }

            if (rankEndBar != null) {
                rankEndBar.playEntrance();
            }

            return this;
        }


        // =====================================================
        // Public API
        // =====================================================

        public EndBar setListener(EndBarListener listener) {
            this.listener = listener;
            return this;
        }

        public EndBar hide() {
            // Clears the ad view's listener before the sparks are created with starDelay.
            adView.setListener(null);
            starView.createSparks(starDelay);
            return this;
        }

        public EndBar bindEvent(GameEvent gameEvent) {
            this.gameEvent = gameEvent;
            // The gold bar reads its results itself and takes no event, while the rank bar is
            // handed the event.
            starView.launchSparks(starDelay);

            if (goldEndBar != null) {
                goldEndBar.bindResults();
            }

            if (rankEndBar != null) {
                rankEndBar.bind(gameEvent);
            }
            return this;
        }



        // =========================
        // Listener
        // =========================
        public interface EndBarListener {
            void onSelect(int row);
        }
    }
}
