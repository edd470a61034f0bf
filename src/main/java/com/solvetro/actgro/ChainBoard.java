/*
 * Models and draws a board of word chains, where each next word starts with the last letter of the
 * word before it. ChainModel keeps one WordLine per word and flattens them so each shared junction
 * letter counts once. ChainView shows one row area per chain and points the two WordLine cells of
 * each junction at the same view. The caller must call setChains, then bind to assign cell views,
 * then updateState on each game event. updateState plays the top-bar animation for that state and
 * then redraws every chain.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.anim.ShowHideAnimations;
import com.solvetro.actbody.MovieBody;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.LetterCell;
import com.lib.with.gix.WordLine;
import com.lib.with.util.StringWrap;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ChainBoard {

    /**
     * ROWS limits how many chains can appear, one groChainRow view each; bind hides ROWS × COLUMNS
     * letter views, then shows only as many per row as that chain's totalLength.
     */
    public static final int ROWS    = 7;
    public static final int COLUMNS = 12;

    private ChainBoard() {}

    public static ChainView create(Context context, ViewGroup viewParent) {
        return new ChainView(context, viewParent);
    }

    // ── One chain = N rows of text, each row its own model ───────

    public static class ChainModel extends LetterCell {

        /**
         * Words of the chain in order; setLines replaces the list, and every other method reads
         * it, so setLines has to run first or the chain stays empty.
         */
        ArrayList<WordLine> rows = new ArrayList<>();

        public ChainModel(int idx, int row, int len, int goal) {
            super(idx, row, len, goal);
        }

        /**
         * Builds one row model per word of the chain; neighbouring words
         * share their junction letter.
         */
        public void setLines(ArrayList<String> lines) {
            ArrayList<WordLine> models = new ArrayList<>();

            for (int k = 0; k < lines.size(); k++) {
                WordLine m = new WordLine(lines.get(k));
                for (int j = 0; j < lines.get(k).length(); j++) {
                    // Junction cells: first letter of a later word, last letter of an earlier word
                    boolean junction = (k != 0 && j == 0)
                            || (k != lines.size() - 1
                                && j == lines.get(k).length() - 1);
                    m.setJunction(j, junction);
                }
                models.add(m);
            }
            this.rows = models;
        }

        /**
         * Each cell is first reset to a blank image and empty text, then given its letter only
         * when show is true and the whole chain is solved, the cell is hinted, or its own row is
         * solved. Because of this reset, a hidden state wipes letters that were shown before.
         */
        public ChainModel refresh(Context ctx, boolean show) {
            for (int k = 0; k < rows.size(); k++) {
                ArrayList<LetterCell> src = rows.get(k).getCells();
                for (int j = 0; j < src.size(); j++) {
                    LetterCell cell = src.get(j);
                    cell.getView()
                            .setBackground(R.drawable.empty)
                            .setImage(R.drawable.empty)
                            .setText("")
                            .setTextColor(R.color.this_blue_dark);
                    if (cell.hasLetter() && show && (isSolved() || cell.isHinted())) {
                        cell.getView().setText(cell.getLetter());
                    }
                    if (rows.get(k).isSolved()) {
                        if (cell.hasLetter() && show) {
                            cell.getView().setText(cell.getLetter());
                        }
                    }
                }
            }
            return this;
        }

        /** All rows joined; every row after the first drops its shared first letter. */
        public String joinedText() {
            String out = "";
            for (int i = 0; i < rows.size(); i++) {
                out += (i == 0) ? rows.get(i).getText()
                                : StringWrap.of(rows.get(i).getText()).from(1);
            }
            return out;
        }

        @Override
        public boolean matchesAny(String word) {
            for (int i = 0; i < rows.size(); i++) {
                if (TextUtil.equalsText(rows.get(i).getText(), word)) return true;
            }
            return false;
        }

        /** Exact whole-chain check; marks the chain solved on a match. */
        public boolean checkAnswer(String word) {
            // Only a match against the whole joined chain solves it, while matchesAny accepts any
            // single word. Once solved, refresh shows every lettered cell whenever show is true.
            if (TextUtil.equalsText(joinedText(), word)) {
                setSolved(true);
                return true;
            }
            return false;
        }

        /** Total letter cells across all sub-chains. */
        public int totalLength() {
            int n = 0;
            for (int i = 0; i < rows.size(); i++) {
                // Each word after the first loses its shared first letter. For "AB","BC","CD" the
                // count is 2 + 1 + 1 = 4, the same as the size of allCells and the number of views
                // bind gives the chain.
                n += rows.get(i).getText().length() + ((i == 0) ? 0 : -1);
            }
            return n;
        }

        /** All letter cells, linear. */
        public ArrayList<LetterCell> allCells() {
            ArrayList<LetterCell> out = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                ArrayList<LetterCell> src = rows.get(i).getCells();
                // Later words skip index 0 because that cell is the junction already added as the
                // previous word's last cell.
                if (i != 0) {
                    ArrayList<LetterCell> sub = new ArrayList<>();
                    for (int j = 1; j < src.size(); j++) sub.add(src.get(j));
                    src = sub;
                }
                out.addAll(src);
            }
            return out;
        }

        public ArrayList<WordLine> getRows() { return rows; }
        public ChainModel attachView(AnimTargets.AnimTarget view) {
            setView(view);
            return this;
        }
    }

    // ── View manager ─────────────────────────────────────────────

    public static class ChainView extends LayoutView {

        ShowHideAnimations.Builder topBar;
        ArrayList<AnimTargets.AnimTarget> rowViews = new ArrayList<>();

        MovieBody.MovieView touchHandler;

        ArrayList<AnimTargets.AnimTarget> cellViews = new ArrayList<>();


        GameEventFactory.GameEvent event;

        ArrayList<ChainModel> chains;
        public ChainView setChains(ArrayList<ChainModel> chains) { this.chains = chains; return this; }

        ChainListener            listener;

        private ChainView(Context context, ViewGroup viewParent) {
            super(context, viewParent, R.layout.game_body_chain);
            topBar = ShowHideAnimations.create(context, viewParent,
                    R.id.groBodyTop);


            // Row areas start hidden; bind shows only the first chains.size() of them.
            for (int i = 0; i < ChainBoard.ROWS; i++) {
                rowViews.add(AnimTargets.byName(
                        context, viewParent, "groChainRow" + i).hide());
            }


            touchHandler = MovieBody.create(context, viewParent);

        }

        public interface ChainListener { void onCellSelected(int idx); }

        private void onCellReset(int chainIdx) {
        }

        // ── Internal ────────────────────────────────────────────

        private void notifyCell(int idx) {
            if (listener != null) listener.onCellSelected(idx);
        }

        private void refreshChains() {
            for (int i = 0; i < chains.size(); i++) {
                // Letters are allowed only in the input, hint, animation and end states. Create
                // and Start pass false, so every cell is drawn blank then.
                chains.get(i).refresh(context, event.isAnyOf(
                        EventState.UserInput, EventState.GameHint,
                        EventState.GameAnim,
                        EventState.EndClear, EventState.EndFail));
            }
        }


        public ChainView bind(GameEventFactory.GameEvent event, ChainListener listener) {
            this.event    = event;
            this.listener = listener;

            // Show the chain areas
            for (int i = 0; i < rowViews.size(); i++) rowViews.get(i).hide();
            // Row views are indexed by chain number, so more than ROWS chains would run past
            // rowViews.
            for (int i = 0; i < chains.size(); i++) rowViews.get(i).show();

            // Hide all letter cells initially
            for (int i = 0; i < ROWS; i++) {
                for (int j = 0; j < COLUMNS; j++) {
                    AnimTargets.byName(context, parent, "groChain" + i + j).hide();
                }
            }
            // Collect the total number of cells and show them
            cellViews.clear();
            for (int i = 0; i < chains.size(); i++) {
                // cellViews is one flat list over all chains in chain order, so the running index
                // k below advances through it in the same order. View names join the chain index
                // and the column with no separator.
                for (int j = 0; j < chains.get(i).totalLength(); j++) {
                    cellViews.add(AnimTargets.byName(
                            context, parent, "groChain" + i + j).show());
                }
            }
            int k = 0;

            for (int i = 0; i < chains.size(); i++) {
                ArrayList<WordLine> rows = chains.get(i).getRows();
                for (int j = 0; j < rows.size(); j++) {
                    ArrayList<LetterCell> cells = rows.get(j).getCells();
                    if (j == 0) {
                        for (int l = 0; l < cells.size(); l++) {
                            cells.get(l).setView(cellViews.get(k++));
                        }
                    } else {
                        for (int l = 0; l < cells.size(); l++) {
                            LetterCell cell = cells.get(l);
                            AnimTargets.AnimTarget v;
                            if (l == 0) {
                                // last cell of previous row (junction)
                                v = cellViews.get(k - 1);
                            } else {
                                v = cellViews.get(k++);
                            }
                            cell.setView(v);
                        }
                    }
                }
            }
            return this;
        }


        public ChainView updateState(GameEventFactory.GameEvent event) {
            this.event = event;
            // Only Start, EndClear and EndFail animate the top bar, and both end states use the
            // same slide. Every state then redraws the chains.
            if (event.isAnyOf(EventState.Create)) { }
            else if (event.isAnyOf(EventState.Start)) topBar.playScaleBounceA();
            else if (event.isAnyOf(EventState.UserInput)) { }
            else if (event.isAnyOf(EventState.GameHint)) { }
            else if (event.isAnyOf(EventState.EndClear)) topBar.playFadeSlideD();
            else if (event.isAnyOf(EventState.EndFail))  topBar.playFadeSlideD();
            refreshChains();
            return this;
        }
    }
}
