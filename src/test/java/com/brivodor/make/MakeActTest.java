/*
 * Runs MakeAct under Robolectric. It checks that the main screen opens MakeAct in test mode, then
 * chooses a stage from a dialog list, draws a stroke, edits a page delay, saves, and reads
 * everything back in a second activity. Small helpers settle the main looper, read a child
 * TextView of a page cell, and host a view factory in a plain activity whose intent can carry
 * extras. The last two tests drive DrawPanelFactory and MakeListFactory directly to check their
 * listeners.
 */
package com.brivodor.make;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.base.cont.AppFlags;
import com.base.cont.DbManager;
import com.base.main.MainAct;
import com.base.data.MakeStore;
import com.lib.with.util.Navigator;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.solvetro.score.ProgressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The make screen as the manifest starts it: record strokes and delays, pick the stage, save, reopen. */
@RunWith(RobolectricTestRunner.class)
public class MakeActTest {

    /**
     * Advances the paused main looper by one second, so posted and delayed work runs before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Casts without checks. Callers pass a page cell whose child 0 carries the stroke color and
     * whose child 1 carries the delay text.
     */
    private static TextView text(View group, int index) {
        return (TextView) ((ViewGroup) group).getChildAt(index);
    }

    /**
     * The intent reaches the host activity, so a factory that reads Navigator.EXTRA_KEY from it
     * sees the given word; null keeps the default intent.
     */
    private static FrameLayout box(Intent open) {
        Activity host = Robolectric.buildActivity(Activity.class, open).setup().get();
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        return box;
    }

    @Test
    public void mainScreenMakeButtonOpensItInTestMode() {
        // testMode is a static flag that outlives the test, so the finally block resets it even
        // when an assertion fails.
        AppFlags.testMode = true;
        try {
            MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
            idle();
            View make = main.findViewById(R.id.groMake);
            assertEquals(View.VISIBLE, make.getVisibility());
            make.performClick();
            assertEquals(MakeAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppFlags.testMode = false;
        }
    }

    @Test
    public void strokesAndDelaysSavedForThePickedStageComeBackWhenReopened() {
        ActivityController<MakeAct> first = Robolectric.buildActivity(MakeAct.class).setup();
        MakeAct act = first.get();
        idle();
        // With no stage chosen yet, the make screen opens on Stage1.
        assertEquals("Stage1", ((TextView) act.findViewById(R.id.groTitle)).getText().toString());

        // pick the second stage of the list
        act.findViewById(R.id.groBtn2).performClick();
        // The stage list lives in the dialog that groBtn2 opens, which is the most recent dialog
        // shown.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lstDitRows);
        assertTrue(rows.getCount() > 1);
        // Position 1 is the second row. The assertions below map it to title Stage2, game 2 and a
        // current-stage progress of 1.
        rows.performItemClick(null, 1, 1);
        idle();
        int game = ProgressManager.getStageStore(act).getCurrentGame();
        String title = ((TextView) act.findViewById(R.id.groTitle)).getText().toString();
        assertEquals("Stage2", title);
        assertEquals(2, game);
        assertEquals(1, ProgressManager.getStageStore(act).getCurrentStage().getProgress());

        // a stroke on page 1
        View draw = act.findViewById(R.id.groViewDraw);
        // All three events share one down time. The move comes 100 ms and the up 200 ms later, and
        // the stroke ends at 40,50.
        long t = SystemClock.uptimeMillis();
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 40, 50, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 40, 50, 0));
        idle();
        int red = act.getResources().getColor(R.color.this_red, null);
        assertEquals(red, text(act.findViewById(R.id.groDraw0), 0).getCurrentTextColor());

        // a long press on page 2 edits its delay
        act.findViewById(R.id.groDraw1).performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.groEdit);
        // A page that has never been edited starts with delay 0.0.
        assertEquals("0.0", input.getText().toString());
        input.setText("1.5");
        edit.findViewById(R.id.groYes).performClick();
        assertEquals("1.5", text(act.findViewById(R.id.groDraw1), 1).getText().toString());

        // groBtn1 saves the make. The delay string lists six pages with only the second set to
        // 1.5. The panel string holds page 1's end point 40,50 and 0.1, then five empty pages
        // split by slashes.
        act.findViewById(R.id.groBtn1).performClick();
        MakeStore.MakeEntity saved = DbManager.get(act).makes().findByWord(title);
        assertEquals("0.0,1.5,0.0,0.0,0.0,0.0", saved.getStarCom());
        assertEquals("40,50,0.1/////", saved.getPanelCom());
        // Destroying the first activity before the second opens shows that the reload comes from
        // storage and the stage store, not from a live instance.
        first.pause().stop().destroy();

        MakeAct again = Robolectric.buildActivity(MakeAct.class).setup().get();
        idle();
        // The chosen game is still stored after the first activity is gone, which is why the new
        // one reopens on Stage2.
        assertEquals(game, ProgressManager.getStageStore(RuntimeEnvironment.getApplication()).getCurrentGame());
        assertEquals(title, ((TextView) again.findViewById(R.id.groTitle)).getText().toString());
        assertEquals(red, text(again.findViewById(R.id.groDraw0), 0).getCurrentTextColor());
        assertEquals("1.5", text(again.findViewById(R.id.groDraw1), 1).getText().toString());
        // Only page 1 was drawn on, so page 2's marker must not be red.
        assertNotEquals(red, text(again.findViewById(R.id.groDraw1), 0).getCurrentTextColor());
    }

    @Test
    public void aDelayThatIsNoNumberKeepsThePageDelay() {
        MakeAct act = Robolectric.buildActivity(MakeAct.class).setup().get();
        idle();
        act.findViewById(R.id.groDraw1).performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.groEdit)).setText("abc");
        // A delay that is not a number is dropped, and the page keeps its 0.0.
        edit.findViewById(R.id.groYes).performClick();
        assertEquals("0.0", text(act.findViewById(R.id.groDraw1), 1).getText().toString());
    }

    @Test
    public void aStepTapTellsTheStepListener() {
        FrameLayout box = box(null);
        ArrayList<Integer> steps = new ArrayList<>();
        // The factory builds its step cells into the box, and the listener receives the index of
        // the tapped cell.
        DrawPanelFactory.create(box.getContext(), box).setListener(steps::add);
        box.findViewById(R.id.groDraw2).performClick();
        assertEquals("[2]", steps.toString());
    }

    @Test
    public void aRowTapTellsTheListListener() {
        // Stage1 is passed by intent and also stored as a make row, so the list has exactly one
        // entry to show.
        FrameLayout box = box(new Intent().putExtra(Navigator.EXTRA_KEY, "Stage1"));
        DbManager.get(box.getContext()).makes().updateWordAndLength("Stage1");
        ArrayList<Integer> picked = new ArrayList<>();
        // The listener is set before loadColumn(0) fills the list; a row tap then reports its
        // position.
        MakeListFactory.create(box.getContext(), box).setListener(picked::add).loadColumn(0);
        ListView rows = box.findViewById(R.id.listView);
        assertEquals(1, rows.getCount());
        rows.performItemClick(null, 0, 0);
        assertEquals("[0]", picked.toString());
    }
}
