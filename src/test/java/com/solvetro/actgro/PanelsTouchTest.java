/*
 * Drives the touch panels with synthetic down, move and up events and checks what each panel's
 * listener has added to heard. swipe dispatches a three-step horizontal stroke at y 30 and then
 * idles. touchAt aims each event at the centre of another view, converted into the canvas's own
 * coordinates. Most tests build a panel into box, bind it, and check that strokes are forwarded
 * only once the bound state has begun or asked for input.
 */
package com.solvetro.actgro;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.solvetro.event.EventState;
import com.solvetro.event.GameFlow;
import com.lib.with.gix.GridSource;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PanelsTouchTest extends PanelsHost {

    void swipe(String id) {
        View v = v(id);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The x of step i is 10 + 20·i, so the down, move and up land at 10, 30 and 50. Every
        // event uses down time 0 and the current uptime as its event time.
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], 10 + 20 * i, 30, 0));
        idle(0.5);
    }

    @Test
    public void jointTouchIsForwardedOnlyWhileInputIsOpenAndReportsTheRelease() {
        TouchBoard.TouchBoardView board = TouchBoard.create(act, box)
                .setListener((phase, point, last) -> heard.add(phase + ":" + point.getX() + ":" + last));
        round();
        board.setGameState(ev);
        ev.begin();
        swipe("viewDrawTouch");
        // After begin but before requestInput, the board forwards nothing.
        assertTrue(heard.isEmpty());
        ev.requestInput();
        swipe("viewDrawTouch");
        // Only the release reaches the listener: phase 2, at the up's x of 50, with last false.
        assertEquals(Arrays.asList("2:50:false"), heard);
        // Reporting the release does not move the state on; it is still UserInput.
        assertEquals(EventState.UserInput, ev.getState());
    }

    @Test
    public void rawTouchGoesToTheListenerWithItsPhase() {
        TouchBody.create(act, box).setListener((phase, e) -> heard.add(phase + ":" + e.getX1() + ">" + e.getX2()));
        swipe("viewDrawTouch");
        // Each raw event reports its own phase (0, 1, 2). getX1 stays at the down's 10 while getX2
        // follows the finger: 10, 30, 50.
        assertEquals(Arrays.asList("0:10>10", "1:10>30", "2:10>50"), heard);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("down0move1up2: 2"));
    }

    @Test
    public void gridTouchReportsItsSelectionOnRelease() {
        TouchGrid.TouchGridView grid = TouchGrid.create(act, box);
        round();
        grid.bind(ev, (type, cells) -> heard.add(type + ":" + cells.size()));
        swipe("viewDrawTouch");
        // There is a single report, on release with type 2, and its cell selection is empty.
        assertEquals(Arrays.asList("2:0"), heard);
    }

    @Test
    public void drawingAndPathSurfacesReportStrokesOnlyWhilePlaying() {
        DrawPanel.DrawView draw = DrawPanel.create(act, box).setListener((type, s) -> heard.add("d" + type + ":" + s.getEndX()));
        GameFlow.State state = flow();
        draw.bindState(state);
        // Re-binds the draw view to whatever GameFlow.State a hook delivers later.
        hooks.add(e -> draw.bindState((GameFlow.State) e));
        swipe("viewDraw");
        // Strokes are dropped while the state has not begun.
        assertTrue(heard.isEmpty());
        state.begin();
        swipe("viewDraw");
        // The types 0, 1 and 2 follow the down, move and up, with end x 10, 30 and 50.
        assertEquals(Arrays.asList("d0:10", "d1:30", "d2:50"), heard);
        heard.clear();
        // Empties box so only the path panel is left for the next swipe.
        box.removeAllViews();
        PathPanel.PathView path = PathPanel.create(act, box).setListener((type, s, syl) -> heard.add("p" + type + ":" + syl));
        path.bindState(state);
        swipe("viewDraw");
        // The path panel reports every phase even with no circles set, and its syllable string
        // stays empty.
        assertEquals(Arrays.asList("p0:", "p1:", "p2:"), heard);
    }

    @Test
    public void drawingStrokesShowNoToasts() {
        GameFlow.State state = flow();
        DrawPanel.create(act, box).bindState(state);
        state.begin();
        swipe("viewDraw");
        // Unlike the raw touch body, which shows a toast for a stroke, the draw panel shows none.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    void touchAt(View canvas, int action, View circle) {
        int[] c = new int[2], t = new int[2];
        canvas.getLocationOnScreen(c);
        circle.getLocationOnScreen(t);
        // Subtracting the canvas's screen position from the circle's gives canvas-local
        // coordinates. Adding half the circle's width and height puts the event on its centre.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, t[0] - c[0] + circle.getWidth() / 2, t[1] - c[1] + circle.getHeight() / 2, 0));
    }

    @Test
    public void pathDraggedAcrossCirclesReportsTheirSyllables() {
        ArrayList<CircleBoard.CircleItemView> circles = new ArrayList<>();
        // Each item is built from the running count of circles, so the three get 0, 1 and 2
        // together with 나, 비 and 야.
        for (String s : new String[] {"나", "비", "야"}) circles.add(new CircleBoard.CircleItemView(new GridSource(circles.size(), 0, circles.size(), s)));
        GameFlow.State state = flow();
        CircleBoard.create(act, box).setItems(circles).setup(state, null);
        PathPanel.create(act, box).setCircles(circles).setListener((type, s, syl) -> heard.add(type + ":" + syl)).bindState(state);
        state.begin();
        idle(0.1);
        touchAt(v("viewDraw"), MotionEvent.ACTION_DOWN, v("groCircle30"));
        touchAt(v("viewDraw"), MotionEvent.ACTION_MOVE, v("groCircle31"));
        touchAt(v("viewDraw"), MotionEvent.ACTION_UP, v("groCircle31"));
        // Syllables build up along the path. The down on the first circle gives 나 and the move
        // onto the second appends 비. The up on that same circle adds nothing.
        assertEquals(Arrays.asList("0:나", "1:나비", "2:나비"), heard);
    }

    @Test
    public void gestureArrowsShowAtStartForAcrossNotesAndHideAtTheEnd() {
        GesturePanel.GestureView gesture = GesturePanel.create(act, box);
        round();
        gesture.setup(ev, (type, rect) -> heard.add(type));
        hooks.add(gesture::onEvent);
        ev.begin();
        // After begin, the left arrow is visible exactly when the game controller's note type is
        // 1.
        assertEquals(ev.getGameController().getNoteType() == 1, v("groArrowLeft").getVisibility() == View.VISIBLE);
        ev.endClear();
        // After endClear the right arrow is no longer visible.
        assertNotEquals(View.VISIBLE, v("groArrowRight").getVisibility());
    }
}
