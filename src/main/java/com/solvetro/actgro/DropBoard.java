/*
 * Runs six letter views that fall over and over. dropCell plays a randomly chosen slot animation
 * on a view and then, after a random delay, starts a DropAnim. When that animation ends,
 * DropAnimCallback calls dropCell again for the same view, so each view cycles until something
 * stops its animation. dropAll resets the speed settings and starts all six.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.SpeedConfig;
import com.lib.view.views.LayoutView;
import com.lib.with.util.DelayTimer;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.FrameAnimator;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class DropBoard {

    private DropBoard() {}

    public static DropView create(Context context, ViewGroup viewParent) {
        return new DropView(context, viewParent);
    }

    public static class DropView extends LayoutView {
        private static final int MAX_DELAY = 10;

        SpeedConfig.SpeedSettings speed;

        ArrayList<AnimTargets.AnimTarget>   views = new ArrayList<>();
        ArrayList<FrameAnimator.Builder> slots = new ArrayList<>();
        public DropView setSlots(ArrayList<FrameAnimator.Builder> slots) { this.slots = slots; return this; }

        private DropView(Context context, ViewGroup viewParent) {
            super(context, viewParent, R.layout.game_body_drop);
            this.speed = SpeedConfig.getInstance(context);
            for (int i = 0; i < 6; i++) {
                views.add(AnimTargets.byName(
                        context, viewParent, "groDrop" + i).hide());
            }
        }

        // ── Internal ────────────────────────────────────────────

        final void dropCell(AnimTargets.AnimTarget view) {
            // slots must hold at least one animator before dropAll, because get on an empty list
            // throws.
            int idx = RandomUtil.get().nextInt(slots.size());
            slots.get(idx).playOnTarget(view);

            // Delays fall between 0 and MAX_DELAY, so the six views start out of step with one
            // another.
            double d1 = RandomUtil.get().between(0.0, MAX_DELAY);
            DelayTimer.after(d1).start(new DropAnim(this, view));
        }

        // ── Public API ──────────────────────────────────────────

        /** Drop all 6 letters one-by-one with random delays. */
        public void dropAll() {
            SpeedConfig.getInstance(context).resetSpeed();
            for (int i = 0; i < 6; i++) dropCell(views.get(i));
        }
    }
}
