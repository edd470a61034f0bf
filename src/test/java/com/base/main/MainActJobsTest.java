/*
 * Starts MainAct under Robolectric and checks each main-screen job by tapping views and reading
 * what resulted. Results are read from the next started activity, the latest dialog or toast, the
 * gold, progress, score and sign-in stores, and the remote store's rows. Helpers idle the main
 * looper after each tap so that posted work runs before an assertion. AppFlags switches set during
 * a test are cleared afterwards so they do not carry into the next one.
 */
package com.base.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.base.cont.AppFlags;
import com.base.cont.DbManager;
import com.brivodor.sound.SoundAct;
import com.comm.init.AppConfig;
import com.comm.receiver.ReceiverAlarm;
import com.comm.service.AlarmService;
import com.lib.google.fire.RemoteStore;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.obraro.StageAct;
import com.solvetro.act.GameAct;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.GooglePlayManager;
import com.solvetro.score.ScoreRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's jobs, driven through MainAct as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActJobsTest {
    private MainAct act;

    @After
    public void resetSwitches() {
        // Both flags are static. Without this, test mode switched on by the developer-menu test
        // would leak into later tests.
        AppFlags.testMode = AppFlags.adsRemoved = false;
    }

    private MainAct start() {
        // setup runs create, start and resume; idling afterwards lets work posted during startup
        // finish before a test reads the screen.
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        return act;
    }

    /**
     * Gives a menu a parent inside a real activity window, so its show call can be checked without
     * MainAct.
     */
    private static ViewGroup box() {
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout box = new FrameLayout(a);
        a.setContentView(box);
        return box;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Searches depth-first and returns the text of the first TextView under v, or null if there is
     * none. For a button laid out as an icon plus a label, this yields the label.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Pops the next started intent from the shadow, so each call consumes one. A second call after
     * a single tap gets null.
     */
    private Intent started() {
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void startShowsBarStarsAndButtons() {
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        // Game 1 of stage 2 gets 3 stars before start, so the screen builds itself from that
        // state.
        db.games().updateStars(db.games().getByStage(2).get(0).getId(), 3);
        start();
        assertEquals(String.valueOf(GoldManager.getGoldStore(act).getGold()), text(act.findViewById(R.id.groGold)));
        assertEquals("Start", text(act.findViewById(R.id.groStart)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.groStage).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.groLicense).getVisibility());
        tap(act.findViewById(android.R.id.content), R.id.groStage);
        assertEquals(StageAct.class.getName(), started().getComponent().getClassName());
        // one of stage 2's four games played: 25 %, three tens stars
        assertStar(R.id.groGameStar22, true);
        assertStar(R.id.groGameStar23, false);
        assertStar(R.id.groGameStar12, false);
        // a second game won in the Medium chapter: back on the main screen, 50 %
        tap(act.findViewById(android.R.id.content), R.id.groGame2);
        Intent game = started();
        assertEquals(GameAct.class.getName(), game.getComponent().getClassName());
        // Tapping the second game stores game 2 as the current game before GameAct starts.
        assertEquals(2, ProgressManager.getStageStore(act).getCurrentGame());
        db.games().updateStars(db.games().getByStage(2).get(1).getId(), 1);
        // Only the result code is delivered. Star 25 lighting after idling shows that
        // RESULT_REFRESH makes the screen reread stars from the table without a restart.
        shadowOf(act).receiveResult(game, MainAct.RESULT_REFRESH, null);
        idle();
        assertStar(R.id.groGameStar25, true);
        // Finishing and starting again shows the stars come from the database, not from state kept
        // in the old activity.
        act.finish();
        start();
        assertStar(R.id.groGameStar25, true);
        assertStar(R.id.groGameStar26, false);
    }

    private void assertStar(int id, boolean lit) {
        ImageView star = act.findViewById(id);
        // A star without a drawable counts as unlit. Otherwise the shadow reports which resource
        // created the drawable, and only icon_star_y means lit.
        int res = star.getDrawable() == null ? 0 : shadowOf(star.getDrawable()).getCreatedFromResId();
        assertEquals(lit, res == R.drawable.icon_star_y);
    }

    private Dialog openMenu() {
        // Taps the menu button anew each time, so every item is tried in a freshly opened dialog.
        tap(act.findViewById(android.R.id.content), R.id.groMenu);
        return dialog();
    }

    @Test
    public void menuItemsStartTheirIntentsAndNoAdsStaysUnpaid() {
        start();
        tap(openMenu().getWindow().getDecorView(), R.id.groGood);
        assertTrue(started().getDataString().contains("details?id=" + act.getPackageName()));
        tap(openMenu().getWindow().getDecorView(), R.id.groShare);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        tap(openMenu().getWindow().getDecorView(), R.id.groApps);
        assertTrue(started().getDataString().contains("store/search"));
        // No purchase completes here, so tapping the no-ads item leaves adsRemoved false.
        tap(openMenu().getWindow().getDecorView(), R.id.groNoAd);
        assertFalse(AppFlags.adsRemoved);
        tap(openMenu().getWindow().getDecorView(), R.id.groBad);
        assertNotNull(dialog().findViewById(R.id.groEdit));
        assertTrue(dialog().isShowing());
    }

    private void sendOpinion(String typed) {
        tap(openMenu().getWindow().getDecorView(), R.id.groBad);
        Dialog d = dialog();
        // The opinion field is child 1 of groEdit. text() returns the first TextView found
        // depth-first, so the label check below reads the label ahead of the EditText, not the
        // typed text.
        EditText edit = (EditText) ((ViewGroup) d.findViewById(R.id.groEdit)).getChildAt(1);
        assertEquals(act.getString(R.string.main_txt_opinion_label), text(d.findViewById(R.id.groEdit)));
        edit.setText(typed);
        tap(d.getWindow().getDecorView(), R.id.groYes);
    }

    @Test
    public void opinionIsStoredRemotelyAndThanked() {
        start();
        int toasts = ShadowToast.shownToastCount();
        // An empty opinion neither toasts nor stores; the unchanged toast count and the stored set
        // below show both.
        sendOpinion("");
        assertEquals(toasts, ShadowToast.shownToastCount());
        sendOpinion("more words please");
        sendOpinion("bigger letters");
        java.util.Set<String> stored = new java.util.HashSet<>();
        // Rows are reduced to a set of their key column, so each typed opinion must be stored, in
        // any order.
        for (android.content.ContentValues row : RemoteStore.table(act, "SyncEntity").getAll())
            stored.add(row.getAsString("key"));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("more words please", "bigger letters")), stored);
        assertEquals(act.getString(R.string.mcu_reflected_thank_you), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeAdAddsGoldAndPaidPacksStayUnpaid() {
        start();
        int gold = GoldManager.getGoldStore(act).getGold(), toasts = ShadowToast.shownToastCount();
        tap(act.findViewById(android.R.id.content), R.id.groGold);
        // With no purchase completed, tapping either paid pack leaves gold and the toast count
        // unchanged.
        tap(dialog().getWindow().getDecorView(), R.id.groPay1);
        tap(act.findViewById(android.R.id.content), R.id.groGold);
        tap(dialog().getWindow().getDecorView(), R.id.groPay2);
        assertEquals(gold, GoldManager.getGoldStore(act).getGold());
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(act.findViewById(android.R.id.content), R.id.groGold);
        tap(dialog().getWindow().getDecorView(), R.id.groFree);
        // The free item adds exactly 10 gold, and the main screen's bar shows the new total
        // without a restart.
        assertEquals(gold + 10, GoldManager.getGoldStore(act).getGold());
        assertEquals(String.valueOf(gold + 10), text(act.findViewById(R.id.groGold)));
    }

    @Test
    public void scoreSignsInAndShowsTheLeaderboards() {
        start();
        // Signs out first so the score tap starts from a signed-out client.
        GooglePlayManager.getClient(act).signOutWith(null);
        tap(act.findViewById(android.R.id.content), R.id.groScore);
        assertEquals(2, GooglePlayManager.getClient(act).getSignInState());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Player"));
    }

    @Test
    public void licenceOpensItsLinkOnYes() {
        start();
        tap(act.findViewById(android.R.id.content), R.id.groLicense);
        tap(dialog().getWindow().getDecorView(), R.id.groYes);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://opendict.korean.go.kr/main", intent.getDataString());
    }

    @Test
    public void makeMenuShowRevealsTheMakeButton() {
        ViewGroup box = box();
        // The menu sits on a bare box, so show alone must make groMake visible.
        MakeMenu.create(box.getContext(), box).show();
        assertTrue(box.findViewById(R.id.groMake).isShown());
    }

    @Test
    public void stageMenuShowRevealsTheStageButton() {
        ViewGroup box = box();
        StageMenu.create(box.getContext(), box).show();
        assertTrue(box.findViewById(R.id.groStage).isShown());
    }

    /**
     * Waits for the pager's first child. It runs up to 100 rounds, each sleeping 20 ms of real
     * time and then advancing the main looper by 200 ms. If no page arrives, the loop simply ends
     * and the asserts that follow fail.
     */
    private static void waitForPages(View pager) throws Exception {
        for (int i = 0; i < 100 && ((ViewGroup) pager).getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void moreAppsReportsTheSelectedPage() throws Exception {
        ViewGroup box = box();
        int[] page = {-1};
        AdMenu.create(box.getContext(), box).setListener(p -> page[0] = p).show();
        waitForPages(box.findViewById(R.id.viewPager));
        // Once pages exist the listener has reported page 0, and the right-arrow click reports
        // page 1 at once, without idling.
        assertEquals(0, page[0]);
        box.findViewById(R.id.groPagerRight).performClick();
        assertEquals(1, page[0]);
    }

    @Test
    public void moreAppsPagesMoveAndOpenTheStore() throws Exception {
        start();
        View pager = act.findViewById(R.id.viewPager);
        waitForPages(pager);
        View left = act.findViewById(R.id.groPagerLeft), right = act.findViewById(R.id.groPagerRight);
        assertEquals(2, ((ViewGroup) pager).getChildCount());
        // On the first of two pages only the right arrow shows; after one step right, only the
        // left arrow shows.
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        View page = ((ViewGroup) pager).getChildAt(1);
        assertEquals("Number Path", text(page.findViewById(R.id.groApp0)));
        page.findViewById(R.id.groApp0).performClick();
        assertEquals("market://details?id=com.example.numberpath", started().getDataString());
    }

    private void pickTest(String title) {
        // Reopens the test menu and clicks the row whose item equals title, so the title must
        // match the list text exactly.
        tap(act.findViewById(android.R.id.content), R.id.groTest);
        ListView list = dialog().findViewById(R.id.lstDitRows);
        for (int i = 0; i < list.getCount(); i++)
            if (title.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        idle();
    }

    @Test
    public void developerMenuOpensAfterEightTapsAndItsItemsAct() {
        start();
        View content = act.findViewById(android.R.id.content);
        assertEquals(View.GONE, act.findViewById(R.id.groMake).getVisibility());
        // Eight taps on the ads button switch test mode on and reveal the test button.
        for (int i = 0; i < 8; i++) tap(content, R.id.groAdsFroTest);
        assertTrue(AppFlags.testMode);
        assertEquals(View.VISIBLE, act.findViewById(R.id.groTest).getVisibility());
        int score = ScoreRecorder.getInstance(act).getScore();
        pickTest("Score");
        // The Score item raises the score to the next of 20, 200 and 2000 above it, and sets it to
        // 0 from 2000 up. For example, a score of 150 becomes 200.
        assertEquals(score < 20 ? 20 : score < 200 ? 200 : score < 2000 ? 2000 : 0, ScoreRecorder.getInstance(act).getScore());
        GoldManager.getGoldStore(act).setGold(200);
        pickTest("Gold");
        // With gold set to 200 first, the Gold item leaves 2000 shown in the bar.
        assertEquals("2000", text(act.findViewById(R.id.groGold)));
        pickTest("Sound");
        assertEquals(SoundAct.class.getName(), started().getComponent().getClassName());
        pickTest("광고 활성화");
        assertFalse(AppFlags.adsRemoved);
        pickTest("Theme");
        ListView themes = dialog().findViewById(R.id.lstDitRows);
        int before = ((TextView) act.findViewById(R.id.groStart)).getCurrentTextColor();
        // Picking theme row 1 stores theme_text as #FFEEEEEE in AppConfig and recolours the Start
        // text at once.
        themes.performItemClick(null, 1, 1);
        idle();
        assertEquals("#FFEEEEEE", AppConfig.get(act).get("theme_text"));
        assertNotEquals(before, ((TextView) act.findViewById(R.id.groStart)).getCurrentTextColor());
        pickTest("updateScoreGoogleGame");
        assertEquals(6, GooglePlayManager.getClient(act).getBestScore(10));
        pickTest("connectGoogleGame");
        tap(dialog().getWindow().getDecorView(), R.id.groYes);
        assertEquals(3, GooglePlayManager.getClient(act).getSignInState());
        act.finish();
        // After the restart the make button is visible, so test mode outlives the activity until
        // the After hook clears it.
        start();
        assertEquals(View.VISIBLE, act.findViewById(R.id.groMake).getVisibility());
    }

    @Test
    public void themeTestItemReportsOnceAfterAThemeIsPicked() {
        ViewGroup box = box();
        int[] reports = {0};
        // Row 2 of the test menu opens the theme list without a report. The next click lands on
        // that list, now the latest dialog, and picking a theme reports exactly once.
        TestMenu.create(box.getContext(), box).setListener(c -> reports[0]++).showTestMenu();
        ((ListView) dialog().findViewById(R.id.lstDitRows)).performItemClick(null, 2, 2);
        idle();
        assertEquals(0, reports[0]);
        ((ListView) dialog().findViewById(R.id.lstDitRows)).performItemClick(null, 1, 1);
        idle();
        assertEquals(1, reports[0]);
    }

    @Test
    public void alarmSchedulesReceiverWhoseServiceNoticeOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm is already scheduled when the application starts, and its PendingIntent's
        // saved intent targets ReceiverAlarm.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ReceiverAlarm.class.getName(), fired.getComponent().getClassName());
        // Calls the receiver directly with that intent. It starts AlarmService, whose foreground
        // notification leads back to MainAct.
        new ReceiverAlarm().onReceive(app, fired);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        // Passes no flags and start id 1, which is enough for the service to post its foreground
        // notification.
        AlarmService s = Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1).get();
        Notification notice = shadowOf(s).getLastForegroundNotification();
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainAct.class.getName(), opens.getComponent().getClassName());
    }
}
