/*
 * Checks the dictionary popup, the anchored popup, the context holder singletons and the word
 * dictionary dialog, each built in one plain host activity that is created before every test.
 * Popups are read through their public rootView or frameView fields. Page loads are read through
 * the WebView shadow, and dialogs through ShadowDialog.getLatestDialog. Listener calls are counted
 * with one-element arrays or lists.
 */
package com.brivodor.refer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivodor.wordreview.WordDicViews;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PopupsAndHoldersTest {
    Activity act;
    FrameLayout box;

    @Before
    public void host() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(act);
        act.setContentView(box);
    }

    @Test
    public void dictPopupLoadsTheWordPageAndItsBarCloses() {
        DictPopupFactory.DictPopup p = DictPopupFactory.createForView(act, box, Gravity.CENTER)
                .searchDictionary("사과").show();
        assertTrue(p.isShowing());
        String url = shadowOf((WebView) p.rootView.findViewById(R.id.webView)).getLastLoadedUrl();
        // The word must appear percent-encoded as UTF-8 in the query, with more parameters after
        // the ampersand. Passing url as the message prints the actual address when the check
        // fails.
        assertTrue(url, url.startsWith("https://opendict.korean.go.kr/search/searchResult?query=%EC%82%AC%EA%B3%BC&"));
        p.rootView.findViewById(R.id.btnC).performClick();
        assertFalse(p.isShowing());
    }

    @Test
    public void dictPopupReportsItsCloseOnce() {
        int[] closed = {0};
        DictPopupFactory.DictPopup p = DictPopupFactory.createForView(act, box, Gravity.CENTER)
                .setCloseListener(() -> closed[0]++).show();
        p.rootView.findViewById(R.id.btnC).performClick();
        // A second close through dismiss, after the button already closed the popup, must not call
        // the listener again, so the count stays 1.
        p.dismiss();
        assertEquals(1, closed[0]);
    }

    @Test
    public void popupShowsAtItsAnchorAndClosesByItsButton() {
        PopupFactory.PopupView p = PopupFactory.createPopup(act, new AnimTargets.AnimTarget(act, box), Gravity.START).build();
        // Idling lets any posted attach step finish before the attach check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.frameView.isAttachedToWindow());
        assertEquals("Buy Gold", ((TextView) p.frameView.findViewById(R.id.textTitle)).getText().toString());
        p.frameView.findViewById(R.id.btnClose).performClick();
        assertFalse(p.frameView.isAttachedToWindow());
        // The builder is only built and never clicked, so the failing listener proves that
        // building fires nothing.
        assertNotNull(PopupBuilderFactory.create(act).setListener(c -> fail()).build());
    }

    @Test
    public void holdersShareOrMakeNew() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ContextHolderSingleton.ContextHolder h = ContextHolderSingleton.getHolder(act);
        // ContextHolderSingleton hands back one shared holder, and each call swaps in the latest
        // context, here other. ContextSingleton and EmptyHolderSingleton give a fresh holder on
        // every call.
        assertSame(h, ContextHolderSingleton.getHolder(other));
        assertSame(other, h.context);
        assertNotSame(ContextSingleton.getHolder(act), ContextSingleton.getHolder(act));
        assertNotSame(EmptyHolderSingleton.getHolder(), EmptyHolderSingleton.getHolder());
    }

    @Test
    public void wordDicDialogRotatesMeansAndReportsClose() {
        ArrayList<Integer> got = new ArrayList<>();
        WordDicViews.create(act).setListener((code, item) -> got.add(code))
                .bindWord("사과", "확인", "a", "b", "c", null).show();
        Dialog d = ShadowDialog.getLatestDialog();
        // A long press rotates the meanings so the pressed one comes first and the rest keep their
        // cyclic order. Pressing the second turns a,b,c into b,c,a; pressing the third then gives
        // a,b,c again.
        d.findViewById(R.id.groMean2).performLongClick();
        assertEquals("b", ((TextView) d.findViewById(R.id.groMean1)).getText().toString());
        assertEquals("a", ((TextView) d.findViewById(R.id.groMean3)).getText().toString());
        d.findViewById(R.id.groMean3).performLongClick();
        assertEquals("a", ((TextView) d.findViewById(R.id.groMean1)).getText().toString());
        // Closing reports code 0 to the listener and dismisses the dialog.
        d.findViewById(R.id.groClose).performClick();
        assertEquals("[0]", got.toString());
        assertFalse(d.isShowing());
    }
}
