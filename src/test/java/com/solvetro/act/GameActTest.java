/*
 * Plays GameAct from start to finish, beginning on the main screen. Each test starts MainAct,
 * clicks one of its game buttons, builds GameAct from the recorded intent, and then taps the
 * board, the answer panels, the item buttons and the dialog buttons as a player would. The running
 * GameEvent and its GameSession are reached by reflection through GameAct's screen field. They
 * supply the expected answer, cells and state to compare with. Main-looper time moves only through
 * idle, which waits long enough after each tap for animations and state changes to settle. Before
 * each test the effects flag is switched off and the DbManager and GooglePlayManager singletons
 * are cleared, so the stores start from their defaults.
 */
package com.solvetro.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cont.DbManager;
import com.base.data.GameData;
import com.base.main.MainAct;
import com.mcu.game.kor.cross.sympathy.free.R;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.game.GameFactory.GameSession;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ProgressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** GameAct as the main screen's Start/Easy/Medium/High buttons open it, played through its views. */
@RunWith(RobolectricTestRunner.class)
public class GameActTest {
    /**
     * Application context used for store and preference lookups, valid across every activity a
     * test creates.
     */
    Context app = RuntimeEnvironment.getApplication();
    ActivityController<GameAct> ctl;
    GameAct act;

    @org.junit.Before
    public void fresh() throws Exception {
        // A static flag that one test sets to true. It is reset here because statics keep their
        // values from one test to the next.
        com.base.cont.AppFlags.effectEnabled = false;
        // one database and one Play Games client per process: new ones for each test
        for (Class<?> c : new Class<?>[]{DbManager.class, com.solvetro.score.GooglePlayManager.class}) {
            // The field name differs per class: instance for DbManager, client for
            // GooglePlayManager.
            java.lang.reflect.Field f = c.getDeclaredField(c == DbManager.class ? "instance" : "client");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static void idle(double sec) {
        // Takes seconds, so 0.5 becomes 500 ms. The long cast drops any fraction of a millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (sec * 1000)));
    }

    /** Starts MainAct, clicks the button and builds GameAct from the intent it started. */
    GameAct open(int button) {
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Lets MainAct's startup work finish before its button is clicked.
        idle(1);
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), intent.getComponent().getClassName());
        ctl = Robolectric.buildActivity(GameAct.class, intent).setup();
        act = ctl.get();
        // Three seconds let GameAct's opening sequence run, so the round has reached input, which
        // job1 checks.
        idle(3);
        return act;
    }

