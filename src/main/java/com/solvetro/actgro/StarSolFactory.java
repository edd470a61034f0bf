/*
 * Plays a solution effect. On success, the two-star or three-star view jumps near the point and
 * launches its burst, and an ox view appears beside the point. On failure only the ox animates,
 * and step 0 is reported after twice speed scale 14. Both bursts report step 0 at stage 1. Every
 * notification first resets the ox view, so the ox is hidden again when the listener runs.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.view.ParticleBurst;
import com.solvetro.event.SpeedConfig;
import com.lib.fram.animator.MotionBuilder;
import com.lib.view.views.BaseLayoutView;
import com.lib.with.util.Delayer;
import com.lib.with.util.GeometryUtils;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StarSolFactory {
    private StarSolFactory() {}

    public static StarSolPanel create(Context ctx, ViewGroup parent) {
        return new StarSolPanel(ctx, parent);
    }

    public static class StarSolPanel extends BaseLayoutView {
        StarSolListener listener;
        /**
         * offsetY is subtracted from every target y. oxOffset is the ox's horizontal offset in
         * pixels.
         */
        int offsetY = 0;
        /**
         * animateOx uses the full 330 when the count is 3 and 165 otherwise.
         */
        int oxOffset = 330;
        AnimTargets.AnimTarget solView2;
        AnimTargets.AnimTarget solView3;
        AnimTargets.AnimTarget oxView;

        ParticleBurst.ParticleBurstBuilder solTween2;
        ParticleBurst.ParticleBurstBuilder solTween3;

        private StarSolPanel(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game_body_starsol);
            solView2 = AnimTargets.find(ctx, parent, R.id.groStarSol2);
            solView3 = AnimTargets.find(ctx, parent, R.id.groStarSol3);
            oxView = AnimTargets.find(ctx, parent, R.id.groOx);
            // The ox view is reset at construction, so it is not shown until animateOx runs.
            oxView.reset();

            solTween2 = ParticleBurst.create(ctx, solView2);
            solTween3 = ParticleBurst.create(ctx, solView3);
            // The two-star burst gets the compact preset with 150 and the three-star burst gets it
            // with 200.
            solTween2.applyCompactPreset(150);
            solTween3.applyCompactPreset(200);

            solTween2.startBurst(new ParticleBurst.ParticleBurstBuilder.ProgressListener() {
                @Override
                public void onStage(int progress) {
                    if (progress == 1) notifyListener(0);
                }
            });
            solTween3.startBurst(new ParticleBurst.ParticleBurstBuilder.ProgressListener() {
                @Override
                public void onStage(int progress) {
                    if (progress == 1) notifyListener(0);
                }
            });
        }

        /**
         * The ox view is reset even when no listener is set.
         */
        private void notifyListener(int step) {
            oxView.reset();
            if (listener != null) listener.onStep(step);
        }

        /**
         * Moves the ox instantly to the point plus offsetX and scales it to 0, then grows it to
         * full size over speed scale 14. For example, point (500,800) with count 3 places it at
         * (830,800), and count 2 places it at (665,800).
         */
        private void animateOx(boolean success, int count, GeometryUtils.Point point) {
            int offsetX = (count == 3) ? oxOffset : (oxOffset / 2);
            oxView.animate(MotionBuilder.create().moveTo(0.0, point.getX() + offsetX, point.getY() - offsetY), null).animate(MotionBuilder.create().scaleTo(0.0, 0F, 0F), null);
            oxView.animate(MotionBuilder.create().scaleTo(SpeedConfig.getInstance(context).getSpeedScale14(), 1F, 1F), null);
        }

        public StarSolPanel setListener(StarSolListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * On success, the chosen star view is placed 50 left of the point before its burst starts;
         * a count other than 2 or 3 launches no burst, and only the ox animates. Returns this for
         * chaining.
         */
        public StarSolPanel playSolution(int count, GeometryUtils.Point point, boolean success) {
            if (success) {
                if (count == 2) {
                    solView2.animate(MotionBuilder.create().moveTo(0.0, point.getX() - 50, point.getY() - offsetY), null);
                    solTween2.launch();
                } else if (count == 3) {
                    solView3.animate(MotionBuilder.create().moveTo(0.0, point.getX() - 50, point.getY() - offsetY), null);
                    solTween3.launch();
                }
                animateOx(true, count, point);
            } else {
                animateOx(false, count, point);
                // Twice the ox grow time gives the scale-up time to finish before the listener
                // hears step 0.
                Delayer.after(SpeedConfig.getInstance(context).getSpeedScale14() * 2.0).then(new Delayer.Task.Callback() {
                    @Override
                    public void onDone() {
                        notifyListener(0);
                    }
                });
            }
            return this;
        }


        public interface StarSolListener {
            /**
             * 0: 動畫結束
             */
            void onStep(int step);
        }
    }
}
