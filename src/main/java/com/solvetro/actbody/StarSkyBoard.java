/*
 * Draws a star-particle background over the groStarSky view and reports its progress. The burst is
 * set to 50 stars and started in the constructor, so stage callbacks can arrive before setListener
 * is called. Those early callbacks are dropped because notifySelected skips a null listener.
 * playIntro then moves the star area onto the given dish view and launches the burst.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.anim.MoveAnimations;
import com.comm.view.ParticleBurst;
import com.comm.view.ParticleBurst.ParticleBurstBuilder;
import com.lib.view.views.BaseView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class StarSkyBoard {

    private StarSkyBoard(){}

    public static StarSkyView create(final Context con, ViewGroup vTarget){
        return new StarSkyView(con, vTarget);
    }

    public static class StarSkyView extends BaseView {

        AnimTarget gridView;
        StarSkyListener listener;
        ParticleBurstBuilder starSkyController;
        public interface StarSkyListener {
            public void onSelect(int select);
        }
        private StarSkyView(Context con, ViewGroup vTarget){
            super(con, vTarget, R.layout.game_body_starsky);
            gridView = AnimTargets.find(con, vTarget, R.id.groStarSky);
            starSkyController = ParticleBurst.create(con, gridView);
            starSkyController.setStarCount(50);
            starSkyController.startBurst(new ParticleBurstBuilder.ProgressListener() {
                @Override
                public void onStage(int step) {
                    // Each stage step from the burst is passed on unchanged as the selection
                    // value.
                    notifySelected(step);
                }
            });
        }
        private void notifySelected(int select){
            if(listener != null){
                listener.onSelect(select);
            }
        }
        public StarSkyView setListener(StarSkyListener listener){
            this.listener = listener;
            return this;
        }
        public StarSkyView playIntro(AnimTarget dishView){
            // The move is started and not awaited, so the burst launches while the star area is
            // still moving.
            MoveAnimations.createWithCode(gridView, 0).moveToView(dishView).start();
            starSkyController.launch();
            return this;
        }
    }
}
