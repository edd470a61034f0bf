/*
 * Drives the menu, actor and syllable views of this package inside a plain host activity under
 * Robolectric. Each test hands one factory the shared FrameLayout, finds the added children by id,
 * and clicks them. A click's effect is read in two places: the intent the shadow activity
 * recorded, and the current game that ProgressManager's stage store now holds.
 */
package com.base.maingro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;
import com.solvetro.act.GameAct;
import com.solvetro.score.ProgressManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainGroKitTest {
    /**
     * Rebuilt before every test, so no started-intent queue or view tree carries over from one
     * test to the next.
     */
    Activity act;
    FrameLayout box;

    @Before
    public void host() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(act);
        act.setContentView(box);
    }

    private String started() {
        // getNextStartedActivity pops the oldest unread started intent, so each call consumes one,
        // and it gives null when nothing was started since the last read.
        Intent i = shadowOf(act).getNextStartedActivity();
        // The null guard turns a missing start into an assertEquals mismatch instead of a
        // NullPointerException.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void gameMenuShowsNameAndLabelAndStartsGameOrStage() {
        GameMenu.createGameMenu(act, box);
        // The first game row must hold its name at child 0 and its start label at child 1.
        ViewGroup games1 = box.findViewById(R.id.groGames1);
        assertEquals("한글", ((TextView) games1.getChildAt(0)).getText().toString());
        assertEquals("Start", ((TextView) games1.getChildAt(1)).getText().toString());

        // Clicking the fourth game row both starts GameAct and stores 4 as the current game, so
        // the row number becomes the game number.
        box.findViewById(R.id.groGames4).performClick();
        assertEquals(GameAct.class.getName(), started());
        assertEquals(4, ProgressManager.getStageStore(act).getCurrentGame());

        // A stage button starts StageAct instead, and its number 2 overwrites the 4 stored by the
        // click above.
        box.findViewById(R.id.groGamesStage2).performClick();
        assertEquals(StageAct.class.getName(), started());
        assertEquals(2, ProgressManager.getStageStore(act).getCurrentGame());
    }

    @Test
    public void themeMenuButtonSelectsItsStageAndStartsGame() {
        ThemeMenu.ThemeMenuView menu = ThemeMenu.createThemeMenu(act, box).refreshLabels();
        TextView t2 = box.findViewById(R.id.groTheme2);
        assertEquals("High", t2.getText().toString());
        t2.performClick();
        assertEquals(GameAct.class.getName(), started());
        // The second theme button maps to the STAGE_HIGH constant rather than to the number 2.
        assertEquals(ProgressManager.STAGE_HIGH, ProgressManager.getStageStore(act).getCurrentGame());
        assertNotNull(menu);
    }

    @Test
    public void themeMenuReportsTheTappedButton() {
        // A one-element array lets the lambda write a result the test can read, since captured
        // locals must be effectively final; -1 means no tap arrived.
        int[] picked = {-1};
        ThemeMenu.createThemeMenu(act, box).setListener(i -> picked[0] = i);
        box.findViewById(R.id.groTheme2).performClick();
        assertEquals(2, picked[0]);
    }

    @Test
    public void actorSceneBuildsPrefCountActorsAndStartsThem() {
        // Set before the scene is created, so the scene builds 12 actors from this setting.
        com.base.main.ActorSettings.create(act).setActorMany(12);
        ActorScene.ActorView v = ActorScene.createActorScene(act, box).startAll();
        ViewGroup stage = box.findViewById(R.id.groMainActor1);
        assertEquals(12, stage.getChildCount());
        // The last child, index 11, being visible shows that startAll reached every actor.
        assertEquals(View.VISIBLE, stage.getChildAt(11).getVisibility());
        assertEquals("=12=", ((TextView) box.findViewById(R.id.groActorCount)).getText().toString());
        assertNotNull(v);
    }

    @Test
    public void syllableBoardHasTwelveHiddenTiles() {
        SyllableBoard.createSyllableBoard(act, box).begin();
        ViewGroup tiles = box.findViewById(R.id.groSyllMain);
        assertEquals(12, tiles.getChildCount());
        // The board must hold twelve tiles, each 136 pixels wide, and begin must leave every one
        // of them not visible.
        assertEquals(136, tiles.getChildAt(0).getLayoutParams().width);
        for (int i = 0; i < 12; i++) assertNotEquals(View.VISIBLE, tiles.getChildAt(i).getVisibility());
    }
}
