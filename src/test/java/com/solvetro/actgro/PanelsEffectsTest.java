/*
 * Plays the effect panels (stars, start button, falling letters, game bar, list and star sky) in a
 * Robolectric activity and checks what their listeners hear. Animations advance only as far as
 * idle moves the main looper clock, so each check follows an idle long enough for the effect to
 * end.
 */
package com.solvetro.actgro;

import static org.junit.Assert.*;
import com.lib.with.vtil.AnimTargets;
import com.solvetro.actbody.StarSkyBoard;

import android.view.View;
import com.lib.with.util.GeometryUtils;
import com.lib.with.vtil.FrameAnimator;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.zalvitia.list.ListEntries;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class PanelsEffectsTest extends PanelsHost {

    @Test
    public void solutionStarsReportTheirEndForAHitAndForAMiss() {
        StarSolFactory.StarSolPanel sol = StarSolFactory.create(act, box).setListener(heard::add);
        idle(0.2);
        sol.playSolution(2, new GeometryUtils.Point(100, 100), false);
        idle(5);
        // With false the end is reported as 0, and with true, below, it is reported as 0 as well.
        assertEquals(Arrays.asList(0), heard);
        sol.playSolution(2, new GeometryUtils.Point(100, 100), true);
        idle(5);
        assertEquals(Arrays.asList(0, 0), heard);
        // The back stars' listener adds a prefix so their report can be told apart from the
        // solution stars' zeros.
        StarBackFactory.StarBackPanel back = StarBackFactory.create(act, box).setListener(s -> heard.add("back" + s));
        idle(0.2);
        back.playAnimation(new GeometryUtils.Point(50, 50));
        idle(5);
        assertEquals(Arrays.asList(0, 0, "back0"), heard);
    }

    @Test
    public void startButtonReportsAtOnceAfterADelayOrAfterItsPress() {
        StartButtonFactory.StartButtonPanel start = StartButtonFactory.create(act, box).setListener(heard::add);
        // With 2 the report comes at once; 1 and 0 report nothing yet and only add their 0 within
        // the next five seconds.
        start.triggerAction(2);
        assertEquals(1, heard.size());
        start.triggerAction(1);
        start.triggerAction(0);
        assertEquals(1, heard.size());
        idle(5);
        assertEquals(Arrays.asList(0, 0, 0), heard);
    }

    @Test
    public void fallingLettersAndRobotBarShowWhenPlayed() {
        DropBoard.DropView drop = DropBoard.create(act, box)
                .setSlots(new ArrayList<>(Arrays.asList(FrameAnimator.create(act).setImage(R.drawable.game_robot1, 0.1).setFrames(R.drawable.game_robot2))));
        assertNotEquals(View.VISIBLE, v("groDrop0").getVisibility());
        drop.dropAll();
        idle(0.5);
        assertEquals(View.VISIBLE, v("groDrop0").getVisibility());
        // Cleared so that groBar is looked up in the bar alone.
        box.removeAllViews();
        // The bar starts hidden, so refresh must be what shows it.
        GameBar.GameBarView bar = GameBar.create(act, box).hide();
        assertNotEquals(View.VISIBLE, v("groBar").getVisibility());
        bar.refresh();
        assertEquals(View.VISIBLE, v("groBar").getVisibility());
    }

    @Test
    public void listShowsNumberedRowsUntilTheNextRoundIsCreated() {
        ListPanel.ListView list = ListPanel.create(act, box);
        round();
        list.setItems(new ArrayList<>(Arrays.asList(new ListEntries.Entry("가지"), new ListEntries.Entry("나비"))));
        hooks.add(list::onEvent);
        ev.begin();
        View rows = v("listView");
        // Measured and laid out by hand so its rows exist before texts reads them. texts joins the
        // visible labels with no separator, which gives 1. 가지2. 나비.
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 1200);
        assertEquals("1. 가지2. 나비", texts(rows));
    }

    @Test
    public void starSkyBurstsOverTheDish() {
        StarSkyBoard.StarSkyView sky = StarSkyBoard.create(act, box).setListener(heard::add);
        idle(0.2);
        // AnimTargets.find locates the star sky view inside box by its resource id, and the
        // listener must hear 1 at some point within five seconds.
        sky.playIntro(AnimTargets.find(act, box, R.id.groStarSky));
        idle(5);
        assertTrue(heard.contains(1));
    }
}
