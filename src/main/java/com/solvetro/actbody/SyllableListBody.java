/*
 * Shows the game's syllable row and runs the pick-and-judge flow. bind takes the controller's
 * SyllableItem list and inflates one 130 by 130 view for each item. onStateChanged plays the top
 * and bottom show or hide animations for each event state and clears the items at the end. When a
 * panel is picked, onSyllableSelected asks the controller to check it and flies the first syllable
 * item from that panel to the answer slot. judge then shows the good or wrong TipBoard, whose tap
 * ends the round. The event field is shared by all of these and is replaced by bind and
 * onStateChanged.
 */
package com.solvetro.actbody;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.anim.MoveAnimations;
import com.comm.anim.ShowHideAnimations;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.game.CalculatorFactory;
import com.brivodor.sound.SoundManager;
import com.lib.view.drawnew.DrawItem;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.GridItem;
import com.lib.with.gix.GridSlot;
import com.lib.with.util.Delays;
import com.lib.with.util.GeometryUtils;
import com.lib.with.util.TextChecks;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.LayoutGroups;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class SyllableListBody {

    /**
     * Used as each item's offset in bind and as the cell size for the corner offset in
     * moveToCorner.
     */
    public static final int itemWidth = 130;
    public static final int itemHeight = 66;

    private SyllableListBody() {
        super();
    }

    public static SyllableListView create(Context context, ViewGroup vg) {
        return new SyllableListView(context, vg);
    }

    static public class SyllableItem extends GridItem {

        GridBody.GridCell bodyPanel;
        /**
         * Feeds the steps of animateIn: 0.2 / 5 = 0.04 for scaleTo, 0.2 for the move and 0.4 for
         * growTo.
         */
        double scale = 0.2;
        int offset;

        public SyllableItem(int gix, int gx, int gy) {
            super(gix, gx, gy);
        }

        public SyllableItem(int gix, int gx, int gy, String value) {
            super(gix, gx, gy, value);
        }

        /**
         * Clears icon, image and text first. The word and the current-syllable image come back
         * only when the value has text, so an empty value leaves a blank view.
         */
        public SyllableItem resetPanel() {
            if (view == null)
                return this;

            view.setBackgroundRes(R.drawable.empty)
                    .setIconRes(R.drawable.empty)
                    .setImageRes(R.drawable.empty)
                    .setText("")
                    .setTextColorRes(R.color.this_purple_dark);

            if (TextChecks.hasText(getValue()))
                view.setText(getValue()).setImageRes(R.drawable.game_syll_now);

            return this;
        }

        public GridBody.GridCell getBodyPanel() {
            return bodyPanel;
        }

        /**
         * Sets the value before resetPanel so the view already shows the word. It then builds a
         * move from the start panel, offset by 10 and 10, to the end panel that shows, grows and
         * hides the view. The builder is returned unstarted; the caller sets a listener and calls
         * start.
         */
        public MoveAnimations.Builder animateIn(String word, AnimTarget startPanel, AnimTarget endPanel) {
            setValue(word);
            resetPanel();

            return MoveAnimations.createWithCode(getView(), 0)
                    .moveToViewWithOffset(startPanel, 10, 10)
                    .scaleTo(scale / 5.0, 1.1f)
                    .moveTo(scale, endPanel)
                    .show()
                    .growTo(scale * 2)
                    .hide();
        }

        /**
         * The vertical offset uses integer division: with offset 130 it is -130 + 130 / 10 = -130
         * + 13 = -117. bodyPanel must be set first through setBodyPanel.
         */
        public MoveAnimations.Builder slideOut() {
            resetPanel();
            return MoveAnimations.createWithCode(getView(), 0)
                    .moveToWithOffset(0, bodyPanel.getCellView(), 0, -offset + offset / 10)
                    .show();
        }

        public MoveAnimations.Builder moveToCorner() {
            resetPanel();
            // This local offset shadows the field. It is the calculator's offset for cell (1, 0)
            // with 130 by 66 cells.
            GeometryUtils.Offset offset = CalculatorFactory.getCalculator(itemWidth, itemHeight).getOffset(1, 0);
            return MoveAnimations.createWithCode(getView(), 0)
                    .moveToView(getView())
                    .moveToWithOffset(0, getView(), offset.getX(), offset.getY())
                    ;
        }


        public int getOffset() {
            return offset;
        }

        public SyllableItem setBodyPanel(GridBody.GridCell n) {
            this.bodyPanel = n;
            return this;
        }

        public SyllableItem attachView(AnimTarget target) {
            setView(target);
            return this;
        }

        public SyllableItem setOffset(int offset) {
            this.offset = offset;
            return this;
        }
    }

    static public class SyllableListView extends LayoutView {


        LayoutGroups.LayoutGroup frame;
        ArrayList<SyllableItem> items;
        ArrayList<AnimTarget> syllableViews;
        ShowHideAnimations.Builder topBody, botBody;
        SyllableSelectListener listener;
        GameEventFactory.GameEvent event;
        TipBoard.TipView effects;
        MovieBody.MovieView movie;

        private SyllableListView(Context context, ViewGroup vg) {
            super(context, vg, R.layout.game_body_5sylllist);
            frame = LayoutGroups.fromIds(context, vg, R.id.groSyllFrame);
            topBody = ShowHideAnimations.create(context, vg, R.id.groBodyTop);
            botBody = ShowHideAnimations.create(context, vg, R.id.groBodyBot);
            movie = MovieBody.create(context, vg);
            effects = TipBoard.create(context, vg);
        }

        private void notifyListener(int idx) {
            if (listener != null) {
                listener.onSelect(idx);
            }
        }

        /**
         * Fails only when the item list is empty; item is not read. Sounds play only on a successful
         * drop.
         */
        private boolean handleDrop(int i, DrawItem item) {
            if (items.size() > 0) {
                event.getGameController().dropSyllable(i, 0);
                SoundManager.getInstance(context).playDrop();
                SoundManager.getInstance(context).playTap();
                return true;
            }
            return false;
        }

        /**
         * Used as the bottom body's animation listener: only a result of 0 asks the event for
         * input.
         */
        private static void finishOnZero(GameEventFactory.GameEvent gameEvent, int result) {
            if (result == 0) {
                gameEvent.requestInput();
            }

        }

        private void startSlides() {
            for (int i = 0; i < items.size(); i++) {
                items
                        .get(i)
                        .moveToCorner()
                        .start();
            }
        }

        /**
         * Must run before the other public methods here, since items is null until then.
         */
        public SyllableListView bind(GameEventFactory.GameEvent gameEvent, SyllableSelectListener selectListener) {
            this.listener = selectListener;
            this.event = gameEvent;
            items = gameEvent.getGameController().getSyllableItems();
            // Every view is inflated at 130 by 130. bind runs again on Restart and inflates a
            // fresh set for the same controller list.
            syllableViews = frame
                    .inflateSizedItems(items.size(), R.layout.game_body_5sylllist_grix, 130, 130, 1);

            for (int i = 0; i < items.size(); i++) {
                // Each item gets its view by index, plus the fixed offset itemWidth that slideOut
                // uses.
                items.get(i)
                        .attachView(syllableViews.get(i))
                        .setOffset(itemWidth);
            }

            return this;
        }

        public void resetItems() {
            for (int j = 0; j < items.size(); j++) {
                // The value is emptied before resetPanel so the redraw leaves a blank view.
                items.get(j).setValue("");
                items.get(j).resetPanel();
            }
        }

        public SyllableListView onStateChanged(GameEventFactory.GameEvent gameEvent) {
            // Stored before branching so that judge and later calls use this event.
            event = gameEvent;
            if (gameEvent.isAnyOf(EventState.Start)) {
                // On Start the bottom body bounces in and, through finishOnZero, asks for input
                // when its listener reports 0; the top body bounces in alongside it.
                botBody
                        .setListener((result) -> finishOnZero(gameEvent, result))
                        .playScaleBounceD();

                topBody.playScaleBounceA();
            } else if (gameEvent.isAnyOf(EventState.Restart)) {
                // rebuild the list after a short delay
                Delays.after(0.5).then(new Delays.Delay.Action() {
                    @Override
                    public void run() {
                        // Rebinds with whatever listener is current when the delay fires.
                        bind(gameEvent, listener);
                    }
                });
            } else if (gameEvent.isAnyOf(EventState.UserInput)) {
            } else if (gameEvent.isAnyOf(EventState.GameHint)) {
            } else if (gameEvent.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                // On either end state, both bodies animate out and every item is cleared.
                botBody.playFadeSlideA();
                topBody.playFadeSlideD();
                resetItems();
            }
            return this;
        }

        public void animateItems() {
            for (int i = 0; i < items.size(); i++) {
                items
                        .get(i)
                        .resetPanel()
                        .slideOut()
                        .start();
            }
        }

        /**
         * Always animates the first syllable item, so at least one must exist. The panel value is
         * read before checkPanel runs; the result is judged at the end of the move.
         */
        public void onSyllableSelected(int idx) {
            // The event animation starts before the controller is read.
            event.playAnimation();

            String word = event.getGameController().getPanelItems().get(idx).getValue();
            final GridSlot answerSlot = event.getGameController().getAnswerSlot();
            // The result is fixed here, before the move starts, and kept final so the listener
            // judges that value.
            final int result = event.getGameController().checkPanel(idx);

            items
                    .get(0)
                    .animateIn(word, event.getGameController().getPanelItems().get(idx).getView(), answerSlot.getSlotView())
                    .setListener(
                            new MoveAnimations.Builder.MoveListener() {
                                @Override
                                public void onStep(int id) {
                                    judge(result);
                                }
                            }
                    )
                    .start();
        }

        /**
         * Results: 1 shows the wrong board, and tapping it ends in failure. 2 shows the good
         * board, and tapping it clears after 1.0. Any other result only asks for input.
         */
        private void judge(int result) {
            // Every branch asks for input first. Results 1 and 2 also play the event animation and
            // set a new TipBoard listener before showing the board.
            if (result == 1) {
                event.requestInput();
                event.playAnimation();
                effects
                        .setListener(new TipBoard.TipView.TipListener() {
                            @Override
                            public void onSelect(int x) {
                                event.endFail();
                            }
                        })
                        .showWrong();
            } else if (result == 2) {
                event.requestInput();
                event.playAnimation();
                effects
                        .setListener(new TipBoard.TipView.TipListener() {
                            @Override
                            public void onSelect(int x) {
                                event.endClearAfter(1.0);
                            }
                        })
                        .showGood();
            } else {
                event.requestInput();
            }
        }

        /** A board completed by a revealed cell is judged as a board completed by a pick. */
        public void onCellRevealed() {
            if (event.getGameController().isComplete())
                judge(2);
        }

        /**
         * The result of the second handleDrop call is not used.
         */
        public void onTouch(int i, DrawItem item) {
            if (!handleDrop(i, item)) {
                // move back to the start position and try the drop again
                item.setX(item.getStartX());
                item.setY(item.getStartY());
                handleDrop(i, item);
            }

        }

        public interface SyllableSelectListener {
            void onSelect(int x);
        }
    }


}
