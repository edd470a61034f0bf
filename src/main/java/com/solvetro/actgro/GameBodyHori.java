/*
 * Shows up to six horizontally scrolling rows of shape items, each row an ItemPager over its
 * HoriItem list. setup builds six pagers from numbered view ids, and bindAllRows pairs row i with
 * pager i. It configures each pager's cell width and listeners and fills it with views showing the
 * item's shape icon and label. onGameState first disables every row, then binds and shows the body
 * on Start. On UserInput it binds again and enables scrolling. On GameHint it shows the hint in a
 * yes/no dialog, and on the end states it plays the closing animations. Any dialog answer and each
 * step of the start animation ask the event for input again.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.comm.anim.ShowHideAnimations;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.game.DialogHelper;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseView;
import com.lib.with.gix.ItemBase;
import com.lib.with.gix.ItemData;
import com.lib.with.util.ListChecker;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.Texts;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.PagerViews;
import com.lib.with.vtil.ScreenScale;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

/**
 * Horizontal scrollable item selection body.
 */
public class GameBodyHori {

    private GameBodyHori() {
    }

    public static GameBodyHoriView create(Context context, ViewGroup parent) {
        return new GameBodyHoriView(context, parent);
    }

    /**
     * Item that resolves its icon drawable from its type.
     */
    public static class HoriItem extends ItemBase {
        /**
         * Extra display state; the value 1 hides the icon in getIconRes.
         */
        int state;

        public HoriItem(ItemData data) {
            super(data);
        }

        public int getIconRes(Context context) {
            // Empty items, items in state 1 and hidden items all get the empty drawable, so the
            // type is looked at only for visible, filled items.
            if (isEmpty()) return R.drawable.empty;
            if (state == 1 || !isVisible()) return R.drawable.empty;

            // Types 0 to 5 each map to a drawable looked up by name with suffix 0; any other type
            // falls through to the empty drawable.
            if (getType() == 0) {
                return ResourceHelper.get(context).getDrawableId("game_tri" + 0);
            } else if (getType() == 1) {
                return ResourceHelper.get(context).getDrawableId("game_rec" + 0);
            } else if (getType() == 2) {
                return ResourceHelper.get(context).getDrawableId("game_heart" + 0);
            } else if (getType() == 3) {
                return ResourceHelper.get(context).getDrawableId("game_reu" + 0);
            } else if (getType() == 4) {
                return ResourceHelper.get(context).getDrawableId("game_star" + 0);
            } else if (getType() == 5) {
                return ResourceHelper.get(context).getDrawableId("game_rev" + 0);
            }
            return R.drawable.empty;
        }

        public void setState(int state) { this.state = state; }

        public void clearLabel() {
            // Assumes the item was bound to a view, as bindRow does in createView.
            getView().setLabel("");
        }
    }

    /**
     * Item list shown through a pager, a page at a time.
     */
    public static class ItemPager {
        PagerViews.Pager scroller;
        ArrayList<HoriItem> items = new ArrayList<>();
        /**
         * Number of items one page shows; getPageLabels always returns exactly this many labels.
         */
        public static final int pageSize = 4;

        public ItemPager(ArrayList<HoriItem> items) {
            this.items = items;
        }

        public ArrayList<HoriItem> getItems() { return items; }

        public HoriItem peekItem(int offset) {
            // The offset is counted from the current page start, e.g. start 4 and offset 2 reads
            // item 6, and an index past the end gives null.
            if (getPageStart() + offset < items.size()) {
                return items.get(getPageStart() + offset);
            }
            return null;
        }

        /**
         * Reads the position from the scroller, so withScroller must have attached one before this
         * or any method that pages.
         */
        public int getPageStart() { return scroller.getStart(); }
        public int getIconRes(Context context, int index) { return items.get(index).getIconRes(context); }
        public int getCount() { return items.size(); }
        public String getLabel(int index) { return items.get(index).getText(); }

        public ArrayList<String> getPageLabels() {
            ArrayList<String> labels = new ArrayList<>();
            for (int i = getPageStart(); i < getPageStart() + pageSize; i++) {
                // Slots past the end of the list are padded with empty strings, e.g. 6 items from
                // start 4 give the labels of items 4 and 5 followed by two blanks.
                labels.add(i < items.size() ? items.get(i).getText() : "");
            }
            return labels;
        }

        public PagerViews.Pager getScroller() { return scroller; }

        public boolean isComplete() {
            ArrayList<String> labels = new ArrayList<>();
            // Every item's text is collected in list order, including empty ones, and the whole
            // list is judged by ListChecker.
            for (int i = 0; i < items.size(); i++) {
                labels.add(items.get(i).getText());
            }
            return ListChecker.check(labels).isValid();
        }

        public boolean removeItem(HoriItem item) {
            for (int i = 0; i < items.size(); i++) {
                // Items are matched by identity rather than equals, and only the first match is
                // removed.
                if (items.get(i) == item) {
                    items.remove(i);
                    return true;
                }
            }
            return false;
        }

        public void scrollBy(int direction, int offset) {
            scroller.scroll(direction, offset);
        }

        public void setEnabled(boolean enabled) {
            scroller.setEnabled(enabled);
        }

        public ItemPager withScroller(PagerViews.Pager scroller) {
            // Returns this so bindAllRows can attach the pager and read it back in one chain.
            this.scroller = scroller;
            return this;
        }
    }

    /**
     * Main view for the horizontal body with scrollable cell rows.
     */
    public static class GameBodyHoriView extends BaseView {
        public interface PositionListener {
            void onPositionChanged(int position);
        }

