/*
 * Provides a three-tab difficulty picker that turns stored progress, and later the player's taps,
 * into a tier from 1 to 3, and trims a game-data list to that tier's band of list positions. The
 * tier field is the shared state. The constructor seeds it from stored progress, and each tab
 * click overwrites it before notifying the listener. filterByTier reads it to cut the list, and
 * refresh reads it to highlight one tab. Tier 0 means no filtering and no highlight. The bands
 * come from LIMIT_EASY, LIMIT_MEDIUM and LIMIT_MAX.
 */
package com.obraro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.data.GameDataStore.GameData;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.ProgressManager;
import com.lib.view.views.BaseView;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class DifficultyTabFactory {
    private DifficultyTabFactory() {
    }

    public static class DifficultyTabView extends BaseView {
        AnimTargets.AnimTarget easyTab = null;
        AnimTargets.AnimTarget mediumTab = null;
        AnimTargets.AnimTarget hardTab = null;
        AppConfig.ConfigReader resources = null;
        DifficultyListener listener = null;
        /**
         * 1 is easy, 2 medium and 3 hard. It stays 0 if the seeding score is above LIMIT_MAX, and
         * StageBodyView also writes 0 here directly to clear this row.
         */
        int tier=0;

        private DifficultyTabView(Context context, ViewGroup host) {
            super(context, host, R.layout.stage_body_tab3_text);
            resources = AppConfig.get(context);
            easyTab = AnimTargets.get(context, host, R.id.groTab31).setOnClick(
                new AnimTargets.AnimTarget.ClickListener() {
                    @Override
                    public void onClick() {
                        // tier is written before the listener runs, so a listener that calls
                        // filterByTier or refresh already sees the new tier.
                        tier = 1;
                        notifySelected(1);
                    }
                }
            ).setText("Easy");

            mediumTab = AnimTargets.get(context, host, R.id.groTab32).setOnClick(
                    new AnimTargets.AnimTarget.ClickListener() {
                        @Override
                        public void onClick() {
                            tier = 2;
                            notifySelected(2);
                        }
                    }
            ).setText("Medium");

            hardTab= AnimTargets.get(context, host, R.id.groTab33).setOnClick(
                    new AnimTargets.AnimTarget.ClickListener() {
                        @Override
                        public void onClick() {
                            tier = 3;
                            notifySelected(3);
                        }
                    }
            ).setText("Hard");

            // All three tabs are registered together, so the registry's settings reach every tab.
            SettingsRegistry.get(context).register(
                easyTab,mediumTab,hardTab
            );
            easyTab.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            mediumTab.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            hardTab.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));

            // Seeding the tier from stored progress lets the first refresh highlight a tab without
            // a click. For example, progress 200 gives tier 2.
            setTierForScore(ProgressManager.getStageStore(context).getCurrent().getProgress());
        }

        private void notifySelected(int selected) {
            if (listener != null) {
                listener.onSelected(selected);
            }
        }

        // 设置难度tab点击监听器
        public DifficultyTabView setListener(DifficultyListener listener) {
            this.listener = listener;
            return  this;
        }

        public DifficultyTabView setEventListener(GameEventFactory.GameEvent eventListener){
            return this;
        }

        /**
         * Mutates and returns the same list, removing entries by position rather than by content.
         * Looping from the end keeps the not-yet-visited positions valid after each remove. Tier 1
         * keeps positions 0–159, tier 2 keeps 160–379, and tier 3 keeps 380 onward. Any other tier
         * returns the list untouched. For example, 400 entries at tier 2 leave 220.
         */
        public ArrayList<GameData> filterByTier(ArrayList<GameData> data){
            if (tier == 1){
                for (int i=data.size()-1;i>=0;i--){
                    if(i>=LIMIT_EASY){
                        data.remove(i);
                    }
                }
            }else if (tier == 2){
                for (int i=data.size()-1;i>=0;i--){
                    // If the list has 160 or fewer entries, tier 2 empties it completely.
                    if(i>=LIMIT_MEDIUM || i<LIMIT_EASY){
                        data.remove(i);
                    }
                }
            }else if (tier == 3){
                for (int i=data.size()-1;i>=0;i--){
                    if(i<LIMIT_MEDIUM){
                        data.remove(i);
                    }
                }
            }
            return data;
        }

        /**
         * Bounds are inclusive: score 160 gives tier 1, 161 gives tier 2, 380 gives tier 2, and
         * 5000 gives tier 3. Above 5000 the method returns without touching tier, so the earlier
         * tier stays.
         */
        public void setTierForScore(int score){
            if (score <= DifficultyTabFactory.LIMIT_EASY){
                tier=1;
            }else if (score <= DifficultyTabFactory.LIMIT_MEDIUM){
                tier=2;
            }else if (score <= DifficultyTabFactory.LIMIT_MAX){
                tier=3;
            }else{
                return;
            }
        }

        /**
         * Resets all three tabs to the inactive look, then marks only the current tier's tab. With
         * tier 0 or any other value, no tab is marked.
         */
        public void refresh(){
            easyTab.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            mediumTab.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            hardTab.setImageRes(resources.getDrawable("stage_tab_back3")).setColor(resources.getColor("stage_tab_back"));
            AnimTargets.AnimTarget tab=null;
            if(tier == 1){
                tab=easyTab;
            }else if(tier == 2){
                tab=mediumTab;
            }else if(tier == 3){
                tab=hardTab;
            }else{
                return;
            }
            // The "3" drawables match this three-tab layout. LevelTabView uses the "4" set for its
            // four tabs.
            tab.setImageRes(resources.getDrawable("stage_tab_now3")).setColor(resources.getColor("stage_tab_now"));
        }

        // 难度tab点击监听接口
        public interface DifficultyListener {
            public void onSelected(int selected);
        }
    }

    // 创建新的DifficultyTab工厂方法
    public static DifficultyTabView create(Context context, ViewGroup host) {
        return new DifficultyTabView(context, host);
    }
    /**
     * LIMIT_EASY and LIMIT_MEDIUM hold the same values as LevelTabFactory.LIMIT_EASY and LIMIT_MEDIUM.
     */
    public static final int LIMIT_EASY = 160;
    public static final int LIMIT_MEDIUM = 380;
    /**
     * setTierForScore is the only method that reads this. filterByTier leaves tier 3 open-ended
     * with no upper position.
     */
    public static final int LIMIT_MAX = 5000;
}
