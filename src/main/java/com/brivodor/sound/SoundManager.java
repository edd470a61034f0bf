/*
 * Keeps one shared set of sound effects and background music, plus the music, sound and vibrate
 * switches. getInstance lazily creates one SoundManager and one SoundController, then returns that
 * same controller to every caller, overwriting its context each time. loadSounds loads fixed sound
 * sets and a track. The play methods go through playWithDelay, which checks the activity state and
 * the sound switch. The switches are boolean flags read with getBool and written with putBool, and
 * bindToggles connects three on-screen toggles to them.
 */
package com.brivodor.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.comm.init.AppConfig;
import com.lib.base.cont.BaseHandler;
import com.lib.frag.parent.ActState;
import com.lib.with.util.MusicPlayer;
import com.lib.with.util.Sounds;
import com.lib.with.util.VibeUtil;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import res.Res;

public class SoundManager {
    /**
     * Created once. It is needed because SoundController is an inner class and requires an
     * enclosing instance.
     */
    private static SoundManager instance;
    /**
     * Static, so every caller shares this controller and the sounds it has loaded.
     */
    private static SoundController controller;

    /**
     * 생성자
     ****************************************************/
    private SoundManager() {
    }

    /**
     * 컨트롤러 생성
     ****************************************************/
    private SoundController createController(Context context) {
        // Called on instance, which supplies the outer object that the inner SoundController
        // needs.
        return new SoundController(context);
    }

    /**
     * 인스턴스 얻기
     ****************************************************/
    public static SoundController get(Context context) {
        // Returns the same controller as getInstance.
        return getInstance(context);
    }

    public static SoundController getInstance(Context context) {
        // Creation is lazy: the first call creates both objects, and later calls reuse them.
        if (instance == null)
            instance = new SoundManager();
        if (controller == null)
            controller = instance.createController(context);
        // Runs on every call, so later methods use the latest caller's context. The sounds
        // themselves were first loaded with the context of the first call.
        controller.context = context;
        return controller;
    }

    public class SoundController extends BaseHandler {
        /**
         * Read again from context in loadSounds and loadRawList; while it is null, nothing is
         * played.
         */
        ActState.State actState;
        /**
         * Play indexes count from 0 in the order loadSounds passes the ids. fruitSounds and
         * endSounds hold 6 entries each, oxSounds 8, doSounds 12 and bombSounds 7.
         */
        Sounds.SoundSet typingSound,	fruitSounds, endSounds, oxSounds,
                doSounds, bombSounds;
        MusicPlayer.Track bgmPlayer;
        /**
         * These stay null until bindToggles runs; refreshToggles skips any toggle that is null.
         */
        AnimTarget musicToggle, soundToggle, vibrateToggle;
        AppConfig.ConfigReader config;

        private SoundController(Context context) {
            super(context);
            config = AppConfig.get(context);
            // Sounds are loaded in the constructor, so the first getInstance call loads every set
            // and the track.
            loadSounds();
        }

        public SoundController loadSounds() {
            // Read again here because context may have changed since the controller was built.
            actState = ActState.of(context);
            typingSound = Sounds.load(context, R.raw.text_typing);
            // Index 0 here is text_typing, the same resource that loadSounds gives typingSound.
            fruitSounds = Sounds.load(context, R.raw.text_typing, R.raw.bomb_water, R.raw.gone_whip, R.raw.bomb_bubble_short,
                    R.raw.bomb_lip, R.raw.gone_laser);
            endSounds = Sounds.load(context, R.raw.end_applause, R.raw.wind_hoo, R.raw.end_victory, R.raw.wind_long,
                    R.raw.gone_wheeing, R.raw.gone_whip);
            oxSounds = Sounds.load(context, R.raw.ox_o_dingdong_short, R.raw.ox_x_buzzer, R.raw.ox_x_dding_short,
                    R.raw.ox_x_didididi, R.raw.ox_x_ddang4, R.raw.gone_oing, R.raw.gone_eing,
                    R.raw.ox_x_didi);
            // Twelve notes, with do1 at index 0 through do12 at index 11; playFruit maps its
            // argument into this range.
            doSounds = Sounds.load(context, R.raw.do1, R.raw.do2, R.raw.do3, R.raw.do4, R.raw.do5,
                    R.raw.do6, R.raw.do7, R.raw.do8, R.raw.do9, R.raw.do10, R.raw.do11, R.raw.do12);
            bombSounds = Sounds.load(context, R.raw.bomb_explosion, R.raw.water_drop_short, R.raw.water_drop,
                    R.raw.water_balloon, R.raw.bomb_low, R.raw.bomb_punck, R.raw.bomb_kwang);
            // Every loadSounds call, including those through reload and bindToggles, builds all
            // the sets and this track again.
            bgmPlayer = MusicPlayer.create(context, R.raw.bgm_sw);
            return this;
        }

