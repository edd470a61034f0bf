/*
 * Provides a reset button. A touch moves the bound game event to EndFail and then reports row 0 to
 * the listener. setGameEvent must be called before the first touch, because the handler calls
 * transition on the field directly.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.BarView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class ResetBarFactory {

    private ResetBarFactory() {
    }

    public static ResetBar create(Context context, ViewGroup containerView) {
        return new ResetBar(context, containerView);
    }

    public static class ResetBar extends BarView {

        AnimTarget bar;


        ResetBarListener listener;



        GameEvent gameEvent;

        private ResetBar(Context context, ViewGroup containerView) {
            super(context, containerView, R.layout.game_bar, "b");
            // The transition is requested before the listener is notified, so EndFail has already
            // been asked for when the listener receives 0.
            bar = AnimTargets.find(context, containerView, R.id.groReset)
                    .setTouchListener(new AnimTarget.ClickListener() {
                            @Override
                            public void onClick() {
                                gameEvent.transition(EventState.EndFail);
                                dispatchSelect(0);
                            }
                        })
                    .setForeground(AppConfig.getConfig(context).getImage("game_bar_reset", themeId))
                     ;
        }



        private void dispatchSelect(int row) {
            if (listener != null) {
                listener.onSelect(row);
            }
        }

        public ResetBar setListener(ResetBarListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This bar has no bindEvent; the event comes only through this setter and is not read
         * until a touch.
         */
        public ResetBar setGameEvent(GameEvent gameEvent) {
            this.gameEvent = gameEvent;
            return this;
        }

        public interface ResetBarListener {
            void onSelect(int row);
        }

    }
}
