/*
 * Provides four paid hint buttons and keeps their item counts on display. Every tap follows the
 * same path. The event must be kept visible, which also plays a hint sound. The controller must
 * have something to give, or a toast ends the tap. Then StageUnlocker spends an item, and a result
 * key of 0 lets the hint proceed. The one-cell hint changes the board and notifies the listener;
 * the other three show text read at tap time in a dialog. handleEvent refreshes the counts on
 * every event and may show a one-time tutorial help screen.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.WordTables;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.StageUnlocker;
import com.zalvitia.scroll.ScrollDialog;
import com.zalvitia.yesno.YesNoDialog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseView;
import com.lib.with.util.TextCheck;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.ToastMaker;
import com.mcu.game.kor.cross.sympathy.free.R;

public class HintBar {
    private HintBar() {
    }

    public static HintBarView create(Context context, ViewGroup container) {
        return new HintBarView(context, container);
    }

    /**
     * Item ids: one-cell 5, initials 6, word 3, meaning 4; refreshCounts reads counts for the same
     * ids.
     */
    public static class HintBarView extends BaseView {
        GameEvent event;
        AnimTarget oneHintView;
        AnimTarget allHintView;
        AnimTarget wordHintView;
        AnimTarget meaningHintView;


        OnHintListener listener;
        /**
         * Set once the tutorial help has been shown; nothing resets it, so help appears at most
         * once per view.
         */
        boolean hintShown = false;

        private HintBarView(Context context, ViewGroup contentRoot) {
            super(context, contentRoot, R.layout.game_body_3item_bar);

            // Each button gets a pair of backgrounds and is registered with the settings registry
            // below.
            this.oneHintView = AnimTargets.from(context, contentRoot, R.id.groItemShow1)
                    .setOnClick(() -> onOneHintClick(context))
                    .setBackgrounds(R.drawable.group_brown2, R.drawable.group_brown2_t);

            this.allHintView = AnimTargets.from(context, contentRoot, R.id.groItemShowAll)
                    .setOnClick(() -> onAllHintClick(context))
                    .setBackgrounds(R.drawable.group_brown2, R.drawable.group_brown2_t);

            this.wordHintView = AnimTargets.from(context, contentRoot, R.id.groItemWord)
                    .setOnClick(() -> onWordHintClick(context))
                    .setBackgrounds(R.drawable.group_brown2, R.drawable.group_brown2_t);

            this.meaningHintView = AnimTargets.from(context, contentRoot, R.id.groItemMean)
                    .setOnClick(() -> onMeaningClick(context))
                    .setBackgrounds(R.drawable.group_brown2, R.drawable.group_brown2_t);

            SettingsRegistry.get(context)
                    .add(oneHintView)
                    .add(allHintView)
                    .add(wordHintView)
                    .add(meaningHintView);
        }

        public interface OnHintListener {
            void onSelect(int value);
        }

        private void notifyListener(int value) {
            if (listener != null) {
                listener.onSelect(value);
            }
        }

        /**
         * Returns false silently before any event or while the event is not kept visible; the hint
         * sound plays only on success.
         */
        private boolean canUseHint() {
            if (event != null && event.isKeepVisible()) {
                SoundManager.get(viewContext).playHint();
                return true;
            }
            return false;
        }

        /**
         * Shows a toast and returns false when nothing is available.
         */
        private boolean checkHintLeft(boolean available) {
            if (available) {
                return true;
            } else {
                ToastMaker.make(viewContext, "더 이상 힌트가 없습니다").show();
                return false;
            }
        }

        /**
         * Only key 0 reveals a cell; an input request follows and the listener hears item 5.
         */
        private void onPurchased(int key) {
            if (key == 0) {
                event.getGameController().revealOne();
                event.requestInput();
                // Item 5 reaches ActBody's listener, which tells the syllable list that a cell was
                // revealed.
                notifyListener(5);
            }
        }

        private void onOneHintClick(Context context) {
            // Evaluation order: the visibility check, with its sound, runs before the controller
            // is asked whether a cell can be revealed.
            if (!canUseHint() || !checkHintLeft(event.getGameController().canRevealOne())) return;
            StageUnlocker.create(context)
                    .useItem(5, new StageUnlocker.OnUnlockListener() {
                        @Override
                        public void onUnlockResult(int key) {
                            onPurchased(key);
                        }
                    });
        }

        private void onInitialsConfirm(Context context, String text, int key) {
            // Any key other than 0 shows no dialog and leaves the counts as they were.
            if (key == 0) {
                YesNoDialog.create(context)
                        .setListener(null)
                        .setContent("초성 힌트", text)
                        .show();
                // Counts are refreshed because an item was just spent.
                refreshCounts();
            }
        }

        private void onAllHintClick(Context context) {
            if (!canUseHint()) return;
            // The initials text is read before the item is spent and captured for the dialog, so
            // the dialog shows the value from tap time.
            String initials = event.getGameController().getInitialsHint();
            if (!checkHintLeft(TextCheck.hasText(initials))) return;
            StageUnlocker.create(context)
                    .useItem(6, new StageUnlocker.OnUnlockListener() {
                        public void onUnlockResult(int key) {
                            onInitialsConfirm(context, initials, key);
                        }
                    });
        }

        private void onWordHintConfirm(Context context, String text, int key) {
            if (key == 0) {
                YesNoDialog.create(context)
                        .setListener(null)
                        .setContent("단어 힌트", text)
                        .show();
                refreshCounts();
            }
        }

        private void onWordHintClick(Context context) {
            if (!canUseHint()) return;
            String wordHint = event.getGameController().getWordHint();
            if (!checkHintLeft(TextCheck.hasText(wordHint))) return;
            StageUnlocker.create(context)
                    .useItem(3, new StageUnlocker.OnUnlockListener() {
                        public void onUnlockResult(int key) {
                            onWordHintConfirm(context, wordHint, key);
                        }
                    });
        }

        private void onMeaningConfirm(String word, Context context, int key) {
            if (key == 0) {
                // Looks the answer up in the word table; with no record, the answer itself is
                // shown instead of a meaning.
                WordTables.WordRecord record = DbManager.get(context).getWordDao().find(word);
                String meaning = record != null ? record.getMean1() : word;
                ScrollDialog.create(context)
                        .setListener(null)
                        .setContent("정답 뜻 풀이", meaning)
                        .show();
                refreshCounts();
            }
        }

        private void onMeaningClick(Context context) {
            if (!canUseHint()) return;
            String answer = event.getGameController().getAnswer();
            // An empty answer ends with the no-hint toast before any item is spent.
            if (!checkHintLeft(TextCheck.hasText(answer))) return;
            StageUnlocker.create(context)
                    .useItem(4, new StageUnlocker.OnUnlockListener() {
                        public void onUnlockResult(int key) {
                            onMeaningConfirm(answer, context, key);
                        }
                    });
        }

        public HintBarView bind(GameEvent event, OnHintListener listener) {
            this.event = event;
            this.listener = listener;
            return this;
        }

        /**
         * Remembers the event, checks the tutorial case on UserInput and refreshes the counts for
         * every state.
         */
        public HintBarView handleEvent(GameEvent event) {
            this.event = event;

            if (event.isAnyOf(EventState.Start)) {
            } else if (event.isAnyOf(EventState.UserInput)) {
                // one-time help on the first stage's tutorial word
                if (ProgressManager.getStageStore(viewContext).getCurrentStage().getProgress() == 1) {
                    // Help shows only when all three hold: current stage progress is 1, the
                    // controller's stage is 1 and the first word equals the fixed tutorial word.
                    if (event.getGameController().getStage() == 1) {
                        if (TextUtil.isEqual(event.getGameController().getFirstWord(), "닭개장")) {
                            if (!hintShown) {
                                HelpBody.create(viewContext, root).show();
                                hintShown = true;
                            }
                        }
                    }
                }
            } else if (event.isAnyOf(EventState.EndClear, EventState.EndFail))
                ;
            refreshCounts();
            return this;
        }

        /**
         * Each button's text is ItemManager's count text for that button's item id.
         */
        public void refreshCounts() {
            oneHintView.setText(ItemManager.get(viewContext).getCountText(5));
            allHintView.setText(ItemManager.get(viewContext).getCountText(6));
            wordHintView.setText(ItemManager.get(viewContext).getCountText(3));
            meaningHintView.setText(ItemManager.get(viewContext).getCountText(4));
        }

    }

}
