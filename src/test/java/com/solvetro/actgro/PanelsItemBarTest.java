/*
 * Checks the item bars: buying an item with gold, spending stocked item 3 for a hint, the
 * description bar's buttons, and the hint bot. Stock and gold are set through the ItemManager and
 * GoldManager stores on the activity and read back after taps. Dialogs are read through
 * ShadowDialog's latest dialog. Most taps are tried once before requestInput to show they are
 * ignored until input opens.
 */
package com.solvetro.actgro;

import static org.junit.Assert.*;

import com.solvetro.event.EventState;
import com.solvetro.event.GameFlow;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ItemManager;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PanelsItemBarTest extends PanelsHost {

    @Test
    public void goldItemSpendsItsPriceAndGivesTheItemOrOpensTheShopWhenShort() {
        GoldItemPanel.GoldItemView bar = GoldItemPanel.create(act, box).setListener(heard::add);
        round();
        hooks.add(bar::onEvent);
        ev.begin();
        // One second lets the bar's entrance finish, after which the bottom item's alpha times its
        // scale must be 1.
        idle(1);
        assertTrue(v("groItemOne").isShown());
        assertEquals(1f, v("groBotItem").getAlpha() * v("groBotItem").getScaleX(), 0.01f);
        // Gold is set after begin, and 50 covers the price of 20 shown on groItemOne.
        GoldManager.getGoldStore(act).setGold(50);
        assertEquals("20", text("groItemOne").replace("One", ""));
        tap("groItemOne");
        // 50 less the price of 20 leaves 30.
        assertEquals(30, GoldManager.getGoldStore(act).getGold());
        // groDel reports 3 but spends no gold, and a dialog opens.
        tap("groDel");
        assertEquals(Arrays.asList(3), heard);
        assertEquals(30, GoldManager.getGoldStore(act).getGold());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void itemBarWordHintSpendsItemThreeAndShowsTheHint() {
        ItemBarBody.ItemBarView bar = ItemBarBody.create(act, box);
        round();
        bar.setup(ev, heard::add);
        hooks.add(bar::onGameState);
        ItemManager.getItemStore(act).setItemCount(3, 1);
        ev.begin();
        tap("groItemWord");
        // No dialog opens and nothing is spent before input opens.
        assertNull(ShadowDialog.getLatestDialog());
        ev.requestInput();
        tap("groItemWord");
        assertEquals(0, ItemManager.getItemStore(act).getItemCount(3));
        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The hint dialog's text must start with its heading and contain ○.
        assertTrue(shown, shown.startsWith("정답 음절 힌트") && shown.contains("○"));
        // The count text follows the store: 1 stocked, less the 1 spent.
        assertEquals("0", ItemManager.getItemStore(act).getCountText(3));
    }

    @Test
    public void itemPanelWordSpendsItemThreeAndNotifiesTheWord() {
        ItemPanel.ItemView panel = ItemPanel.create(act, box);
        GameFlow.State state = flow();
        panel.setListener(state, heard::add);
        // The cast is valid because flow() made this round a GameFlow.State.
        hooks.add(e -> panel.onStateUpdate((GameFlow.State) e));
        ItemManager.getItemStore(act).setItemCount(3, 2);
        state.begin();
        state.requestInput();
        tap("groItemWord");
        assertEquals(1, ItemManager.getItemStore(act).getItemCount(3));
        // The dialog must contain the round's word as the controller gives it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(state.getGameController().getWord()));
    }

    @Test
    public void itemDescReportsItsButtonsOnlyWhileInputIsOpen() {
        ItemDescBar.ItemDescView bar = ItemDescBar.create(act, box).setListener(heard::add);
        round();
        // The bar gets the event once directly, and then again through the hook on every state
        // change.
        bar.setGameState(ev);
        hooks.add(bar::setGameState);
        ev.begin();
        tap("groBotHint");
        ev.requestInput();
        tap("groDel");
        tap("groBotShuffle");
        // The hint tap before requestInput added nothing, so del, shuffle and hint after it report
        // 1, 2 and 3.
        tap("groBotHint");
        assertEquals(Arrays.asList(1, 2, 3), heard);
    }

    @Test
    public void hintBotHammerAsksForAHintAndItsBadgeCountsItemThree() {
        HintBotFactory.HintBotPanel bot = HintBotFactory.create(act, box);
        round();
        ItemManager.getItemStore(act).setItemCount(3, 2);
        bot.setGameState(ev);
        hooks.add(bot::setGameState);
        ev.begin();
        // The badge shows item 3's stock as x2.
        assertTrue(text("groHammer").contains("x2"));
        tap("groHammer");
        assertEquals(EventState.GameHint, ev.getState());
    }
}
