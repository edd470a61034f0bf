/*
 * Robolectric tests for the shared helpers behind timed work and screen changes: TextTyping's
 * repeated typing, CountdownTimer, Delay, IntentBuilder, Navigator, ActivityHelper and Prefs.
 * Main-looper tasks run only when a test calls idle, which advances the looper's clock by a fixed
 * span so that every tick due within it runs in order. Callbacks append to the shared log, and
 * each test compares the whole log text, so both the number and the order of callbacks are
 * checked. A fresh bare Activity from activity serves as the context, or as the caller whose
 * started intents and result are read back through its shadow.
 */
package com.lib.with.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.base.main.MainAct;
import com.obraro.StageAct;
import com.solvetro.event.TextTyping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Timers, delays, navigation intents and stored settings. */
@RunWith(RobolectricTestRunner.class)
public class TimersAndNavigationTest {
    /**
     * Collects callback output as text. JUnit builds a new test instance for each test method, so
     * every test starts with an empty log.
     */
    final StringBuilder log = new StringBuilder();

    /**
     * Runs every main-looper task due within ms milliseconds of looper time, including tasks those
     * tasks post, so delayed ticks fire without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds a plain Activity through the full create, start and resume setup. A null intent
     * leaves it without extras, while a given intent is what the activity reads its extras from.
     */
    static Activity activity(Intent intent) {
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    /** TextTyping types its text, then its Delays repeat ticks down and finishes once. */
    @Test
    public void typingRepeatTicksThenFinishes() {
        TextTyping view = new TextTyping(activity(null)).setCharDelay(10);
        // The listener writes each tick value, followed by F when done is true. The expected "1 0
        // 0F " means two plain ticks counting down from 1, then one finishing call that carries
        // tick 0.
        view.typeRepeated("ab", 2, 0.5, (tick, done) -> log.append(tick).append(done ? "F " : " "));
        idle(5000);
        assertEquals("ab", view.getText().toString());
        assertEquals("1 0 0F ", log.toString());
    }

    /** Stopping the typing cancels the repeat: no further tick, no finish. */
    @Test
    public void stoppedTypingNeverFinishes() {
        TextTyping view = new TextTyping(activity(null)).setCharDelay(10);
        view.typeRepeated("ab", 2, 0.5, (tick, done) -> log.append(tick).append(done ? "F " : " "));
        // At this point only the first tick has run. Stopping must cancel every later tick and the
        // finish call, so the log keeps just "1 ".
        idle(1200);
        view.stopTyping();
        idle(5000);
        assertEquals("1 ", log.toString());
    }

    /** Typing started again after a stop types its text. */
    @Test
    public void typingAfterAStopTypesAgain() {
        TextTyping view = new TextTyping(activity(null)).setCharDelay(10);
        view.typeRepeated("ab", 2, 0.5, null);
        // Stopping at once and restarting with new text must not let the first run's reveal still
        // write "ab" over "cd".
        view.stopTyping();
        view.typeRepeated("cd", 2, 0.5, null);
        idle(1000);
        assertEquals("cd", view.getText().toString());
    }

    /** A null text drops the reveal still queued, which would read it. */
    @Test
    public void nullTextDropsTheQueuedReveal() {
        TextTyping view = new TextTyping(activity(null)).setCharDelay(10);
        view.typeRepeated("ab", 2, 0.5, null);
        // The expected empty text shows that nothing from "ab" is written after this second call
        // replaces the first.
        view.typeRepeated(null, 2, 0.5, null);
        idle(1000);
        assertEquals("", view.getText().toString());
    }

    /** GameBodyTimer's countdown: a tick a second, stop pauses, resume ends it. */
    @Test
    public void countdownPausesAndResumes() {
        // This counts down from 3 with one tick a second. The first tick, after one second,
        // reports 2, so the starting value 3 itself is never reported, and the run ends on 0
        // marked finished.
        CountdownTimer.Countdown c = CountdownTimer.create(3)
                .setTickListener((tick, value, finished) -> log.append(value).append(finished ? "F" : "").append(' '));
        c.start();
        idle(1000);
        assertEquals("2 ", log.toString());
        // stop pauses without resetting. Five idle seconds add nothing, and resume continues from
        // 2 rather than starting again at 3.
        c.stop();
        idle(5000);
        assertEquals("2 ", log.toString());
        c.resume();
        idle(5000);
        assertEquals("2 1 0F ", log.toString());
        // reset(2) followed by begin starts a new run from 2, so it logs 1 and then 0F, the same
        // pattern as the first run but shifted by its start value.
        c.reset(2).begin();
        idle(5000);
        assertEquals("2 1 0F 1 0F ", log.toString());
    }

    /** A delayed call (GridBody's Delay.after(0.5)) runs once, after its delay. */
    @Test
    public void delayedCallRunsOnce() {
        // The delay is in seconds. At 400 ms the 0.5 s has not yet passed, and the long idle that
        // follows shows the call runs just once rather than repeating.
        Delay.after(0.5).then((Delay.Timer.OnDone) () -> log.append('x'));
        idle(400);
        assertEquals("", log.toString());
        idle(5000);
        assertEquals("x", log.toString());
    }

    /** StageBarFactory's IntentBuilder call and Navigator's mode/key extras. */
    @Test
    public void navigationIntentNamesActivityExtrasAndRequest() {
        Activity act = activity(null);
        // setMode and put must become the EXTRA_MODE int and EXTRA_KEY string extras, and
        // startForResult(1) uses 1 as the request code. The shadow records the launch instead of
        // starting StageAct.
        IntentBuilder.create(act, StageAct.class).setMode(2).put("k1").startForResult(1);
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(StageAct.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(2, started.intent.getIntExtra(Navigator.EXTRA_MODE, -1));
        assertEquals("k1", started.intent.getStringExtra(Navigator.EXTRA_KEY));
    }

    /** RankBody's close gives RESULT_DONE; GameTopBar's clearTop finish goes to MainAct. */
    @Test
    public void leavingSetsResultAndClearsTop() {
        Activity act = activity(null);
        // Closing the current activity must finish it with Navigator.RESULT_DONE as its result
        // code.
        ActivityHelper.get(act).current().close();
        assertTrue(act.isFinishing());
        assertEquals(Navigator.RESULT_DONE, shadowOf(act).getResultCode());
        Activity game = activity(null);
        // clearTop().finish() must launch MainAct as well as finish. The flag check masks out one
        // bit, because other flags may be set alongside it.
        Navigator.from(game).clearTop().finish();
        Intent root = shadowOf(game).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), root.getComponent().getClassName());
        assertTrue((root.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The make screens' key survives into a new Prefs. */
    @Test
    public void currentKeySurvivesNewInstance() {
        // The second activity has no extras, so the second lookup can only return stage7 from what
        // the first Prefs kept.
        Activity withKey = activity(new Intent().putExtra(Navigator.EXTRA_KEY, "stage7"));
        assertEquals("stage7", Prefs.getInstance(withKey).getCurrentKey());
        assertEquals("stage7", Prefs.getInstance(activity(null)).getCurrentKey());
    }
}