    GameEvent event() {
        try {
            // The screen field is read by reflection, and eventTask is then read directly from the
            // GameScreen it holds. A reflection failure becomes an AssertionError, so no throws
            // clause is needed.
            java.lang.reflect.Field f = GameAct.class.getDeclaredField("screen");
            f.setAccessible(true);
            return ((GameScreen) f.get(act)).eventTask.getGameEvent();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    GameSession game() {
        return event().getGameController();
    }

    /** Taps the panel holding the selected cell's answer (right) or another one. */
    void tapPanel(boolean right) {
        GameSession c = game();
        // Taps the first non-empty panel whose text equals the selected cell's name when right is
        // true, or differs from it when right is false. Empty panels are skipped. The four-second
        // idle lets the syllable be placed and the next cell be selected. If no panel fits, the
        // test fails.
        for (int i = 0; i < c.getPanelItems().size(); i++) {
            String t = c.getPanelItems().get(i).getText();
            if (t.length() > 0 && t.equals(c.getName()) == right) {
                c.getPanelItems().get(i).getView().getView().performClick();
                idle(4);
                return;
            }
        }
        fail("no panel");
    }

    void play(boolean right) {
        // Taps until the event reports it has ended, at most 40 times, so a round that never ends
        // cannot hang the test. The final idle lets the end popup appear.
        for (int i = 0; i < 40 && !event().isEnded(); i++) tapPanel(right);
        idle(4);
    }

    String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** A view of the latest dialog, which the player must see to use it. */
    View inDialog(int id) {
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        // isShown is true only if the view and all its parents are visible, so a button in a
        // hidden part of the dialog fails here.
        assertTrue(v.isShown());
        return v;
    }

    int tipImage() {
        ImageView v = act.findViewById(R.id.groTipChar);
        // Returns the resource id of the tip character's current image, to compare with the good
        // or wrong images.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    int items(int id) {
        return ItemManager.getItemStore(app).getItemCount(id);
    }

    int gold() {
        return GoldManager.getGoldStore(app).getGold();
    }

    @Test
    public void job1_roundStartsWithTheStageGame() {
        open(R.id.groGame2);
        GameSession c = game();
        assertEquals(2, c.getStage());
        assertEquals("UserInput", text(R.id.textTyping));
        assertTrue(event().isKeepVisible());
        // findLevel(2, 1) is stage 2's first level. The session's answer must be one of the
        // comma-separated words in that level's category.
        GameData level = DbManager.getInstance(app).getLevelTable().findLevel(2, 1);
        assertTrue(Arrays.asList(level.getCategory().split(",")).contains(c.getAnswer()));
        ViewGroup line = act.findViewById(R.id.groGridLin0);
        assertEquals(c.getColumnCount(), line.getChildCount());
        // The ten answer panels are split over two rows, so only their total is fixed.
        assertEquals(10, ((ViewGroup) act.findViewById(R.id.groPanelLin1)).getChildCount()
                + ((ViewGroup) act.findViewById(R.id.groPanelLin2)).getChildCount());
        assertEquals(1, ((ViewGroup) act.findViewById(R.id.groSyllFrame)).getChildCount());
        // The rank value must change within two seconds, which shows the round's timer is running.
        String t0 = text(R.id.textYourRankValue);
        idle(2);
        assertNotEquals(t0, text(R.id.textYourRankValue));
    }

    @Test
    public void job2_rightAnswersClearAndRecord() {
        // Stores signedIn in the local preferences, so that finishing the clear also writes best6
        // there, which is checked below.
        app.getSharedPreferences("play_games_local", 0).edit().putBoolean("signedIn", true).commit();
        open(R.id.groGame1);
        int gold0 = gold();
        // the picked syllable lands in the selected cell
        com.solvetro.actbody.GridBody.GridCell cell = game().getCell();
        String answer = game().getName();
        tapPanel(true);
        // The cell was captured before the tap, so this checks the cell that was selected at the
        // time, not whichever one is selected next.
        assertEquals(answer, cell.getCellView().getText());
        play(true);
        assertEquals(EventState.EndClear, event().getState());
        assertEquals(R.drawable.game_tip_char_good1, tipImage());
        GameData level = DbManager.getInstance(app).getLevelTable().findLevel(1, 1);
        assertEquals(3, level.getStars()); // a first clear is a new best: rank score 100
        // A clear pays 5 gold per star, so three stars add 15.
        assertEquals(gold0 + 5 * level.getStars(), gold());
        assertEquals(level.getStars(), app.getSharedPreferences("play_games_local", 0).getLong("best6", 0));
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        // A newly built MainAct must show the new gold total somewhere in its gold group.
        assertTrue(texts(main.findViewById(R.id.groGold)).contains(String.valueOf(gold())));
    }

    @Test
    public void job2_wrongAnswersFailWithoutRecord() {
        open(R.id.groGame1);
        int gold0 = gold();
        play(false);
        assertEquals(EventState.EndFail, event().getState());
        assertEquals(R.drawable.game_tip_wrong2, tipImage());
        // A failed round keeps 0 stars and pays no gold.
        assertEquals(0, DbManager.getInstance(app).getLevelTable().findLevel(1, 1).getStars());
        assertEquals(gold0, gold());
    }

    @Test
    public void job2_gridTapSelectsTheCell() {
        com.base.cont.AppFlags.effectEnabled = true; // the hand movie is off: the tap goes straight on
        open(R.id.groGame1);
        GameSession c = game();
        int other = -1;
        // Picks the last hidden cell that is not already selected, so the tap must change the
        // selection.
        for (int i = 0; i < c.getCells().size(); i++)
            if (c.getCells().get(i).isHidden() && !c.getCells().get(i).isSelected()) other = i;
        c.getCells().get(other).getCellView().getView().performClick();
        idle(1);
        assertTrue(c.getCells().get(other).isSelected());
    }

    @Test
    public void job3_hintItemsSpendOneAndBuyWithGold() {
        open(R.id.groGame1);
        GameSession c = game();
        // Each item button shows its hint in a dialog and leaves its count at 0: item 6 for
        // initials, 3 for the word, 4 for the meaning and 5 for revealing one cell.
        String initials = c.getInitialsHint();
        act.findViewById(R.id.groItemShowAll).performClick();
        idle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(initials));
        assertEquals(0, items(6));

        String word = c.getWordHint();
        act.findViewById(R.id.groItemWord).performClick();
        idle(1);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(word));
        assertEquals(0, items(3));

        String mean = DbManager.getInstance(app).getWordDao().find(c.getAnswer()).getMean1();
        act.findViewById(R.id.groItemMean).performClick();
        idle(1);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(mean));
        assertEquals(0, items(4));

