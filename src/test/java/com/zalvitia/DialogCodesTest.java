/*
 * Runs the yes/no dialog and the main screen's licence and test menus, tapping buttons or pressing
 * back and reading the codes the listeners receive. Every tap idles the main looper so posted
 * clicks and dismissals finish before the asserts. dialog() returns the most recently shown
 * dialog, so it must be read right after the tap that opens the wanted one. Both flags are static,
 * so resetSwitches clears them after every test to keep them from leaking into the next.
 */
package com.zalvitia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.base.cont.AppFlags;
import com.base.main.MainAct;
import com.comm.init.AppConfig;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.solvetro.score.ScoreRecorder;
import com.zalvitia.yesno.YesNoDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs deliver the codes their callers act on; no, close and cancel do nothing else. */
@RunWith(RobolectricTestRunner.class)
public class DialogCodesTest {
    private MainAct act;

    @After
    public void resetSwitches() {
        AppFlags.testMode = AppFlags.adsRemoved = false;
    }

    private void start() {
        // setup() takes the activity through create, start and resume; idle then runs what those
        // steps posted.
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void tap(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    private static void tapIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    @Test
    public void yesNoReportsNoAndCancelApartAndBothClose() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Integer> got = new ArrayList<>();
        // Both width 0 and 80 are tried, so the codes must not depend on the width setting.
        for (int width : new int[]{0, 80}) {
            YesNoDialog.of(a).setListener(got::add).setContent("T", "B").setWidthPercent(width).show();
            Dialog d = dialog();
            tapIn(d, R.id.groNo);
            assertFalse(d.isShowing());
            YesNoDialog.of(a).setListener(got::add).setContent("T", "B").setWidthPercent(width).show();
            d = dialog();
            // Back cancels the dialog and reports 9, while the no button reports 2.
            d.onBackPressed();
            idle();
            assertFalse(d.isShowing());
        }
        // This is two rounds of no followed by back.
        assertEquals("[2, 9, 2, 9]", got.toString());
    }

    @Test
    public void licenceOpensNothingOnNoOrCancel() {
        start();
        tap(R.id.groLicense);
        Dialog d = dialog();
        tapIn(d, R.id.groNo);
        assertFalse(d.isShowing());
        tap(R.id.groLicense);
        d = dialog();
        d.onBackPressed();
        idle();
        assertFalse(d.isShowing());
        // Neither no nor back started an activity.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void testMenuActsOnRowsOnlyAndThemeCancelKeepsTheTheme() {
        // Set before start() so the screen is built with the test mode on.
        AppFlags.testMode = true;
        start();
        int score = ScoreRecorder.getInstance(act).getScore();
        tap(R.id.groTest);
        Dialog d = dialog();
        ListView rows = d.findViewById(R.id.lstDitRows);
        // There are seven rows with Score first; row 2 opens the theme list.
        assertEquals(7, rows.getCount());
        assertEquals("Score", rows.getItemAtPosition(0));
        tapIn(d, R.id.groYes); // the button reports 1, not a row (3)
        assertFalse(d.isShowing());
        tap(R.id.groTest);
        d = dialog();
        d.onBackPressed();
        idle();
        assertFalse(d.isShowing());
        // Neither yes nor back changed the score.
        assertEquals(score, ScoreRecorder.getInstance(act).getScore());

        String theme = AppConfig.get(act).get("theme_text");
        tap(R.id.groTest);
        rows = dialog().findViewById(R.id.lstDitRows);
        rows.performItemClick(null, 2, 2); // Theme
        idle();
        Dialog themes = dialog();
        assertEquals("White", ((ListView) themes.findViewById(R.id.lstDitRows)).getItemAtPosition(0));
        themes.onBackPressed();
        idle();
        assertFalse(themes.isShowing());
        tap(R.id.groTest);
        ((ListView) dialog().findViewById(R.id.lstDitRows)).performItemClick(null, 2, 2);
        idle();
        // Close on the theme list dismisses it without a choice, as back did before it.
        tapIn(dialog(), R.id.groClose);
        assertFalse(dialog().isShowing());
        // After both a back and a close on the theme list, the theme text is unchanged.
        assertEquals(theme, AppConfig.get(act).get("theme_text"));
    }
}
