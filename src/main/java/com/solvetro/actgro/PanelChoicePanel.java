/*
 * Shows a fixed grid of 19 choice cells, each with a label coloured by whether it is correct, and
 * reports which cell the player picks. A tap counts only while the current state says to keep
 * visible. It may first play a movie on the tapped cell, then plays a sound and passes the cell
 * index to a PanelChoiceListener, or -1 for the back button. Game events animate the title in at
 * Start and out at a clear or fail end, and every event re-applies each cell's icon and label.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.solvetro.actbody.MovieBody;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.event.SpeedConfig;
import com.brivodor.sound.SoundManager;
import com.lib.fram.anim.HideAnims;
import com.lib.fram.anim.ShowAnims;
import com.lib.view.views.BasePanel;
import com.lib.with.gix.CellData;
import com.lib.with.gix.GridCell;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class PanelChoicePanel {

    private PanelChoicePanel() {}

    public static PanelChoiceView create(Context ctx, ViewGroup root) {
        return new PanelChoiceView(ctx, root);
    }

    public static class PanelCell extends GridCell {
        public PanelCell(CellData cfg) {
            super(cfg);
        }

        /** アイコンを非表示にする。 */
        public PanelCell hideIcon() {
            // Does nothing when the cell has no target view.
            AnimTargets.AnimTarget v = target;
            if (v == null) return this;
            v.setImage(R.drawable.empty);
            return this;
        }

        /** Shows the cell's label. */
        public PanelCell applyLabel() {
            // Correct cells get dark green subtext and all others dark blue; a cell without a
            // target is skipped.
            AnimTargets.AnimTarget v = target;
            if (v == null) return this;
            v.setSubText( data.getLabel());
            if ( isCorrect() ) {
                v.setSubTextColor(R.color.this_green_dark);
            } else {
                v.setSubTextColor(R.color.this_blue_dark);
            }
            return this;
        }

        public PanelCell attach(AnimTargets.AnimTarget into) {
            setTarget(into);
            return this;
        }
    }

    public static class PanelChoiceView extends BasePanel {
        MovieBody.MovieView subPanel;
        ArrayList<AnimTargets.AnimTarget> cellViews;
        ArrayList<PanelCell> cells;
        public PanelChoiceView setCells(ArrayList<PanelCell> cells) { this.cells = cells; return this; }
        AnimTargets.AnimTarget title;
        GameEventFactory.GameEvent state;
        PanelChoiceListener listener;
        AnimTargets.AnimTarget                 backButton;

        /**
         * The back button reports -1 through the same path as the cells, so listeners must treat
         * -1 as meaning no cell index.
         */
        private PanelChoiceView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.game_body_panelcho);
            title = AnimTargets.find( ctx, root, R.id.groBodyPanelCho).hide();
            backButton = AnimTargets.find( ctx, root, R.id.groGridPanel7Back)
                .setIcon( R.drawable.empty)
                .setOnPress(new AnimTargets.AnimTarget.OnClick() {
                    @Override public void onClick() {
                        onChoiceTapped(-1);
                    }
                });
            subPanel = MovieBody.create(ctx, root);
        }

        /** グリッドセルをテンプレートから生成しイベントを登録する。 */
        public PanelChoiceView setup(GameEventFactory.GameEvent st, PanelChoiceListener l) {
            // Requires setCells with at least 19 cells first, because views groGridPanel70 to
            // groGridPanel718 are bound to the cells by index.
            listener = l;
            state    = st;
            cellViews = new ArrayList<>();
            for (int i = 0; i < 19; i++) {
                // Each press handler keeps its own copy of the index instead of the loop's final
                // value.
                final int idx = i;
                cellViews.add(AnimTargets.findByName( context, rootView, "groGridPanel7" + i));
                cells.get(i)
                    .attach( cellViews.get(i).show())
                    .hideIcon()
                    .applyLabel();
                cellViews.get(i)
                    .setOnPress(new AnimTargets.AnimTarget.OnClick() {
                        @Override public void onClick() {
                            // Taps are ignored when no state has arrived or when the state does
                            // not ask to keep visible.
                            if ( state != null && state.isKeepVisible() ) {
                                // With movies enabled, the choice is reported only when the movie
                                // played at the tapped cell ends; otherwise it is reported at
                                // once.
                                if (AppFlags.movieEnabled) {
                                    subPanel
                                        .setListener(new MovieBody.MovieView.MovieEndListener() {
                                            @Override
                                            public void onMovieEnd(int act, int kond, int body) {
                                                onChoiceTapped(idx);
                                            }
                                        })
                                        .playMovieAt(cellViews.get(idx), 60, -10);
                                } else {
                                    onChoiceTapped(idx);
                                }
                            }
                        }
                    });
            }
            return this;
        }

        public PanelChoiceView onEvent(GameEventFactory.GameEvent st) {
            // Every state, Create and UserInput included, ends with refreshCells, so the labels
            // follow any change made to the cells.
            state = st;
            if (st.isAnyOf(EventState.Create)) {
            } else if (st.isAnyOf(EventState.Start)) {
                title.animate( ShowAnims.builder().speed(SpeedConfig.getInstance(context).getSpeedScale15()).duration(200), () -> shouldCancelStart());
            } else if (st.isAnyOf(EventState.UserInput)) {
            } else if (st.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                title.animate( HideAnims.builder().speedIn(SpeedConfig.getInstance(context).getSpeedScale15()).speedOut(SpeedConfig.getInstance(context).getSpeedScale15())
                    .build(300, 100, 0), () -> shouldCancelEnd());
            }
            refreshCells();
            return this;
        }

        /**
         * Both return false, so neither title animation is cancelled.
         */
        private static boolean shouldCancelStart() { return false; }
        private static boolean shouldCancelEnd()   { return false; }

        /**
         * The sound plays before the listener runs, for cell taps and the back button alike.
         */
        final void onChoiceTapped(int idx) {
            SoundManager.getInstance(context)
                .play( );
            notifyChoice(idx);
        }

        private void notifyChoice(int idx) {
            PanelChoiceListener l = this.listener;
            if (l != null) {
                l.onChoice(idx);
            }
        }

        // コールバック
        public interface PanelChoiceListener {
            void onChoice(int selectedIndex);
        }

        public void refreshCells() {
            // Walks the whole list, not only the first 19. Cells past those are not bound by
            // setup, so unless bound elsewhere they stop at the null checks.
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).hideIcon().applyLabel();
            }
        }
    }
}
