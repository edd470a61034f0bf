/*
 * Exercises the asynchronous loaders for stat counters, monthly progress, opinions and feedback
 * against a fresh database. Every request answers through a callback run on the main looper, so
 * each call is followed by idle() before its result is read. Callbacks store their results in
 * instance fields, because lambdas cannot assign to local variables.
 */
package com.comm.fire;

import android.content.Context;
import android.os.Looper;

import com.base.data.SixEntity;
import com.base.data.feedback.FeedbackEntity;
import com.base.data.progress.ProgressEntity;
import com.base.data.sync.SyncEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Counters, progress, opinions and feedback are stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class FireLoadersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These fields hold the last value a callback delivered. Some tests null them before a query,
     * so a stale value cannot satisfy the assertion.
     */
    private SixEntity six;
    private ProgressEntity progress;
    private ArrayList<SyncEntity> opinions;
    private ArrayList<FeedbackEntity> reports;

    @Before
    public void setUp() throws Exception {
        FireImportTest.freshDb();
    }

    /**
     * Runs only the tasks already due, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incrementDayCountsTheGradeOfClearedRoundsOnly() {
        StatsLoader.StatsRequest stats = StatsLoader.newLoader(app);
        // Two cleared rounds at grade 2 leave six3 at 2. The later uncleared round at grade 5 must
        // leave six6 at 0, and it must leave six3 unchanged when read back.
        stats.incrementDay("7", 2, true, (ok, e) -> six = e);
        idle();
        stats.incrementDay("7", 2, true, (ok, e) -> six = e);
        idle();
        assertEquals(2, six.getSix3());
        stats.incrementDay("7", 5, false, (ok, e) -> six = e);
        idle();
        six = null;
        stats.queryByName("7", (ok, e) -> six = e);
        idle();
        assertEquals(2, six.getSix3());
        assertEquals(0, six.getSix6());
    }

    @Test
    public void progressIsReadBackUnderItsYearAndMonth() {
        ProgressLoader.ProgressRequest loader = ProgressLoader.newLoader(app);
        // The empty callback ignores the save result, but the record must be stored by the time
        // the following query runs.
        loader.saveRecord("stage9", 2026, 12, 14, (ok, e) -> { });
        idle();
        loader.queryByKey(2026, 12, (ok, e) -> progress = e);
        idle();
        assertEquals("stage9", progress.getString("name", null));
        // The same loader queried with a different month must answer null.
        loader.queryByKey(2026, 11, (ok, e) -> progress = e);
        idle();
        assertNull(progress);
    }

    @Test
    public void opinionsAndReportsAreStored() {
        SyncLoader.newLoader(app).submitRecord("재미있어요", null, (ok, status, list) -> { });
        idle();
        SyncLoader.newLoader(app).fetchAndStore((ok, status, list) -> opinions = list);
        idle();
        // The submitted opinion text must come back in the first fetched entity under "key".
        assertEquals("재미있어요", opinions.get(0).getString("key", null));
        FeedbackLoader.newLoader(app).submitReport("제목", "내용", "a@b.c", (ok, flag) -> { });
        FeedbackLoader.newLoader(app).submitReport("제목", "둘째", "a@b.c", (ok, flag) -> { });
        // Both reports are queued before a single idle. The concatenated contents check that both
        // are stored and read back in submission order.
        idle();
        FeedbackLoader.newQuery(app, (ok, e, list, values) -> {
            reports = list;
            return false;
        }).fetchAll();
        idle();
        assertEquals(2, reports.size());
        assertEquals("내용둘째", reports.get(0).getString("content", null) + reports.get(1).getString("content", null));
    }
}
