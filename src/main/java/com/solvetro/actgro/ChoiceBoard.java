/*
 * Shows a multiple-choice board of nine labelled cells and reports which cell the player taps.
 * bind attaches views groChoGrid50 to groChoGrid58 to the first nine ChoiceCells and wires each
 * tap to handleCell. A tap counts only while the current event keeps the view visible. In movie
 * mode it first plays a movie at that cell, and the listener is told the index from the movie
 * callback. updateState stores the event, plays the panel animation and redraws the label and
 * visibility of every cell.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.GameFlags;
import com.comm.anim.ShowHideAnimations;
import com.solvetro.actbody.MovieBody;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.CellData;
import com.lib.with.gix.LetterCell;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ChoiceBoard {

    private ChoiceBoard() {}

    public static ChoiceView create(Context context, ViewGroup viewParent) {
        return new ChoiceView(context, viewParent);
    }

    /**
     * Cell for multiple-choice board.
     */
    public static class ChoiceCell extends LetterCell {

        public ChoiceCell   (CellData pos) { super(pos); }
        int      style = 2;


        public ChoiceCell clearIcon() {
            if (this.view == null) return this;
            this.view.setImage(R.drawable.empty);
            return this;
        }

        /**
         * With no view attached, this and the other drawing methods return at once. That lets
         * refresh walk cells that bind never attached.
         */
        public ChoiceCell applyLabel() {    if (this.view == null) return this;
            this.view
                    .setLabel( data.getLabel());

            // Caption colour

            this.view
                           .setLabelColor(isSelected() ? R.color.this_white : R.color.this_yel_dark);
            return this;
        }

        public int getStyle()                { return style; }
        public ChoiceCell setStyle(int s){ this.style = s; return this; }

        /** Attach the AnimTarget for this position in the grid. */
        public ChoiceCell attachView(AnimTargets.AnimTarget view) {
            setView(view);
            return this;
        }

        /** Hides the cell once it is solved, shows it otherwise. */
        public ChoiceCell updateVisibility() {
            if (this.view == null) return this;
            if (isSolved()) this.view.hide();
            else               this.view.show();
            return this;
        }
    }

    // ── View manager ─────────────────────────────────────────────

    public static class ChoiceView extends LayoutView {
        ShowHideAnimations.Builder topBar;
        ArrayList<AnimTargets.AnimTarget> cellViews;
        public interface ChoiceListener { void onCellSelected(int idx); }

        GameEventFactory.GameEvent event;
        ArrayList<ChoiceCell> cells;
        public ChoiceView setCells(ArrayList<ChoiceCell> cells) { this.cells = cells; return this; }
        MovieBody.MovieView touchHandler;
        ChoiceListener listener;

        private ChoiceView(Context context, ViewGroup viewParent) {
            super(context, viewParent, R.layout.game_body_cho);
            this.topBar = ShowHideAnimations.create(context,
                    viewParent, R.id.groBodyCho);
            AnimTargets.byId(context, viewParent, R.id.groChoBack)
                    .setOnClickListener(new AnimTargets.AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The back button does nothing while there is no event or it does not
                            // keep the view visible; otherwise it clicks and asks the event for
                            // input.
                            if (event == null || !event.isKeepVisible()) return;
                            SoundManager.getInstance(context).playClick();
                            event.requestInput();
                        }
                    });

            this.touchHandler = MovieBody.create(context, viewParent);

        }


        // ── Internal ────────────────────────────────────────────

        private void notifyCell(int idx) {
            if (listener != null) listener.onCellSelected(idx);
        }

        private void onGridAction(int index, int len, int dur, int createdBy) {
            notifyCell(index);
        }


        private void handleCell(int index) {

            if (event == null || !event.isKeepVisible()) return;
            // In movie mode the listener is replaced on each tap, so only the most recent cell
            // index reaches onGridAction. That method ignores the movie's length, duration and
            // origin values.
            if (GameFlags.movieMode) {
                touchHandler.setListener(
                                (len, dur, createdBy) -> onGridAction(index, len, dur, createdBy))
                        .playMovieAt(cellViews.get(index), 100, 0);
            } else {
                notifyCell(index);
            }

        }



        public ChoiceView bind(GameEventFactory.GameEvent event, ChoiceListener listener) {
            this.listener = listener;
            this.event    = event;
            cellViews = new ArrayList<>();

            // All nine views are hidden first and then shown as they are attached. cells must
            // therefore hold at least nine entries, or get(i) fails.
            for (int i=0; i<9; i++) cellViews.add(AnimTargets.byName(context, parent, "groChoGrid5" + i).hide());

            for (int i=0; i<9; i++) {
                cellViews.get(i).show();
                cells.get(i)
                        .attachView(cellViews.get(i).show())
                        .clearIcon()
                .applyLabel();
                final int index = i;
                cellViews.get(i).setOnClick(() -> handleCell(index));
            }
            return this;
        }



        public ChoiceView updateState(GameEventFactory.GameEvent event) {
            this.event = event;

            if (event.isAnyOf(EventState.Create)) { }
            else if (event.isAnyOf(EventState.Start)) topBar.playScaleBounceD();
            else if (event.isAnyOf(EventState.UserInput)) { }
            else if (event.isAnyOf(EventState.GameHint)) { }
            else if (event.isAnyOf(EventState.EndClear)) topBar.playFadeSlideA();
            else if (event.isAnyOf(EventState.EndFail))  topBar.playFadeSlideA();
            refresh();
            return this;
        }

        public void refresh() {
            // Covers every cell, including any beyond the nine bound ones; those have no view and
            // are skipped by the null checks.
            for (int i=0; i<cells.size(); i++) {


                cells.get(i)
                        .clearIcon()
                        .applyLabel()
                        .updateVisibility();
            }
        }
    }
}
