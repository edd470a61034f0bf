/*
 * Checks the colour themes and the static AppFlags switches. TestMenu is built into a host frame,
 * and theme colours and drawables are read per theme key through AppConfig's reader. A contrast
 * helper checks that text stays readable on fixed drawables, and other tests check the hidden
 * developer area and stored flags. AppFlags fields are static, so tearDown puts the ones these
 * tests change back to released defaults.
 */
package com.comm.init;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.cont.AppFlags;
import com.base.main.TestMenu;
import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

/** Theme as the test menu sets it; switches. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndFlagsTest {
    Activity act;
    FrameLayout host;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(act);
        act.setContentView(host);
    }

    @After
    public void tearDown() {
        // Static fields outlive the activity and the test instance, so without this reset a flag
        // turned on here would leak into later tests.
        AppFlags.testMode = false;
        AppFlags.adsRemoved = false;
        AppFlags.skipInit = false;
    }

    /** setTheme recolours registered views, changes later reads and outlives MainAct's load("w"). */
    @Test
    public void themeSwitchChangesReadsAndPersists() {
        TestMenu.create(act, host);
        TextView test = host.findViewById(R.id.groTest);
        // The default theme text is #FF212121, and the menu's test label uses it. After
        // setTheme("b") the label already shows 0xFFEEEEEE without being recreated, and a later
        // load("w") still reads the b value.
        assertEquals("#FF212121", AppConfig.get(act).get("theme_text"));
        assertEquals(0xFF212121, test.getCurrentTextColor());
        AppConfig.getInstance(act).setTheme("b");
        assertEquals(0xFFEEEEEE, test.getCurrentTextColor());
        AppConfig.getReader(act).load("w");
        assertEquals("#FFEEEEEE", AppConfig.of(act).get("theme_text"));
    }

    /** Each theme tells the stage states and the two dialog buttons apart. */
    @Test
    public void eachThemeTellsStatesApart() {
        AppConfig.ConfigReader r = AppConfig.get(act);
        // For each theme key, the three stage colours must all differ (a set of size 3), and the
        // yes and no buttons must differ. The key is passed as the message, so a failure names its
        // theme.
        for (String t : new String[] {"w", "b", "y", "c"}) {
            HashSet<String> states = new HashSet<>();
            for (String k : new String[] {"stage_close", "stage_open", "stage_now"}) states.add(r.getString(k, t));
            assertEquals(t, 3, states.size());
            assertNotEquals(t, r.getString("theme_btnYes", t), r.getString("theme_btnNo", t));
        }
    }

    /** Each theme's text reads (3:1) on the fixed main faces and plates and on its panel and button faces. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachThemeIsReadable() {
        AppConfig.ConfigReader r = AppConfig.get(act);
        // The fixed faces are the colour at pixel (0, 0) of two bitmaps and the default fill
        // colour of the pill shape.
        int[] fixed = {px(R.drawable.main_back), px(R.drawable.main_start_t),
                ((GradientDrawable) act.getDrawable(R.drawable.main_lay_pill)).getColor().getDefaultColor()};
        for (String t : new String[] {"w", "b", "y", "c"}) {
            int text = Color.parseColor(r.getString("theme_text", t));
            for (int face : fixed) assertTrue(t, contrast(text, face) >= 3);
            for (String k : new String[] {"dit_back_1300", "dit_btn_yes", "dit_btn_no", "game_bar_start"})
                assertTrue(t + k, contrast(text, face(r.getDrawable(k, t))) >= 3);
            // The button title colour must also reach 3:1 on the face of dit_btn_yes260.
            assertTrue(t, contrast(Color.parseColor(r.getString("theme_btnTitle", t)), face(r.getDrawable("dit_btn_yes260", t))) >= 3);
        }
    }

    /**
     * Real bitmap pixels need the native graphics mode set on eachThemeIsReadable. The cast fails
     * with ClassCastException if the drawable is not a BitmapDrawable.
     */
    int px(int id) { return ((BitmapDrawable) act.getDrawable(id)).getBitmap().getPixel(0, 0); }

    int face(int id) { return ((ColorDrawable) act.getDrawable(id)).getColor(); }

    /**
     * Each luminance is raised by 0.05, then the larger is divided by the smaller, so the order of
     * arguments does not matter. White on black gives 1.05 / 0.05 = 21, and equal colours give 1.
     */
    static double contrast(int a, int b) {
        double x = Color.luminance(a) + .05, y = Color.luminance(b) + .05;
        return Math.max(x, y) / Math.min(x, y);
    }

    /** Released defaults; only eight taps on the hidden area turn test mode on. */
    @Test
    public void flagsDefaultOffUntilDeveloperTaps() {
        // Every listed flag starts false except alarmEnabled, which starts true.
        assertFalse(AppFlags.testMode || AppFlags.freeMode || AppFlags.enabled || AppFlags.adsRemoved
                || AppFlags.skipInit || AppFlags.adReady);
        assertTrue(AppFlags.alarmEnabled);
        TestMenu.create(act, host);
        View area = host.findViewById(R.id.groAdsFroTest);
        assertNotEquals(View.VISIBLE, host.findViewById(R.id.groTest).getVisibility());
        // Seven clicks must leave test mode off. The eighth turns on both testMode and adsRemoved,
        // shows groTest and raises a toast.
        for (int i = 0; i < 7; i++) area.performClick();
        assertFalse(AppFlags.testMode);
        area.performClick();
        assertTrue(AppFlags.testMode && AppFlags.adsRemoved);
        assertEquals(View.VISIBLE, host.findViewById(R.id.groTest).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The stored switch comes back on the next read of the preferences. */
    @Test
    public void flagPersists() {
        AppFlags.getPrefs(act).setFlag(act, true);
        // skipInit is cleared in memory only, so it can become true again only if getPrefs reloads
        // it from the stored preferences. Using the application context shows this does not depend
        // on the same Context object.
        AppFlags.skipInit = false;
        AppFlags.getPrefs(act.getApplicationContext());
        assertTrue(AppFlags.skipInit);
        AppFlags.getPrefs(act).setFlag(act, false);
        AppFlags.getPrefs(act);
        assertFalse(AppFlags.skipInit);
    }
}
