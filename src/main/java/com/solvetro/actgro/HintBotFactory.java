/*
 * Runs a hint panel with an animated hint view and a hammer button that asks the current game
 * event for a hint. setGameState stores the event, plays an enter animation on Start and an exit
 * animation on EndClear or EndFail, then refreshes the hammer's badge for every state. The badge
 * count comes from item 3 of the item store, so it is re-read on each state change rather than
 * kept in a field.
 */
package com.solvetro.actgro;

import static com.solvetro.event.GameEventType.Create;
import static com.solvetro.event.GameEventType.EndClear;
import static com.solvetro.event.GameEventType.EndFail;
import static com.solvetro.event.GameEventType.GameHint;
import static com.solvetro.event.GameEventType.Start;
import static com.solvetro.event.GameEventType.UserInput;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.GameEventFactory;
import com.solvetro.event.SpeedConfig;
import com.solvetro.score.ItemManager;
import com.lib.fram.anim.EnterAnim;
import com.lib.fram.anim.ExitAnim;
import com.lib.view.views.BaseLayoutView;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class HintBotFactory {
    private HintBotFactory() {} // 禁止外部實例化

    public static HintBotPanel create(Context ctx, ViewGroup parent) {
        return new HintBotPanel(ctx, parent);
    }

    /**
     * The fields have no access modifier, so other classes in this package can read or replace
     * them.
     */
    public static class HintBotPanel extends BaseLayoutView {

        AnimTargets.AnimTarget hintView;

        GameEventFactory.GameEvent gameState;
        HintBotListener listener;

        AnimTargets.AnimTarget hammerView;

        private HintBotPanel(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game_body_hintbot);
            hintView = AnimTargets.find(ctx, parent, R.id.groHintBot);
            // The hint view starts in its reset state and stays that way until a Start event plays
            // the enter animation.
            hintView.reset();

            hammerView = AnimTargets.find(ctx, parent, R.id.groHammer);
            // Tapping calls gameState.showHint(), so setGameState must have run before the hammer
            // can be tapped.
            hammerView.setOnClick(new AnimTargets.AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    gameState.showHint();
                }
            });
            // The hammer shows an empty background with a fixed text label, and its item count
            // appears only through the badge that refreshCount sets.
            hammerView.setBackgroundRes(R.drawable.empty);
            hammerView.setText("벽돌깨기");
        }

        private void notifyListener(int step) {
            if (listener != null) listener.onStep(step);
        }

        public HintBotPanel setListener(HintBotListener listener) {
            this.listener = listener;
            return this;
        }

        public interface HintBotListener {
            void onStep(int step);
        }

        /**
         * Types are tested in a fixed order and only the first match runs. refreshCount runs after
         * the chain whatever the type, including types no branch names.
         */
        public HintBotPanel setGameState(GameEventFactory.GameEvent state) {
            this.gameState = state;
            if (state.isAnyOf(Create)) {
            } else if (state.isAnyOf(Start)) {
                // The enter animation lasts speed scale 15 and starts after a delay of 100. Its
                // completion callback returns isStartAnimDone(), which always yields false.
                hintView.startAnim(EnterAnim.create().setDuration(SpeedConfig.getInstance(context).getSpeedScale15()).setDelay(100), () -> isStartAnimDone());
            } else if (state.isAnyOf(UserInput)) {
            } else if (state.isAnyOf(GameHint)) {
            } else if (state.isAnyOf(EndClear, EndFail)) {
                // The exit animation uses speed scale 15 for both its start and end durations,
                // with the values 200, 100, 0. Its completion callback returns isEndAnimDone(),
                // which always yields false.
                hintView.startAnim(ExitAnim.create().setStartDuration(SpeedConfig.getInstance(context).getSpeedScale15()).setEndDuration(SpeedConfig.getInstance(context).getSpeedScale15()).setValues(200, 100, 0), () -> isEndAnimDone());
            }
            refreshCount();
            return this;
        }

        /**
         * For example, an amount of 2 shows the badge "x2", while zero or a negative amount shows
         * "+". If getItem returns null, the amount read throws.
         */
        private void refreshCount() {
            ItemManager.ItemInfo item = ItemManager.getItemStore(context).getItem(3);
            if (item.getAmount() >0 ) {
                hammerView.setBadgeText("x"+item.getAmount());
            } else {
                hammerView.setBadgeText("+");
            }
        }

        private static boolean isStartAnimDone() {
            return false;
        }

        private static boolean isEndAnimDone() {
            return false;
        }
    }
}
