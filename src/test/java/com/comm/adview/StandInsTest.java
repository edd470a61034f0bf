/*
 * Checks the purchase, ranking and score helpers. A queued purchase pays gold once through the
 * main screen's gold dialog, and the menu purchase turns ads off. A saved rank comes back, while a
 * missing one reads as two dashes. Scores are accepted only while signed in. Static switches are
 * reset after each test so the next test starts clean.
 */
package com.comm.adview;

import android.content.Context;
import android.os.Looper;

import com.base.cont.AppFlags;
import com.base.main.MainAct;
import com.comm.fire.FireImportTest;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.solvetro.score.GoldManager;
import com.solvetro.score.GooglePlayManager;
import com.solvetro.score.RankingManager;
import com.solvetro.score.ScoreRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The stand-ins answer their callers as the services would. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private String rank;

    @After
    public void resetSwitches() throws Exception {
        // adsRemoved is a static switch set by the menu purchase, so it is put back for later
        // tests.
        AppFlags.adsRemoved = false;
        // the Play Games client is kept per process: the next test's reads its fresh preferences
        java.lang.reflect.Field f = GooglePlayManager.class.getDeclaredField("client");
        f.setAccessible(true);
        // Nulling the static client makes the next getClient build a new one.
        f.set(null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(android.view.View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    @Test
    public void aTestsOwnPurchaseIsPaidOnceThroughTheGoldAndMenuDialogs() throws Exception {
        FireImportTest.freshDb();
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        android.view.View content = act.findViewById(android.R.id.content);
        int gold = GoldManager.getGoldStore(act).getGold();
        // testPurchase(2) queues a purchase that the second pay button uses up. Pressing the same
        // button again pays nothing, so gold stays at the starting value plus 300.
        AdProvider.testPurchase(2);
        tap(content, R.id.groGold);
        // The pay buttons live in the dialog's decor view, not in the activity content.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.groPay2);
        assertEquals(gold + 300, GoldManager.getGoldStore(act).getGold());
        assertEquals(act.getString(R.string.mcu_congratulations_charged), ShadowToast.getTextOfLatestToast());
        tap(content, R.id.groGold);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.groPay2);
        assertEquals(gold + 300, GoldManager.getGoldStore(act).getGold());

        // testPurchase(3) is answered by the no-ads entry of the menu dialog, which sets
        // AppFlags.adsRemoved.
        AdProvider.testPurchase(3);
        tap(content, R.id.groMenu);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.groNoAd);
        assertTrue(AppFlags.adsRemoved);
    }

    @Test
    public void aSavedRankRowIsFetchedBackAndAMissingOneAnsweredMissing() {
        RankingManager.RankingBoard board = RankingManager.getRankingHelper(app);
        board.startRanking(RankingManager.RANK_TYPE_0, (r, text) -> rank = text);
        idle();
        // With no rank saved, the callback receives two dashes.
        assertEquals("--", rank);
        board.setRankNow(7);
        board.saveRankResult();
        idle();
        rank = null;
        // Asking again after the save must return 7, so the saved row is fetched back.
        RankingManager.getRankingHelper(app).startRanking(RankingManager.RANK_TYPE_0, (r, text) -> rank = text);
        idle();
        assertEquals("7", rank);
    }

    @Test
    public void aSubmittedScoreIsReadBackAsBestOnlyWhenSignedIn() {
        GooglePlayManager.GooglePlayClient client = GooglePlayManager.getClient(app);
        long best = client.getBestScore(6);
        client.signOutWith(null);
        // Signed out, a submit returns false and the best score is unchanged.
        assertFalse(client.submitScore((int) best + 5, 6));
        assertEquals(best, client.getBestScore(6));
        client.signIn(null);
        assertTrue(client.submitScore((int) best + 5, 6));
        // A lower later score is still accepted, but the best stays at best plus 5.
        assertTrue(client.submitScore((int) best + 1, 6));
        assertEquals(best + 5, client.getBestScore(6));
        client.syncScores();
        // After syncScores, ScoreRecorder must hold at least the new best; >= allows a higher
        // value already stored there.
        assertTrue(ScoreRecorder.getInstance(app).getBestScore() >= best + 5);
    }
}
