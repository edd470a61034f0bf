/*
 * Builds the game menu panel with five titled word-game buttons and five stage buttons. A click on
 * either kind records its type number in the ProgressManager stage store and then starts GameAct
 * or StageAct. The same number reached through either kind selects the same store entry; only the
 * activity started differs.
 */
package com.base.maingro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.AppConfig;
import com.solvetro.act.GameAct;
import com.solvetro.score.ProgressManager;
import com.lib.view.views.BaseView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;

public class GameMenu {
    private GameMenu() {}

    public static GameMenuView createGameMenu(Context ctx, ViewGroup root) {
        return new GameMenuView(ctx, root);
    }

    public static class GameMenuView extends BaseView {
        AnimTargets.AnimTarget wordButton1;
        AnimTargets.AnimTarget wordButton2;
        AnimTargets.AnimTarget wordButton3;
        AnimTargets.AnimTarget wordButton4;
        AnimTargets.AnimTarget stageButton1;
        AnimTargets.AnimTarget stageButton2;
        AnimTargets.AnimTarget stageButton3;
        AnimTargets.AnimTarget stageButton4;
        AnimTargets.AnimTarget stageButton5;
        GameMenuListener listener;

        private GameMenuView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.main_body_games);
            AppConfig.init(ctx);

            // Types 1 to 5 each get a title, a Start label, the shared empty background and the
            // right-side image.
            addWordButton(R.id.groGames1, 1, R.drawable.empty, "한글");
            addWordButton(R.id.groGames2, 2, R.drawable.empty, "숫자");
            addWordButton(R.id.groGames3, 3, R.drawable.empty, "동물");
            addWordButton(R.id.groGames4, 4, R.drawable.empty, "과일");
            addWordButton(R.id.groGames5, 5, R.drawable.empty, "색상");

            // Stage buttons reuse the numbers 1 to 5 with a Stage label and the left-side image.
            addStageButton(R.id.groGamesStage1, 1);
            addStageButton(R.id.groGamesStage2, 2);
            addStageButton(R.id.groGamesStage3, 3);
            addStageButton(R.id.groGamesStage4, 4);
            addStageButton(R.id.groGamesStage5, 5);
        }

        private void notifyListener(int gameType) {
            if (listener != null) {
                listener.onGameSelected(gameType);
            }
        }

        /**
         * The selection is stored before the activity starts, so the store already holds the
         * choice when GameAct is launched.
         */
        private void openGame(int type) {
            ProgressManager.getStageStore(context).select(type);
            ActStarter.create(context, GameAct.class).start(1);
        }

        /**
         * Same order as openGame, but starts StageAct.
         */
        private void openStage(int type) {
            ProgressManager.getStageStore(context).select(type);
            ActStarter.create(context, StageAct.class).start(1);
        }

        /**
         * The button reference is not kept; only its click handler captures type.
         */
        private void addWordButton(int id, final int type, final int img, final String title) {
            AnimTargets.find(context, parent, id)
                    .onClick(() -> openGame(type))
                    .setBackgroundImage(img)
                    .setText(title)
                    .setLabel("Start")
                    .setSideImage(R.drawable.main_game_right);
        }

        private void addStageButton(int id, final int type) {
            stageButton1 = AnimTargets.find(context, parent, id)
                    .onClick(() -> openStage(type))
                    .setLabel("Stage")
                    .setSideImage(R.drawable.main_game_left);
        }

        public GameMenuView start() {
            return this;
        }

        public GameMenuView refresh() {
            return this;
        }

        public interface GameMenuListener {
            void onGameSelected(int gameType);
        }

        /**
         * notifyListener checks for null, so passing null here clears the listener without error.
         */
        public GameMenuView setListener(GameMenuListener l) {
            listener = l;
            return this;
        }
    }
}
