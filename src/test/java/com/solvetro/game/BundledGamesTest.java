/*
 * Walks every level of stages 1 to 4. For each one it saves the level as the stage progress and
 * starts a new session. It then keeps picking the panel whose text equals the session's name until
 * checkPanel stops returning 0, and expects the clear code 2. Nulling DbManager's static instance
 * first makes getInstance open the database anew for this application.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.cont.DbManager;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.ProgressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Every bundled game of the four stages can be won: the answer is always on a panel, and right picks clear it. */
@RunWith(RobolectricTestRunner.class)
public class BundledGamesTest {
    @Test
    public void everyBundledRoundCanBeWon() throws Exception {
        java.lang.reflect.Field db = DbManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        for (int stage = 1; stage <= 4; stage++) {
            int n = DbManager.getInstance(app).games().getByStage(stage).size();
            // Each stage must ship at least one game, or its loop would check nothing.
            assertTrue(n > 0);
            for (int level = 1; level <= n; level++) {
                ProgressManager.getStageStore(app).saveStage(level, stage);
                GameFactory.GameSession s = GameFactory.createSession(app);
                s.start(new GameEventFactory.GameEvent(app));
                // Boards are capped at 10 rows and 10 columns.
                assertTrue(s.getRowCount() <= 10 && s.getColumnCount() <= 10);
                int result = 0;
                // The 100-pick cap ends a round that never finishes, so it fails on the final
                // assertion instead of hanging.
                for (int k = 0; k < 100 && result == 0; k++) {
                    int pick = -1;
                    for (int i = 0; i < s.getPanelItems().size(); i++)
                        if (s.getName().equals(s.getPanelItems().get(i).getText())) pick = i;
                    assertTrue("stage " + stage + " game " + level, pick >= 0);
                    result = s.checkPanel(pick);
                }
                assertEquals("stage " + stage + " game " + level, 2, result);
            }
        }
    }
}
