/*
 * Builds the main body block from the main_body layout and, in one constructor, creates the game,
 * stage, license, make, test and ad menus inside its container. Only the test menu reports back: a
 * selected test sends result 1 to the body's listener. refresh re-reads the stars through the game
 * menu view, which is the only child menu the block keeps.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.lib.view.views.ViewBlock;
import com.mcu.game.kor.cross.sympathy.free.R;

public class BodyFactory {
    private BodyFactory() {
    }

    public static BodyView create(Context context, ViewGroup bodyView) {
        return new BodyView(context, bodyView);
    }

    public static class BodyView extends ViewBlock {
        AppConfig.ConfigReader theme;
        ResultListener listener;
        GameMenu.GameMenuView body;

        private BodyView(Context context, ViewGroup bodyView) {
            super(context, bodyView, R.layout.main_body);
            this.theme = AppConfig.getReader(ctx);
            this.body = GameMenu.create(ctx, container);
            StageMenu.create(ctx, container).load();
            LicenseMenu.create(ctx, container).refresh();
            MakeMenu.create(ctx, container).refresh();
            TestMenu.create(ctx, container).setListener(new TestMenu.TestMenuView.TestSelectListener() {
                @Override
                public void onTestSelected(int level) {
                    // The chosen level is ignored, so every selection reports 1. The main view
                    // treats 1 as the cue to refresh both the top bar values and the stars.
                    notifyResult(1);
                }
            });
            AdMenu.create(ctx, container).show();
        }

        public BodyView setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        private void notifyResult(int result) {
            ResultListener l = this.listener;
            if (l != null) {
                l.onResult(result);
            }
        }

        public void refresh() {
            this.body.updateAllStars();
        }

        public interface ResultListener {
            void onResult(int result);
        }
    }
}
