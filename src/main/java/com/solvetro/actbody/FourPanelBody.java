/*
 * Shows a row of tappable panels whose items come from the game controller, and reports which
 * panel the player chose. bind must run first: it stores the listener and the event, takes the
 * controller's PanelItem list, inflates views into the panel group and wires each tap. A tap
 * counts only while the current event keeps panels visible. It then either plays the hand movie
 * over the panel and reports when the movie ends, or reports at once. show and refreshItems redraw
 * every item through resetPanel, using its value and checked state.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.GridItem;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.LayoutGroups;
import com.lib.with.vtil.SizeHelper;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class FourPanelBody {

    /**
     * Evaluates to 10.
     */
    public static final int panelCount = 5 * 2;

    private FourPanelBody() {
        super();
    }

    public static FourPanelView create(Context context, ViewGroup vg) {
        return new FourPanelView(context, vg);
    }

    static public class PanelItem extends GridItem {
        public PanelItem(int gix, int gx, int gy, String value) {
            super(gix, gx, gy, value);
        }

        /**
         * Redraws the panel from scratch. Everything is cleared first so no earlier text or image
         * survives, then the state backgrounds, the value text and the checked look are layered
         * on. With no view attached it does nothing and still returns this for chaining.
         */
        public PanelItem resetPanel() {
            if (view == null)
                return this;

            view.setBackgroundRes(R.drawable.empty)
                    .setImageRes(R.drawable.empty)
                    .setText("")
                    .setTextColorRes(R.color.this_white);

            view.setStateBackgrounds(R.drawable.group_panel, R.drawable.group_panel_t)
                    .setTextColorRes(R.color.this_purple_dark);

            if (hasValue())
                view.setText(getValue());

            // a checked panel keeps the pressed background
            if (isChecked())
                view.setBackgroundRes(R.drawable.group_panel_t)
                        .setTextColorRes(R.color.this_purple_dark);

            return this;
        }

        /**
         * Returns the target rather than the item, so the chained calls in bind configure the view
         * itself.
         */
        public AnimTarget attachPanel(AnimTarget target) {
            setView(target);
            return target;
        }
    }

    static public class FourPanelView extends LayoutView {

        /**
         * Built on the same parent in the constructor; bind's click handler plays it over the
         * tapped panel.
         */
        MovieBody.MovieView movieView;
        ArrayList<FourPanelBody.PanelItem> panelItems;
        LayoutGroups.LayoutGroup panelGroup;
        PanelSelectListener listener;
        /**
         * Replaced by both bind and show. The click handler reads this field at tap time, so it
         * sees the latest event.
         */
        GameEventFactory.GameEvent event;

        private FourPanelView(Context context, ViewGroup vg) {
            super(context, vg, R.layout.game_body_4panel);
            movieView = MovieBody.create(context, vg);
            panelGroup = LayoutGroups.fromIds(context, vg, R.id.groPanelLin1, R.id.groPanelLin2);
        }

        private void notifyListener(int panelIndex) {
            if (listener != null) {
                listener.onSelect(panelIndex);
            }
        }

        /**
         * Order: the controller is told first, then both sounds play, then the listener gets the
         * index. event must already be set by bind or show.
         */
        final void onPanelChosen(int panelIndex) {
            event.getGameController().notifyPanelChosen();
            SoundManager.getInstance(context).playTap();
            SoundManager.getInstance(context).playSelect();
            notifyListener(panelIndex);
        }

        public FourPanelView bind(GameEventFactory.GameEvent gameEvent, PanelSelectListener panelSelectListener) {
            this.listener = panelSelectListener;
            this.event = gameEvent;
            panelItems = gameEvent.getGameController().getPanelItems();

            // Five views are inflated, and the loop below indexes panelItems by view position, so
            // the controller's list needs at least as many entries.
            final ArrayList<AnimTarget> list = panelGroup.inflateItems(5, R.layout.game_body_4panel_grix, 1);

            for (int i = 0; i < list.size(); i++) {
                // A final copy of i for the anonymous listener.
                final int idx = i;
                panelItems.get(i)
                        .attachPanel(list.get(i).show())
                        .setOnClick(new AnimTarget.ClickListener() {
                            @Override
                            public void onClick() {
                                if (event != null && event.isKeepVisible()) {
                                    // with hints enabled, the hand movie plays before the choice is reported
                                    if (AppFlags.movieEnabled) {
                                        movieView
                                                .setListener(new MovieBody.MovieView.MovieEndListener() {
                                                    @Override
                                                    public void onMovieEnd(int type, int x, int y) {
                                                        onPanelChosen(idx);
                                                    }
                                                })
                                                .playMovieAt(list.get(idx), 60, -10);
                                    } else {
                                        onPanelChosen(idx);
                                    }
                                }
                            }
                        })
                        .setStateBackgrounds(R.drawable.group_panel, R.drawable.group_panel_t);

                panelItems.get(i).getView().setTextSize(SizeHelper.getInstance(context).scale(10));
            }
            return this;
        }

        public FourPanelView show(GameEventFactory.GameEvent gameEvent) {
            this.event = gameEvent;
            if (gameEvent.isAnyOf(EventState.Create)) {
            } else if (gameEvent.isAnyOf(EventState.Start)) {
            } else if (gameEvent.isAnyOf(EventState.UserInput)) {
            } else if (gameEvent.isAnyOf(EventState.EndClear, EventState.EndFail)) {
            }

            refreshItems();
            return this;
        }

        public void refreshItems() {
            // panelItems is null until bind runs, so calling this earlier throws.
            for (int i = 0; i < panelItems.size(); i++) {
                panelItems.get(i).resetPanel();
            }
        }

        public interface PanelSelectListener {
            void onSelect(int x);
        }
    }

}
