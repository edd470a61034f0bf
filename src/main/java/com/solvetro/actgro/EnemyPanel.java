/*
 * Builds a row of enemy cells inside a frame grid and drives a countdown timer whose ticks push
 * progress to a health bar and damage values to a listener. The caller supplies the cells through
 * setEnemies and then calls setup, which makes one hidden frame item per cell, binds each cell to
 * the item at the same index and creates the timer. Game events then pause, resume or reset the
 * timer and health bar. Damage values flow out through EnemyHitListener only while the game has
 * not ended in clear or fail.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.event.SpeedConfig;
import com.lib.view.views.BasePanel;
import com.lib.with.gix.GridCell;
import com.lib.with.util.CountTimer;
import com.lib.with.util.MathUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.FrameGrid;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

/**
 * Holder for the enemy panel. It is never instantiated; views come only from create.
 * TICKS_PER_CELL sets the timer length, at two ticks per cell.
 */
public class EnemyPanel {
    public static final int TICKS_PER_CELL = 2;
    public static final int ROW_COUNT = 5;

    private EnemyPanel() {}

    public static EnemyView create(Context ctx, ViewGroup root) {
        return new EnemyView(ctx, root);
    }

    public static class EnemyCell extends GridCell {
        JointBoard.JointCell cellStyle;

        public EnemyCell(int row, int col, int state, int countState0) {
            super(row, col, state, countState0);
        }

        /**
         * Blanks every visual slot of the bound target and restores black subtext. A cell not yet
         * attached to a view is returned unchanged, so the call is harmless before setup.
         */
        public EnemyCell reset(Context context) {
            if (target == null) { return this; }
            target.setIcon(R.drawable.empty).setTextBackground(R.drawable.empty).setText("")
                 .setBackground(R.drawable.empty).setSubText("")
                 .setSubTextColor(R.color.this_black);
            return this;
        }

        public JointBoard.JointCell getCellStyle() {
            return cellStyle;
        }

        public void setCellStyle(JointBoard.JointCell cellStyle) {
            this.cellStyle = cellStyle;
        }

        /**
         * Binds this cell to a view so later reset calls have something to draw on, and returns
         * the cell for chaining.
         */
        public EnemyCell attach(AnimTargets.AnimTarget into) {
            setTarget(into);
            return this;
        }
    }

    public static class EnemyView extends BasePanel {
        ArrayList<AnimTargets.AnimTarget> cells;
        ArrayList<EnemyCell> enemies;
        public EnemyView setEnemies(ArrayList<EnemyCell> enemies) { this.enemies = enemies; return this; }
        GameEventFactory.GameEvent state;
        FrameGrid.Grid frame;
        SpeedConfig.SpeedSettings speed;
        TimelineFactory.TimelinePanel healthBar;
        EnemyHitListener listener;
        CountTimer.Timer timer;

        /**
         * The frame, speed settings and health bar are created once here; setup later refills the
         * frame but keeps this health bar.
         */
        private EnemyView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.game_body_enemy, "b");
            frame = FrameGrid.create(ctx, root, R.id.groEnemyFrame);
            speed = SpeedConfig.getInstance(ctx);
            healthBar = TimelineFactory.create(ctx, root);
        }

        /**
         * setEnemies must already have supplied the list, because its size decides how many frame
         * items are built and each enemy is bound to cells.get(i) by position.
         */
        public EnemyView setup(GameEventFactory.GameEvent st, EnemyHitListener l) {
            listener = l;
            state = st;

            // Clearing first lets setup run again for a new round without leaving the previous
            // items in the frame.
            frame.clear();
            for (int i = 0; i < enemies.size(); i++) {
                frame.addItem(R.layout.game_body_5sylllist_grix, 100, 100).hide();
            }
            this.cells = frame.getItems();

            for (int i = 0; i < enemies.size(); i++) {
                enemies.get(i).attach(cells.get(i));
            }

            // The total is TICKS_PER_CELL ticks per cell, so 4 enemies give 8 ticks. The timer is
            // assigned only here, so setup must run before onEvent or any of the timer methods.
            timer = CountTimer.create(5, TICKS_PER_CELL * cells.size())
                .setListener(new CountTimer.Timer.Listener() {
                    // On finish the health bar is filled and, if the round has not ended as clear
                    // or fail, a full damage value of 100 is reported.
                    @Override public void onFinish() {
                        healthBar.updateProgress(100, 100);
                        if (!state.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                            showDamage(100);
                        }
                    }
                    @Override public void onTick(int passed) {
                        // The total is recomputed from the current cell count. With 3 cells the
                        // total is 6, so on the third tick the bar gets updateProgress(6, 3).
                        int total = TICKS_PER_CELL * cells.size();
                        healthBar.updateProgress( total, passed);
                        if (!state.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                            // The listener receives whatever MathUtil.percent returns for total
                            // and passed.
                            int remaining = MathUtil.getInstance()
                                .percent(total, passed);
                            showDamage(remaining);
                        }
                    }
                }); return this;
        }

        /**
         * The new state is stored first so the timer callbacks test the latest one. Create pauses
         * the timer, Start stops the health bar, and either end state resets the bar and resumes
         * the timer; other states only update the stored state.
         */
        public EnemyView onEvent(GameEventFactory.GameEvent st) {
            state = st;
            if (st.isAnyOf(EventState.Create)) {
                timer.pause();
            } else if (st.isAnyOf(EventState.Start)) {
                healthBar.stop();
            } else if (st.isAnyOf(EventState.EndClear) || st.isAnyOf(EventState.EndFail)) {
                healthBar.reset();
                timer.resume();
            }
            return this;
        }

        public void pauseTimer() {
            timer.pause();
        }

        public void resumeTimer() {
            timer.resume();
        }

        public void stopTimer() {
            timer.stop();
        }

        /**
         * The listener is copied to a local before the null check, so a missing listener simply
         * drops the damage value.
         */
        private void notifyHit(int damage) {
            EnemyHitListener l = this.listener;
            if (l != null) {
                l.onHit(damage);
            }
        }

        /**
         * Public entry for reporting damage; it adds nothing beyond forwarding to notifyHit.
         */
        public void showDamage(int progressValue) {
            notifyHit(progressValue);
        }


        // コールバック
        public interface EnemyHitListener {
            void onHit(int damagePercent);
        }
    }
}
