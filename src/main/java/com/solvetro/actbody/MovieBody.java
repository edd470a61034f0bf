/*
 * Plays a hand-tap movie on the movie group, which starts hidden, and tells one listener when it
 * ends. playMovieAt presses at a point offset from a target and reports type 0. playMovieAndClose
 * releases at a given point and reports the caller's type. onHintStep shows the group near a hint
 * or hides it. With AppFlags.movieEnabled off, each of these returns at once and the listener is
 * never called, so callers waiting for a movie end must check the flag themselves.
 */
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
        return new MovieView(context, vg);
    }

    static public class MovieView extends LayoutView {
        AnimTarget movieGroup;
        SpeedConfig.SpeedSettings speeds;
        FrameAnims.FrameAnim handHint;
        /**
         * Only one listener is held; each setListener replaces the previous one, and it is read
         * only when an animation ends.
         */
        MovieEndListener listener;

        private MovieView(Context context, ViewGroup vg) {
            super(context, vg, R.layout.game_body);
            movieGroup = AnimTargets.find(context, vg, R.id.groMovie).hide();
            speeds = SpeedConfig.getInstance(context);

            handHint = FrameAnims.create(context)
                    .setImage(R.drawable.help_game_hand, speeds.getSpeedScale10())
                    .setFrames(R.drawable.help_game_hand_click)
            ;
        }

        private void notifyListener(int type, int x, int y) {
            if (listener != null) {
                listener.onMovieEnd(type, x, y);
            }
        }

        public MovieView playMovieAt(AnimTarget target, int xAdj, int yAdj) {
            if (!AppFlags.movieEnabled) {
                return this;
            }

            // Example: a target at (200, 300) with xAdj 60 and yAdj -10 gives a press at (260,
            // 290).
            final int x = target.getPosX() + xAdj;
            final int y = target.getPosY() + yAdj;
            handHint.playOn(movieGroup.getInnerView());
            // The press lasts two units of speed scale 10, and it starts and ends at the same
            // point.
            movieGroup.animate(
                    TouchAnims.create()
                            .setDuration(2 * speeds.getSpeedScale10())
                            .press(x, y, x, y)
                    , new AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onAnimEnd() {
                            // The type passed on from here is always 0.
                            notifyListener(0, x, y);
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
         * Also a no-op with movies off. Releases at (x, y) over 0.5, plays the hand tap and
         * passes the arguments on in order.
         */
        public MovieView playMovieAndClose(final int type, final int x, final int y) {
            if (!AppFlags.movieEnabled) {
                return this;
            }
            movieGroup.animate(
                    TouchAnims.create()
                            .setDuration(0.5)
                            .release(x, y, x, y)
                    , new AnimTarget.AnimEndListener() {
                        @Override
                        public boolean onAnimEnd() {
                            SoundManager.getInstance(context).playHandTap();
                            notifyListener(type, x, y);
                            return false;
                        }
                    });
            return this;
        }

        public MovieView onHintStep(final int hintId, DrawItem hintView) {
            if (!AppFlags.movieEnabled) {
                return this;
            }

            // Hint step 2 hides the group. Any other step shows it 10 to the right of and 100
            // above the hint item, with a tiny duration so it jumps there.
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
            void onMovieEnd(int type, int x, int y);
        }
    }


}
