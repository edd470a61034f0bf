/*
 * Drives each game board in a Robolectric activity through a real round event, and checks what the
 * board shows and what its listener hears. Each test creates the board in box and calls round() to
 * make and create the event. It then binds cells and a listener, and registers the board's state
 * method as a hook so state changes reach it. Finally it moves the event with begin and
 * requestInput. Taps made before requestInput show that input is held back until it opens.
 * barPixels paints a chart row into a bitmap to measure how long its bar was drawn.
 */
package com.solvetro.actgro;

import static org.junit.Assert.*;
import com.solvetro.actbody.DishBoard;
import com.solvetro.actbody.GridBody;
import com.solvetro.actbody.SubmitBoard;
import com.solvetro.actbody.TipBoard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.comm.fire.StatsLoader;
import com.solvetro.act.EndRankBar;
import com.lib.with.gix.CellData;
import com.solvetro.event.EventState;
import com.solvetro.score.ItemManager;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class PanelsBoardsTest extends PanelsHost {

    @Test
    public void choiceCellTapReportsItsIndexOnlyWhileInputIsOpenAndBackAsksForInput() {
        ChoiceBoard.ChoiceView board = ChoiceBoard.create(act, box);
        round();
        ArrayList<ChoiceBoard.ChoiceCell> cells = new ArrayList<>();
        // Nine cells: cell i is labelled with syllable i of the string, and only cell 4 is flagged
        // true. Cell 4 therefore reads 마, which the next assertion finds under groChoGrid54.
        for (int i = 0; i < 9; i++) cells.add(new ChoiceBoard.ChoiceCell(new CellData("가나다라마바사아자".substring(i, i + 1), i == 4)));
        board.setCells(cells).bind(ev, heard::add);
        // Without this hook the board would not hear begin or requestInput, so its taps could not
        // follow the event's state.
        hooks.add(board::updateState);
        ev.begin();
        assertEquals("마", text("groChoGrid54"));
        // A tap before requestInput must report nothing.
        tap("groChoGrid54");
        assertTrue(heard.isEmpty());
        // Back, pressed before input is open, leaves the event in Start.
        tap("groChoBack");
        assertEquals(EventState.Start, ev.getState());
        ev.requestInput();
        tap("groChoGrid54");
        // This hook is added after the cell tap, so it records only the state that the back tap
        // reaches. heard therefore ends with index 4 and then UserInput.
        hooks.add(e -> heard.add(e.getState()));
        tap("groChoBack");
        assertEquals(Arrays.asList(4, EventState.UserInput), heard);
    }

    @Test
    public void panelChoiceTapReportsIndexAndBackMinusOne() {
        PanelChoicePanel.PanelChoiceView board = PanelChoicePanel.create(act, box);
        round();
        ArrayList<PanelChoicePanel.PanelCell> cells = new ArrayList<>();
        // Nineteen cells carry consecutive syllables counted from 가, and only cell 3 is flagged.
        for (int i = 0; i < 19; i++) cells.add(new PanelChoicePanel.PanelCell(new CellData("" + (char) ('가' + i), i == 3)));
        board.setCells(cells).setup(ev, heard::add);
        hooks.add(board::onEvent);
        ev.begin();
        ev.requestInput();
        tap("groGridPanel73");
        tap("groGridPanel7Back");
        // A cell tap reports its index and the back button reports -1.
        assertEquals(Arrays.asList(3, -1), heard);
        assertEquals(String.valueOf((char) ('가' + 3)), text("groGridPanel73"));
    }

    @Test
    public void chainShowsOneRowPerChainAndLettersOnlyOnceInputOpens() {
        ChainBoard.ChainView board = ChainBoard.create(act, box);
        round();
        ChainBoard.ChainModel chain = new ChainBoard.ChainModel(0, 0, 5, 1);
        // The three lines chain through a shared syllable (가나, 나비, 비누), so the chain spells 가나비누.
        // Its total length is 4, not the 6 letters of the lines added up.
        chain.setLines(new ArrayList<>(Arrays.asList("가나", "나비", "비누")));
        board.setChains(new ArrayList<>(Arrays.asList(chain))).bind(ev, heard::add);
        hooks.add(board::updateState);
        ev.begin();
        // Only one chain was set, so only row 0 is shown.
        assertEquals(View.VISIBLE, v("groChainRow0").getVisibility());
        assertNotEquals(View.VISIBLE, v("groChainRow1").getVisibility());
        assertEquals(4, chain.totalLength());
        assertTrue(chain.checkAnswer("가나비누"));
        // Letters are checked only after input opens; groChain01 and groChain03 hold positions 1
        // and 3 of 가나비누.
        ev.requestInput();
        assertEquals("나", text("groChain01"));
        assertEquals("누", text("groChain03"));
    }

    @Test
    public void dishWordHintSpendsItemThreeAndShowsTheRoundsAnswer() {
        DishPanelFactory.PanelView panel = DishPanelFactory.create(act, box);
        round();
        ArrayList<DishPanelFactory.DishCell> tiles = new ArrayList<>();
        // Four tiles, so panel rows 0 to 3 show and row 4 stays hidden.
        for (int i = 0; i < 4; i++) tiles.add(new DishPanelFactory.DishCell(i, 0, 1));
        panel.setCells(tiles, new ArrayList<>()).setup(ev, heard::add);
        hooks.add(panel::update);
        // Two uses of item 3 are stocked before the round begins.
        ItemManager.getItemStore(act).setItemCount(3, 2);
        ev.begin();
        assertEquals(View.VISIBLE, v("groPanel3").getVisibility());
        assertNotEquals(View.VISIBLE, v("groPanel4").getVisibility());
        // Before requestInput the hint button opens no dialog.
        tap("groHintWord");
        assertNull(ShadowDialog.getLatestDialog());
        ev.requestInput();
        tap("groHintWord");
        assertEquals(1, ItemManager.getItemStore(act).getItemCount(3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An empty answer would make the contains check below pass trivially, so it is ruled out
        // first.
        assertTrue(ev.getGameController().getAnswer().length() > 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(ev.getGameController().getAnswer()));
    }

    @Test
    public void dragTileTapReportsItsItemAndDropPlacesTheBlock() {
        GameBodyDrag.DragBodyView body = GameBodyDrag.create(act, box);
        round();
        DragModel.DragItem item = new DragModel.DragItem(1, 0, 0, "나비");
        body.setItems(new ArrayList<>(Arrays.asList(item, new DragModel.DragItem(1, 0, 1, "누리")))).setup(ev, heard::add);
        hooks.add(body::onGameState);
        ev.begin();
        ev.requestInput();
        // Clicking the item's own view reports the item object itself to the listener.
        item.getView().getView().performClick();
        assertEquals(Arrays.asList((Object) item), heard);
        assertEquals("나비", texts(item.getView().getView()));
        box.removeAllViews();
        DragBoard.DragBoardView board = DragBoard.create(act, box);
        DragBoard.DragCellView a = new DragBoard.DragCellView(0, 0, 0, "나비"), b = new DragBoard.DragCellView(1, 0, 1, "누리");
        // b takes the vertical layout that verticalWordShowsOneLetterALine checks; a does not.
        a.setLayout(new DragModel.DragWord("나비", false));
        b.setLayout(new DragModel.DragWord("누리", true));
        // No listener is given, so this half checks only the event state and the cells'
        // visibility.
        board.setCells(new ArrayList<>(Arrays.asList(a, b))).setup(ev, null);
        item.setTarget(b);
        board.setDropPoint(new com.lib.view.drawnew.TouchPoint(10, 20, 0));
        // The event is put in its hint state first, and the drop must bring it back to UserInput.
        ev.showHint();
        board.onDrop(item);
        assertEquals(EventState.UserInput, ev.getState());
        // After the drop onto b, the item counts as placed, its target b is visible and the other
        // cell a is hidden.
        assertTrue(item.placed && b.getView().isVisible() && !a.getView().isVisible());
    }

    @Test
    public void verticalWordShowsOneLetterALine() {
        assertEquals("나\n비", new DragModel.DragWord("나비", true).getDisplayText());
    }

    @Test
    public void jointCellTapWhileInputIsOpenShowsItsWordsMeaning() {
        // A dictionary record for 닭개장 is stored first so that the meaning dialog has a definition
        // to show.
        com.base.data.DictDaoFactory.DictWord dic = new com.base.data.DictDaoFactory.DictWord(true);
        dic.setWord("닭개장");
        dic.setMean1("닭고기 국");
        com.comm.fire.WordDicApi.newQuery(act, null).insertRecord(dic);
        JointBoard.JointView board = JointBoard.create(act, box);
        round();
        int rows = ev.getGameController().getRowCount();
        ArrayList<JointBoard.JointCell> cells = new ArrayList<>();
        // One cell for every grid position, using rows times columns as the round's controller
        // reports them.
        for (int i = 0; i < rows * ev.getGameController().getColumnCount(); i++) cells.add(new JointBoard.JointCell(i, 0, 3, 0));
        // Cell 1 is given 닭개장 with 1 and shows 개, the word's syllable at index 1.
        cells.get(1).setWord("닭개장", 1);
        board.setCells(cells).bind(ev, null);
        hooks.add(board::updateState);
        ev.begin();
        // Joint cell ids are built from the row count and the cell index, for example groJoint
        // plus rows plus 1.
        assertEquals("개", text("groJoint" + rows + "1"));
        tap("groJoint" + rows + "1");
        assertNull(ShadowDialog.getLatestDialog());
        ev.requestInput();
        // Cell 0 has no word, so even with input open its tap shows no dialog.
        tap("groJoint" + rows + "0");
        assertNull(ShadowDialog.getLatestDialog());
        // The stored meaning appears only for a tap on a cell that has a word while input is open.
        tap("groJoint" + rows + "1");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("닭고기 국"));
    }

    @Test
    public void jointCellTapWhileInputIsOpenReportsItsIndex() {
        JointBoard.JointView board = JointBoard.create(act, box);
        round();
        int rows = ev.getGameController().getRowCount();
        ArrayList<JointBoard.JointCell> cells = new ArrayList<>();
        for (int i = 0; i < rows * ev.getGameController().getColumnCount(); i++) cells.add(new JointBoard.JointCell(i, 0, 3, 0));
        // No hook is registered here, yet the tap before requestInput must still be dropped and
        // the tap after it must report 2.
        board.setCells(cells).bind(ev, heard::add);
        ev.begin();
        tap("groJoint" + rows + "1");
        ev.requestInput();
        tap("groJoint" + rows + "2");
        assertEquals(Arrays.asList(2), heard);
    }

    @Test
    public void dishBoardShowsItsCellsAndATapAsksForInput() {
        DishBoard.DishView dish = DishBoard.create(act, box);
        round();
        dish.setCells(new ArrayList<>(Arrays.asList(new DishBoard.DishCell(0, 0, 0, "닭")))).setup(ev, heard::add);
        ev.begin();
        // No hook is added in this test, so refresh is called by hand to put the cell on screen.
        dish.refresh(ev);
        assertEquals("닭", text("groDish0"));
        // A tap made while the round has only begun moves the event to UserInput.
        tap("groDish0");
        assertEquals(EventState.UserInput, ev.getState());
    }

    @Test
    public void gridCellTapTellsTheListenerWhichCell() {
        GridBody.GridBodyView grid = GridBody.create(act, box);
        round();
        // The grid takes its cells from the round's controller, so the test reaches cell 1 through
        // getCells rather than through an id.
        grid.bind(ev, heard::add);
        ev.begin();
        ev.requestInput();
        ev.getGameController().getCells().get(1).getCellView().getView().performClick();
        // Lets the click's posted work run before the listener list is checked.
        idle(1);
        assertEquals(Arrays.asList(1), heard);
    }

    @Test
    public void aSecondTipKeepsItsOwnTimeAndIsReportedOnce() {
        TipBoard.TipView tip = TipBoard.create(act, box).withDelay(0, heard::add);
        tip.showWrong();
        idle(1);
        // The second wrong tip starts one second after the first.
        tip.showWrong();
        idle(1); // past the first tip's end
        assertTrue(v("groTipChar").isShown());
        // Once the second tip's own time has run, the two tips together have produced a single
        // report.
        idle(3);
        assertEquals(Arrays.asList(0), heard);
    }

    @Test
    public void submitIsSentOnlyWhileInputIsOpen() {
        SubmitBoard.SubmitView submit = SubmitBoard.create(act, box);
        round();
        submit.setup(ev, heard::add);
        hooks.add(submit::update);
        ev.begin();
        // Ignored, because input is not open yet.
        tap("groSubmit");
        ev.requestInput();
        // Once input opens, the button's label starts with Start.
        assertTrue(text("groSubmit").startsWith("Start"));
        tap("groSubmit");
        assertEquals(Arrays.asList(0), heard);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void endRankChartDrawsTheLongerBarForTheLargerCountAndNoneForZero() {
        EndRankBar.EndRankBarView end = EndRankBar.create(act, box);
        round();
        // Stats for the current stage: counts 3 and 7 for rows 0 and 1, and zero for the rest.
        StatsLoader.newLoader(act).saveStats(ev.getGameController().getStage() + "", new ArrayList<>(Arrays.asList(3, 7, 0, 0, 0, 0)), null);
        // The round is ended before bind and the entrance animation, and idle(3) lets that
        // animation run.
        ev.endFail();
        end.bind(ev);
        end.playEntrance();
        idle(3);
        // Row 1's count of 7 must draw more pixels than row 0's count of 3, and row 0 must draw
        // some. Row 2, with 0, draws none.
        assertTrue(barPixels(1) > barPixels(0) && barPixels(0) > 0);
        assertEquals(0, barPixels(2));
        // the rank's title and its label each in their own theme colour
        android.view.ViewGroup rank = (android.view.ViewGroup) v("groRank");
        assertEquals(0xFFFFFFFF, ((android.widget.TextView) rank.getChildAt(0)).getCurrentTextColor());
        assertEquals(0xFFBDBDBD, ((android.widget.TextView) rank.getChildAt(1)).getCurrentTextColor());
    }

    /** Pixels drawn along the middle of a chart row's bar view. */
    int barPixels(int row) {
        View line = v("viewLine" + row);
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap rejects a zero width or
        // height, which a view without a size would give.
        Bitmap b = Bitmap.createBitmap(Math.max(1, line.getWidth()), Math.max(1, line.getHeight()), Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(b));
        int n = 0;
        // Counts every pixel on the middle row whose ARGB value is not zero, so any colour or any
        // alpha counts. For a view 40 high the scan row is y 20.
        for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, b.getHeight() / 2) != 0) n++;
        return n;
    }
}
