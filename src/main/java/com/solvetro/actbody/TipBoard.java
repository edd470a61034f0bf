/*
 * Shows short overlay tips in one panel: a character image, a text line, or a nice banner with a
 * rank bar. Each show method sets mode, tints the panel, animates its view in and replaces
 * pendingTimer with a dismiss timer. When that timer fires, dismissTip animates the current mode's
 * view out, hides the panel and calls the listener with 0. baseDelay from withDelay is added to
 * the character and nice timers but not to the text timer, and several helpers chain delayed tasks
 * that swap the character image while a tip is up.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.SpeedConfig;
import com.solvetro.score.RankingManager;
import com.comm.init.SettingsRegistry;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.HideAnim;
import com.lib.fram.anim.ShowAnim;
import com.lib.view.views.BaseView;
import com.lib.with.util.NumberUtil;
import com.lib.with.util.Timers;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

public class TipBoard {

    private TipBoard(){}

    public static TipView create(final Context con, ViewGroup vTarget){
        return new TipView(con, vTarget);
    }

    public static class TipView extends BaseView {

        AnimTarget mainGroup;
        AnimTarget textView;
        AnimTarget charView;
        AnimTarget niceView;
        AnimTarget seekView;
        TipListener listener;
        /**
         * Only the latest dismiss timer is kept. Starting a new tip cancels the earlier one.
         */
        Timers.DelayTask pendingTimer;
        /**
         * Repeating task that fills the rank bar; showScore replaces it each time it runs.
         */
        Timers.RepeatTask animTimer;
        SpeedConfig.SpeedSettings speeds;
        /**
         * Seconds added to most timers in this view; it is 0 until withDelay sets it.
         */
        double baseDelay;
        /**
         * Tells dismissTip which of MODE_TEXT, MODE_NICE or MODE_CHAR to close; only the last show
         * call that sets it counts.
         */
        int mode;
        final static private int MODE_TEXT = 0;
        final static private int MODE_NICE = 1;
        final static private int MODE_CHAR = 2;
        public interface TipListener {
            public void onSelect(int select);
        }

        private TipView(final Context con, ViewGroup vTarget){
            super(con, vTarget, R.layout.game_body_9tip);
            mainGroup = AnimTargets.find(con, vTarget, R.id.groTipMain).setOnClick(new AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                }
            });
            charView = AnimTargets.find(con, vTarget, R.id.groTipChar).hide();

            textView = AnimTargets.find(con, vTarget, R.id.groTipText).hide();
            niceView = AnimTargets.find(con, vTarget, R.id.groTipNice).hide();
            seekView = AnimTargets.find(con, vTarget, R.id.groTipSeek).hide();
                SettingsRegistry.getInstance(con).apply(seekView);
            // Starts with a type 3 tint; the character methods switch it to 0 and showNice to 1.
            setTipBackground(3);
            speeds = SpeedConfig.getInstance(con);
        }
        /**
         * Sets both the listener and baseDelay; a delay of 1.0 turns a 2.0 second character tip
         * into a 3.0 second one.
         */
        public TipView withDelay(double seconds, TipListener listener){
            this.listener = listener;
            baseDelay = seconds;
            return this;
        }
        public TipView setListener(TipListener listener){
            this.listener = listener;
            return this;
        }
        /**
         * Puts the character tip up and schedules its dismissal for duration plus baseDelay
         * seconds later. Any pending dismissal from an earlier tip is cancelled first, so only the
         * newest one closes the panel.
         */
        public TipView showCharTip(int charImage, double duration){
            mode = MODE_CHAR;
            setTipBackground(0);
            mainGroup.show();
            charView.setImage(charImage);
            charView.animate(ShowAnim.create().speed(speeds.getSpeedScale1()).imageIn(100), null);
            if(pendingTimer != null) pendingTimer.cancel();
            pendingTimer = Timers.after(duration + baseDelay).start(new Timers.DelayTask.Listener() {
                @Override
                public void onFinish() {
                    dismissTip(0);
                }
            });
            return this;
        }
        /**
         * With baseDelay 0, the flash image shows at 0.5 s, the normal image returns at 0.7 s, and
         * the tip starts closing at 1.0 s.
         */
        public TipView showCharFlash(int normalImage, int flashImage){
            showCharTip(normalImage, 1.0);
            Timers.after(baseDelay + 0.5).start(new TipDelayedShow(this, flashImage, normalImage));
            return this;
        }
        /**
         * With baseDelay 0, the second image appears at 1.5 s, the third at 1.7 s, and dismissal
         * starts at 2.0 s.
         */
        public TipView showCharSequence(int firstImage, int secondImage, int thirdImage){
            showCharTip(firstImage, 2.0);
            Timers.after(baseDelay + 1.5).start(new TipDelayedSequence(this, secondImage, thirdImage));
            return this;
        }
        /**
         * Shows a character without setting mode or a dismiss timer, so it stays up until a later
         * tip's timer closes the panel in that tip's mode.
         */
        public TipView showCharImage(int charImage){
            setTipBackground(3);
            mainGroup.show();
            charView.setImage(charImage);
            charView.animate(ShowAnim.create().speed(speeds.getSpeedScale1()).imageIn(100), null);
            return this;
        }
        public TipView showQuest(String text){
            charView.setImage(R.drawable.game_tip_quest);
            showTextTimed(text, 3.0);
            return this;
        }
        public TipView showTextWithChar(int charImage, String text){
            charView.setImage(charImage);
            showTextTimed(text, 2.0);
            return this;
        }
        public TipView showText(String text){
            showTextTimed(text, 2.0);
            return this;
        }
        /**
         * Text tips use duration alone, without baseDelay. They also animate the character view
         * in, so showQuest and showTextWithChar can pair a picture with the text.
         */
        public TipView showTextTimed(String text, double duration){
            mode = MODE_TEXT;
            setTipBackground(3);
            SoundManager.getInstance(context).playTip();
            textView.setText(text);
            mainGroup.show();
            charView.animate(ShowAnim.create().speed(speeds.getSpeedScale1()).imageIn(100), null);
            textView.animate(ShowAnim.create().speed(speeds.getSpeedScale1()).textIn(150), null);
            if(pendingTimer != null) pendingTimer.cancel();
            pendingTimer = Timers.after(duration).start(new Timers.DelayTask.Listener() {
                @Override
                public void onFinish() {
                    dismissTip(0);
                }
            });
            return this;
        }
        /**
         * Dismisses after 5.0 plus baseDelay seconds and brings the rank bar in after the first
         * speed scale plus baseDelay seconds, so the score shows while the banner is still up.
         */
        public TipView showNice(){
            mode = MODE_NICE;
            setTipBackground(1);
            SoundManager.getInstance(context).setDelay(0.6).playNice();
            mainGroup.show();
            niceView.animate(ShowAnim.create().speed(speeds.getSpeedScale1()).niceIn(100), null);
            if(pendingTimer != null) pendingTimer.cancel();
            pendingTimer = Timers.after(5.0 + baseDelay).start(new Timers.DelayTask.Listener() {
                @Override
                public void onFinish() {
                    dismissTip(0);
                }
            });
            Timers.after(speeds.getSpeedScale1() + baseDelay).start(new Timers.DelayTask.Listener() {
                @Override
                public void onFinish() {
                    showScore();
                }
            });
            return this;
        }
        private void showScore(){
            seekView.show().setText(RankingManager.getRankingHelper(context).getRankText()).setSubText("Your: " + RankingManager.getRankingHelper(context).getUserScore());
            // Both bars take their final values from the same percent.
            int percent = RankingManager.getRankingHelper(context).getPercent();
            final int caseProgress = NumberUtil.get().scale(700, percent);
            final int yourProgress = NumberUtil.get().scale(670, percent);
            seekView.setMax( percent == 100 ? 340 : 680);
            animTimer = Timers.repeat(0.005, 100).start(new Timers.RepeatTask.Listener() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onTick(int t) {
                    // Multiplies before dividing so integer math keeps precision. For example,
                    // caseProgress 350 at t 50 gives 175, and at t 100 it gives 350.
                    seekView.setProgress(caseProgress * t / 100);
                    seekView.setSecondaryProgress(yourProgress * t / 100);
                }
            });
        }
        /**
         * The lock on mainGroup makes dismissal run once: a second call while the exit animation
         * runs returns early. The lock is released only when that animation ends, together with
         * hiding the panel and notifying the listener with result. An unknown mode returns without
         * touching anything.
         */
        private void dismissTip(final int result){
            AnimTarget target = null;
            HideAnim.Builder anim = null;
            AnimTarget.AnimEndListener resume = null;
            if(mode == MODE_TEXT){
                if(mainGroup.isLocked()) return;
                mainGroup.setLocked(true);
                // In text mode the character fades out alongside the text, but only the end of the
                // text animation unlocks and hides the panel.
                charView.animate(HideAnim.create().speed(speeds.getSpeedScale1()).imageOut(100, 100, 0), null);
                target = textView;
                anim = HideAnim.create().speed(speeds.getSpeedScale1()).textOut(150, 100, 0);
                resume = new AnimTarget.AnimEndListener() {
                    @Override
                    public boolean onEnd() {
                        mainGroup.setLocked(false).hide();
                        notifyListener(result);
                        return false;
                    }
                };
            }else if(mode == MODE_NICE){
                if(mainGroup.isLocked()) return;
                mainGroup.setLocked(true);
                // The rank bar is hidden at once rather than animated out.
                seekView.hide();
                target = niceView;
                anim = HideAnim.create().speed(speeds.getSpeedScale1()).niceOut(150, 100, 0);
                resume = new AnimTarget.AnimEndListener() {
                    @Override
                    public boolean onEnd() {
                        mainGroup.setLocked(false).hide();
                        notifyListener(result);
                        return false;
                    }
                };
            }else if(mode == MODE_CHAR){
                if(mainGroup.isLocked()) return;
                mainGroup.setLocked(true);
                target = charView;
                anim = HideAnim.create().speed(speeds.getSpeedScale1()).imageOut(100, 100, 0);
                resume = new AnimTarget.AnimEndListener() {
                    @Override
                    public boolean onEnd() {
                        mainGroup.setLocked(false).hide();
                        notifyListener(result);
                        return false;
                    }
                };
            }else{
                return;
            }
            target.animate(anim, resume);
        }

        private void notifyListener(int select){
            if(listener != null){
                listener.onSelect(select);
            }
        }

        /**
         * Types 0 to 5 give black of rising opacity, with 0 fully transparent; any other value
         * leaves the current colour.
         */
        public void setTipBackground(int type){
            if(type == 0){
                mainGroup.setBackgroundColor(0x00000000);
            }else if(type == 1){
                mainGroup.setBackgroundColor(0x22000000);
            }else if(type == 2){
                mainGroup.setBackgroundColor(0x44000000);
            }else if(type == 3){
                mainGroup.setBackgroundColor(0x55000000);
            }else if(type == 4){
                mainGroup.setBackgroundColor(0x66000000);
            }else if(type == 5){
                mainGroup.setBackgroundColor(0x77000000);
            }
        }


        /**
         * Starts with the question image; at baseDelay plus 1.2 s it plays the good sound and
         * shows good2, then good1 0.3 s later. The tip closes at 2.0 plus baseDelay s.
         */
        public TipView showGood(){
            showCharTip(R.drawable.game_tip_quest, 2.0);
            Timers.after(baseDelay + 1.2).start(new Timers.DelayTask.Listener() {
                @Override
                public void onFinish() {
                    SoundManager.getInstance(context).playGood();
                    charView.setImage(R.drawable.game_tip_char_good2);
                    Timers.after(0.3).start(new Timers.DelayTask.Listener() {
                        @Override
                        public void onFinish() {
                            charView.setImage(R.drawable.game_tip_char_good1);
                        }
                    });
                }
            });
            return this;
        }
        /**
         * Same pattern with shorter times: the wrong sound and first wrong image at baseDelay plus
         * 0.8 s, the second wrong image 0.2 s later, and dismissal at 1.6 plus baseDelay s.
         */
        public TipView showWrong(){
            showCharTip(R.drawable.game_tip_quest, 1.6);
            Timers.after(baseDelay + 0.8).start(new Timers.DelayTask.Listener() {
                @Override
                public void onFinish() {
                    SoundManager.getInstance(context).playWrong();
                    charView.setImage(R.drawable.game_tip_wrong);
                    Timers.after(0.2).start(new Timers.DelayTask.Listener() {
                        @Override
                        public void onFinish() {
                            charView.setImage(R.drawable.game_tip_wrong2);
                        }
                    });
                }
            });
            return this;
        }
    }
}
