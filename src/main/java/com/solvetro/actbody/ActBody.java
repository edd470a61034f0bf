/*
 * Hosts the game screen's five body parts (rank, grid, hint bar, four-panel picker and syllable
 * list) and forwards each game event to them. On Start it binds the grid, hint bar, panel and
 * syllable list to the event, routing hint reveals and panel picks into the syllable list. After
 * that, and for every other non-Create event, all five parts receive the event in a fixed order.
 * Create reaches only the rank part. pause, resume and refresh act on the rank part alone.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.view.views.BaseView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class ActBody {
    private ActBody() {
    }

    public static ActBodyView create(Context context, ViewGroup container) {
        return new ActBodyView(context, container);
    }

    public static class ActBodyView extends BaseView {
        RankBody.RankBodyView rankBody;
        GridBody.GridBodyView gridBody;
        HintBar.HintBarView hintBar;
        FourPanelBody.FourPanelView panelBody;
        SyllableListBody.SyllableListView syllableBody;

        GameEvent event;
        OnBodyListener listener;

        /**
         * The five children are built on the root this view inflated and share the same view
         * context.
         */
        private ActBodyView(Context context, ViewGroup contentRoot) {
            super(context, contentRoot, R.layout.game_body_0center);
            rankBody = RankBody.create(viewContext, root);
            gridBody = GridBody.create(viewContext, root);
            hintBar = HintBar.create(viewContext, root);
            panelBody = FourPanelBody.create(viewContext, root);
            syllableBody = SyllableListBody.create(viewContext, root);
        }

        public interface OnBodyListener {
            void onSelect(int action);
        }

        /**
         * Does nothing when no OnBodyListener has been set.
         */
        private void notifyListener(int selection) {
            if (listener != null) {
                listener.onSelect(selection);
            }
        }

        public void pause() {
            rankBody.pause();
        }

        public void resume() {
            rankBody.resume();
        }

        public void refresh() {
            rankBody.updateActive();
        }

        public ActBodyView setListener(OnBodyListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The event is stored before branching, so later delegation uses the same event.
         */
        public void handleEvent(GameEvent event) {
            this.event = event;

            // The early return means the grid, hint bar, panel and syllable list never see Create.
            if (event.isAnyOf(EventState.Create)) {
                rankBody.handleEvent(event);
                return;
            }

            // Each Start binds the four parts again, replacing each one's event and listener.
            if (event.isAnyOf(EventState.Start)) {
                gridBody.bind(event, new GridBody.GridBodyView.OnGridTapListener() {
                    @Override
                    public void onTap(int value) {
                    }
                });

                hintBar.bind(event, new HintBar.HintBarView.OnHintListener() {
                    @Override
                    public void onSelect(int value) {
                        // a revealed cell may complete the board
                        syllableBody.onCellRevealed();
                    }
                });

                panelBody.bind(event, new FourPanelBody.FourPanelView.PanelSelectListener() {
                    @Override
                    public void onSelect(int value) {
                        // A panel pick is passed straight to the syllable list. The grid and
                        // syllable-list listeners ignore their callbacks.
                        syllableBody.onSyllableSelected(value);
                    }
                });

                syllableBody.bind(event, new SyllableListBody.SyllableListView.SyllableSelectListener() {
                    @Override
                    public void onSelect(int value) {
                    }
                });


            } else if (event.isAnyOf(EventState.UserInput)) {
            } else if (event.isAnyOf(EventState.EndTime)) {
            } else if (event.isAnyOf(EventState.EndFail)) {
            } else if (event.isAnyOf(EventState.EndClear)) {
            }

            // Every non-Create event reaches the children only after any Start binding above, so
            // they act on the freshly bound event.
            rankBody.handleEvent(event);
            gridBody.onEvent(event);
            hintBar.handleEvent(event);
            panelBody.show(event);
            syllableBody.onStateChanged(event);
        }
    }
}
