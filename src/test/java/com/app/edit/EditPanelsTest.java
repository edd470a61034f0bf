/*
 * Drives the single, dual and triple edit panels inside a Robolectric activity. Each test sets
 * values, shows the panel, finds its dialog through ShadowDialog and clicks buttons by id. The
 * listener joins the result code with the texts and appends that to got, so each recorded line
 * shows both which button fired and what was delivered.
 */
package com.app.edit;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditPanelsTest {
    /**
     * Filled in the order the listeners fire. JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    final ArrayList<String> got = new ArrayList<>();
    Activity act;

    @Before
    public void host() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets the text on the view directly, which is what the panel delivers when Yes is pressed.
     */
    private void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    @Test
    public void editPanelsDeliverTypedTexts() {
        SingleEditPanel.create(act).setListener((r, s) -> got.add(r + s))
                .setValues("T", "B", "OK", "", "hint").show();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.groEdit, "abc");
        d.findViewById(R.id.groYes).performClick();
        assertFalse(d.isShowing());

        // Nothing is typed here, so x and y, given as values, come through unchanged with result
        // code 1.
        DualEditPanel.create(act).setListener((r, a, b) -> got.add(r + a + b))
                .setAllValues("T", "OK", "1", "2", "x", "y").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();

        // The empty middle value still yields 1pr, so an empty second input does not block Yes,
        // unlike an empty first input.
        TripleEditPanel.create(act).setListener((r, a, b, c) -> got.add(r + a + b + c))
                .setAllValues("T", "OK", "1", "2", "3", "p", "", "r").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertEquals("[1abc, 1xy, 1pr]", got.toString());
    }

    @Test
    public void titleResShowsTheTitle() {
        SingleEditPanel.create(act).setTitleRes(R.string.mcu_please_enter_a_value).show();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.groTitle);
        assertTrue(title.isShown());
        assertEquals("Please enter a value", title.getText().toString());
    }

    @Test
    public void emptyFirstInputToastsAndStaysOpen() {
        // With only these five values the first input stays empty. Yes is refused with a toast and
        // the dialog stays open; Close then delivers code 0 with a null text.
        TripleEditPanel.create(act).setListener((r, a, b, c) -> got.add(r + a))
                .setValues("T", "OK", "1", "2", "3").show();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.groYes).performClick();
        assertTrue(d.isShowing());
        assertTrue(got.isEmpty());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.groClose).performClick();
        assertEquals("[0null]", got.toString());
    }
}
