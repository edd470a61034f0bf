/*
 * Provides a four-tab level picker that maps stored progress or a tap to a tier from 1 to 4, and
 * cuts a game-data list down to that tier's band of positions. It follows the same pattern as the
 * three-tab difficulty picker but adds LIMIT_HARD as a fourth bound. The tier field ties
 * everything together. It is seeded in the constructor and set by the select methods before the
 * listener hears about it. filterByTier and refresh both read it. Tier 0 leaves the list whole and
 * no tab highlighted.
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

public class LevelTabFactory {
    // 定义难度tier常量
    public static final int LIMIT_EASY = 160;   // Easy Level
    public static final int LIMIT_MEDIUM = 380;   // Medium Level
    /**
     * This bound splits positions 380–739 (hard) from 740 onward (expert). It is also the score
     * cutoff between tiers 3 and 4.
     */
    public static final int LIMIT_HARD = 740;   // Hard Level
    /**
     * setTierForScore is the only method that reads this. Expert has no upper position in
     * filterByTier.
     */
    public static final int LIMIT_MAX = 5000; // Expert Level

    private LevelTabFactory() {
    }

    public static class LevelTabView extends BaseView {
        AnimTargets.AnimTarget easyTab = null;
        AnimTargets.AnimTarget mediumTab = null;
        AnimTargets.AnimTarget hardTab = null;
        AnimTargets.AnimTarget expertTab = null;
        AppConfig.ConfigReader resources = null;
        LevelListener listener = null;
        /**
         * 1 is easy, 2 medium, 3 hard and 4 expert. StageBodyView sets it to 0 directly to clear
         * this row.
         */
        int tier=0;

        private LevelTabView(Context context, ViewGroup host) {
            super(context, host, R.layout.stage_body_tab4);
            resources = AppConfig.get(context);
            
            // Each tab's lambda goes through a select method, which keeps the tier update and the
            // notification in one place.
            easyTab = AnimTargets.get(context, host, R.id.groTab41).setOnClick(
                () -> selectEasy()
            ).setText("Easy");

            mediumTab = AnimTargets.get(context, host, R.id.groTab42).setOnClick(
                () -> selectMedium()
            ).setText("Medium");

            hardTab = AnimTargets.get(context, host, R.id.groTab43).setOnClick(
                () -> selectHard()
            ).setText("Hard");

            expertTab = AnimTargets.get(context, host, R.id.groTab44).setOnClick(
                () -> selectExpert()
            ).setText("Expert");

            // Registers all four tabs with the settings registry in one call.
            SettingsRegistry.get(context).register(
                easyTab, mediumTab, hardTab, expertTab
            );
            
            // All four tabs start in the inactive look until refresh marks the current one.
            easyTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            mediumTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            hardTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            expertTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));

            // Seeding from stored progress lets the first refresh highlight a tab. For example,
            // progress 500 gives tier 3.
            setTierForScore(ProgressManager.getStageStore(context).getCurrent().getProgress());
        }

        private void notifySelected(int selected) {
            // A missing listener is allowed, and the selection is then just stored in tier.
            if (listener != null) {
                listener.onSelected(selected);
            }
        }

        /**
         * tier is set before notifying, so a listener that rebuilds from filterByTier sees the new
         * band.
         */
        private void selectEasy() {
            tier = 1;
            notifySelected(1);
        }

        private void selectMedium() {
            tier = 2;
            notifySelected(2);
        }

        private void selectHard() {
            tier = 3;
            notifySelected(3);
        }

        private void selectExpert() {
            tier = 4;
            notifySelected(4);
        }

        // 设置难度tab点击监听器
        public LevelTabView setListener(LevelListener listener) {
            this.listener = listener;
            return this;
        }

        public LevelTabView setEventListener(GameEventFactory.GameEvent eventListener) {
            return this;
        }

        /**
         * Mutates and returns the same list, deleting by position. Walking backwards keeps the
         * not-yet-visited positions valid after each remove. Tier 1 keeps 0–159, tier 2 keeps
         * 160–379, tier 3 keeps 380–739, and tier 4 keeps 740 onward. Any other tier returns the
         * list untouched. For example, 1000 entries at tier 3 leave 360, and at tier 4 they leave
         * 260.
         */
        public ArrayList<GameData> filterByTier(ArrayList<GameData> data) {
            if (tier == 1) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (i >= LIMIT_EASY) {
                        data.remove(i);
                    }
                }
            } else if (tier == 2) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (i >= LIMIT_MEDIUM || i < LIMIT_EASY) {
                        data.remove(i);
                    }
                }
            } else if (tier == 3) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    // If the list has 380 or fewer entries, this empties it.
                    if (i >= LIMIT_HARD || i < LIMIT_MEDIUM) {
                        data.remove(i);
                    }
                }
            } else if (tier == 4) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (i < LIMIT_HARD) {
                        data.remove(i);
                    }
                }
            }
            return data;
        }

        /**
         * Bounds are inclusive: 380 gives tier 2, 740 gives tier 3, and 741 gives tier 4. A score
         * above 5000 returns early and leaves the previous tier in place.
         */
        public void setTierForScore(int score) {
            if (score <= LIMIT_EASY) {
                tier = 1;
            } else if (score <= LIMIT_MEDIUM) {
                tier = 2;
            } else if (score <= LIMIT_HARD) {
                tier = 3;
            } else if (score <= LIMIT_MAX) {
                tier = 4;
            } else {
                return;
            }
        }

        /**
         * Every tab is reset to inactive first, so at most one tab ends up marked.
         */
        public void refresh() {
            easyTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            mediumTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            hardTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            expertTab.setImageRes(resources.getDrawable("stage_tab_back4")).setColor(resources.getColor("stage_tab_back"));
            
            AnimTargets.AnimTarget tab = null;
            if (tier == 1) {
                tab = easyTab;
            } else if (tier == 2) {
                tab = mediumTab;
            } else if (tier == 3) {
                tab = hardTab;
            } else if (tier == 4) {
                tab = expertTab;
            } else {
                // Tier 0 or an unknown tier leaves all four tabs inactive.
                return;
            }
            tab.setImageRes(resources.getDrawable("stage_tab_now4")).setColor(resources.getColor("stage_tab_now"));
        }

        // 难度选择监听接口
        public interface LevelListener {
            public void onSelected(int selected);
        }
    }

    // 创建新的LevelTab工厂方法
    public static LevelTabView create(Context context, ViewGroup host) {
        return new LevelTabView(context, host);
    }
}
