/*
 * Seeds the make table, starts SimAct and checks that it shows one list row per stored entry. A
 * row tap must start MakeAct for a result, passing the entry's word, and a returned result must
 * make the list read the table again. The row helper forces a measure and layout on a 1080 by 1600
 * area so the ListView has child views to read.
 */
package com.brivodor.sim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.DbManager;
import com.base.data.MakeStore;
import com.brivodor.make.MakeAct;
import com.lib.with.util.Navigator;
import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sim screen as the manifest starts it: the stored make entries, a tap opens the make screen on one. */
@RunWith(RobolectricTestRunner.class)
public class SimActTest {

    /**
     * A ListView creates row views only during layout, so without this pass getChildAt would
     * return null. The two texts of the title group are joined with a bar.
     */
    private static String row(ListView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        ViewGroup title = list.getChildAt(pos).findViewById(R.id.groTitle);
        return ((TextView) title.getChildAt(0)).getText() + "|" + ((TextView) title.getChildAt(1)).getText();
    }

    @Test
    public void listsStoredMakesAndATapOpensMakeOnTheEntry() {
        MakeStore.MakeDao makes = DbManager.get(RuntimeEnvironment.getApplication()).makes();
        // Clearing first makes the stored entries exactly those this test adds, so the count below
        // is 1.
        makes.clearAll();
        makes.updateWordAndLength("Stage2");
        makes.updateStarAndPanel("Stage2", "0.5,0.0,0.0,0.0,0.0,0.0", "1,2,0.1/////");

        SimAct act = Robolectric.buildActivity(SimAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = act.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // Each row shows a one-based number and a dot before the word, then the stored delay
        // string.
        assertEquals("1. Stage2|0.5,0.0,0.0,0.0,0.0,0.0", row(list, 0));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The make screen must be started for a result, which is what gives the list a chance to
        // reload on return.
        Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MakeAct.class.getName(), started.getComponent().getClassName());
        assertEquals("Stage2", started.getStringExtra(Navigator.EXTRA_KEY));

        // the make screen comes back: the list is read again
        makes.updateWordAndLength("Stage3");
        makes.updateStarAndPanel("Stage3", "0.0,0.0,0.0,0.0,0.0,0.0", "/////");
        // Stage3 is stored before RESULT_DONE is delivered, so the adapter growing to 2 proves the
        // table was read again.
        shadowOf(act).receiveResult(started, Navigator.RESULT_DONE, null);
        assertEquals(2, list.getAdapter().getCount());
    }
}
