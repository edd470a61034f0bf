/*
 * Drives the hint-item and submit buttons under the game board. Each of the four item buttons
 * spends a stored item through StageUnlocker and, when the unlock callback returns 0, applies its
 * hint: enabling the selection, showing all selections for two seconds, a syllable dialog, or a
 * meaning dialog. The submit button reports 0 to the listener when the turn allows it. update and
 * refresh keep its label, lock and item counts in line with the game state and try count; setup
 * must run first because every handler reads the stored state.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.WordTables;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.game.SelectionManager;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.StageUnlocker;
import com.comm.anim.ShakeAnim;
import com.comm.init.SettingsRegistry;
import com.zalvitia.scroll.ScrollDialog;
import com.zalvitia.yesno.YesNoDialog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseView;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.util.Timers;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.Toasts;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SubmitBoard {

    private SubmitBoard(){}

    public static SubmitView create(final Context con, ViewGroup vTarget){
        return new SubmitView(con, vTarget);
    }

    public static class SubmitView extends BaseView {

        AnimTarget showOneButton;
        AnimTarget showAllButton;
        AnimTarget wordButton;
        AnimTarget meaningButton;
        AnimTarget submitButton;
        SubmitListener listener;
        GameEvent state;
        boolean hintShown = false;
        public interface SubmitListener {
            public void onSelect(int select);
        }
        private SubmitView(final Context con, ViewGroup vTarget){
            super(con, vTarget, R.layout.game_body_submit);
            showOneButton = AnimTargets.find(con, vTarget, R.id.groItemShow1).setOnClick(() -> onShowOneClicked(con)).setBackgrounds(R.drawable.group_green, R.drawable.group_green_t);
            showAllButton = AnimTargets.find(con, vTarget, R.id.groItemShowAll).setOnClick(() -> onShowAllClicked(con)).setBackgrounds(R.drawable.group_blue, R.drawable.group_blue_t);
            wordButton = AnimTargets.find(con, vTarget, R.id.groItemWord).setOnClick(() -> onWordClicked(con)).setBackgrounds(R.drawable.group_purple, R.drawable.group_purple_t);
            meaningButton = AnimTargets.find(con, vTarget, R.id.groItemMean).setOnClick(() -> onMeaningClicked(con)).setBackgrounds(R.drawable.group_red, R.drawable.group_red_t);
            submitButton = AnimTargets.find(con, vTarget, R.id.groSubmit).setOnClick(() -> onSubmitClicked(con)).setBackgrounds(R.drawable.group_big_blue, R.drawable.group_big_blue_t).setText("Show");
            SettingsRegistry.getInstance(con).register(showOneButton).register(showAllButton).register(wordButton).register(meaningButton).apply(submitButton);
        }
        private void notifySelected(int select){
            if(listener != null){
                listener.onSelect(select);
            }
        }
        /**
         * Gate for the word, meaning and submit handlers: it passes only when a state is set and
         * that state reports isKeepVisible. The click sound plays only when it passes.
         */
        private boolean checkTurn(){
            if(state == null || (state != null && !state.isKeepVisible())){
                return false;
            }
            SoundManager.getInstance(context).playClick();
            return true;
        }
        /**
         * Looser gate for the two show items: any non-null state passes, with a click sound.
         */
        private boolean checkReady(){
            if(state == null){
                return false;
            }
            SoundManager.getInstance(context).playClick();
            return true;
        }
        private void onShowOneClicked(final Context con){
            if(!checkReady())return;
            // Item 5 matches the count that refresh writes on this button. Only a callback value
            // of 0 applies the effect; any other value leaves the board as it is.
            StageUnlocker.create(con).unlockStage(5, select -> {
                if(select != 0){
                    return;
                }
                refresh();
                SelectionManager.getSelection().setEnabled(true);
            });
        }
        private void onShowAllClicked(final Context con){
            if(!checkReady())return;
            StageUnlocker.create(con).unlockStage(6, select -> {
                if(select != 0){
                    return;
                }
                refresh();
                // Shows all selections at amount 2.0; the delayed task two seconds later sets
                // amount 0.0 and hides them. A second use within those two seconds starts another
                // timer, and the first timer to finish hides the view.
                SelectionManager.getSelection().setAmount(2.0).setVisible(true);
                Timers.delay(2).start(new Timers.DelayTask.Listener() {
                    @Override
                    public void onFinish() {
                        SelectionManager.getSelection().setAmount(0.0).setVisible(false);
                    }
                });
            });
        }
        private void onWordClicked(final Context con){
            if(!checkTurn()) return;
            // The hint is fetched before anything is spent; when it is empty only a toast is shown
            // and StageUnlocker is never called.
            final String word = state.getGameController().getSyllableHint();
            if(TextUtil.hasText(word)){
                StageUnlocker.create(con).unlockStage(3, select -> {
                    if(select != 0){
                        return;
                    }
                    YesNoDialog.create(con).setListener(null).setContent("정답 음절 힌트", word).show();
                    refresh();
                });
            } else {
                Toasts.make(con, "더 이상 힌트가 없습니다").show();
            }
        }
        private void onMeaningClicked(final Context con){
            if(!checkTurn()) return;
            String mean = state.getGameController().getMeaningWord();
            if(TextUtil.hasText(mean)){
                StageUnlocker.create(con).unlockStage(4, select -> {
                    if(select != 0){
                        return;
                    }
                    final WordTables.Word entry = DbManager.getInstance(con).getWordTable().findWord(mean);
                    // Falls back to the answer text itself when the word table has no entry for
                    // it.
                    final String meaning = entry == null ? mean : entry.getMean1();
                    ScrollDialog.create(con).setListener(null).setContent("정답 뜻 풀이", meaning).show();
                    refresh();
                });
            } else {
                Toasts.make(con, "더 이상 힌트가 없습니다").show();
            }
        }
        private void onSubmitClicked(final Context con){
            // A locked button (try count of 5 or more, see refresh) ignores taps even during a
            // valid turn.
            if(checkTurn() && !submitButton.isLocked()){
                SoundManager.getInstance(con).playSubmit();
                notifySelected(0);
            }
        }
        public SubmitView setup(GameEvent state, SubmitListener listener){
            this.state = state;
            this.listener = listener;
            return this;
        }
        /**
         * Stores the new state and adjusts the submit button for the phase, then always calls
         * refresh. refresh overrides the backgrounds set here only when the try count reaches 5.
         */
        public SubmitView update(GameEvent state){
            this.state = state;
            if(state.isAnyOf(EventState.Start)){// 초기
            }else if(state.isAnyOf(EventState.GameAnim)){// anim
                submitButton.setBackgrounds(R.drawable.group_big_blue_d, R.drawable.group_big_blue_d);
            }else if(state.isAnyOf(EventState.UserInput)){// user input
                submitButton.setBackgrounds(R.drawable.group_big_blue, R.drawable.group_big_blue_t);
                // On game 1, round 1, an answer of 족발 shakes the submit button on every user-input
                // update.
                if(ProgressManager.getStageStore(context).getCurrentGame() == 1 && state.getGameController().getRound() == 1
                        && StringUtil.isSame(state.getGameController().getAnswer(), "족발")){
                    ShakeAnim.create(context).shake(submitButton, null, null);
                }
                // hintShown limits the help panel to once per SubmitView, even if this round
                // reaches user input again.
                if(ProgressManager.getStageStore(context).getCurrentGame() == 1 && state.getGameController().getRound() == 1
                        && StringUtil.isSame(state.getGameController().getAnswer(), "닭개장") && !hintShown){
                    HelpBody.create(context, group).show();
                    hintShown = true;
                }
            }else if(state.isAnyOf(EventState.EndClear, EventState.EndFail)){//게임 완료
            }
            refresh();
            return this;
        }
        /**
         * Needs a non-null state. It first resets the button to an unlocked Show with the try
         * count as sub text, then overrides that: a count of 5 or more shows End with a fixed 5,
         * locked and dimmed, and a count of 0 shows Start. For example, a count of 3 leaves Show
         * with sub text 3, and a count of 7 gives End with sub text 5.
         */
        public void refresh(){
            submitButton.setSubText(state.getGameController().getTryCount() + "").setLocked(false).setText("Show");
            if(state.getGameController().getTryCount() >= 5){
                submitButton.setText("End").setSubText(5 + "").setLocked(true).setBackgrounds(R.drawable.group_big_blue_d, R.drawable.group_big_blue_d);
            }else if(state.getGameController().getTryCount() == 0){
                submitButton.setText("Start");
            }
            // Item ids 5, 6, 3 and 4 are the same ids that each button's handler passes to
            // unlockStage.
            showOneButton.setText(ItemManager.getItemStore(context).getCountText(5));
            showAllButton.setText(ItemManager.getItemStore(context).getCountText(6));
            wordButton.setText(ItemManager.getItemStore(context).getCountText(3));
            meaningButton.setText(ItemManager.getItemStore(context).getCountText(4));
        }
    }
}
