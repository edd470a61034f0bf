package com.solvetro.actgro;

import android.view.View;
import com.lib.with.gix.GridSource;
import com.lib.with.gix.ItemData;

import java.util.*;
import org.junit.Test;

public class PanelsRestProbeTest extends PanelsHost {
    void run(String name, Runnable r) {
        try { r.run(); System.out.println("OK " + name + " heard=" + heard + " texts=" + texts(box)); }
        catch (Throwable t) { System.out.println("FAIL " + name + " " + t); for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.solvetro")) System.out.println("   at " + e); }
        heard.clear(); hooks.clear(); box.removeAllViews();
    }
    @Test public void probe() {
        run("circle", () -> { CircleBoard.CircleBoardView c = CircleBoard.create(act, box); round();
            ArrayList<CircleBoard.CircleItemView> items = new ArrayList<>();
            for (int i = 0; i < 4; i++) items.add(new CircleBoard.CircleItemView(new GridSource(i, i, 0, "가나다라".substring(i, i + 1))));
            c.setItems(items).setup(ev, heard::add); hooks.add(c::onStateChanged); ev.begin(); idle(1); ev.requestInput(); tap("groWordMean");
            System.out.println(" bar4=" + v("groCircleBar4").getVisibility() + " bar3=" + v("groCircleBar3").getVisibility() + " c40=" + texts(v("groCircle40"))); ev.endClear(); idle(1); });
        run("drag", () -> { DragBoard.DragBoardView d = DragBoard.create(act, box); round();
            DragBoard.DragCellView cell = new DragBoard.DragCellView(0, 0, 0, "나비"); cell.setLayout(new DragModel.DragWord("나비", false));
            DragBoard.DragCellView cell2 = new DragBoard.DragCellView(1, 0, 1, "누리"); cell2.setLayout(new DragModel.DragWord("누리", true));
            d.setCells(new ArrayList<>(Arrays.asList(cell, cell2))).setup(ev, heard::add); hooks.add(d::onStateChanged); ev.begin();
            DragModel.DragItem it = new DragModel.DragItem(1, 0, 0, "나비"); it.setTarget(cell2);
            d.setDropPoint(new com.lib.view.drawnew.TouchPoint(10, 20, 0)); d.onDrop(it);
            System.out.println(" state=" + ev.getState() + " cell1vis=" + cell.getView().isVisible() + " cell2vis=" + cell2.getView().isVisible() + " placed=" + it.placed); ev.endClear(); });
        run("hori", () -> { GameBodyHori.GameBodyHoriView h = GameBodyHori.create(act, box); round();
            ArrayList<GameBodyHori.HoriItem> items = new ArrayList<>(); for (int i = 0; i < 3; i++) items.add(new GameBodyHori.HoriItem(new ItemData(0, i, i, "가" + i)));
            h.setRows(new ArrayList<>(Arrays.asList(new GameBodyHori.ItemPager(items)))).setup(ev, heard::add); hooks.add(h::onGameState); ev.begin(); idle(2);
            System.out.println(" state=" + ev.getState()); ev.showHint(); idle(1); System.out.println(" dlg=" + org.robolectric.shadows.ShadowDialog.getLatestDialog()); ev.endClear(); idle(1); });
        run("gres", () -> { GresPanel.GresView g = GresPanel.create(act, box); round();
            GresPanel.GresWordLine line = new GresPanel.GresWordLine(0, 0, 11); line.addWord("나비"); line.addWord("가지");
            g.setRows(new ArrayList<>(Arrays.asList(line))).bind(ev, heard::add); hooks.add(g::attach); ev.begin(); ev.requestInput(); line.markWord("나비"); g.attach(ev);
            View grid = v("gresGridView"); grid.measure(0, 0); grid.layout(0, 0, 800, 800); System.out.println(" grid=" + texts(grid)); });
        run("grid", () -> { GridPanelFactory.GridView g = GridPanelFactory.create(act, box); round();
            int r = ev.getGameController().getRowCount(), c = ev.getGameController().getColumnCount(); System.out.println(" rc=" + r + "x" + c);
            ArrayList<GridPanelFactory.GridCell> a = new ArrayList<>(), b = new ArrayList<>(), e = new ArrayList<>();
            for (int i = 0; i < r * c; i++) { a.add(new GridPanelFactory.GridCell(i, 0, 1, 0, "가")); e.add(new GridPanelFactory.GridCell(i, 0, 1, 0, "")); }
            for (int i = 0; i < (r - 1) * (c - 1); i++) b.add(new GridPanelFactory.GridCell(i, 0, 1, 0, ""));
            g.setCells(a, b, e).setup(ev, heard::add); hooks.add(g::update); ev.begin(); idle(2); System.out.println(" state=" + ev.getState()); ev.endClear(); });
        run("joint", () -> { JointBoard.JointView j = JointBoard.create(act, box); round();
            int n = ev.getGameController().getRowCount() * ev.getGameController().getColumnCount(); System.out.println(" rows=" + ev.getGameController().getRowCount());
            ArrayList<JointBoard.JointCell> cells = new ArrayList<>(); for (int i = 0; i < n; i++) cells.add(new JointBoard.JointCell(i, 0, 1, 0));
            j.setCells(cells).bind(ev, heard::add); hooks.add(j::updateState); ev.begin(); ev.requestInput(); tap("groJoint" + ev.getGameController().getRowCount() + "0"); });
        run("pager", () -> { PagerPanel.PagerView p = PagerPanel.create(act, box); round();
            p.setPages(new ArrayList<>(Arrays.asList(new PagerPanel.PagerCell(0, 0, 3), new PagerPanel.PagerCell(1, 0, 3)))).setup(ev, heard::add); hooks.add(p::onEvent); ev.begin(); idle(1);
            System.out.println(" L=" + v("groPagerLeft").getVisibility() + " R=" + v("groPagerRight").getVisibility()); tap("groPagerRight"); ev.begin(); });
        run("solution", () -> { SolutionPanelFactory.SolutionPanelView s = SolutionPanelFactory.create(act, box); round(); s.setup(ev, heard::add); hooks.add(s::update); ev.begin(); });
        run("itembar", () -> { ItemBar.ItemBarView b = ItemBar.create(act, box).setListener(heard::add); round(); b.setStateListener(ev); hooks.add(b::setStateListener); ev.begin(); ev.requestInput(); tap("groDel"); tap("groItemVer"); });
        run("drawnotouch", () -> { DrawNoTouchFactory.DrawNoTouchPanel d = DrawNoTouchFactory.create(act, box).setListener((a, b) -> heard.add(a)); round(); d.setGameState(ev); d.refresh(0, 1.0); });
        run("right", () -> { RightPanelFactory.RightPanelView r = RightPanelFactory.create(act, box); r.setSprites(new ArrayList<>()); idle(1); });
        run("theme", () -> { ThemeFactory.ThemePanel t = ThemeFactory.create(act, box); round(); t.bind(ev, heard::add); hooks.add(t::setGameState); ev.begin(); });
        run("startbar", () -> { StartBar.StartBarView s = StartBar.create(act, box).setListener(heard::add); round(); s.setStateListener(ev); System.out.println(" start=" + v("groStart")); });
        run("timeline", () -> { TimelineFactory.TimelinePanel t = TimelineFactory.create(act, box); t.updateProgress(10, 8); System.out.println(" left=" + text("groTimeLeft")); t.reset(); t.stop(); });
    }
}
