/*
 * Shows the current stage title in the game bar. If AppFlags.enabled is set at construction, a
 * button tap opens StageAct for a result with GameAct.restartCode. bindEvent stores the event but
 * builds the label from the stage store, not from the event.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.ProgressManager;
import com.lib.view.views.BarView;
import com.lib.with.util.IntentBuilder;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;

public class StageBarFactory {


    private StageBarFactory() {
    }

    public static StageBar create(Context context, ViewGroup containerView) {

        return new StageBar(context, containerView);
    }

    public static class StageBar extends BarView {


        AnimTarget bar;


        StageBarListener listener;

        public interface StageBarListener {
            void onSelect(int row);
        }

        GameEvent gameEvent;


        private StageBar(Context context, ViewGroup containerView) {
            super(context, containerView, R.layout.game_bar, "b");

            bar = AnimTargets.find(context, containerView, R.id.groStage).setTextColor(AppConfig.getConfig(context).getString("theme_text", themeId));

            // The flag is read once here; if it is off, no button listener is installed for the
            // life of this bar.
            if(AppFlags.enabled)
                bar.setButtonListener(new AnimTarget.ClickListener() {
                    @Override
                    public void onClick() {
                        // Starts StageAct for a result with GameAct.restartCode.
                        IntentBuilder.create(context, StageAct.class).startForResult(GameAct.restartCode);
                    }
                });

            SettingsRegistry.getInstance(context).registerAll(bar);
        }

        private void dispatchSelect(int row) {
            if (listener != null) {
                listener.onSelect(row);
            }
        }

        public StageBar setListener(StageBarListener listener) {
            this.listener = listener;
            return this;
        }

        public StageBar bindEvent(GameEvent gameEvent) {
            this.gameEvent = gameEvent;
            // The label is "St." followed by the current stage's title, so a title "12" shows as
            // "St.12"; the bound event plays no part in it.
            bar.setText("St." + ProgressManager.getStageStore(hostContext).getCurrentStage().getTitle());
            return this;
        }
    }
}