        public SoundController bindToggles(AnimTarget musicT, AnimTarget soundT, AnimTarget vibrT) {
            // Reloads every set and the track before wiring the toggles. This also sets
            // typingSound back to text_typing, replacing any list that loadRawList installed.
            loadSounds();
            musicToggle = musicT;
            soundToggle = soundT;
            vibrateToggle = vibrT;

            musicToggle.setOnTap(new AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    // Each tap flips the switch and then redraws all three toggle images.
                    toggleMusic().refreshToggles();
                }
            });

            soundToggle.setOnTap(new AnimTarget.ClickListener() {

                @Override
                public void onClick() {
                    toggleSound().refreshToggles();
                }
            });

            vibrateToggle.setOnTap(new AnimTarget.ClickListener() {

                @Override
                public void onClick() {
                    toggleVibrate().refreshToggles();
                }
            });

            // The images are not updated here; they change on the next refreshToggles call, for
            // example after a tap.
            return this;
        }

        public SoundController loadRawList(ArrayList<String> rawList) {
            actState = ActState.of(context);

            // This loop only logs the Res.Raw field names; the ids are resolved from rawList
            // below.
            final Field[] fields = Res.Raw.class.getFields();
            for (int count = 0; count < fields.length; count++) {
                Log.i("Raw Asset: ", fields[count].getName());
            }

            ArrayList<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < rawList.size(); i++) {
                try {
                    // getIdentifier looks the name up as a raw resource in this app's package and
                    // returns 0 if there is no such resource.
                    list.add(context.getResources().getIdentifier(rawList.get(i), "raw",
                            context.getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Replaces typingSound with the resolved ids, so playTyping(i) plays the resource
            // named by rawList.get(i).
            typingSound = Sounds.loadList(context, list);
            return this;
        }

        /**
         * Delay for the next play only; setDelay stores it and each play attempt resets it to 0,
         * even when muted or paused.
         */
        double delay;

        public SoundController setDelay(double delay) {
            this.delay = delay;
            return this;
        }
        /**
         * Plays only when actState is set, not paused and sound is on; the delay is used up either
         * way.
         */
        private void playWithDelay(Sounds.SoundSet sound, int index) {
            if (actState != null && !actState.isPaused()) {
                if (isSoundOn())
                    sound.play(delay, index);
            }
            delay = 0;
        }

        public SoundController playTyping(int index) {
            // Uses the same checks as playWithDelay, on typingSound, and returns this for
            // chaining.
            if (actState != null && !actState.isPaused()) {
                if (isSoundOn())
                    typingSound.play(delay, index);
            }
            delay = 0;
            return this;
        }

        public void releaseAll() {
            // Releases the six sound sets; releaseBgm releases the track separately.
            typingSound.release();
            fruitSounds.release();
            oxSounds.release();
            doSounds.release();
            endSounds.release();
            bombSounds.release();
        }

        public void stopBombs() {
            // The same stop, clear, reset chain as in stopAll, applied to bombSounds only.
            bombSounds.stop().clear().reset();
        }

        public void stopAll() {
            // Stops, clears and resets each set in that order; the background track is left alone.
            typingSound.stop().clear().reset();
            fruitSounds.stop().clear().reset();
            oxSounds.stop().clear().reset();
            doSounds.stop().clear().reset();
            endSounds.stop().clear().reset();
            bombSounds.stop().clear().reset();
        }

        public void vibrate() {
            // Vibrates only while the vibrate switch is on, which is its default.
            if (isVibrateOn())
                VibeUtil.get(context).vibrate();
        }

        public SoundController playBgm() {
            // Starts only while music is on. Music defaults to off, so this does nothing until
            // setMusicOn(true) has been called.
            if (isMusicOn()) {
                if (bgmPlayer != null) {
                    // The completion listener is set again before every start; when the track
                    // ends, the listener calls pauseBgm.
                    bgmPlayer.setOnComplete(new MusicPlayer.Track.CompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer arg0) {
                            pauseBgm();
                        }
                    });
                    bgmPlayer.start();
                }
            }
            return this;
        }

        public SoundController pauseBgm() {
            // Skips the pause while music is off, which is why setMusicOn(false) uses stopBgm
            // instead.
            if (isMusicOn()) {
                if (bgmPlayer != null) {
                    bgmPlayer.pause();
                }
            }
            return this;
        }

        public void stopBgm() {
            // Unlike pauseBgm, stops the track whatever the music switch says.
            if (bgmPlayer != null) {
                bgmPlayer.stop();
            }
        }

        public void releaseBgm() {
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
        }

        /** The short tap sound of buttons. */
        public void playClick() {
            // Plays fruitSounds index 0, the text_typing resource.
            playWithDelay(fruitSounds, 0);
        }

        public void play() {
            playWithDelay(doSounds, 0);
        }

        public void playTap() {
            // playKey and playHandTap do the same through playClick.
            playClick();
        }

        public void playKey() {
            playClick();
        }

        public void playHandTap() {
            playClick();
        }

        public void playSelect() {
            // Index 3 of fruitSounds, the same set and index as playFruitOne.
            playWithDelay(fruitSounds, 3);
        }

        /** One of the twelve notes, as playFruit. */
        public void playSelect(int note) {
            playFruit(note);
        }

        public void playCombo(int count) {
            playFruit(count);
        }

        public void playPick() {
            playWithDelay(fruitSounds, 4);
        }

        public void playErase() {
            playWithDelay(fruitSounds, 2);
        }

        public void playClose() {
            playWithDelay(fruitSounds, 5);
        }

        public void playDrop() {
            playWithDelay(bombSounds, 2);
        }

        public void playSubmit() {
            playWithDelay(fruitSounds, 1);
        }

        public void playNotice() {
            // The same set and index as playSuccess and playOx0.
            playWithDelay(oxSounds, 0);
        }

        public void playSuccess() {
            playWithDelay(oxSounds, 0);
        }

        public void playFail() {
            // oxSounds index 1, ox_x_buzzer.
            playWithDelay(oxSounds, 1);
        }

        public void playWrong() {
            playWithDelay(oxSounds, 2);
        }

        public void playHint() {
            playWithDelay(oxSounds, 5);
        }

        public void playTip() {
            playWithDelay(oxSounds, 6);
        }

        public void playClear() {
            playWithDelay(endSounds, 2);
        }

        public void playNice() {
            playWithDelay(endSounds, 0);
        }

        public void playGood() {
            // Plays endSounds index 2, as playClear and playSoundEnd also do.
            playSoundGood();
        }

        /** Stops the sounds and pauses the music, as when the screen goes to the background. */
        public void pauseAll() {
            // Stops the sounds first; the track is then paused only if music is on.
            stopAll();
            pauseBgm();
        }

        public void resumeAll() {
            // Starts the track again only when music is on.
            playBgm();
        }

        public SoundController reload() {
            // Builds every set and the track again through loadSounds.
            return loadSounds();
        }

        public void playSoundStart(){
            playWithDelay(endSounds, 0);
        }

        public void playSoundTick(){
            playWithDelay(endSounds, 1);
        }

        public void playSoundGood(){
            playWithDelay(endSounds, 2);
        }

        public void playSoundBad(){
            playWithDelay(endSounds, 3);
        }

        public void playSoundWin(){
            playWithDelay(endSounds, 4);
        }

        public void playSoundFail(){
            playWithDelay(endSounds, 5);
        }

        public void playSoundEnd(){
            playWithDelay(endSounds, 2);
        }

        public void playBombKwang(){
            playWithDelay(bombSounds, 5);
        }

        public void playBombBalloon(){
            playWithDelay(bombSounds, 3);
        }

        public void playBombHit(){
            playWithDelay(bombSounds, 1);
        }

        public void playBombLow(){
            playWithDelay(bombSounds, 6);
        }

        public void playBombStart(){
            playWithDelay(bombSounds, 0);
        }

        public void playBombDrop(){
            playWithDelay(bombSounds, 2);
        }

        public void playBombWater(){
            playWithDelay(bombSounds, 4);
        }

        public void playFruitOne(){
            playWithDelay(fruitSounds, 3);
        }

        public void playFruit1(){
            playWithDelay(fruitSounds, 1);
        }

        public void playFruit2(){
            playWithDelay(fruitSounds, 2);
        }

        public void playFruit0(){
            playWithDelay(fruitSounds, 0);
        }

        public void playFruit5(){
            playWithDelay(fruitSounds, 5);
        }

        public void playFruit4(){
            playWithDelay(fruitSounds, 4);
        }

        public void playOx0(){
            playWithDelay(oxSounds, 0);
        }

        public void playOx1(){
            playWithDelay(oxSounds, 1);
        }

        public void playOx2(){
            playWithDelay(oxSounds, 2);
        }

        public void playOx3(){
            playWithDelay(oxSounds, 3);
        }

        public void playOx4(){
            playWithDelay(oxSounds, 4);
        }

        public void playOx5(){
            playWithDelay(oxSounds, 5);
        }

        public void playOx6(){
            playWithDelay(oxSounds, 6);
        }

        public void playOx7(){
            playWithDelay(oxSounds, 7);
        }

        public void playFruit(int fruitType){
            // A value of 0 or below plays nothing.
            if((fruitType-1) < 0) return;
            else {
                // fruitType 1 plays doSounds index 0, 12 plays index 11 and 13 wraps back to index
                // 0, so every positive value lands on one of the twelve notes.
                int index = (fruitType-1)%12;
                playWithDelay(doSounds, index);
            }
        }

        public void stopAllWithBgm() {
            // Stops the track first, then every sound set.
            stopBgm();
            stopAll();
        }

        public void pauseBackground() {
            pauseBgm();
        }

        public SoundController refreshToggles() {
            if (musicToggle != null)
                musicToggle
                        .setImage((isMusicOn()) ? config.getDrawableId("dit_music_on")
                                : config.getDrawableId("dit_music_off"));
            if (soundToggle != null)
                soundToggle
                        .setImage((isSoundOn()) ? config.getDrawableId("dit_sound_on")
                                : config.getDrawableId("dit_sound_off"));
            if (vibrateToggle != null)
                vibrateToggle
                        .setImage(
                                (isVibrateOn()) ? R.drawable.dit_vib_on_w
                                        : R.drawable.dit_vib_off_w);
            return this;
        }

        public String musicStateText() {
            // Gives "ON" or "OFF" according to the switch at the moment of the call.
            return (isMusicOn()) ? "ON" : "OFF";
        }

        public String soundStateText() {
            return (isSoundOn()) ? "ON" : "OFF";
        }

        public boolean isMusicOn() {
            // Music is off unless the "music" flag has been set to true.
            return getBool("music", false);
        }

        public void setMusicOn(boolean isMusicOn) {
            // The flag is written before playBgm, which reads it. In the other order, playBgm
            // would see the old value and not start the track.
            putBool("music", isMusicOn);
            if (isMusicOn) {
                playBgm();
            } else {
                stopBgm();
            }
        }

        public SoundController toggleMusic() {
            setMusicOn(!isMusicOn());
            return this;
        }

        public boolean isSoundOn() {
            // Sound is on unless the "sound" flag has been set to false.
            return getBool("sound", true);
        }

        public void setSoundOn(boolean isSoundOn) {
            putBool("sound", isSoundOn);
            // Turning sound off also stops every set; turning it on starts nothing.
            if (!isSoundOn) {
                stopAll();
            }
        }

        public SoundController toggleSound() {
            setSoundOn(!isSoundOn());
            return this;
        }

        public boolean isVibrateOn() {
            // Vibrate defaults to on, like sound.
            return getBool("vibrate", true);
        }

        public void setVibrateOn(boolean isVibrateOn) {
            putBool("vibrate", isVibrateOn);
        }

        public SoundController toggleVibrate() {
            setVibrateOn(!isVibrateOn());
            return this;
        }

    }
}
