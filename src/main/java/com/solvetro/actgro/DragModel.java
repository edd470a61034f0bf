/*
 * Extends GameBodyDrag's item and word types: the item gains a placed flag and a cell-named
 * accessor, and the word only forwards its constructor.
 */
package com.solvetro.actgro;

/** The drag board's item and word: GameBodyDrag's, the item also knowing whether it was dropped in place. */
public class DragModel
{
    private DragModel() {}

    public static class DragItem extends GameBodyDrag.DragItem {
        boolean placed;

        public DragItem(int gameType, int itemType, int position, String drawableName) {
            super(gameType, itemType, position, drawableName);
        }

        public void setPlaced(boolean placed) {
            this.placed = placed;
        }

        /**
         * Returns the inherited getTarget() result unchanged, typed as a drag-board cell.
         */
        public DragBoard.DragCellView getCell() {
            return getTarget();
        }
    }

    public static class DragWord extends GameBodyDrag.DragWord {
        public DragWord(String text, boolean vertical) {
            super(text, vertical);
        }
    }
}
