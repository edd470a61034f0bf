/*
 * Provides the hint button for the game screen. A tap asks the most recently bound game event for
 * a hint. bindEvent stores that event and refreshes the label from item 1 of the item store. The
 * event field starts null, so taps before the first bindEvent do nothing.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.BaseEvent;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.ItemManager;
import com.lib.view.views.BarView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class HintBarFactory {



    private HintBarFactory() {
    }


    public static HintBar create(Context context, ViewGroup containerView) {
        return new HintBar(context, containerView);
    }

    public static class HintBar extends BarView {


        /**
         * The hint row found by groHint, set up in one chain and registered with SettingsRegistry.
         */
        AnimTarget bar;


        HintBarListener listener;

        GameEvent gameEvent;

        /**
         * Cleared whenever an event in Create state is bound.
         */
        boolean hintShown;


        private HintBar(Context context, ViewGroup containerView) {
            super(context, containerView, R.layout.game_bar_item, "b");

            (bar = AnimTargets.find(context, containerView, R.id.groHint)
                    .setTouchListener(new AnimTarget.ClickListener() {
                       @Override
                       public void onClick() {
                           // The field is read at tap time, so the hint request goes to whichever
                           // event was bound last.
                           BaseEvent event = gameEvent;
                           if (event != null) {
                               event.requestHint();
                           }
                       }
                   })
                    .setTextColor(AppConfig.getConfig(context).getString("theme_text", themeId))
                    .setIcon(AppConfig.getConfig(context).getImage("game_bar_hint", themeId)))
                    .setIcon(R.drawable.game_bar_hint_c)
                    .setTextColorRes(R.color.this_blue_dark)
                    ;

            SettingsRegistry.getInstance(context).registerAll(bar);
        }



        private void dispatchSelect(int row) {
            if (listener != null) {
                listener.onSelect(row);
            }
        }

        public HintBar setListener(HintBarListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The event must not be null, since isAnyOf is called on it; the item text is re-read on
         * every call.
         */
        public HintBar bindEvent(GameEvent gameEvent) {
            this.gameEvent = gameEvent;
            if (gameEvent.isAnyOf(EventState.Create)) {
                hintShown = false;
            }

            bar.setText(ItemManager.getItemStore(hostContext).getItem(1).getItemText());

            return this;
        }

        public interface HintBarListener {
            void onSelect(int row);
        }


    }
}
