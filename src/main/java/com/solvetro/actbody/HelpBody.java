/*
 * Runs hand-pointer hint animations on the help group, which starts hidden. The constructor reads
 * the shared speed settings once and builds two frame animations of the hand: one alternates two
 * images, the other runs the same pair twice. Each pulse method waits, plays one motion on the
 * group and, when that motion ends, plays it once more, so every pulse shows twice. The showHand
 * methods start a hand animation on the group's inner view and then move the group to a point; one
 * of them continues to a fixed point afterwards.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.SpeedConfig;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.ScoreManager;
import com.lib.fram.anim.MotionAnims;
import com.lib.view.views.LayoutView;
import com.lib.with.util.Delays;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.FrameAnims;
import com.mcu.game.kor.cross.sympathy.free.R;

public class HelpBody {

    private HelpBody() {
        super();
    }

    public static HelpView create(Context context, ViewGroup vg) {
        return new HelpView(context, vg);
    }

    static public class HelpView extends LayoutView {

        AnimTarget helpGroup;
        SpeedConfig.SpeedSettings speeds;
        FrameAnims.FrameAnim handAnim;
        FrameAnims.FrameAnim handAnimAlt;


        private HelpView(Context context, ViewGroup vg) {
            super(context, vg, R.layout.game_body);
            helpGroup = AnimTargets.find(context, vg, R.id.groHelp).hide();
            // Speeds are fetched once; every delay and duration below is read from this object at
            // call time.
            speeds = SpeedConfig.getInstance(context);

            // Two frames, normal and clicked, with the image set at speed scale 5.
            handAnim = FrameAnims.create(context)
                    .setImage(R.drawable.help_game_hand, speeds.getSpeedScale5())
                    .setFrames(R.drawable.help_game_hand, R.drawable.help_game_hand_click)
            ;

            // Four frames, the normal and clicked pair twice, at speed scale 11, so it shows two
            // clicks.
            handAnimAlt = FrameAnims.create(context)
                    .setImage(R.drawable.help_game_hand, speeds.getSpeedScale11())
                    .setFrames(R.drawable.help_game_hand, R.drawable.help_game_hand_click
                            ,R.drawable.help_game_hand,
                            R.drawable.help_game_hand_click)
            ;
        }

        /**
         * Waits one speed unit, then bounces the group by 80 with three equal phase times. The end
         * listener starts a second bounce with no listener, so the chain stops after two.
         */
        public void pulseFast() {
            // Kept final so the delayed action and the nested listener can capture it.
            final double speed = speeds.getSpeedScale11();
            Delays.after(speed).then(new Delays.Delay.Action() {
                @Override
                public void run() {
                    helpGroup
                            .animate(
                                    MotionAnims.create()
                                            .setTimes(speed, speed, speed)
                                            .bounce(80),
                                    new AnimTarget.AnimEndListener() {
                                        @Override
                                        public boolean onAnimEnd() {
                                            helpGroup
                                                    .animate(MotionAnims.create()
                                                                    .setTimes(speed, speed, speed)
                                                                    .bounce(80)
                                                            , null);
                                            return false;
                                        }
                                    }

                            );
                }
            });
        }

        /**
         * Same two-run chain as pulseFast, but the first swing of 100 waits three speed units
         * instead of one.
         */
        public void pulseWide() {
            final double speed = speeds.getSpeedScale11();
            Delays.after(3 * speed).then(new Delays.Delay.Action() {
                @Override
                public void run() {
                    helpGroup
                            .animate(
                                    MotionAnims.create()
                                            .setTimes(speed, speed, speed)
                                            .swing(100),
                                    new AnimTarget.AnimEndListener() {
                                        @Override
                                        public boolean onAnimEnd() {
                                            helpGroup
                                                    .animate(MotionAnims.create()
                                                                    .setTimes(speed, speed, speed)
                                                                    .swing(100)
                                                            , null);
                                            return false;
                                        }
                                    }

                            );
                }
            });
        }

        /**
         * Same two-run chain, with a slide of 100 after one speed unit.
         */
        public void pulseSlide() {
            final double speed = speeds.getSpeedScale11();
            Delays.after(speed).then(new Delays.Delay.Action() {
                @Override
                public void run() {
                    helpGroup
                            .animate(
                                    MotionAnims.create()
                                            .setTimes(speed, speed, speed)
                                            .slide(100),
                                    new AnimTarget.AnimEndListener() {
                                        @Override
                                        public boolean onAnimEnd() {
                                            helpGroup
                                                    .animate(MotionAnims.create()
                                                                    .setTimes(speed, speed, speed)
                                                                    .slide(100)
                                                            , null);
                                            return false;
                                        }
                                    }

                            );
                }
            });
        }

        /**
         * Same two-run chain, with a shake of 80 after one speed unit.
         */
        public void pulseHalf() {
            final double speed = speeds.getSpeedScale11();
            Delays.after(speed).then(new Delays.Delay.Action() {
                @Override
                public void run() {
                    helpGroup
                            .animate(
                                    MotionAnims.create()
                                            .setTimes(speed, speed, speed)
                                            .shake(80),
                                    new AnimTarget.AnimEndListener() {
                                        @Override
                                        public boolean onAnimEnd() {
                                            helpGroup
                                                    .animate(MotionAnims.create()
                                                                    .setTimes(speed, speed, speed)
                                                                    .shake(80)
                                                            , null);
                                            return false;
                                        }
                                    }

                            );
                }
            });
        }

        /**
         * Plays the four-frame hand at once, then after one speed unit moves the group to (x, y),
         * with the middle phase timed by speed scale 9. There is no end listener, so the group
         * stays there.
         */
        public void showHandOnce(int x, int y) {
            final double speed = speeds.getSpeedScale11();
            // The frame animation runs on the inner view while the motion below moves the whole
            // group.
            handAnimAlt.playOn(helpGroup.getInnerView());

            helpGroup
                    .animate(
                            MotionAnims.create()
                                    .setDelay(speed)
                                    .setTimes(speed, speeds.getSpeedScale9(), speed)
                                    .moveTo(x, y),
                            null

                    );
        }

        /**
         * Plays the two-frame hand and moves the group to (x, y) as showHandOnce does. When that
         * move ends, it moves again with the same delay and times to the fixed point (100, 355).
         */
        public void showHandAtPoint(int x, int y) {
            final double  speed = speeds.getSpeedScale11();
            handAnim.playOn(helpGroup.getInnerView());

            helpGroup
                    .animate(
                            MotionAnims.create()
                                    .setDelay(speed)
                                    .setTimes(speed, speeds.getSpeedScale9(), speed)
                                    .moveTo(x, y),
                            new AnimTarget.AnimEndListener() {
                                @Override
                                public boolean onAnimEnd() {
                                    // The second move carries no listener, so the hand stops at
                                    // the fixed point.
                                    helpGroup
                                            .animate(MotionAnims.create()
                                                            .setDelay(speed)
                                                            .setTimes(speed, speeds.getSpeedScale9(), speed)
                                                            .moveTo(100, 355)
                                                    , null);
                                    return false;
                                }
                            }

                    );

        }

        /**
         * Resets the speed on the object SpeedConfig.getInstance returns, the same call the
         * constructor used to obtain speeds, then reads the star level.
         */
        public void checkScore() {
            SpeedConfig.getInstance(context).resetSpeed();

            if (ScoreManager.getInstance(context).getStarLevel() != 1
                    && ScoreManager.getInstance(context).getStarLevel() != 3) {
                ScoreManager.getInstance(context).getStarLevel();
            }
        }


    }


}
