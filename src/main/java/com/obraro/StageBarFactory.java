/*
 * Builds the stage screen's top bar from R.layout.stage_bar: a themed background, a home button
 * that calls Navigator goHome, a title set to Stage, and a check button. A check click reports
 * action 2 to an optional BarActionListener, which StageView in StageFragment uses to scroll the
 * stage body.
 */
package com.obraro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.lib.view.views.GroupBinder;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StageBarFactory {
    private StageBarFactory(){

    }

    public static StageBar create(Context context, ViewGroup layout) {
        return new StageBar(context, layout);
    }

    public static class StageBar extends GroupBinder {
        private BarActionListener listener;

        private AnimTargets.AnimTarget homeButton;
        private AnimTargets.AnimTarget titleView;
        private AnimTargets.AnimTarget checkButton;


        /**
         * Every view lookup searches root after super has run with R.layout.stage_bar, and all
         * images and colours come from one AppConfig reader.
         */
        private StageBar(Context context, ViewGroup layout) {
            super(context, layout, R.layout.stage_bar);
            AppConfig.ConfigReader reader = AppConfig.of(this.context);
            AnimTargets.find(this.context, root, R.id.groBar)
                    .setBackground(reader.getImage("game_bar"))
                    ;
            homeButton = AnimTargets.find(this.context, root, R.id.groHome)
                    .setOnClick(new AnimTargets.AnimTarget.ClickListener() {
                        @Override
                        public void onClick() {
                            // Written as StageBar.this.context because this inside the anonymous
                            // listener refers to the listener.
                            Navigator.of(StageBar.this.context).goHome();
                        }
                    })
                    .setImage(reader.getImage("game_bar_home"))
                    ;
            titleView = AnimTargets.find(this.context, root, R.id.groTitle)
                    .setText("Stage")
                    .setTextColor(reader.getColor("theme_text"))
                    ;
            checkButton = AnimTargets.find(this.context, root, R.id.groBtn1)
                    .setOnClick(new AnimTargets.AnimTarget.ClickListener() {
                        @Override
                        public void onClick() {
                            notifyAction(2);
                        }
                    })
                    .setImage(reader.getImage("game_bar_check"))
                    ;
            SettingsRegistry.of(this.context)
                    .add(homeButton)
                    .add(titleView)
                    .add(checkButton)
            ;
        }

        /**
         * Returns this so the bar can be created and given its listener in one chain; a second
         * call replaces the earlier listener.
         */
        public StageBar setListener(BarActionListener listener){
            this.listener = listener;
            return this;
        }

        /**
         * With no listener set, a click is dropped instead of throwing NullPointerException.
         */
        private void notifyAction(int actionId){
            if(this.listener != null){
                this.listener.onAction(actionId);
            }
        }

        public void show() {
        }

        public interface BarActionListener{
            public void onAction(int actionId);
        }
    }

}
