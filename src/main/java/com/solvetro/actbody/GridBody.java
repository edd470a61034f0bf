/*
 * Draws the crossword grid and turns cell taps into selections. bind adds one line per controller
 * row, fills the lines with boxes from a layout chosen by column count, and attaches each
 * controller cell to its box. GridCell.render paints a cell from its answer, opened, solved,
 * blocked and selected flags. A tap on a visible event selects that single cell, requests input
 * and notifies the listener, either at once or after a movie plays. onEvent repaints every cell on
 * each event and rebinds after a delay on Restart.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.BaseView;
import com.lib.with.ctil.HangulText;
import com.lib.with.gix.GridItem;
import com.lib.with.util.Delay;
import com.lib.with.util.ResourceLookup;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.GridLayouts;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class GridBody {
    private GridBody() {
    }

    public static GridBodyView create(Context context, ViewGroup container) {
        return new GridBodyView(context, container);
    }

    /**
     * A GridItem that paints itself onto the AnimTarget given through attach.
     */
    public static class GridCell extends GridItem {
        public GridCell(int serial, int line, int posX, int posY, String display) {
            super(serial, line, posX, posY, display);
        }

        /**
         * Returns unchanged when no view is attached. Otherwise it first resets background, image,
         * text and color, so flags cleared since the last render leave no trace.
         */
        public GridCell render(Context context) {
            if (cellView == null) return this;

            cellView.setBackground(R.drawable.empty).setImage(R.drawable.empty).setText("").setTextColorRes(R.color.this_white);

            // Base image: answer cells show solved or cross art, and every other cell shows
            // syllable art.
            if (isAnswer()) {
                if (isSolved()) {
                    cellView.setImage(R.drawable.game_grid_sol);
                } else {
                    cellView.setImage(R.drawable.game_grid_cross);
                }
            } else {
                cellView.setImage(R.drawable.game_grid_syll);
            }

            if (isOpened()) {
                // syllable cells may only reveal their initial consonant
                if (isAnswer() || !showsInitialOnly()) {
                    cellView.setText(getLetter());
                } else {
                    cellView.setText(HangulText.of(getLetter()).initials());
                }
            }

            // Solved text turns yellow. Blocked art overrides selected art, and both override the
            // base image set above.
            if (isSolved()) {
                cellView.setTextColorRes(R.color.this_yel_light);
            }
            if (isBlocked()) {
                cellView.setImage(R.drawable.game_grid_block);
            } else if (isSelected()) {
                cellView.setImage(R.drawable.game_grid_select);
            }

            return this;
        }

        /**
         * Links the cell to the box and returns the box, so the caller can chain setOnClick onto
         * it.
         */
        public AnimTarget attach(AnimTarget target) {
            setCellView(target);
            return target;
        }
    }

    public static class GridBodyView extends BaseView {
        ArrayList<GridCell> cells;
        GameEvent event;
        OnGridTapListener listener;
        GridLayouts.Grid gridBuilder;

        MovieBody.MovieView movieView;
        TipBoard.TipView tipView;

        private GridBodyView(Context context, ViewGroup contentRoot) {
            super(context, contentRoot, R.layout.game_body_2grid);
            // gridBuilder makes the line and box views; the movie and tip views share the same
            // root.
            gridBuilder = GridLayouts.create(context, contentRoot);
            movieView = MovieBody.create(context, contentRoot);
            tipView = TipBoard.create(context, contentRoot);

        }

        public interface OnGridTapListener {
            void onTap(int serial);
        }

        /**
         * Only one cell is selected at a time. The previous selection is cleared before the new
         * one is set, input is requested and the listener hears the cell.
         */
        private void submitCell(int value) {
            event.getGameController().clearSelection();
            event.getGameController().select(value);
            event.requestInput();
            notifyListener(value);
        }

        private void notifyListener(int serial) {
            if (listener != null) {
                listener.onTap(serial);
            }
        }

        /**
         * Asks the controller to recompute its state, re-reads the cell list and renders every
         * cell.
         */
        private void refreshCells() {
            event.getGameController().refreshState();
            cells = event.getGameController().getCells();
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).render(viewContext);
            }
        }

        private void onCellTap(int serial, int type, int x, int y) {
            submitCell(serial);
        }

        private void onCellClick(int serial, ArrayList<AnimTarget> boxes) {
            // Taps are ignored before the first event and while the event is not kept visible.
            if (event == null || !event.isKeepVisible()) return;
            if (AppFlags.movieEnabled) {
                // With movies on, the cell is submitted from the movie callback rather than
                // immediately. The reported position and type are not used.
                movieView.setListener((type, x, y) -> onCellTap(serial, type, x, y)).playMovieAt(boxes.get(serial), 30, -30);
            } else {
                submitCell(serial);
            }
        }

        /**
         * Needs row and column counts from the controller and at least rows × columns cells. With
         * 3 rows and 4 columns, lines groGridLin0..2 are added, boxes come from game_body_grix4,
         * and cells 0..11 are attached by index.
         */
        public GridBodyView bind(GameEvent event, OnGridTapListener listener) {
            this.event = event;
            this.listener = listener;
            // Clearing first lets a Restart rebind without stacking old lines.
            gridBuilder.clear();
            for (int i = 0; i < event.getGameController().getRowCount(); i++) {
                this.gridBuilder.addLine(ResourceLookup.of(viewContext).id("groGridLin" + i), 2);
            }
            ArrayList<AnimTarget> boxes = gridBuilder.fill(event.getGameController().getColumnCount(), ResourceLookup.of(viewContext).layout("game_body_grix" + event.getGameController().getColumnCount()), 2);
            cells = event.getGameController().getCells();
            for (int i = 0; i < event.getGameController().getRowCount() * event.getGameController().getColumnCount(); i++) {
                // A per-iteration copy, so each click lambda captures its own cell index.
                int finalIdx = i;
                cells.get(i).attach(boxes.get(i).show())
                        .setOnClick(() -> onCellClick(finalIdx, boxes));
            }

            return this;
        }

        /**
         * Restart rebinds and requests input after a 0.5 delay; refreshCells below still runs at
         * once for every state.
         */
        public GridBodyView onEvent(GameEvent event) {
            this.event = event;

            if (event.isAnyOf(EventState.Start)) {
            } else if (event.isAnyOf(EventState.Restart)) {
                Delay.after(0.5).then(new Delay.Timer.OnDone() {
                    @Override
                    public void onDone() {
                        bind(event, listener);
                        event.requestInput();
                    }
                });
            } else if (event.isAnyOf(EventState.UserInput)) {
            } else if (event.isAnyOf(EventState.GameHint)) {
            } else if (event.isAnyOf(EventState.EndClear, EventState.EndFail)) {

            }
            refreshCells();


            return this;
        }
    }
}
