/*
 * Tests StageAct as it is reached from the real main screen. Each test starts MainAct, optionally
 * edits the database and stores, clicks the Stage button (or long-presses the export button) and
 * builds StageAct from the intent MainAct recorded. Grid cells are built straight from the
 * adapter. Their number, lock-state image, star background and path image are compared with
 * drawable resource ids that AppConfig resolves from image keys. Taps on cells are checked through
 * the next intent StageAct starts, the current stage record, and the item and gold stores.
 * tearDown clears a static flag and the database singleton, so one test's data and switches never
 * reach the next.
 */
package com.obraro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cont.AppFlags;
import com.base.cont.DbManager;
import com.base.main.MainAct;
import com.comm.init.AppConfig;
import com.lib.with.util.Navigator;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.solvetro.act.GameAct;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ProgressManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** StageAct as the main screen's Stage button opens it. */
@RunWith(RobolectricTestRunner.class)
public class StageActTest {
    Activity main;
    Context ctx;
    ActivityController<StageAct> stage;
    GridView grid;

    @After
    public void tearDown() throws Exception {
        // freeMode is a static flag that one test turns on. Left set, it would let long-presses in
        // later tests start locked stages.
        AppFlags.freeMode = false;
        java.lang.reflect.Field db = DbManager.class.getDeclaredField("instance"); // a new database each test
        // getDeclaredField finds the field whatever its access, and setAccessible allows writing
        // it. Setting the static to null lets the next DbManager.get create a new database.
        db.setAccessible(true);
        db.set(null, null);
    }

    StageAct open(Runnable prep) {
        return open(prep, false);
    }

