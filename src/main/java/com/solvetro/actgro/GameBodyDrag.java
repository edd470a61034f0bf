/*
 * Holds the word-picking body of the game: selectable words shown in a horizontal pager.
 * DragBodyView creates its pager in setup, then binds the items list into it whenever a Start or
 * UserInput state arrives through onGameState. Each bound DragItem gets its view and styles itself
 * from its visible and highlighted flags. A tap on an item plays sounds and reports that item to
 * the DragItemListener, but only while the current game event says isKeepVisible. DragWord carries
 * the word text together with an optional one-character-per-line display form.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseView;
import com.lib.with.ctil.StrOps;
import com.lib.with.gix.ItemBase;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.PagerViews;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

/**
 * Body showing selectable items in a horizontal pager.
 */
public class GameBodyDrag {

    private GameBodyDrag() {
    }

    public static DragBodyView create(Context context, ViewGroup parent) {
        return new DragBodyView(context, parent);
    }

    /**
     * Word text with an optional vertical form, one character per line.
     */
    public static class DragWord {
        String text;
        String displayText;
        boolean vertical;

        /**
         * When direction is true, the loop builds each character after a newline, e.g. "abc" gives
         * "\na\nb\nc", and substringFrom(1) drops the leading newline. getText always keeps the
         * text unchanged.
         */
        public DragWord(String text, boolean direction) {
            // text keeps the word as given, while displayText starts equal to it and is replaced
            // only in the vertical case.
            this.text = text;
            this.displayText = text;
            this.vertical = direction;

            if(direction) {
                String vertical = "";

                for(int i = 0; i < text.length(); ++i) {
                    // Each pass appends a newline and the i-th character, so the string starts
                    // with one extra newline that is cut off below.
                    vertical += "\n" + StrOps.of(text).charAt(i);
                }

                this.displayText = StrOps.of(vertical).substringFrom(1);
            }
        }

        public String getDisplayText() {
            return this.displayText;
        }

        public String getText() {
            return this.text;
        }

        public boolean isVertical() {
            return this.vertical;
        }
    }

    /**
     * Item in the horizontal panel, linked to a word and a target cell.
     */
    public static class DragItem extends ItemBase {
        /**
         * Word this item stands for; getWordText dereferences it, so setWord must run before that
         * call.
         */
        DragWord word;
        /**
         * Board cell this item is linked to; it stays null until setTarget is called.
         */
        DragBoard.DragCellView target;

        public DragItem(int gameType, int itemType, int position, String drawableName) {
            super(gameType, itemType, position, drawableName);
        }

        public DragItem applyStyle() {
            // Items not yet bound to a view through withView are left untouched, so styling can be
            // called safely before binding.
            if(this.view == null) return this;
            // The view is first reset to empty drawables, no text and white text, so an item that
            // is neither visible nor highlighted shows nothing.
            this.view.setBackgroundRes(R.drawable.empty).setImageRes(R.drawable.empty)
                    .setText("").setTextColorRes(R.color.this_white);
            if(this.isVisible()) {
                this.view.setText(this.getText());
                this.view.setTextSizeRes(R.dimen.p3)
                        .setBackgroundColor(0xFFFCC79A).setTextColor(0xFF301612);
            }
            // This runs after the visible branch, so a highlighted item's colours override the
            // visible ones while keeping the same text size.
            if(this.isHighlighted()) {
                this.view.setTextSizeRes(R.dimen.p3)
                        .setBackgroundColor(0xFFC0605A).setTextColorRes(R.color.this_white);
            }
            return this;
        }

        public DragBoard.DragCellView getTarget() {
            return this.target;
        }

        public String getWordText() {
            return this.word.getText();
        }

        public DragWord getWord() {
            return this.word;
        }

        public void setTarget(DragBoard.DragCellView target) {
            this.target = target;
        }

        public DragItem withView(AnimTargets.AnimTarget view) {
            // Binding goes through the base class, after which applyStyle has a view to work on.
            this.bindView(view);
            return this;
        }

        public void setWord(DragWord word) {
            this.word = word;
        }
    }

    /**
     * Main body view listing the items in a horizontal pager.
     */
    public static class DragBodyView extends BaseView {
        public interface DragItemListener {
            void onItemSelected(DragItem item);
        }

        DragBodyView.DragItemListener listener;
        GameEventFactory.GameEvent gameState;
        PagerViews.Pager pager;
        ArrayList<DragItem> items = new ArrayList<>();
        /**
         * The list is used as given, so later changes to it show up the next time bindItems runs.
         */
        public DragBodyView setItems(ArrayList<DragItem> items) { this.items = items; return this; }

        private DragBodyView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_hori_drag);
        }

        private void notifyItem(DragItem item) {
            // With no listener registered the selection is silently dropped.
            if(this.listener != null) this.listener.onItemSelected(item);
        }

        @RequiresApi(api = 23)
        private void bindItems() {
            // Every createView call gets a fresh tap action tied to its own index, so a tap
            // reports the item at that position in items.
            this.pager.fillAdapter(this.items, new PagerViews.Pager.PagerAdapter() {
                public LinearLayout createView(ArrayList items, final int index, LinearLayout linear) {
                    AnimTargets.AnimTarget targ = AnimTargets.find(context, linear, R.id.groHoriMain)
                            .setOnClick(new AnimTargets.AnimTarget.ClickAction() {
                                public void run() {
                                    // Taps count only while the current event says items stay
                                    // visible; otherwise they are ignored without sound or
                                    // callback.
                                    if (gameState != null && gameState.isKeepVisible()) {
                                        SoundManager.getInstance(context).playClick();
                                        SoundManager.getInstance(context).playPick();
                                        // The item is looked up in items at tap time, so replacing
                                        // the list via setItems after binding changes which item a
                                        // tap reports.
                                        notifyItem(DragBodyView.this.items.get(index));
                                    }
                                }
                            });
                    targ.setText(DragBodyView.this.items.get(index).getText());
                    // Binding the view before applyStyle is required, since applyStyle does
                    // nothing on an item without a view.
                    DragBodyView.this.items.get(index).withView(targ).applyStyle();
                    return linear;
                }

                public LinearLayout reuseView(LinearLayout linear) {
                    // Reused rows are returned unchanged, so their text and style are the ones set
                    // when they were created.
                    return linear;
                }
            });
        }

        public DragBodyView setup(GameEventFactory.GameEvent gameState, DragBodyView.DragItemListener listener) {
            this.listener = listener;
            this.gameState = gameState;
            // The pager is created here and nowhere else, so setup must run before onGameState,
            // whose Start and UserInput branches use it.
            this.pager = PagerViews.create(this.context, this.root, R.id.groHorizon,
                    R.id.groHoriLinear, R.layout.game_body_hori_drag_adapt);
            return this;
        }

        @RequiresApi(api = 23)
        public DragBodyView onGameState(GameEventFactory.GameEvent gameState) {
            // The latest event is stored first, so tap handlers created earlier also see the new
            // state's isKeepVisible.
            this.gameState = gameState;
            if (gameState.isAnyOf(EventState.Create)) {
                //nothing
            } else if (gameState.isAnyOf(EventState.Start)) {
                // Items are bound on Start and bound again on every UserInput, so changes to the
                // list or to item flags appear after each input round.
                this.bindItems();
            } else if (gameState.isAnyOf(EventState.UserInput)) {
                this.bindItems();
            } else if (gameState.isAnyOf(EventState.GameHint)) {
                //nothing
            } else if (gameState.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                //nothing
            }
            // Create, GameHint and the end states only update the stored event.
            return this;
        }
    }
}
