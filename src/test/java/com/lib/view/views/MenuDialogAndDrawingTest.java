/*
 * Covers the main menu dialog built by MenuFactory and the PathPanel drawing surface. showMenu
 * builds and shows a new dialog each time, drains the looper and returns the latest dialog. Every
 * result code goes into one shared list, so a test can check the sequence across several dialogs.
 * The drawing test dispatches raw MotionEvents and records every shape the surface's listener
 * reports.
 */
package com.lib.view.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.base.main.MenuFactory;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.solvetro.actgro.PathPanel;
import com.solvetro.event.EventState;
import com.solvetro.event.GameFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The main menu dialog's result codes and the path drawing surface. */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogAndDrawingTest {
    Activity act;
    final ArrayList<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    Dialog showMenu() {
        MenuFactory.create(act).fill(null).setListener(results::add).show();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, so each call to showMenu gets a
        // new instance.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /** Close gives 0 and closes; a tap outside gives 8 and closes; back gives 9 and stays. */
    @Test
    public void menuButtonsDeliverResultCodes() {
        Dialog d = showMenu();
        d.findViewById(R.id.groClose).performClick();
        assertFalse(d.isShowing());
        d = showMenu();
        d.findViewById(R.id.groMain).performClick();
        assertFalse(d.isShowing());
        d = showMenu();
        d.onBackPressed();
        // Back still reports 9 even though the dialog stays open, so the list ends 0, 8, 9.
        assertTrue(d.isShowing());
        assertEquals("[0, 8, 9]", results.toString());
    }

    /** The rate item gives 1, closes and opens the store page of this app. */
    @Test
    public void menuItemGivesOneAndLaunches() {
        Dialog d = showMenu();
        d.findViewById(R.id.groGood).performClick();
        assertEquals("[1]", results.toString());
        assertFalse(d.isShowing());
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The launched view intent's data must end with this app's package name.
        assertTrue(view.getDataString().endsWith(act.getPackageName()));
    }

    static void touch(android.view.View v, int action, int x, int y) {
        // The same timestamp is used as both down time and event time, with meta state 0. Each
        // call is a separate single event.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** PathView's surface turns a drag into shapes from the down point, in play only. */
    @Test
    public void drawingSurfaceRecordsTouchPath() {
        FrameLayout host = new FrameLayout(act);
        act.setContentView(host);
        ArrayList<String> path = new ArrayList<>();
        PathPanel.PathView view = PathPanel.create(act, host).setListener((type, pos, syl) ->
                path.add(type + ":" + pos.getStartX() + "," + pos.getStartY() + "-" + pos.getEndX() + "," + pos.getEndY()));
        android.view.View canvas = host.findViewById(R.id.viewDraw);
        // Before a game state is bound, a down produces no shape.
        touch(canvas, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(path.isEmpty());
        GameFlow.State state = new GameFlow.State(act);
        state.transition(EventState.UserInput);
        // Once a state moved to UserInput is bound, down, move and up give types 0, 1 and 2. Each
        // shape starts at the down point 10,20 and ends at the event's point, so the down's end
        // equals its start.
        view.bindState(state);
        touch(canvas, MotionEvent.ACTION_DOWN, 10, 20);
        touch(canvas, MotionEvent.ACTION_MOVE, 40, 80);
        touch(canvas, MotionEvent.ACTION_UP, 50, 90);
        assertEquals("[0:10,20-10,20, 1:10,20-40,80, 2:10,20-50,90]", path.toString());
    }
}
