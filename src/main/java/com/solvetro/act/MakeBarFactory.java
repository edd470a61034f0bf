/*
 * Shows the score bar. When the bar is tapped and AppFlags.enabled is set, it opens MakeAct for a
 * result with GameAct.restartCode. bindEvent stores the latest event and writes the score text
 * only when that event is in Start state; the other states leave the bar unchanged.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.comm.init.AppConfig;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.brivodor.make.MakeAct;
import com.lib.view.views.BarView;
import com.lib.with.util.IntentBuilder;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MakeBarFactory {

    private MakeBarFactory() {
    }

    public static MakeBar create(Context context, ViewGroup containerView) {
        return new MakeBar(context, containerView);
    }

    public static class MakeBar extends BarView {
        MakeBarListener listener;
        GameEvent gameEvent;

        /**
         * Score row found by groScore; its text is written only in bindEvent's Start branch.
         */
        AnimTarget bar;

        private MakeBar(Context context, ViewGroup containerView) {
            super(context, containerView, R.layout.game_bar, "b");
            (bar = AnimTargets.find(context, containerView, R.id.groScore)
                    .setTextColor(AppConfig.getConfig(context).getString("theme_text", themeId))
                    .setClickListener(() ->
                            openMake(context)
                    ))
                        .setTextColorRes(R.color.this_yel_dark);

        }

        /**
         * Static and handed the context, so it uses no field of the bar; with the flag off a tap
         * does nothing.
         */
        private static void openMake(Context context) {
            if(AppFlags.enabled)
                IntentBuilder.create(context, MakeAct.class)
                        .startForResult(GameAct.restartCode);
        }

        private void dispatchSelect(int row) {
            if (listener != null) {
                listener.onSelect(row);
            }
        }


        public MakeBar setListener(MakeBarListener listener) {
            this.listener = listener;
            return this;
        }

        public MakeBar bindEvent(GameEvent gameEvent) {
            this.gameEvent = gameEvent;
            // The branches are tested in order and only Start acts; a state matching none of them
            // also leaves the bar as it is.
            if (gameEvent.isAnyOf(EventState.Create)) {

            } else if (gameEvent.isAnyOf(EventState.Start)) {
                // The text comes from the event's game controller at the moment a Start event is
                // bound, and later states do not update it here.
                bar.setText(gameEvent.getGameController().getScoreText());
            } else if (gameEvent.isAnyOf(EventState.UserInput)) {

            } else if (gameEvent.isAnyOf(EventState.EndTime, EventState.EndFail, EventState.EndClear)) {

            }

            return this;
        }


        public MakeBar refresh() {
            return this;
        }

        /**
         * Event interface.
         */
        public interface MakeBarListener {
            void onSelect(int row);
        }
    }
}
