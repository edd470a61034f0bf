/*
 * Shows a grid of six dish slots and binds game cells to them. setup looks up the slot views
 * groDish0 to groDish5, hides them and sends taps to the game controller. setCells supplies the
 * cell data, and refresh then shows one slot per cell and redraws it. setup and setCells must both
 * run before refresh, because bindCells reads both lists.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.BaseView;
import com.lib.with.gix.GridCell;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class DishBoard {

    private DishBoard(){}

    /**
     * Number of slot views that setup looks up, so it caps how many cells bindCells can place.
     */
    public final static int dishCount = 6;

    public static DishView create(final Context con, ViewGroup vTarget){
        return new DishView(con, vTarget);
    }

    public static class DishCell extends GridCell {
        public DishCell(int row, int col, int before, String letter) {
            super(row, col, before, letter);
        }
        /**
         * Clears the slot's background, image, text and colour first so nothing from an earlier
         * cell stays. It then writes the label if there is one and always ends on the grid image.
         * Does nothing when no slot is attached yet.
         */
        public DishCell refreshCell(Context con){
            if(target == null) return this;
            target.setBackground(R.drawable.empty).setImage(R.drawable.empty).setText("").setTextColor(R.color.this_white);
            if(hasLabel()){
                target.setText(getLabel());
            }
            target.setImage(R.drawable.game_grid_syll);
            return this;
        }

        public DishCell attach(AnimTarget target){
            setTarget(target);
            return this;
        }
    }

    public static class DishView extends BaseView {

        ArrayList<AnimTarget> cells;
        ArrayList<DishCell> dishCells;
        public DishView setCells(ArrayList<DishCell> dishCells) { this.dishCells = dishCells; return this; }
        DishListener listener;
        GameEvent state;
        public interface DishListener {
            public void onSelect(int select);
        }
        private DishView(Context con, ViewGroup vTarget){
            super(con, vTarget, R.layout.game_body_dish);
        }
        private void notifySelected(int select){
            if(listener != null){
                listener.onSelect(select);
            }
        }
        public DishView setup(GameEvent state, DishListener listener){
            this.state = state;
            this.listener = listener;
            cells = new ArrayList<AnimTarget>();
            for(int i = 0; i < dishCount; i++){
                // Slots start hidden; only those given a cell in bindCells become visible.
                cells.add(AnimTargets.findByName(context, group, "groDish" + i).hide());
                cells.get(i).setOnClick(new AnimTarget.ClickListener() {
                    @Override
                    public void onClick() {
                        // Reads the field rather than the setup argument, so a tap acts on the
                        // latest state handed to refresh. The tapped index is not passed on.
                        DishView.this.state.getGameController().handleTouch();
                        DishView.this.state.requestInput();
                    }
                });
            }
            return this;
        }
        public DishView refresh(GameEvent state){
            this.state = state;
            if(state.isAnyOf(EventState.Start)){// 초기
            }else if(state.isAnyOf(EventState.UserInput)){// user input
            }else if(state.isAnyOf(EventState.GameHint)){// hint
            }else if(state.isAnyOf(EventState.EndClear, EventState.EndFail)){//게임 완료
            }
            bindCells();
            return this;
        }

        private void bindCells(){
            // Cell i goes to slot i, so dishCells may hold at most dishCount entries; a seventh
            // would index past the slot list.
            for(int i = 0; i < dishCells.size(); i++){
                dishCells.get(i).attach(cells.get(i).show());
                dishCells.get(i).refreshCell(context);
            }
        }
    }
}
