/*
 * Builds one theme button per stage returned by the ProgressManager stage store, finding views by
 * the names groTheme0, groTheme1 and so on and storing each stage value on its button. A tap
 * selects that stored value, starts GameAct and then notifies the listener with the button index;
 * refreshLabels later copies stage titles onto the buttons.
 */
package com.base.maingro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.act.GameAct;
import com.solvetro.score.ProgressManager;
import com.lib.view.views.BaseView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ThemeMenu {
    private ThemeMenu() {}

    public static ThemeMenuView createThemeMenu(Context ctx, ViewGroup root) {
        return new ThemeMenuView(ctx, root);
    }

    public static class ThemeMenuView extends BaseView {
        ArrayList<AnimTargets.AnimTarget> themeButtons = new ArrayList<>();
        ThemeMenuListener listener;

        private ThemeMenuView(final Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.main_body_theme);

            ArrayList<ProgressManager.StageInfo> defs = ProgressManager
                    .getStageStore(ctx)
                    .getStageList();

            for (int i = 0; i < defs.size(); i++) {
                // For four stages this looks up groTheme0 through groTheme3, so the layout needs
                // one such view per stage.
                themeButtons.add(AnimTargets.findByName(ctx, root, "groTheme" + i)
                        .setValue(defs.get(i).getStage()));

                // Copied into a final local so the tap handler keeps this button's index rather
                // than the loop variable.
                final int index = i;
                themeButtons.get(i)
                        .onTap(() -> openTheme(ctx, index));
            }
        }

        private void notifyListener(int index) {
            if (listener != null) {
                listener.onThemeSelected(index);
            }
        }

        private void openTheme(Context ctx, int index) {
            ProgressManager.getStageStore(ctx)
                    .select(themeButtons.get(index).getValue());

            ActStarter.create(ctx, GameAct.class).start(1);
            notifyListener(index);
        }

        public interface ThemeMenuListener {
            void onThemeSelected(int index);
        }

        public ThemeMenuView setListener(ThemeMenuListener l) {
            listener = l;
            return this;
        }

        /**
         * Re-reads the stage list and indexes it by button position, so it relies on the list
         * being at least as long as the button list built at construction.
         */
        public ThemeMenuView refreshLabels() {
            ArrayList<ProgressManager.StageInfo> defs = ProgressManager
                    .getStageStore(context)
                    .getStageList();

            for (int i = 0; i < themeButtons.size(); i++) {
                themeButtons.get(i).setText(defs.get(i).getTitle());
            }

            return this;
        }
    }
}