        PositionListener listener;
        /**
         * Animation for the whole body group; the start state plays a scale bounce on it and the
         * end states a fade slide.
         */
        ShowHideAnimations.Builder bodyAnim;
        ShowHideAnimations.Builder resultAnim;
        /**
         * One pager per row slot; setup fills it with exactly six.
         */
        ArrayList<PagerViews.Pager> pagers = new ArrayList<>();
        ArrayList<ItemPager> rows = new ArrayList<>();
        public GameBodyHoriView setRows(ArrayList<ItemPager> rows) { this.rows = rows; return this; }
        GameEventFactory.GameEvent gameState;
        /**
         * Row cell width in pixels, 240 scaled to the screen once when the view is built.
         */
        int cellWidth;

        private GameBodyHoriView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_hori);
            bodyAnim = ShowHideAnimations.create(context, parent, R.id.groBodyHori);
            resultAnim = ShowHideAnimations.create(context, parent, R.id.groHoriResult);
            cellWidth = ScreenScale.get(context).scale(240);
        }

        private void dispatchPosition(int position) {
            if (listener != null) listener.onPositionChanged(position);
        }

        @RequiresApi(api = 23)
        private void bindRow(PagerViews.Pager scroller, int rowIndex) {
            // Each page change reports position 0 to the listener whatever page was reached.
            scroller.configure(cellWidth, rows.get(rowIndex).getCount(), 0.2,
                    new PagerViews.Pager.PageListener() {
                        @Override
                        public void onPageChanged(int page) {
                            dispatchPosition(0);
                        }

                        @Override
                        public void onSelectionChanged(ArrayList<Integer> selected) {
                            // The select sound, keyed by how many cells are selected, plays only
                            // during user input, so selection changes made while binding or
                            // animating stay silent.
                            if (gameState != null && gameState.isAnyOf(EventState.UserInput)) {
                                SoundManager.getInstance(context).playSelect(selected.size());
                            }
                        }
                    })
                    .fillAdapter(rows.get(rowIndex).getItems(),
                            new PagerViews.Pager.PagerAdapter() {
                                @Override
                                public LinearLayout createView(ArrayList items, int position, LinearLayout layout) {
                                    AnimTargets.AnimTarget target = AnimTargets.find(context, layout, R.id.groHoriMain)
                                            .setIconRes(rows.get(rowIndex).getIconRes(context, position));
                                    // Labels are set only when the item has text, so an empty
                                    // label leaves whatever the layout already shows.
                                    if (Texts.hasText(rows.get(rowIndex).getLabel(position))) {
                                        target.setLabel(rows.get(rowIndex).getLabel(position));
                                    }
                                    // Binding the view here lets HoriItem methods such as
                                    // clearLabel reach the cell later.
                                    rows.get(rowIndex).getItems().get(position).bindView(target);
                                    return layout;
                                }

                                @Override
                                public LinearLayout reuseView(LinearLayout layout) {
                                    return layout;
                                }
                            });
        }

        public GameBodyHoriView setup(GameEventFactory.GameEvent event, PositionListener listener) {
            this.listener = listener;
            gameState = event;
            // Clearing first means a second setup call replaces the pagers instead of adding six
            // more.
            pagers.clear();
            for (int i = 0; i < 6; i++) {
                // Views are found by name, groHorizon0 to groHorizon5 and groHoriLinear0 to
                // groHoriLinear5, so the layout must have all twelve ids.
                pagers.add(PagerViews.create(context, root,
                        ResourceHelper.get(context).getViewId("groHorizon" + i),
                        ResourceHelper.get(context).getViewId("groHoriLinear" + i),
                        R.layout.game_body_hori_adapt).build());
            }
            return this;
        }

        @RequiresApi(api = 23)
        public GameBodyHoriView onGameState(GameEventFactory.GameEvent event) {
            this.gameState = event;
            // Every state starts with scrolling off; only the UserInput branch turns it back on,
            // so rows are locked during animations, hints and end screens.
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).setEnabled(false);
            }

            if (event.isAnyOf(EventState.Create)) {
                // nothing
            } else if (event.isAnyOf(EventState.Start)) {
                bindAllRows();
                bodyAnim.setListener(new ShowHideAnimations.Builder.ShowHideListener() {
                    @Override
                    public void onStep(int step) {
                        // The body animation's step callback is what moves the game on to input
                        // after Start.
                        event.requestInput();
                        for (int i = 0; i < rows.size(); i++) {
                        }
                    }
                }).playScaleBounceD();
                resultAnim.playScaleBounceA();
            } else if (event.isAnyOf(EventState.UserInput)) {
                // Rows are bound again on each input round, so changed row lists and item states
                // are redrawn.
                bindAllRows();
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).setEnabled(true);
                }
            } else if (event.isAnyOf(EventState.GameHint)) {
                DialogHelper.create(context)
                        .setListener(new DialogHelper.DialogBuilder.Callback() {
                            @Override
                            public void onResult(int result) {
                                // The dialog result is ignored; either answer returns the game to
                                // input.
                                event.requestInput();
                            }
                        })
                        .showYesNo(event.getGameController().getHint());
            } else if (event.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                // Both animations are played in the opposite direction to those used on Start,
                // closing the body and showing the result group.
                bodyAnim.playFadeSlideA();
                resultAnim.playFadeSlideD();
            }
            return this;
        }

        @RequiresApi(api = 23)
        public void bindAllRows() {
            for (int i = 0; i < rows.size(); i++) {
                // Row i always uses pager i, so setup must run first and there can be at most six
                // rows.
                bindRow(rows.get(i).withScroller(pagers.get(i).getPager()).getScroller(), i);
            }
        }
    }
}
