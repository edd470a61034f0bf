/*
 * Checks the yes/no dialog variants 14, 16 and 17. Each is shown, fetched as the latest dialog
 * through ShadowDialog, and its buttons, body text and body size inspected. The shared got list
 * records every code the listeners receive, so each expected list follows the order of that test's
 * clicks.
 */
package com.zalvitia.yesno;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class YesNoDialogViewsTest {
    final ArrayList<Integer> got = new ArrayList<>();

    @Test
    public void yesNoDialogsShowTextsAndReportTheirChoice() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        YesNoDialog16.create(act).setListener(got::add).setFourTexts("T", "B", "Yes", "No").show();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("B", ((TextView) d.findViewById(R.id.groBody)).getText().toString());
        // Yes reports 1 and closes the dialog.
        d.findViewById(R.id.groYes).performClick();
        assertFalse(d.isShowing());

        YesNoDialog14.create(act).setListener(got::add).setTwoTexts("T", "B").show();
        // No on 14 reports 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.groNo).performClick();
        YesNoDialog17.YesNoDialog17View v17 = YesNoDialog17.create(act).setListener(got::add);
        v17.show();
        d = ShadowDialog.getLatestDialog();
        // Close on 17 reports 0 and closes that dialog as well.
        d.findViewById(R.id.groClose).performClick();
        assertEquals("[1, 2, 0]", got.toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void messageResIdShowsTheMessageAndSetSizeSizesTheBody() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        YesNoDialog14.create(act).setMessageResId(R.string.app_name).setSize(300, 200).show();
        assertBody(act);
        YesNoDialog16.create(act).setMessageResId(R.string.app_name).setSize(300, 200).show();
        assertBody(act);
        YesNoDialog17.create(act).setMessageResId(R.string.app_name).setSize(300, 200).show();
        assertBody(act);
    }

    private static void assertBody(Activity act) {
        View body = ShadowDialog.getLatestDialog().findViewById(R.id.groBody);
        // In one layout groBody is the TextView itself; in another it is a group whose first child
        // holds the text. Both forms are accepted.
        TextView text = (TextView) (body instanceof TextView ? body : ((ViewGroup) body).getChildAt(0));
        assertTrue(text.isShown());
        assertEquals(act.getString(R.string.app_name), text.getText().toString());
        // The size lands on the body's layout params exactly as passed, 300 by 200, with no unit
        // conversion.
        assertEquals(300, body.getLayoutParams().width);
        assertEquals(200, body.getLayoutParams().height);
    }

    @Test
    public void backReportsNineAndKeepsTheDialog() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        YesNoDialog17.create(act).setListener(got::add).show();
        Dialog d = ShadowDialog.getLatestDialog();
        // On 17, back reports 9 but leaves the dialog showing, unlike YesNoDialog, whose back
        // press closes it.
        d.onBackPressed();
        assertEquals("[9]", got.toString());
        assertTrue(d.isShowing());
    }
}
