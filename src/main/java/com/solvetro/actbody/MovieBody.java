package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.solvetro.event.SpeedConfig;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.TouchAnims;
import com.lib.view.drawnew.DrawItem;
import com.lib.view.views.LayoutView;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.FrameAnims;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MovieBody {

    private MovieBody() {
        super();
    }

    public static MovieView create(Context context, ViewGroup vg) {
        MovieView view = new MovieView(context, vg);
        return view;
    }

    static public class MovieView extends LayoutView {
        AnimTarget movieGroup;
        SpeedConfig.SpeedSettings gameInfo;
        FrameAnims.FrameAnim handHint;
        MovieEndListener listener;

        private MovieView(Context context, ViewGroup vg) {
            super(context, vg, R.layout.game_body);
            movieGroup = AnimTargets.find(context, vg, R.id.groMovie).hide();
            gameInfo = SpeedConfig.getInstance(context);

            handHint = FrameAnims.create(context)
                    .setImage(R.drawable.help_game_hand, gameInfo.getSpeedScale10())
                    .setFrames(R.drawable.help_game_hand_click)
            ;
        }

        /**
         * Only one listener is kept, and a later setListener replaces it. Nothing happens when
         * none is set.
         */
        private void notifyListener(int cx, int cy, int cx1) {
            if (listener != null) {
                listener.onMovieEnd(cx, cy, cx1);
            }
        }

        /**
         * When movies are off this returns at once and the listener is never called, so callers
         * must report the result themselves. The point is the target position plus the offsets.
         * The press lasts twice speed scale 10, and the listener gets 0 followed by that point.
         */
        public MovieView playMovieAt(AnimTarget target, int xAdj, int yAdj) {
            if (!AppFlags.movieEnabled) {
                return this;
            }

            final int jx = target.getPosX() + xAdj;
            final int jy = target.getPosY() + yAdj;
            handHint.playOn(movieGroup.getInnerView());
            movieGroup.animate(
                    TouchAnims.create()
                            .setDuration(2 * gameInfo.getSpeedScale10())
                            .press(jx, jy, jx, jy)
                    , new AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onAnimEnd() {
                            notifyListener(0, jx, jy);
                            return false;
                        }
                    });

            return this;
        }

        public MovieView setListener(MovieEndListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Also a no-op with movies off. Releases at (cx2, cy) over 0.5, plays the hand tap and
         * passes the arguments on in order.
         */
        public MovieView playMovieAndClose(final int cx, final int cx2, final int cy) {
            if (!AppFlags.movieEnabled) {
                return this;
            }
            movieGroup.animate(
                    TouchAnims.create()
                            .setDuration(0.5)
                            .release(cx2, cy, cx2, cy)
                    , new AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onAnimEnd() {
                            SoundManager.getInstance(context).playHandTap();
                            notifyListener(cx, cx2, cy);
                            return false;
                        }
                    });
            return this;
        }

        /**
         * Hint id 2 hides the hand. Any other id shows it 10 right of and 100 above the hint view,
         * moved with a near-zero duration.
         */
        public MovieView onHintStep(final int hintId, DrawItem hintView) {
            if (!AppFlags.movieEnabled) {
                return this;
            }

            if (hintId == 2) {
                movieGroup
                        .hide();
            } else {
                movieGroup
                        .show()
                        .moveTo(hintView.getX() + 10, hintView.getY() - 100, 0.0001);
            }

            return this;
        }

        public interface MovieEndListener {
            void onMovieEnd(int cx, int cx2, int cx1);
        }
    }


}
