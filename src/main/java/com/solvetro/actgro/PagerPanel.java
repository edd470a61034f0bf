/*
 * Pages through words in a pager, drawing each word's letters into grid slots and marking progress
 * with page indicators and left and right buttons. setPages supplies the cells, setup resets the
 * pager and shows one indicator per page, and every game event rebinds all pages. Page changes,
 * whether from the buttons or from the pager itself, refresh the indicators and the buttons.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.lib.view.views.BasePanel;
import com.lib.with.gix.GridCell;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.PagerAdapters;
import com.lib.with.vtil.PagerBinder;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class PagerPanel {
    /**
     * Sets how many indicator views are looked up by name. setup shows one per page, so the page
     * list must not be longer than this.
     */
    public static final int PAGE_COUNT = 5;
    /**
     * Sets the number of letter slots per page, which also appears in the slot view names.
     */
    public static final int GRID_SIZE  = 8;

    private PagerPanel() {}

    public static PagerView create(Context ctx, ViewGroup root) {
        return new PagerView(ctx, root);
    }

    public static class PagerCell extends GridCell {
        public PagerCell(int index, int pos, int size) {
            super(index, pos, size);
        }

        /**
         * Clears the bound slot and sets white text, and an opened cell then shows its letter. A
         * cell without a target is returned unchanged.
         */
        public PagerCell applyStyle(Context ctx) {
            AnimTargets.AnimTarget sv = this.target;
            if (sv == null) return this;

            sv.setIcon(R.drawable.empty).setTextBackground(R.drawable.empty).setText("")
                .setTextColor(R.color.this_white);
            if ( isOpened() ) {
                sv.setTextBackground(R.drawable.empty).setText(getLetter());
                if ( isSolved() ) {
                    sv.setTextBackground(R.drawable.empty);
                }
            }
            return this;
        }
    }

    public static class PagerView extends BasePanel {
        GameEventFactory.GameEvent state;
        PagerBinder.Pager         pager;
        ArrayList<AnimTargets.AnimTarget> indicators = new ArrayList<>();
        ArrayList<PagerCell> pages      = new ArrayList<>();
        public PagerView setPages(ArrayList<PagerCell> pages) { this.pages = pages; return this; }
        AnimTargets.AnimTarget leftButton;
        AnimTargets.AnimTarget rightButton;
        PageListener listener;

        private PagerView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.game_body_pager);
            pager = PagerBinder.create(ctx, root
                , R.id.viewPager, R.layout.game_body_pager_adapt);

            // Indicators groPagerIndi0 to groPagerIndi4 are labelled 1 to 5 and stay hidden until
            // setup shows the ones in use.
            for (int i = 0; i < PAGE_COUNT; i++) {
                indicators.add(AnimTargets.findByName(ctx, root, "groPagerIndi" + i)
                    .setText("" + (i + 1))
                    .hide());
            }
            leftButton = AnimTargets.find(ctx, root, R.id.groPagerLeft)
                .setOnClick(new AnimTargets.AnimTarget.OnClick() {
                    @Override public void onClick() {
                        pager.previous();
                    }
                }).hide();
            rightButton = AnimTargets.find(ctx, root, R.id.groPagerRight)
                .setOnClick(new AnimTargets.AnimTarget.OnClick() {
                    @Override public void onClick() {
                        pager.next();
                    }
                }).hide();

            // Button taps and the pager both lead here, so button visibility and indicator images
            // follow every page change.
            pager.setOnPageChanged(new PagerBinder.Pager.PageChangeListener() {
                @Override public void onPageChanged(int pos) {
                    updateIndicators();
                }
            });
        }

        /**
         * Requires setPages first. The pager returns to its start and one indicator is shown per
         * page, so 3 pages show indicators 0 to 2.
         */
        public PagerView setup(GameEventFactory.GameEvent st, PageListener l) {
            listener = l;
            state = st;
            pager.reset();
            for (int i = 0; i < pages.size(); i++) {
                indicators.get(i).show();
            }
            return this;
        }

        /**
         * Only Start updates the indicators, but every event, Create included, rebuilds all pages.
         */
        public PagerView onEvent(GameEventFactory.GameEvent st) {
            state = st;
            if (st.isAnyOf(EventState.Create)) {

            } else if (st.isAnyOf(EventState.Start)) {
                updateIndicators();
            } else if (st.isAnyOf(EventState.UserInput)) {

            } else if (st.isAnyOf(EventState.EndClear, EventState.EndFail)) {

            }
            refreshPages();
            return this;
        }

        /**
         * This only moves the pager one page forward.
         */
        public void refreshPage() {
            pager.next();
        }

        /**
         * Both buttons are shown and then hidden at the edges: on page 0 the left one hides, on
         * the last page the right one, and with a single page both. Each indicator then shows a
         * solved or plain image, using the current-page variant for the page on screen.
         */
        private void updateIndicators() {
            int pg = pager.getCurrentItem();
            leftButton.show();
            rightButton.show();
            if (pg == 0) {
                leftButton.hide();
            }
            if (pg == pages.size() - 1) {
                rightButton.hide();
            }
            for (int i = 0; i < pages.size(); i++) {
                AnimTargets.AnimTarget indi = indicators.get(i);
                if ( pages.get(i).isSolved() ) {
                    indi.setImage(i == pg ? R.drawable.game_indi_sol_now : R.drawable.game_indi_sol);
                } else {
                    indi.setImage(i == pg ? R.drawable.game_indi_now : R.drawable.empty);
                }
            }
        }

        private void notifyPage(int page) {
            PageListener l = this.listener;
            if (l != null) {
                l.onPageSelected(page);
            }
        }

        /**
         * Clears the pager and binds every page again, so the views are rebuilt from the cells
         * each time.
         */
        public void refreshPages() {
            pager.clear();
            pager.setPages( pages,
                new PagerAdapters.Adapter.PageBinder() {
                    @Override
                    public void bind(View view, ArrayList list, int pos) {
                        ArrayList<AnimTargets.AnimTarget> grids = new ArrayList<>();
                        for (int i = 0; i < GRID_SIZE; i++) {
                            // With GRID_SIZE 8 the names run from groGrid80 to groGrid87. All
                            // start hidden, so a short word leaves its trailing slots empty.
                            grids.add( AnimTargets.findByName( context, view, "groGrid"+GRID_SIZE+""+i).hide());
                        }
                        String txt = pages.get(pos).getWord();
                        // One slot is shown for each letter, and an opened page shows each letter
                        // in its own slot. A word longer than GRID_SIZE would make grids.get throw.
                        for (int i = 0; i < txt.length(); i++) {
                            // The cell's target moves to each slot in turn, so after the loop it
                            // points at the slot of the last letter.
                            pages.get(pos).setTarget( grids.get(i).show());
                            pages.get(pos).applyStyle(context);
                            if (pages.get(pos).isOpened()) grids.get(i).setText(txt.substring(i, i + 1));
                        }
                    }
                } );
        }

        // コールバック
        public interface PageListener {
            void onPageSelected(int page);
        }
    }
}