    /** Starts MainAct, lets prep change the data, clicks Stage (or long-presses Export) and starts StageAct from the intent. */
    StageAct open(Runnable prep, boolean export) {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ctx = main.getApplicationContext();
        idle();
        // prep runs after MainAct's setup and first idle, so its changes land after the main
        // screen's startup but before StageAct reads any data.
        if (prep != null) prep.run();
        if (export) main.findViewById(R.id.groGame4).performLongClick();
        else main.findViewById(R.id.groStage).performClick();
        // The click only records the intent in MainAct's shadow. StageAct is then built from that
        // intent, so whatever extras MainAct put in reach StageAct as they would on a device.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StageAct.class.getName(), intent.getComponent().getClassName());
        stage = Robolectric.buildActivity(StageAct.class, intent).setup();
        // Lets StageAct's posted startup work run before the grid is read.
        idle();
        grid = stage.get().findViewById(R.id.gridView);
        return stage.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds games number from..to to chapter 1 and sets stars on some games. */
    void addGames(int from, int to) {
        // Each row is a chapter 1 game, with info i as its number and keyword "k"+i. The tests
        // expect chapter 1 to already hold numbers 1 to 4, so addGames(5, 8) makes eight games.
        for (int i = from; i <= to; i++) {
            ContentValues v = new ContentValues();
            v.put("stage", 1);
            v.put("info", i);
            v.put("keyword", "k" + i);
            DbManager.get(ctx).getGameDao().insert(v);
        }
    }

    void stars(int info, int stars) {
        // Finds the chapter 1 game numbered info and writes its star count by the game's row id.
        DbManager.get(ctx).getGameDao().updateStars(DbManager.get(ctx).getGameDao().findLevel(1, info).getId(), stars);
    }

    View cell(int i) {
        // Builds a fresh cell view with no recycled view, so a test can read any position even if
        // the grid has not laid it out.
        return grid.getAdapter().getView(i, null, grid);
    }

    static String label(View cell) {
        // The title group holds the state image at child 0 and the number text at child 1.
        return ((TextView) ((ViewGroup) cell.findViewById(R.id.groTitle)).getChildAt(1)).getText().toString();
    }

    static int res(Drawable d) {
        // Maps a drawable back to the resource id it was created from. A null drawable gives 0, so
        // a missing image fails the comparison instead of throwing.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    int key(String key) {
        // Resolves an image key through AppConfig to a drawable resource id, so assertions compare
        // ids rather than images.
        return AppConfig.get(ctx).getDrawable(key);
    }

    int state(View cell) {
        return res(((ImageView) ((ViewGroup) cell.findViewById(R.id.groTitle)).getChildAt(0)).getDrawable());
    }

    Intent started() {
        return shadowOf(stage.get()).getNextStartedActivity();
    }

    ProgressManager.StageInfo current() {
        return ProgressManager.getStageStore(ctx).getCurrent();
    }

    @Test
    public void gridShowsChapterInSnakeOrderWithStates() {
        open(() -> {
            addGames(5, 8);
            stars(1, 3);
            stars(2, 1);
            // Chapter 1 is the chapter StageAct opens on, and progress 3 makes stage 3 the current
            // one.
            ProgressManager.getStageStore(ctx).setStage(1);
            ProgressManager.getStageStore(ctx).setProgress(1, 3);
        });
        assertEquals(8, grid.getAdapter().getCount());
        // Snake order: the first row runs 1 to 4 left to right, and the second runs right to left,
        // so positions 4 to 7 show 8, 7, 6, 5.
        String[] order = {"1", "2", "3", "4", "8", "7", "6", "5"};
        for (int i = 0; i < 8; i++) assertEquals(order[i], label(cell(i)));
        View c0 = cell(0), c1 = cell(1);
        // With progress 3, stage 1 is open, stage 3 is current, and stages 4 onward are closed.
        // Stars 3 and 1 choose the stage_star3 and stage_star1 backgrounds. The top image appears
        // for the three-star game, while the one-star game gets R.drawable.empty.
        assertEquals(key("stage_grix_open"), state(c0));
        assertEquals(key("stage_star3"), res(c0.findViewById(R.id.groTitle).getBackground()));
        assertEquals(key("stage_grix_top"), res(((ImageView) c0.findViewById(R.id.groTop)).getDrawable()));
        assertEquals(key("stage_star1"), res(c1.findViewById(R.id.groTitle).getBackground()));
        assertEquals(R.drawable.empty, res(((ImageView) c1.findViewById(R.id.groTop)).getDrawable()));
        assertEquals(key("stage_grix_now"), state(cell(2)));
        assertEquals(key("stage_grix_close"), state(cell(3)));
        assertEquals(key("stage_grix_close"), state(cell(4)));
        // path images: start, bend down at the row's end, bend up at the next row's start
        assertEquals(key("stage_way_3"), res(((ImageView) c0.findViewById(R.id.groWay)).getDrawable()));
        assertEquals(key("stage_way_69"), res(((ImageView) cell(3).findViewById(R.id.groWay)).getDrawable()));
        assertEquals(key("stage_way_center"), res(((ImageView) cell(1).findViewById(R.id.groWay)).getDrawable()));
    }

    @Test
    public void homeCheckAndBackTab() {
        StageAct act = open(() -> addGames(5, 8), true);
        // back tab: chapter title; a tap after the chapter changes rebuilds the grid
        TextView tab = (TextView) ((ViewGroup) act.findViewById(R.id.groTab11)).getChildAt(1);
        assertEquals("Export", tab.getText().toString());
        assertEquals(4, grid.getAdapter().getCount());
        // Opened through the export long-press, the grid shows only four games under the title
        // Export. After the stored chapter changes, a tap on the back tab reloads it as Easy with
        // all eight.
        ProgressManager.getStageStore(ctx).setStage(1);
        act.findViewById(R.id.groTab11).performClick();
        assertEquals("Easy", tab.getText().toString());
        assertEquals(8, grid.getAdapter().getCount());
        // check: scrolls to the current stage (stage 7 sits at snake index 5)
        ProgressManager.getStageStore(ctx).setProgress(1, 7);
        // Row two holds 8, 7, 6, 5 at positions 4 to 7, which is why the check button must scroll
        // to 5.
        act.findViewById(R.id.groBtn1).performClick();
        assertEquals(5, shadowOf(grid).getSmoothScrolledPosition());
        assertEquals(key("stage_grix_now"), state(cell(5)));
        // home: back to the main screen, which is told to refresh
        act.findViewById(R.id.groHome).performClick();
        // Home must finish with Navigator.RESULT_DONE rather than start another screen.
        assertTrue(act.isFinishing());
        assertEquals(Navigator.RESULT_DONE, shadowOf(act).getResultCode());
    }

    int tab(StageAct act, int id) {
        // Child 0 of a tab group is its image, either the highlighted now image or the dimmed back
        // image.
        return res(((ImageView) ((ViewGroup) act.findViewById(id)).getChildAt(0)).getDrawable());
    }

    @Test
    public void difficultyAndLevelTabsFilterAndHighlight() {
        StageAct act = open(() -> addGames(5, 170));
        assertEquals(160, grid.getAdapter().getCount()); // progress 1: both rows on Easy
        assertEquals(key("stage_tab_now3"), tab(act, R.id.groTab31));
        assertEquals(key("stage_tab_now4"), tab(act, R.id.groTab41));
        act.findViewById(R.id.groTab32).performClick(); // difficulty Medium: positions 160..379
        // Only games 161 to 170 fall in Medium's range, so it shows 10 cells starting at 161. Its
        // tab is highlighted, while the Easy difficulty tab and the level tab drop to their back
        // images.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("161", label(cell(0)));
        assertEquals(key("stage_tab_now3"), tab(act, R.id.groTab32));
        assertEquals(key("stage_tab_back3"), tab(act, R.id.groTab31));
        assertEquals(key("stage_tab_back4"), tab(act, R.id.groTab41));
        act.findViewById(R.id.groTab41).performClick(); // level Easy
        // Choosing level Easy restores all 160 cells, highlights the level tab again and dims the
        // Medium difficulty tab.
        assertEquals(160, grid.getAdapter().getCount());
        assertEquals(key("stage_tab_now4"), tab(act, R.id.groTab41));
        assertEquals(key("stage_tab_back3"), tab(act, R.id.groTab32));
    }

    @Test
    public void tapOpenStageStartsRoundAndIconIgnoresTaps() {
        open(() -> {
            addGames(0, 0); // info 0: an icon cell
            stars(1, 2);
            ProgressManager.getStageStore(ctx).setProgress(1, 2);
        });
        // The info-0 game sorts first and shows no number. Tapping it must start nothing.
        assertEquals("", label(cell(0)));
        cell(0).findViewById(R.id.groTitle).performClick();
        assertNull(started());
        cell(1).findViewById(R.id.groTitle).performClick(); // stage 1, passed
        Intent game = started();
        assertEquals(GameAct.class.getName(), game.getComponent().getClassName());
        // The current record moves to chapter 1, position 1, the tapped game, even though the
        // stored progress pointed at 2.
        assertEquals(1, current().getStage());
        assertEquals(1, current().getProgress());
    }

    @Test
    public void freeModeLongPressNeedsDeveloperSwitch() {
        open(null);
        View locked = cell(3).findViewById(R.id.groTitle);
        // With the default progress of 1, stage 4 is locked, and a long-press does nothing while
        // freeMode is off.
        locked.performLongClick();
        assertNull(started());
        AppFlags.freeMode = true;
        locked.performLongClick();
        assertEquals(GameAct.class.getName(), started().getComponent().getClassName());
        // In free mode the long-press opens the locked stage and moves the current progress to 4.
        assertEquals(4, current().getProgress());
    }

    @Test
    public void roundEndShowsNewStarsAndLocks() {
        open(null);
        cell(0).findViewById(R.id.groTitle).performClick();
        assertNotNull(started());
        assertEquals(key("stage_grix_close"), state(cell(1)));
        // the round ends as EventProgress saves it: stars on the game, progress one on
        stage.pause().stop();
        stars(1, 2);
        ProgressManager.getStageStore(ctx).advanceStage();
        stage.restart().start().resume();
        idle();
        // Stage 1 now shows its two stars, and stage 2 becomes current, matching the progress
        // advanced by one.
        assertEquals(key("stage_grix_open"), state(cell(0)));
        assertEquals(key("stage_star2"), res(cell(0).findViewById(R.id.groTitle).getBackground()));
        assertEquals(key("stage_grix_now"), state(cell(1)));
    }

    // lock rules: a locked stage spends item 2 ("Stage") ...
    @Test
    public void lockedStageSpendsItem() {
        open(null);
        // A fresh database holds one of item 2. Opening locked stage 3 uses it up and moves the
        // current progress straight to 3, past stage 2.
        assertEquals(1, ItemManager.getItemStore(ctx).getItemCount(2));
        cell(2).findViewById(R.id.groTitle).performClick();
        assertEquals(0, ItemManager.getItemStore(ctx).getItemCount(2));
        assertEquals(GameAct.class.getName(), started().getComponent().getClassName());
        assertEquals(3, current().getProgress());
    }

    // ... or, with none left, offers to buy it with gold, then opens the stage
    @Test
    public void lockedStageBoughtWithGold() {
        open(() -> {
            ItemManager.getItemStore(ctx).setItemCount(2, 0);
            GoldManager.getGoldStore(ctx).setGold(100);
        });
        cell(2).findViewById(R.id.groTitle).performClick();
        // With no item, the tap only shows the buy dialog; nothing starts until groYes is pressed.
        assertNull(started());
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        // The stage costs 25 gold, from 100 down to 75. The bought item is spent at once, so its
        // count stays 0 while the stage opens.
        assertEquals(75, GoldManager.getGoldStore(ctx).getGold());
        assertEquals(0, ItemManager.getItemStore(ctx).getItemCount(2));
        assertEquals(3, current().getProgress());
        assertEquals(GameAct.class.getName(), started().getComponent().getClassName());
    }

    // ... and with too little gold the gold shop opens instead and the stage stays locked
    @Test
    public void lockedStageNotEnoughGold() {
        open(() -> ItemManager.getItemStore(ctx).setItemCount(2, 0));
        cell(2).findViewById(R.id.groTitle).performClick();
        android.app.Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.groYes).performClick();
        // The untouched starting gold is 15, below the 25 price. groYes therefore opens a new,
        // showing dialog in place of the buy dialog, and gold, progress and started intents stay
        // as they were.
        assertNotSame(buy, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(15, GoldManager.getGoldStore(ctx).getGold());
        assertNull(started());
        assertEquals(1, current().getProgress());
    }
}
