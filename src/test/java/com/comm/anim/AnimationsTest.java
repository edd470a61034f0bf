/*
 * Drives the animation builders, the particle and spark effects and touch injection inside a
 * Robolectric activity. The main looper only moves when a test idles it, so queued frames and
 * delayed callbacks run inside run(). Each test makes targets with view(), starts effects,
 * advances simulated time, then checks what the listeners appended to got or what state the views
 * are left in. Because nothing fires before run(), a test can also assert that no listener runs
 * while the animation is being started.
 */
package com.comm.anim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.comm.view.ParticleBurst;
import com.comm.view.SparkEffect;
import com.lib.with.util.GeometryUtils;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.TouchEventHelper;
import com.lib.with.vtil.TouchInjector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {
    /**
     * host() rebuilds act and box before every test. JUnit 4 makes a new instance for each test
     * method, so got also starts empty every time.
     */
    Activity act;
    FrameLayout box;
    final ArrayList<String> got = new ArrayList<>();

    @Before
    public void host() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(act);
        act.setContentView(box);
    }

    /**
     * Every target is a 100x100 FrameLayout placed in box, so layout gives it real size and a
     * parent. The id only tells targets apart; no test reads it.
     */
    private AnimTarget view(int id) {
        View v = new FrameLayout(act);
        v.setId(id);
        box.addView(v, new FrameLayout.LayoutParams(100, 100));
        return new AnimTarget(act, v);
    }

    /**
     * Seconds become whole milliseconds by truncation, so 0.1 gives 100 ms and 20 gives 20000 ms.
     * Every main-looper task due within that span then runs.
     */
    private void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    @Test
    public void eachAnimationReportsItsEnd() {
        // Each listener adds its own tag plus the value it receives, so the sorted list shows both
        // which animations ended and what each reported.
        BounceAnim.create(act).bounce(view(1), t -> got.add("bounce" + t));
        FadeAnim.create(act).fadeInPlace(view(2), t -> got.add("fade" + t));
        PulseAnim.create(act).slide(view(3), 50, t -> got.add("pulse" + t));
        ShakeAnim.create(act).shake(view(4), view(5), t -> got.add("shake" + t));
        SlideAnim.create(act).drop(view(6), t -> got.add("slide" + t));
        WobbleAnim.create(act).wobble(1, view(7), t -> got.add("wobble" + t));
        WobbleAnimations.create(act).playSwing(view(8), 0.2, 0.2, s -> got.add("swing" + s));
        ElasticAnimations.create(act).playPopIn(view(9), s -> got.add("pop" + s));
        ShowHideAnimations.create(act, box, 1).setListener(s -> got.add("showhide" + s)).playFadeSlideA();
        MoveAnimations.createWithCode(view(10), 7).hide().moveToWithOffset(0.2, view(11), 5, 5).show()
                .setListener(c -> got.add("move" + c)).start();
        // This proves no listener runs synchronously at start; all of them wait for the looper to
        // advance.
        assertTrue(got.isEmpty());
        run(20);
        // Sorting removes any dependence on which animation finishes first. In the expected
        // string, move7 carries the code given to createWithCode, and the other entries carry
        // whatever each builder reported.
        java.util.Collections.sort(got);
        assertEquals("[bounce0, fade0, move7, pop1, pulse0, shake0, showhide1, slide1, swing0, wobble0]", got.toString());
    }

    @Test
    public void chainedCallsOnOneBuilderEachReportToTheirOwnListener() {
        // Each call in a chain registers its own listener. If a builder kept only the last
        // listener, the A entries would be missing from the sorted result.
        SlideAnim.create(act).drop(view(30), t -> got.add("slideA")).drop(view(31), t -> got.add("slideB"));
        FadeAnim.create(act).fadeInPlace(view(32), t -> got.add("fadeA")).hold(view(33), t -> got.add("fadeB"));
        BounceAnim.create(act).bounce(view(34), t -> got.add("bounceA")).bounce(view(35), t -> got.add("bounceB"));
        WobbleAnim.create(act).wobble(1, view(36), t -> got.add("wobbleA")).wobble(1, view(37), t -> got.add("wobbleB"));
        PulseAnim.create(act).slide(view(38), 0.1, t -> got.add("pulseA")).slide(view(39), 0.1, t -> got.add("pulseB"));
        ShakeAnim.create(act).shake(view(40), null, t -> got.add("shakeA")).shake(view(41), null, t -> got.add("shakeB"));
        ElasticAnimations.create(act).playPopIn(view(42), s -> got.add("popA")).playPopIn(view(43), s -> got.add("popB"));
        WobbleAnimations.create(act).playSwing(view(44), 0.1, 0.1, s -> got.add("swingA")).playSwing(view(45), 0.1, 0.1, s -> got.add("swingB"));
        run(20);
        java.util.Collections.sort(got);
        assertEquals("[bounceA, bounceB, fadeA, fadeB, popA, popB, pulseA, pulseB, shakeA, shakeB, "
                + "slideA, slideB, swingA, swingB, wobbleA, wobbleB]", got.toString());
    }

    @Test
    public void bounceEndsUpright() {
        AnimTarget t = view(46);
        BounceAnim.create(act).bounce(t, null);
        run(5);
        // After five seconds the bounce must leave the view's rotation within 0.01 degrees of
        // zero.
        assertEquals(0f, t.getView().getRotation(), 0.01f);
    }

    @Test
    public void moveToCenteredCentersOnBothAxes() {
        AnimTarget t = view(47);
        View big = new FrameLayout(act);
        box.addView(big, new FrameLayout.LayoutParams(300, 200));
        // Idling for 100 ms first lets layout size the 300x200 view before moveToCentered reads
        // its dimensions.
        run(0.1);
        MoveAnimations.create(t).moveToCentered(0.1, new AnimTarget(act, big)).start();
        run(1);
        // Centring a 100x100 view on a 300x200 one gives (300-100)/2 = 100 across and (200-100)/2
        // = 50 down, each within half a pixel.
        assertEquals(100f, t.getView().getTranslationX(), 0.5f);
        assertEquals(50f, t.getView().getTranslationY(), 0.5f);
    }

    @Test
    public void moveWithoutTargetStillEndsAndNotifies() {
        // With a null target, hide and show must still run to the end and deliver code 3.
        MoveAnimations.createWithCode(null, 3).hide().show().setListener(c -> got.add("move" + c)).start();
        run(1);
        assertEquals("[move3]", got.toString());
    }

    @Test
    public void particleBurstFillsTargetAndReportsHalfThreeQuartersEnd() {
        AnimTarget target = view(20);
        // A one-element array lets the lambda set a flag, since a captured local variable must be
        // effectively final.
        final boolean[] shownMidway = {false};
        ParticleBurst.ParticleBurstBuilder b = ParticleBurst.create(act, target).applySpreadPreset(5)
                .startBurst(s -> {
                    got.add("" + s);
                    // Only on callback value 1 does the loop inspect the first five children,
                    // ORing their isShown state into the flag.
                    for (int i = 0; i < 5 && s == 1; i++) shownMidway[0] |= ((FrameLayout) target.getView()).getChildAt(i).isShown();
                });
        run(0.2);
        // Before launch() the burst must already hold five children, matching
        // applySpreadPreset(5).
        assertEquals(5, ((FrameLayout) target.getView()).getChildCount());
        b.launch();
        run(20);
        // Callback values are compared unsorted, so both the order 1, 2, 0 and the absence of
        // extra calls are checked.
        assertEquals("[1, 2, 0]", got.toString());
        assertTrue(shownMidway[0]);
        b.clear();
        assertNotEquals(View.VISIBLE, target.getView().getVisibility());
    }

    @Test
    public void sparkEffectBuildsTwoHundredFiftySparksAndShowsThem() {
        AnimTarget target = view(21);
        SparkEffect.SparkBuilder s = SparkEffect.obtain(act).setTarget(target).createSparks(0.1).launchSparks(0.3);
        run(0.2);
        // Within 0.2 s, createSparks must have added 250 children to the target.
        assertEquals(250, ((FrameLayout) target.getView()).getChildCount());
        run(0.2);
        assertEquals(View.VISIBLE, target.getView().getVisibility());
        s.reset();
        assertNotEquals(View.VISIBLE, target.getView().getVisibility());
    }

    @Test
    public void injectedGestureReachesViewAsDownMoveUp() {
        View v = view(22).getView();
        // Each event becomes d, m or u plus its x value. The down at x 10 also gets "in" from
        // isWithinRadius(10, 10, 5), and only the up at x 50 passes isWithinRect(40, 50, 0, 100).
        // Returning true consumes the down, which Android requires before it keeps delivering the
        // move and up.
        v.setOnTouchListener((x, e) -> {
            TouchEventHelper.TouchEventWrapper w = TouchEventHelper.of(act, e);
            got.add((w.isDown() ? "d" : w.isMove() ? "m" : w.isUp() ? "u" : "?") + w.getX()
                    + (w.isWithinRadius(10, 10, 5) ? "in" : "") + (w.isWithinRect(40, 50, 0, 100) ? "rect" : ""));
            return true;
        });
        // The three points arrive as down, move and up, in that order.
        TouchInjector.of(v).dispatchGestures(new GeometryUtils.Point(10, 10),
                new GeometryUtils.Point(25, 10), new GeometryUtils.Point(50, 10));
        run(0.1);
        assertEquals("[d10in, m25, u50rect]", got.toString());
    }
}
