/*
 * Starts SoundAct and checks that its list has one row per field of res.Res.Raw, a count that must
 * equal the number of R.raw fields. It then clicks a row and checks that the matching raw resource
 * was played. Reflection reaches the SoundPool inside the controller's typingSound field, so the
 * Robolectric shadow can report plays.
 */
package com.brivodor.sound;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/** The sound screen as the manifest starts it: every raw sound listed, a tap on a row plays it. */
@RunWith(RobolectricTestRunner.class)
public class SoundActTest {

    @Test
    public void listsEveryRawSoundAndATapPlaysIt() throws Exception {
        SoundAct act = Robolectric.buildActivity(SoundAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = act.findViewById(R.id.listView);
        Field[] raws = res.Res.Raw.class.getFields();
        assertEquals(raws.length, list.getAdapter().getCount());
        // Equal field counts tie the listed sounds to every raw resource.
        assertEquals(R.raw.class.getFields().length, raws.length);

        // A measure and layout pass makes the ListView create its row views before a row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        View row = list.getChildAt(2);
        String name = ((TextView) row.findViewById(R.id.textTitle)).getText().toString();
        // Row 2 must show the name of the third res.Res.Raw field, so rows follow that field
        // order.
        assertEquals(raws[2].getName(), name);
        // The displayed name is looked up as an R.raw field to get the resource id that the pool
        // shadow records.
        int rawId = R.raw.class.getField(name).getInt(null);

        SoundManager.SoundController sounds = SoundManager.getInstance(act);
        // typingSound is private, and its type keeps the SoundPool in a field named pool; both
        // fields are opened with setAccessible.
        Field set = SoundManager.SoundController.class.getDeclaredField("typingSound");
        Field pool = set.getType().getDeclaredField("pool");
        set.setAccessible(true);
        pool.setAccessible(true);
        ShadowSoundPool shadow = shadowOf((SoundPool) pool.get(set.get(sounds)));
        // Checking that nothing was played before the click shows that the play comes from the
        // tap.
        assertFalse(shadow.wasResourcePlayed(rawId));
        row.findViewById(R.id.groMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.wasResourcePlayed(rawId));
    }
}