        int open0 = 0;
        // Counts the cells already holding their answer, before and after Show1, so exactly one
        // more must be correct afterwards.
        for (int i = 0; i < c.getCells().size(); i++) if (c.getCells().get(i).isCorrect(c.getCells().get(i).getAnswer())) open0++;
        act.findViewById(R.id.groItemShow1).performClick();
        idle(1);
        int open1 = 0;
        for (int i = 0; i < c.getCells().size(); i++) if (c.getCells().get(i).isCorrect(c.getCells().get(i).getAnswer())) open1++;
        assertEquals(open0 + 1, open1);
        assertEquals(0, items(5));

        // none left: the buy dialog spends the price in gold and the item is used
        int gold0 = gold();
        // With item 5 gone, the button opens a buy dialog. groYes takes the item's price in gold
        // and grants getCost of the item, one of which is used at once.
        act.findViewById(R.id.groItemShow1).performClick();
        idle(1);
        inDialog(R.id.groYes).performClick();
        idle(1);
        ItemManager.ItemInfo item = ItemManager.getItemStore(app).findItem(5);
        assertEquals(gold0 - item.getPrice(), gold());
        assertEquals(item.getCost() - 1, items(5));

        // too little gold opens the gold shop
        GoldManager.getGoldStore(app).setGold(0);
        // With zero gold and zero items, the purchase cannot go through. The gold shop opens
        // instead, recognised by its groFree view, and no item is granted.
        ItemManager.getItemStore(app).setItemCount(5, 0);
        act.findViewById(R.id.groItemShow1).performClick();
        idle(1);
        inDialog(R.id.groYes).performClick();
        idle(1);
        assertNotNull(inDialog(R.id.groFree));
        assertEquals(0, items(5));
    }

    static String texts(View v) {
        // Collects the text of every TextView under v, depth first, one per line. This lets
        // dialogs and groups be searched for a value without knowing their layout.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void job4_endPopupBonusRetryNextClose() {
        open(R.id.groGame1);
        play(true);
        // The popup shows the earned gold at 5 per star, and groAd pays five times that. For
        // example, with 3 stars it shows +15 and the ad adds 75.
        int earned = DbManager.getInstance(app).getLevelTable().findLevel(1, 1).getStars() * 5;
        assertTrue(texts(inDialog(R.id.groGold)).contains("+" + earned));
        int gold0 = gold();
        inDialog(R.id.groAd).performClick();
        idle(1);
        assertEquals(gold0 + 5 * earned, gold());

        // Retry replays level 1 and returns the round to input.
        inDialog(R.id.groRetry).performClick();
        idle(4);
        assertEquals(EventState.UserInput, event().getState());
        assertEquals(1, game().getLevel());

        int gold1 = gold();
        play(true); // a replayed game pays no reward
        assertEquals(gold1, gold());
        // Next moves to level 2, carries the earned total into groScore and sets the stored
        // progress to 2.
        inDialog(R.id.groNext).performClick();
        idle(4);
        assertEquals(EventState.UserInput, event().getState());
        assertEquals(2, game().getLevel());
        assertEquals(String.valueOf(earned), text(R.id.groScore));
        assertEquals(2, ProgressManager.getStageStore(app).getCurrentStage().getProgress());

        play(false);
        // After level 2 is lost, close on the popup finishes GameAct.
        inDialog(R.id.groClose).performClick();
        idle(1);
        assertTrue(act.isFinishing());
    }

    @Test
    public void job4_lossAfterAClearEarnsNothing() {
        open(R.id.groGame1);
        play(true);
        inDialog(R.id.groNext).performClick();
        idle(4);
        play(false);
        // A loss right after a clear shows +0; the earlier clear's gold is not carried into this
        // popup.
        assertTrue(texts(inDialog(R.id.groGold)).contains("+0"));
        int gold0 = gold();
        inDialog(R.id.groAd).performClick();
        idle(1);
        assertEquals(gold0 + 10, gold()); // the floor of a round with nothing earned
    }

    @Test
    public void job3_topBarHintSpendsItemOneShowsTheClueAndInputGoesOn() {
        open(R.id.groGame1);
        com.solvetro.actbody.GridBody.GridCell cell = game().getCell();
        // The top-bar hint uses item 1 and shows the clue of one of the selected cell's words.
        // When the cell has no second word, getSecondWord is null, and only the first clue can
        // match. The round must stay in input, so the right panel still fills the cell.
        act.findViewById(R.id.groHint).performClick();
        idle(1);
        assertEquals(0, items(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(cell.getFirstWord().getClue())
                || cell.getSecondWord() != null && shown.contains(cell.getSecondWord().getClue()));
        assertEquals(EventState.UserInput, event().getState());
        String answer = game().getName();
        tapPanel(true);
        assertEquals(answer, cell.getCellView().getText());
    }

    @Test
    public void job3_revealThatCompletesTheBoardClearsAndRecords() {
        open(R.id.groGame1);
        while (open() > 1) tapPanel(true);
        act.findViewById(R.id.groItemShow1).performClick();
        idle(4);
        assertEquals(EventState.EndClear, event().getState());
        assertEquals(R.drawable.game_tip_char_good1, tipImage());
        assertEquals(3, DbManager.getInstance(app).getLevelTable().findLevel(1, 1).getStars());
    }

    int open() {
        // Counts hidden cells that do not yet hold their own answer.
        int n = 0;
        for (com.solvetro.actbody.GridBody.GridCell c : game().getCells()) if (c.isHidden() && !c.isCorrect(c.getAnswer())) n++;
        return n;
    }

    @Test
    public void job5_topBarAndSettings() {
        open(R.id.groGame1);
        // The top bar's gold opens the gold shop, recognised by groFree.
        act.findViewById(R.id.groBarGold).performClick();
        idle(1);
        assertNotNull(inDialog(R.id.groFree));
        ShadowDialog.getLatestDialog().dismiss();

        // settings stop the timer; close restarts it
        act.findViewById(R.id.groSetting).performClick();
        idle(1);
        // Opening settings pauses the rank timer, so its text is unchanged two seconds later.
        String t0 = text(R.id.textYourRankValue);
        idle(2);
        assertEquals(t0, text(R.id.textYourRankValue));
        Dialog settings = ShadowDialog.getLatestDialog();
        // switches flip and keep their stored state
        com.brivodor.sound.SoundManager.SoundController sound = com.brivodor.sound.SoundManager.getInstance(app);
        boolean[] was = {sound.isMusicOn(), sound.isSoundOn(), sound.isVibrateOn()};
        settings.findViewById(R.id.groMusic).performClick();
        settings.findViewById(R.id.groSound).performClick();
        settings.findViewById(R.id.groVib).performClick();
        // Each switch flips its stored setting, read back through SoundManager.
        assertArrayEquals(new boolean[]{!was[0], !was[1], !was[2]},
                new boolean[]{sound.isMusicOn(), sound.isSoundOn(), sound.isVibrateOn()});
        settings.findViewById(R.id.groClose).performClick();
        idle(2);
        assertFalse(settings.isShowing());
        // Closing settings restarts the timer, so the rank text moves again.
        assertNotEquals(t0, text(R.id.textYourRankValue));

        // restart ends the round as a failure
        act.findViewById(R.id.groSetting).performClick();
        idle(1);
        // In the settings dialog, groNo is the restart action.
        ShadowDialog.getLatestDialog().findViewById(R.id.groNo).performClick();
        idle(1);
        assertEquals(EventState.EndFail, event().getState());

        // give up ends the round as a failure
        idle(3);
        // Retry on the fail popup starts a new round, and groReset on that round fails it as well.
        inDialog(R.id.groRetry).performClick();
        idle(4);
        act.findViewById(R.id.groReset).performClick();
        idle(1);
        assertEquals(EventState.EndFail, event().getState());

        // quit leaves
        act.findViewById(R.id.groSetting).performClick();
        idle(1);
        // In the settings dialog, groYes quits and finishes GameAct.
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        idle(1);
        assertTrue(act.isFinishing());
    }

    @Test
    public void job6_pauseStopsTheTimerAndResumeRestartsIt() {
        open(R.id.groStart);
        ctl.pause();
        String t0 = text(R.id.textYourRankValue);
        idle(2);
        assertEquals(t0, text(R.id.textYourRankValue));
        ctl.resume();
        idle(2);
        assertNotEquals(t0, text(R.id.textYourRankValue));

        // Once the round has ended, pausing and resuming the activity must not start the timer
        // again.
        play(true);
        ctl.pause();
        ctl.resume();
        String t1 = text(R.id.textYourRankValue);
        idle(2);
        assertEquals(t1, text(R.id.textYourRankValue));
    }
}
