/*
 * Runs WordAct against the word table in the app database. A helper picks a word that has a first
 * meaning and no third, makes sure a remote record exists for it, and finds its row. The test then
 * taps that row and works the dialog that opens. By default the dialog reorders meanings; with
 * WORD_HINT as the extra it edits three hints. Each test reads the table back to see what the
 * confirm button stored, and the last test checks the next button against a theme change.
 */
package com.brivodor.wordreview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory;
import com.base.data.WordTables;
import com.comm.init.AppConfig;
import com.comm.fire.WordDicApi;
import com.lib.with.util.Navigator;
import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The word review screen as the manifest starts it: words with meanings, a tap edits them, the edit is stored. */
@RunWith(RobolectricTestRunner.class)
public class WordActTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Opened from the application context, so the activity and the checks read one shared
     * database.
     */
    private final WordTables.WordTable table = DbManager.get(app).getWordTable();

    /** A word with a meaning and no third one, so its dialog opens at once. */
    private String pickWord() {
        for (WordTables.WordRecord row : table.findAllSorted())
            if (row.getMean1() != null && row.getMean3() == null) return row.getWord();
        // Fails the test at once when the table holds no qualifying word.
        throw new AssertionError("no word with a meaning");
    }

    /** Its row in the list; its remote record exists. */
    private int position(String word) {
        // The remote record is inserted before the row is searched for, so the tapped word has
        // one.
        DictDaoFactory.DictWord remote = new DictDaoFactory.DictWord(true);
        remote.setWord(word);
        remote.setReviewer("");
        WordDicApi.newQuery(app, null).insertRecord(remote);
        ArrayList<WordTables.WordRecord> rows = table.findAllSorted();
        int pos = 0;
        while (!rows.get(pos).getWord().equals(word)) pos++;
        return pos;
    }

    private static Dialog tap(WordAct act, int pos) {
        // Idling first lets the list finish loading before the click; the dialog the click opens
        // is the latest one shown.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = act.findViewById(R.id.listView);
        list.performItemClick(null, pos, pos);
        return ShadowDialog.getLatestDialog();
    }

    private static void yes(Dialog dialog) {
        dialog.findViewById(R.id.groYes).performClick();
        // Runs the looper after the confirm so the posted save and dismiss finish; every confirm
        // must close the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void meanModeListsMeaningsAndStoresTheReorderedMeanings() {
        String word = pickWord();
        String mean1 = table.findOneByWord(word).getMean1();
        // Gives the word a known second meaning and no third before the activity loads its list.
        table.updateMeans(word, mean1, "둘째 뜻", null);
        WordAct act = Robolectric.buildActivity(WordAct.class).setup().get();
        Dialog dialog = tap(act, position(word));
        assertEquals(word, ((TextView) dialog.findViewById(R.id.groTitle)).getText().toString());
        // A long press brings the second meaning to the front, so the store swaps mean1 and mean2.
        dialog.findViewById(R.id.groMean2).performLongClick();
        yes(dialog);
        WordTables.WordRecord saved = table.findOneByWord(word);
        assertEquals("둘째 뜻", saved.getMean1());
        assertEquals(mean1, saved.getMean2());
    }

    @Test
    public void hintModeStoresTheTypedHints() {
        String word = pickWord();
        table.updateHints(word, "old", null, null);
        // WORD_HINT under EXTRA_KEY switches the screen from meanings to hints.
        Intent open = new Intent(app, WordAct.class).putExtra(Navigator.EXTRA_KEY, WordAct.WORD_HINT);
        WordAct act = Robolectric.buildActivity(WordAct.class, open).setup().get();
        Dialog dialog = tap(act, position(word));
        EditText hint1 = dialog.findViewById(R.id.groEdit1);
        assertEquals("old", hint1.getText().toString());
        hint1.setText("general");
        ((EditText) dialog.findViewById(R.id.groEdit2)).setText("closer");
        ((EditText) dialog.findViewById(R.id.groEdit3)).setText("sure");
        yes(dialog);
        WordTables.WordRecord saved = table.findOneByWord(word);
        assertEquals("general,closer,sure", saved.getHint1() + "," + saved.getHint2() + "," + saved.getHint3());
    }

    @Test
    public void hintsTypedAfterTheTapAreNotStored() {
        String word = pickWord();
        Intent open = new Intent(app, WordAct.class).putExtra(Navigator.EXTRA_KEY, WordAct.WORD_HINT);
        WordAct act = Robolectric.buildActivity(WordAct.class, open).setup().get();
        Dialog dialog = tap(act, position(word));
        EditText hint1 = dialog.findViewById(R.id.groEdit1);
        hint1.setText("a");
        ((EditText) dialog.findViewById(R.id.groEdit2)).setText("b");
        ((EditText) dialog.findViewById(R.id.groEdit3)).setText("c");
        dialog.findViewById(R.id.groYes).performClick();
        // Text typed after the confirm click must not reach the store. The hints are taken at the
        // click, so hint1 stays a.
        hint1.setText("x,y");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", table.findOneByWord(word).getHint1());
    }

    @Test
    public void theNextButtonFollowsTheTheme() {
        WordAct act = Robolectric.buildActivity(WordAct.class).setup().get();
        // The theme changes after setup, and the next button must still be shown and share
        // groBtn1's text color.
        AppConfig.get(act).setTheme("b");
        TextView next = act.findViewById(R.id.groBtn2);
        assertTrue(next.isShown());
        assertEquals(((TextView) act.findViewById(R.id.groBtn1)).getCurrentTextColor(), next.getCurrentTextColor());
    }
}
