/*
 * Runs the hint item bar: four buttons whose labels show the remaining count of item kinds 5, 6, 3
 * and 4. The show-all, word and meaning buttons each first check that a game event is set and
 * still isKeepVisible. They then go through StageUnlocker with their item id, and a returned
 * choice of 0 opens the matching dialog and refreshes the counts. The word and meaning hints both
 * require the controller's hint text to be non-empty and show a toast otherwise. onGameState
 * stores the event and refreshes the counts for every state.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.GameMeanStore;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.ItemManager;
import com.solvetro.score.StageUnlocker;
import com.zalvitia.scroll.ScrollDialog;
import com.zalvitia.yesno.YesNoDialog;
import com.lib.view.views.BaseView;
import com.lib.with.util.Texts;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

/**
 * Item bar body with hint buttons and remaining counts.
 */
public class ItemBarBody {

    private ItemBarBody() {
    }

    public static ItemBarView create(Context context, ViewGroup parent) {
        return new ItemBarView(context, parent);
    }

    /**
     * Item bar with hint buttons for showing all, the answer syllables and the answer meaning.
     */
    public static class ItemBarView extends BaseView {
        public interface ItemBarListener {
            void onItemAction(int actionId);
        }

        ItemBarListener listener;
        AnimTargets.AnimTarget showButton;
        AnimTargets.AnimTarget showAllButton;
        AnimTargets.AnimTarget wordButton;
        AnimTargets.AnimTarget meaningButton;
        GameEventFactory.GameEvent gameState;

        private ItemBarView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_item_bar);

            // The first show button only queries the event and does nothing with the result.
            this.showButton = AnimTargets.find(context, parent, R.id.groItemShow1)
                    .setOnClickAction(new AnimTargets.AnimTarget.ClickAction() {
                        @Override
                        public void run() {
                            if (gameState != null) {
                                gameState.isKeepVisible();
                            }
                        }
                    });
            this.showAllButton = AnimTargets.find(context, parent, R.id.groItemShowAll)
                    .setOnClickAction(() -> revealAll(context));
            this.wordButton = AnimTargets.find(context, parent, R.id.groItemWord)
                    .setOnClickAction(() -> showWordChoice(context));
            this.meaningButton = AnimTargets.find(context, parent, R.id.groItemMean)
                    .setOnClickAction(() -> showMeaningChoice(context));

            // All four buttons are registered so shared settings apply to them.
            SettingsRegistry.getInstance(context)
                    .register(this.showButton)
                    .register(this.showAllButton)
                    .register(this.wordButton)
                    .register(this.meaningButton);
        }

        private void notifyListener(int actionId) {
            if (this.listener != null) {
                this.listener.onItemAction(actionId);
            }
        }

        // The result of the show-all item is not used.
        private static void onRevealAllResult(int result) {
        }

        private void revealAll(Context context) {
            if (this.gameState == null || !this.gameState.isKeepVisible()) {
                return;
            }
            // Item id 6 is the same one whose count the show-all button displays in refreshCounts.
            StageUnlocker.create(context).unlockStage(6, result -> onRevealAllResult(result));
        }

        private void showWordDialog(Context context, String message, int choice) {
            // Only choice 0 shows the hint; any other choice leaves the dialog closed and the
            // counts unrefreshed.
            if (choice == 0) {
                YesNoDialog.getBuilder(context)
                        .setListener(null)
                        .setText("정답 음절 힌트", message)
                        .show();
                // Counts are refreshed after the dialog opens, so the word button shows the new
                // number of item 3.
                refreshCounts();
            }
        }

        private void showWordChoice(Context context) {
            if (this.gameState == null || !this.gameState.isKeepVisible()) {
                return;
            }
            String message = this.gameState.getGameController().getHint();
            // An empty hint never reaches StageUnlocker, so no item is offered when there is
            // nothing left to show.
            if (Texts.hasText(message)) {
                StageUnlocker.create(context).unlockStage(3, choice -> showWordDialog(context, message, choice));
            } else {
                Toaster.make(context, "더 이상 힌트가 없습니다").show();
            }
        }

        private void showMeaningDialog(Context context, int choice) {
            if (choice == 0) {
                GameMeanStore.GameMeanEntity entity = DbManager.getInstance(context).getGameDMeanStore()
                        .findByWord(this.gameState.getGameController().getAnswer());
                String mean = "";
                // A missing entry leaves the meaning empty, and the dialog still opens.
                if (entity != null) {
                    mean = entity.getMean1();
                }
                ScrollDialog.create(context)
                        .setListener(null)
                        .setText("정답 뜻 풀이", mean)
                        .show();
                refreshCounts();
            }
        }

        private void showMeaningChoice(Context context) {
            if (this.gameState == null || !this.gameState.isKeepVisible()) {
                return;
            }
            String message = this.gameState.getGameController().getHint();
            // The meaning path is also gated on the hint text, so it is blocked whenever no hint
            // remains even if the answer has a stored meaning.
            if (Texts.hasText(message)) {
                // Item id 4 matches the count shown on the meaning button.
                StageUnlocker.create(context).unlockStage(4, choice -> showMeaningDialog(context, choice));
            } else {
                Toaster.make(context, "더 이상 힌트가 없습니다").show();
            }
        }

        public ItemBarView setup(GameEventFactory.GameEvent gameState, ItemBarListener listener) {
            this.gameState = gameState;
            this.listener = listener;
            return this;
        }

        public ItemBarView onGameState(GameEventFactory.GameEvent gameState) {
            this.gameState = gameState;
            if (gameState.isAnyOf(EventState.Create)) {
                //nothing
            } else if (gameState.isAnyOf(EventState.Start)) {
                //nothing
            } else if (gameState.isAnyOf(EventState.UserInput)) {
                //nothing
            } else if (gameState.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                //nothing
            }
            // Counts are refreshed on every state change, whatever the state is.
            this.refreshCounts();
            return this;
        }

        public void refreshCounts() {
            // Each button shows the count text for its own item id: 5, 6, 3 and 4.
            this.showButton.setText(ItemManager.getItemStore(context).getCountText(5));
            this.showAllButton.setText(ItemManager.getItemStore(context).getCountText(6));
            this.wordButton.setText(ItemManager.getItemStore(context).getCountText(3));
            this.meaningButton.setText(ItemManager.getItemStore(context).getCountText(4));
        }
    }
}
