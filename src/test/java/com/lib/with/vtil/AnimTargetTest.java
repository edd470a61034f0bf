/*
 * Checks AnimTargets against real views inflated from the main_body layout into a FrameLayout set
 * as the activity's content, so each target wraps a view that gets measured and laid out. setUp
 * builds that tree and finds the groStart target. Each test then checks that a call on the target
 * shows up on the underlying view. The shared ends counter records how many animation-end
 * callbacks actually ran.
 */
package com.lib.with.vtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.comm.anim.FadeAnim;
import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Targets found in the main body layout, their clicks, setters and animations. */
@RunWith(RobolectricTestRunner.class)
public class AnimTargetTest {
    Activity act;
    FrameLayout root;
    AnimTargets.AnimTarget start;
    /**
     * Counts end callbacks. In the cancel test, the callbacks that must not run add 10 each, so a
     * wrongly delivered end shows up as a multiple of ten.
     */
    int ends;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(act);
        act.setContentView(root);
        // Inflating with attachToRoot true places the layout's views under root, so both
        // AnimTargets.find and root.findViewById can reach them.
        act.getLayoutInflater().inflate(R.layout.main_body, root, true);
        start = AnimTargets.find(act, root, R.id.groStart);
    }

    @Test
    public void clickReachesListenerOnce() {
        int[] clicks = {0};
        start.setOnClick(() -> clicks[0]++);
        root.findViewById(R.id.groStart).performClick();
        // Exactly one count proves the click reaches the listener once and not through a second
        // path.
        assertEquals(1, clicks[0]);
        assertNull(AnimTargets.find(act, root, R.id.frameBody));
    }

    @Test
    public void settersChangeTheView() {
        View v = root.findViewById(R.id.groStart);
        // hide takes the view out of layout (GONE), whereas setHidden keeps its space (INVISIBLE).
        // The two must not be confused.
        start.hide();
        assertEquals(View.GONE, v.getVisibility());
        start.show();
        assertEquals(View.VISIBLE, v.getVisibility());
        start.setHidden();
        assertEquals(View.INVISIBLE, v.getVisibility());
        start.setText("Go");
        assertEquals("Go", ((TextView) v).getText().toString());
        // An int argument is shown as its decimal text, not looked up as a string resource, so 12
        // reads back as "12".
        start.setText(12);
        assertEquals("12", start.getText());
    }

    /** FadeAnim's fade-out shifts the view up by 89% of its height, unturned, and reports its end once. */
    @Test
    public void animationEndsOnce() {
        View v = root.findViewById(R.id.groStart);
        // Idling first lets the layout pass give the view a real height. The translation check
        // depends on that height, for example a 100-pixel view should end near -89.
        shadowOf(Looper.getMainLooper()).idle();
        FadeAnim.create(act).fadeOut(start, token -> ends++);
        // No end is reported during the call itself; the callback waits for the animation to run
        // on the looper.
        assertEquals(0, ends);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ends);
        assertTrue(v.getHeight() > 0);
        assertEquals(-0.89f * v.getHeight(), v.getTranslationY(), 0.5f);
        assertEquals(0f, v.getRotation(), 0.01f);
    }

    /** A stopped animation, or one replaced by the next, never reports its end. */
    @Test
    public void cancelledAnimationDoesNotReport() {
        FadeAnim.create(act).fadeOut(start, token -> ends += 10);
        // Stopping before any idle must cancel the fade-out, so its +10 callback never runs.
        start.stopAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ends);
        FadeAnim.create(act).fadeInPlace(start, token -> ends += 10);
        // hold on the same target replaces the fadeInPlace just begun. Only hold's callback may
        // run, so ends reaches 1, not 11.
        FadeAnim.create(act).hold(start, token -> ends++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ends);
    }
}
