/*
 * Turns finger touches on a drawing layer into a selection of grid cells. ViewTouch reports each
 * touch type and position to onTouch, and handleTouch clears the selection on a down touch. It
 * then appends each cell of the event's controller that contains the point and is not selected
 * yet, notifying the listener on each addition. On an up touch it sends the final selection once
 * more. In movie mode the same touch is also passed to the gesture movie's hint step.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.GameFlags;
import com.solvetro.actbody.GridBody;
import com.solvetro.actbody.MovieBody;
import com.solvetro.event.GameEventFactory;
import com.lib.view.drawnew.TouchPoint;
import com.lib.view.drawnew.ViewTouch;
import com.lib.view.views.LayoutView;
import com.lib.with.util.Log2;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class TouchGrid {

    private TouchGrid() {}

    public static TouchGridView create(Context context, ViewGroup viewParent) {
        return new TouchGridView(context, viewParent);
    }

    public static class TouchGridView extends LayoutView {

        public interface TouchGridListener {
            void onSelectionChanged(int touchType, ArrayList<GridBody.GridCell> selected);
        }

        MovieBody.MovieView  gesture;
        ViewTouch        touch;
        TouchGridListener listener;
        GameEventFactory.GameEvent event;
        ArrayList<GridBody.GridCell>  selected = new ArrayList<>();

        private TouchGridView(Context context, ViewGroup viewParent) {
            super(context, viewParent, R.layout.game_body_touch_grid);
            this.touch = viewParent.findViewById(R.id.viewDrawTouch);
            touch.setOnTouch((type, pos) -> onTouch(type, pos));
            this.gesture = MovieBody.create(context, viewParent);

        }

        // ── Touch dispatch ─────────────────────────────────────────

        private boolean addIfAbsent(GridBody.GridCell  cell) {
            int idx = -1;
            for (int i = 0; i < selected.size(); i++) {
                // Cells are matched by identity, not equals, so two distinct objects with the same
                // content would both be added.
                if (selected.get(i) == cell) { idx = i; break; }
            }
            if (idx >= 0) return false;
            selected.add(cell);
            return true;
        }

        /**
         * If the target is already selected, everything after it is cut off and the result says
         * whether anything was removed. For [A,B,C], target A removes C and B and returns true,
         * while target C returns false. A target not yet selected is appended.
         */
        private boolean selectUpTo(GridBody.GridCell  target) {
            int idx = -1;
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i) == target) { idx = i; break; }
            }
            if (idx >= 0) {
                boolean removed = false;
                for (int i = selected.size() - 1; i >= 0; i--) {
                    if (i > idx) { selected.remove(i); removed = true; }
                }
                return removed;
            }
            selected.add(target);
            return true;
        }

        private void handleTouch(int type, TouchPoint pos) {
            // Touch types: 0 = down, 1 = move, 2 = up
            if (type == 0) selected.clear();

            if (event != null) {
                // Without an event no cells are hit, but an up touch still reports the current,
                // possibly empty, selection.
                ArrayList<GridBody.GridCell> cells = event.getGameController().getCells();
                for (int i = 0; i < cells.size(); i++) {
                    if (!cells.get(i).contains(pos)) continue;

                    // add only cells that are not selected yet
                    if (!addIfAbsent(cells.get(i))) continue;

                    // The listener gets the selected field itself, which the next down touch
                    // clears, so it must copy the list to keep it.
                    notifySelection(type, selected);
                }
            }

            if (type == 2){
                notifySelection(type, selected);
            }
        }

        private void notifySelection(int touchType, ArrayList<GridBody.GridCell> selected) {
            if (listener != null) listener.onSelectionChanged(touchType, selected);
        }

        private void onTouch(int type, TouchPoint pos) {

            boolean hintState = GameFlags.movieMode;

            handleTouch(type, pos);

            // The selection is handled first, and the hint movie then sees the same touch.
            if (hintState) this.gesture.onHintStep(type, pos);
        }

        private void logTouch(int action, TouchPoint pos) {
            Log2.log("down0move1up2: " + action + " x:" + pos.getX() + " y:" + pos.getY() + " x:" + pos.getX2() + " y:" + pos.getY2());
            Toaster.make(context, "down0move1up2: " + action + " x:" + pos.getX() + " y:" + pos.getY() + " x:" + pos.getX2() + " y:" + pos.getY2()).show();
        }

        public TouchGridView setEvent(GameEventFactory.GameEvent event) {
            this.event = event;
            return this;
        }

        /** Convenience: set event + listener together. */
        public TouchGridView bind(GameEventFactory.GameEvent event, TouchGridListener listener) {
            this.event    = event;
            this.listener = listener;
            return this;
        }


    }



}
