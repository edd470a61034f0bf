/*
 * Checks the time-driven bars: the countdown body, enemy timers, speed bar, end rank bar and stage
 * bar, each in a Robolectric activity whose main looper clock is moved by idle. Expected times are
 * derived from the round's controller and the score store, and the clock is then moved just past
 * the expected tick before the display and state are read.
 */
package com.solvetro.actgro;

import static org.junit.Assert.*;
import android.content.Intent;
import com.base.cont.AppFlags;
import com.obraro.StageAct;
import com.solvetro.act.EndRankBar;
import com.solvetro.act.StageBarFactory;
import com.solvetro.score.ProgressManager;
import static org.robolectric.Shadows.shadowOf;

import com.solvetro.event.EventState;
import com.solvetro.event.SpeedConfig;
import com.solvetro.score.ScoreManager;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class PanelsTimerTest extends PanelsHost {

    @Test
    public void countdownShowsTheTimeLeftHurriesAtItsEndAndFailureEndsTheRoundAsFailed() {
        GameBodyTimer.TimerBodyView timer = GameBodyTimer.create(act, box).setListener(heard::add);
        round();
        hooks.add(timer::onGameState);
        ev.begin();
        // The expected countdown length is the level times 3, plus 4, less the used count, with a
        // minimum of 3. Level 2 with 1 used gives 9; level 0 with 2 used gives 2, which is raised
        // to 3.
        int length = Math.max(3, ev.getGameController().getLevel() * 3 + 4 - ScoreManager.getInstance(act).getUsedCount());
        // 1050 ms is just past the first one-second tick, so one second has been taken off the
        // display.
        idle(1.05);
        assertEquals(String.valueOf(length - 1), text("groTimer"));
        // Running out the rest of the time must put the event in GameAnim and report 0 once.
        idle(length);
        assertEquals(EventState.GameAnim, ev.getState());
        assertEquals("Hurry Up!", text("groTimerShow"));
        assertEquals(Arrays.asList(0), heard);
        // After showFailure and two seconds, the round ends failed.
        timer.showFailure();
        idle(2);
        assertEquals("No Way!", text("groTimerShow"));
        assertEquals(EventState.EndFail, ev.getState());
    }

    @Test
    public void enemyTimerTicksReportTheHitAndRunTheTimeline() {
        EnemyPanel.EnemyView enemies = EnemyPanel.create(act, box);
        round();
        enemies.setEnemies(new ArrayList<>(Arrays.asList(new EnemyPanel.EnemyCell(0, 0, 0, 0), new EnemyPanel.EnemyCell(0, 1, 0, 0))))
                .setup(ev, heard::add);
        hooks.add(enemies::onEvent);
        ev.begin();
        // The extra 50 ms moves the clock just past the five-second mark.
        idle(5.05);
        assertEquals(Arrays.asList(25), heard);
        assertEquals("3", text("groTimeLeft"));
    }

    @Test
    public void speedBarTapAdvancesAndKeepsTheGameSpeed() {
        SpeedBar.SpeedBarView bar = SpeedBar.create(act, box).refresh();
        assertEquals("x1.0", text("groSec"));
        tap("groSec");
        assertEquals("x1.2", text("groSec"));
        // The tap also stores the new speed in SpeedConfig, not only in the label.
        assertEquals(SpeedConfig.SPEED_MID_LOW, SpeedConfig.getInstance(act).getGameSpeedSec());
    }

    @Test
    public void endBarReportsNextRetryAndClose() {
        EndRankBar.EndRankBarView end = EndRankBar.create(act, box);
        // Only the key is recorded; ok is dropped.
        end.setListener((key, ok) -> heard.add(key));
        round();
        // The round is ended before bind and playEntrance, and three seconds let the entrance
        // finish before any button is tapped.
        ev.endClear();
        end.bind(ev);
        end.playEntrance();
        idle(3);
        tap("groNext");
        tap("groRetry");
        tap("groClose");
        assertEquals(Arrays.asList(1, 2, 9), heard);
    }

    @Test
    public void stageBarShowsTheStageAndOpensTheStageListWhenEnabled() {
        // The static flag is turned on for this test and reset in finally, so a failed assertion
        // cannot leave it on for other tests in the same run.
        AppFlags.enabled = true;
        try {
            StageBarFactory.StageBar bar = StageBarFactory.create(act, box);
            bar.bindEvent(round());
            // The label is St. followed by the current stage's title.
            assertEquals("St." + ProgressManager.getStageStore(act).getCurrentStage().getTitle(), text("groStage"));
            tap("groStage");
            // Robolectric records each started intent, and the tap must have started StageAct.
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals(StageAct.class.getName(), started.getComponent().getClassName());
        } finally {
            AppFlags.enabled = false;
        }
    }
}
