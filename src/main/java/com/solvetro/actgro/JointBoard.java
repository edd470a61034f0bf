/*
 * Shows a grid of letter cells inside one of three board frames, for 5, 6 or 7 rows, and lets the
 * player tap a cell to see the word's meaning. bind picks the frame and the named views from the
 * controller's row and column counts, attaches view i to cell i and wires taps to gameHandler. A
 * tap notifies the listener and, at the same time, starts a dictionary lookup whose callback may
 * open a WordDialog later. updateState stores the new event and restyles every cell through
 * applyStyle.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.GameFlags;
import com.base.data.DictDaoFactory;
import com.comm.fire.WordDicApi;
import com.solvetro.actbody.MovieBody;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.zalvitia.scroll.WordDialog;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.LetterCell;
import com.lib.with.util.Texts;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class JointBoard {

    private JointBoard() {}

    public static JointView create(Context context, ViewGroup viewParent) {
        return new JointView(context, viewParent);
    }

    // ─────────────────────────────────────────────────────────────
    //  JointCell — one letter cell on the joint board
    // ─────────────────────────────────────────────────────────────

    public static class JointCell extends LetterCell {

        public JointCell(int index, int idx, int len, int goal) {
            super(index, idx, len, goal);
        }

        /**
         * Apply visual style per state:
         *   - selected            : select icon with its letter
         *   - letter, solved      : select icon
         *   - letter, not solved  : syllable icon
         *   - no letter           : empty slot
         */
        public JointCell applyStyle(Context context) {
            if (this.view == null) return this;
            // Each cell is reset to the group background and blank text before a state is applied,
            // so nothing from an earlier style remains. Selection wins over the solved state.
            this.view
                    .setBackground( R.drawable.game_grid_group)
                    .setImage( R.drawable.empty)
                    .setText( "")
                    .setTextColor( R.color.this_white);

            if (isSelected()) {
                this.view
                               .setImage( R.drawable.game_grid_select)
                               .setText( getLetter());
            } else if (hasLetter()) {
                this.view
                               .setText( getLetter());
                if (isSolved()) this.view.setImage( R.drawable.game_grid_select);
                else           this.view.setImage( R.drawable.game_grid_syll);
            } else {
                this.view.setImage( R.drawable.game_grid_empty);
            }
            return this;
        }

        public JointCell attachView(AnimTargets.AnimTarget view) {
            setView(view);
            return this;
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  JointView — manages rows/cols of JointCells + 3 board frames
    // ─────────────────────────────────────────────────────────────

    public static class JointView extends LayoutView {
        public interface JointListener { void onCellSelected(int idx); }

        /** Board frames for 5, 6 and 7 rows; only the matching one is shown. */
        ArrayList<AnimTargets.AnimTarget> frames;
        ArrayList<AnimTargets.AnimTarget> views;

        GameEventFactory.GameEvent event;JointListener     listener;
        MovieBody.MovieView gameMovie;
        ArrayList<JointCell>  cells;
        public JointView setCells(ArrayList<JointCell> cells) { this.cells = cells; return this; }

        private JointView(Context context, ViewGroup viewParent) {
            super(context, viewParent, R.layout.game_body_joint);
            this.frames = new ArrayList<>();
            // Board frames (5 / 6 / 7 rows)
            this.frames.add(AnimTargets.byId(context, viewParent, R.id.groBodyJoint5).hide());
            this.frames.add(AnimTargets.byId(context, viewParent, R.id.groBodyJoint6).hide());
            this.frames.add(AnimTargets.byId(context, viewParent, R.id.groBodyJoint7).hide());
            this.gameMovie = MovieBody.create(context, viewParent);
        }

        // ── Internal ────────────────────────────────────────────

        private void loadDetail(int index) {
            String word = cells.get(index).getWord();
            if (!Texts.hasText(word)) return;
            // The lookup reports through a callback, so the dialog may open after the listener has
            // already been told about the tap. It opens only when the lookup succeeds and the
            // entry has a non-empty meaning.
            WordDicApi.newUserDic(context)
                    .queryRecord(word, new WordDicApi.UserDicManager.Callback() {
                        @Override public void onResult(boolean success, DictDaoFactory.DictWord entry) {
                            if (success && entry != null && Texts.hasText(entry.getMeaning())) {
                                WordDialog.create(context)
                                        .setListener(null)
                                        .setWord(word, entry.getMeaning())
                                        .show();
                            }
                        }
                    });
        }

        private void notifyCell(int idx) {
            if (listener != null) listener.onCellSelected(idx);
        }

        private void refresh() {
            for (int i = 0; i < cells.size(); i++) cells.get(i).applyStyle(context);
        }

        /**
         * Taps are ignored in movie mode and while the event does not keep the view visible;
         * otherwise the word's meaning is looked up and the listener gets the cell's index.
         */
        private void gameHandler(int index) {

            if (event == null || !event.isKeepVisible()) return;
            if (GameFlags.movieMode) return;
            // The lookup starts before the listener is notified, but the listener does not wait
            // for its result.
            loadDetail(index);
            notifyCell(index);

        }

        // ── Public API ──────────────────────────────────────────

        public JointView bind(GameEventFactory.GameEvent event, JointListener listener) {
            this.event    = event;
            this.listener = listener;
            this.views = new ArrayList();

            for (int j = 0; j < this.frames.size(); j++) this.frames.get(j).hide();

            // Show the frame for the matching row count
            this.frames.get(event.getGameController().getRowCount() - 5).show();

            // The number of views is rows × columns, named "groJoint" plus the row count plus a
            // running index. With 6 rows and 5 columns that is groJoint60 to groJoint629, and
            // cells must hold at least 30 entries.
            for (int i = 0; i < event.getGameController().getColumnCount() * event.getGameController().getRowCount(); i++) {
                views.add(AnimTargets.byName(context, parent, "groJoint" + event.getGameController().getRowCount() + i).hide());
            }
            for (int i = 0; i < event.getGameController().getColumnCount() * event.getGameController().getRowCount(); i++) {

                views.get(i).show();
                cells.get(i).attachView(views.get(i).show());
                final int grid = i;
                views.get(i).setOnClick(() -> {
                    gameHandler(grid);


                });
            }

            return this;
        }

        public JointView updateState(GameEventFactory.GameEvent event) {
            this.event = event;

            if (!event.isAnyOf(EventState.Create) && !event.isAnyOf(EventState.Start)
                    && !event.isAnyOf(EventState.UserInput) && !event.isAnyOf(EventState.GameHint)) {
                event.isAnyOf(EventState.EndClear, EventState.EndFail);
            }

            // Every event restyles all cells; the state checks above do not change what is drawn.
            refresh();
            return this;
        }
    }
}
