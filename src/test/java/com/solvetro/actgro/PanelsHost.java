/*
 * Base for the panel tests: each test gets a fresh activity whose content is box, makes a round
 * with round() or flow(), and lists hooks that receive every state change of that round. The
 * helpers find views by id name, read their visible text, tap them, and move the main looper's
 * clock.
 */
package com.solvetro.actgro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.solvetro.event.GameEventFactory;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.event.GameFlow;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A container in an activity, a round's event made as the game makes it, and a fan-out of its states to the panels. */
@RunWith(RobolectricTestRunner.class)
public abstract class PanelsHost {
    interface Hook { void on(GameEvent e); }
    Activity act;
    FrameLayout box;
    GameEvent ev;
    final List<Hook> hooks = new ArrayList<>();
    /**
     * Everything the panels' listeners report, in order and of any type.
     */
    final List<Object> heard = new ArrayList<>();

    @Before
    public void host() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(act);
        act.setContentView(box);
    }

    GameEvent round() {
        return start(GameEventFactory.create(act));
    }

    GameFlow.State flow() {
        // The cast holds only if attach returns the State it was given.
        return (GameFlow.State) start(new GameFlow.State(act));
    }

    private GameEvent start(GameEvent e) {
        // hooks is copied before each dispatch so that a hook may add hooks without breaking the
        // loop. The lambda reads the field ev when a state fires, so hooks receive the event that
        // attach returned.
        ev = e.attach(null, (s, t) -> { for (Hook h : new ArrayList<>(hooks)) h.on(ev); });
        ev.create();
        return ev;
    }

    static void idle(double sec) {
        // Moves the paused main looper forward by sec, truncated to whole milliseconds, and runs
        // every task that falls due in that time; for example, 1.05 becomes 1050 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (sec * 1000)));
    }

    View v(String id) {
        // Ids are looked up by name at run time so that tests can build them, for example groJoint
        // followed by a row count.
        return box.findViewById(act.getResources().getIdentifier(id, "id", act.getPackageName()));
    }

    /** The texts shown in the view and its children. */
    String text(String id) {
        return texts(v(id));
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Only visible TextViews add text, but the children of a hidden group are still visited,
        // and texts are joined with no separator.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    void tap(String id) {
        v(id).performClick();
        // Each tap is followed by a second of looper time so that posted click handling and short
        // animations finish.
        idle(1);
    }
}
