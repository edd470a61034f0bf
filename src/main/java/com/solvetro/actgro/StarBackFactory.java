/*
 * Plays a star particle burst at a given point and reports step 0 to the listener when the burst
 * reaches progress stage 1. The burst is bound to the star view, and its progress listener is
 * registered once in the constructor. playAnimation moves the view at once to the point and
 * launches the burst. A stage reached before setListener is called is dropped, because
 * notifyListener skips a null listener.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.view.ParticleBurst;
import com.lib.fram.animator.MotionBuilder;
import com.lib.view.views.BaseLayoutView;
import com.lib.with.util.GeometryUtils;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StarBackFactory {

    private StarBackFactory() {}

    public static StarBackPanel create(Context ctx, ViewGroup parent) {
        return new StarBackPanel(ctx, parent);
    }

    public static class StarBackPanel extends BaseLayoutView {

        AnimTargets.AnimTarget starView;
        ParticleBurst.ParticleBurstBuilder starTween;

        StarBackListener listener;

        private StarBackPanel(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game_body_star_back);

            starView = AnimTargets.find(ctx, parent, R.id.groStarBack);
            // The burst is built on starView, then the tiny preset is applied, followed by the
            // spread preset with 200.
            starTween = ParticleBurst.create(ctx, starView);
            starTween.applyTinyPreset();
            starTween.applySpreadPreset(200);

            // Only stage 1 is forwarded, as step 0; every other progress value is ignored.
            starTween.startBurst(new ParticleBurst.ParticleBurstBuilder.ProgressListener() {
                @Override
                public void onStage(int progress) {
                    if (progress == 1) {
                        notifyListener(0);
                    }
                }
            });
        }

        private void notifyListener(int step) {
            if (listener != null) listener.onStep(step);
        }

        public StarBackPanel setListener(StarBackListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The move has duration 0.0, so the view is already at the point when launch starts the
         * burst; returns this for chaining.
         */
        public StarBackPanel playAnimation(GeometryUtils.Point point) {
            starView.animate(MotionBuilder.create().moveTo(0.0, point.getX(), point.getY()), null);
            starTween.launch();
            return this;
        }

        public interface StarBackListener {
            /**
             * 0: 星級爆炸完成
             */
            void onStep(int step);
        }
    }
}
