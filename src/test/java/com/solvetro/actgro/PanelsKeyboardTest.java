/*
 * Checks the on-screen keyboard and a list dialog, with the keyboard driven by a GameFlow.State
 * round. Keys take their letters from the round's syllables, special keys report fixed codes, and
 * input stops once the round ends. A Tile is checked on its own, and the favourites dialog is laid
 * out by hand so that one of its rows can be tapped.
 */
package com.solvetro.actgro;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import com.lib.with.gix.Tile;
import com.solvetro.event.GameFlow;
import com.zalvitia.list.ItemList;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PanelsKeyboardTest extends PanelsHost {

    @Test
    public void keyOfTheRoundsSyllablesTypesItsCodeAndSpecialKeysTheirs() {
        KeyboardPanel.KeyboardView keyboard = KeyboardPanel.create(act, box);
        GameFlow.State state = flow();
        keyboard.setKeySet(0).bindState(state, heard::add);
        hooks.add(e -> keyboard.onStateUpdate((GameFlow.State) e));
        state.begin();
        // The first of the controller's lines is set to 닭 after begin and before input opens, and
        // the ㄷ key must then show its letter.
        state.getGameController().getLines().get(0).setValue("닭");
        state.requestInput();
        // The active key's index is the position of ㄷ in KEYS_1, and its view id ends with that
        // index.
        int active = Arrays.asList(com.lib.with.ctil.KeyLabels.KEYS_1).indexOf("ㄷ");
        assertEquals("ㄷ", text("groKeyboard" + active));
        // Key 0 shows no text, and its tap reports nothing.
        assertEquals("", text("groKeyboard0"));
        tap("groKeyboard0");
        tap("groKeyboard" + active);
        tap("groKeyboardBack");
        tap("groKeyboardEnter");
        assertNotEquals(View.VISIBLE, v("groKeyboardSpace").getVisibility());
        // Key 0 stayed silent; the active key reports its index, back reports -1 and enter reports
        // -2.
        assertEquals(Arrays.asList(active, -1, -2), heard);
        state.endClear();
        tap("groKeyboard" + active);
        // After endClear a key tap adds nothing.
        assertEquals(3, heard.size());
    }

    @Test
    public void keyIsActiveWhenASyllableHoldsItsLetter() {
        Tile key = new Tile(3, 0, 10, "ㄴ");
        // 가 has no ㄴ, so the key stays inactive; 산 ends in ㄴ, which makes it active.
        key.mark("가");
        assertFalse(key.isActive());
        key.mark("산");
        assertTrue(key.isActive());
    }

    @Test
    public void favouriteRowTapReportsItsEntryAndCloses() {
        ItemList.Entry entry = new ItemList.Entry("나비", "곤충");
        DitListPanel.ListPanel list = DitListPanel.create(act)
                .setItems(new ArrayList<>(Arrays.asList(new ItemList.Entry("가지", "채소"), entry)))
                .setSelectListener((e, sel) -> heard.add(e == null ? "" + sel : e.getTitle() + sel))
                .setMode(1);
        list.show();
        idle(1);
        Dialog d = ShadowDialog.getLatestDialog();
        View rows = d.findViewById(com.mcu.game.kor.cross.sympathy.free.R.id.listView);
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 1200);
        assertTrue(texts(rows).contains("나비"));
        // Child 1 of the laid-out list is the second row, the 나비 entry, and its groMain view takes
        // the click.
        View row = ((android.view.ViewGroup) rows).getChildAt(1).findViewById(com.mcu.game.kor.cross.sympathy.free.R.id.groMain);
        row.performClick();
        idle(1);
        // The click reports 나비 with 1 and closes the dialog.
        assertEquals(Arrays.asList("나비1"), heard);
        assertFalse(d.isShowing());
    }
}
