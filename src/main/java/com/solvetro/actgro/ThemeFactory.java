/*
 * Shows the theme image with a white color resource and keeps the latest game event and listener.
 * bind stores both in one call without testing the event. setGameState stores the event, tests its
 * type in a fixed order and then calls reset. The listener is reached only through notifyListener,
 * which skips a null listener.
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
import com.lib.view.views.BaseLayoutView;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class ThemeFactory {
    private ThemeFactory() {} // 禁止外部實例化

    public static ThemePanel create(Context ctx, ViewGroup parent) {
        return new ThemePanel(ctx, parent);
    }

    public static class ThemePanel extends BaseLayoutView {

        AnimTargets.AnimTarget themeView;

        GameEventFactory.GameEvent gameState;
        ThemeListener listener;

        private ThemePanel(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game_body_theme);
            // setImageRes, setColorRes and reset each return the target, which lets the whole
            // chain be assigned to themeView.
            themeView = AnimTargets.find(ctx, parent, R.id.groTheme)
                    .setImageRes(R.drawable.main_start_t)
                    .setColorRes(R.color.this_white)
                    .reset();
        }

        private void notifyListener(int action) {
            if (listener != null) listener.onChange(action);
        }

        public interface ThemeListener {
            void onChange(int action);
        }

        // ===== API =====

        public ThemePanel bind(GameEventFactory.GameEvent state, ThemeListener listener) {
            this.gameState = state;
            this.listener = listener;
            return this;
        }

        /**
         * Only the first matching type is taken, and reset runs afterwards for every type.
         */
        public ThemePanel setGameState(GameEventFactory.GameEvent state) {
            this.gameState = state;
            if (state.isAnyOf(Create)) {
            } else if (state.isAnyOf(Start)) {
            } else if (state.isAnyOf(UserInput)) {

            } else if (state.isAnyOf(GameHint)) {

            } else if (state.isAnyOf(EndClear, EndFail)) {

            }
            reset();
            return this;
        }

        private void reset() {
        }
    }
}
