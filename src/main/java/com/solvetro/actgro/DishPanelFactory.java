/*
 * Builds the bottom input panel of the game screen, with up to twelve letter-panel views, up to
 * seven dish views, and buttons for send, delete, history, shuffle and two kinds of hint. The
 * caller passes the DishCell and ItemCell lists to setCells and then calls setup, which binds each
 * cell in order to a view found by name. After that, update is called with each new GameEvent: it
 * plays the bottom bar animation for start and end states and rewrites the item counts on the
 * buttons. Send, delete, shuffle, hint and panel taps do nothing unless an event is present and
 * reports isKeepVisible. Shuffle and hint requests go through StageUnlocker with an item id, and
 * only a callback phase of 0 goes on to the result action.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.base.data.DictDaoFactory;
import com.comm.anim.ShowHideAnimations;
import com.comm.fire.WordDicApi;
import com.comm.init.SettingsRegistry;
import com.solvetro.actbody.MovieBody;
import com.solvetro.actbody.TipBoard;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.StageUnlocker;
import com.zalvitia.scroll.ScrollDialog;
import com.zalvitia.yesno.YesNoDialog;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.LayoutView;
import com.lib.with.gix.Cell;
import com.lib.with.util.Delays;
import com.lib.with.util.TextCheck;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class DishPanelFactory {
    /**
     * Number of "groDish" views looked up in setup; each item cell takes the dish view at its own
     * index, so itemCells may hold at most this many entries.
     */
    public static final int     DISH_COUNT  = 7;
    /**
     * Number of "groPanel" views looked up in setup; panelCells may hold at most this many
     * entries, because setup indexes panelViews by each cell's position.
     */
    public static final int     PANEL_SIZE  = 12;
    /**
     * Only static members are used; panels are made through create.
     */
    private DishPanelFactory() {}
    public static PanelView create(Context context, ViewGroup parent) {
        return new PanelView(context, parent);
    }
    /**
     * A Cell drawn into one dish view; refreshCell redraws the view from the cell's own text.
     */
    public static class ItemCell extends Cell {
        public ItemCell(int x, int y, int l) {
            super(x, y, l);
        }
        /**
         * Resets image, background, text and colour first so nothing from an earlier word stays
         * behind, then shows the view with the cell's text, or hides it when the cell has no text.
         * A cell with no view attached yet is returned unchanged.
         */
        public ItemCell refreshCell(Context context) {
            if(view == null) {
                return this;
            }
            view.setImage(R.drawable.empty).setBackground(R.drawable.empty).setText("").setTextColor(R.color.this_white);
            if(hasText()) {
                view.setBackground(R.drawable.empty).setText(getText()).show();
            } else {
                view.setBackground(R.drawable.empty).hide();
            }
            return this;
        }
        public ItemCell withTarget(AnimTarget target) {
            setView(target);
            return this;
        }
    }
    /**
     * A Cell drawn into one letter-panel view; clearCell blanks the view but, unlike
     * ItemCell.refreshCell, never hides it.
     */
    public static class DishCell extends Cell {
        public DishCell(int x, int y, int l) {
            super(x, y, l);
        }
        public DishCell clearCell(Context context) {
            if(view == null) {
                return this;
            }
            view.setImage(R.drawable.empty).setBackground(R.drawable.empty).setText("").setTextColor(R.color.this_white);
            return this;
        }
        public DishCell withTarget(AnimTarget target) {
            setView(target);
            return this;
        }
    }
    public static class PanelView extends LayoutView {
        public interface PanelCallback {
            void onPick(int index);
        }
        /**
         * Button views found once in the constructor; the history, shuffle and two hint buttons
         * carry the item counts written by refreshScores.
         */
        AnimTarget hintMeanButton;
        AnimTarget historyButton;
        AnimTarget shuffleButton;
        AnimTarget deleteButton;
        AnimTarget hintWordButton;
        AnimTarget sendButton;
        PanelCallback listener;
        /**
         * Latest event from setup or update. It stays null until one of them runs, and the tap
         * handlers treat null as not ready.
         */
        GameEvent event;
        ShowHideAnimations.Builder bottomBar;
        ArrayList<DishCell> panelCells;
        ArrayList<ItemCell> itemCells;
        /**
         * Must be called before setup, which walks both lists to bind them to views.
         */
        public PanelView setCells(ArrayList<DishCell> panelCells, ArrayList<ItemCell> itemCells) { this.panelCells = panelCells; this.itemCells = itemCells; return this; }
        ArrayList<AnimTarget> panelViews;
        ArrayList<AnimTarget> dishViews;
        /**
         * Looks up every button once and wires its handler; handlers read the event field at tap
         * time, so they follow whatever setup or update stored last.
         */
        private PanelView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_item_panel);
            bottomBar = ShowHideAnimations.create(context, parent, R.id.groBodyBot);
            hintMeanButton  = AnimTargets.find(context, parent, R.id.groHintMean);
            hintWordButton  = AnimTargets.find(context, parent, R.id.groHintWord);
            shuffleButton   = AnimTargets.find(context, parent, R.id.groShuffle);
            historyButton   = AnimTargets.find(context, parent, R.id.groHist);
            deleteButton    = AnimTargets.find(context, parent, R.id.groDel);
            // With AppFlags.animateTouch set, a movie plays at the send button and onSendTap runs
            // from the movie's listener; otherwise onSendTap runs at once.
            sendButton      = AnimTargets.find(context, parent, R.id.groSend).setOnClick(new AnimTarget.Listener() {
                                @Override public void onAction() {
                                    if(event != null && event.isKeepVisible()) {
                                        if(AppFlags.animateTouch) MovieBody
                                        .create(context, parent)
                                        .setListener((i, j, k) -> onSendAnim(i, j, k))
                                        .playMovieAt(sendButton, 30, -20);
                                        else onSendTap();
                                    }
                                }
                                // The three values from the movie listener are ignored; only the
                                // fact that the movie reported back matters.
                                private void onSendAnim(int m, int ki, int i) {
                                    onSendTap();
                                }
                            });
            // The long-press handler is attached only while the flag is on; otherwise the send
            // button has only the click handler.
            if(AppFlags.longSendEnabled) sendButton.setOnLongClick(() -> onLongSend());
            deleteButton.setOnClick(() -> deleteLetter(context));
            historyButton.setOnClick(() -> openHistory());
            shuffleButton.setOnClick(() -> requestShuffle(context));
            hintWordButton.setOnClick(() -> requestHintWord(context));
            hintMeanButton.setOnClick(() -> requestHintMean(context));
            // Only the four item buttons are registered with SettingsRegistry; send and delete are
            // not.
            SettingsRegistry.of(context)
                .register(historyButton)
                .register(shuffleButton)
                .register(hintWordButton)
                .register(hintMeanButton);
        }
        private void notifyListener(int i) {
            if(listener != null) listener.onPick(i);
        }
        public PanelView setListener(PanelCallback listener) {
            this.listener = listener;
            return this;
        }
        /**
         * Hides all twelve panel views, then shows and binds the first panelCells.size() of them.
         * For example, five panel cells show groPanel0 to groPanel4 and leave groPanel5 to
         * groPanel11 hidden. The seven dish views are handled the same way for itemCells.
         */
        public PanelView setup(GameEvent event, PanelCallback listener) {
            this.event = event;
            this.listener = listener;
            panelViews = new ArrayList<>();
            for(int i = 0; i < PANEL_SIZE; i++) {
                panelViews.add(
                    AnimTargets.findByName(this.context, this.root, "groPanel" + i)
                            .hide()
                );
            }
            for(int i = 0; i < this.panelCells.size(); i++) {
                panelCells.get(i).withTarget(panelViews.get(i).show());
                // Each click lambda needs its own copy of the loop index. It also captures the
                // event passed to setup rather than the field, so onPanelEvent checks that first
                // event.
                final int idx = i;
                panelViews.get(i).setOnClick(() -> onPanelEvent(event, idx));
            }
            dishViews = new ArrayList<>();
            for(int i = 0; i < DISH_COUNT; i++) {
                dishViews.add(
                    AnimTargets.findByName(this.context, this.root, "groDish" + i)
                        .hide()
                );
            }
            for(int i = 0; i < this.itemCells.size(); i++) {
                this.itemCells.get(i).withTarget(dishViews.get(i).show());
            }
            // On stage 1 only, a TipBoard with fixed text is scheduled on the root through
            // Delays.scheduleAfter(2) and shown with a time value of 10.0.
            if(ProgressManager.getStageStore(context).getCurrentStage().getStage() == 1) {
                Delays.scheduleAfter(2).start(new Delays.Timer.Task() {
                    @Override public void onTime() {
                        TipBoard.create(context, root)
                            .showTextTimed("반갑습니다.\n탕, 수, 육으로 시작되는 단어를\n찾아서 입력해 보세요.\n탕짜면, 수요일, 육개장..",
                                10.0);
                    }
                });
            }
            return this;
        }
        /**
         * Start plays the bottom bar's scale bounce, and EndClear or EndFail play its fade-slide.
         * Create and UserInput change nothing here. Every call then rewrites the item counts.
         */
        public PanelView update(GameEvent event) {
            this.event = event;
            if(event.isAnyOf(EventState.Create)) {
            } else if(event.isAnyOf(EventState.Start)) {
                bottomBar.playScaleBounceD();
            } else if(event.isAnyOf(EventState.UserInput)) {
            } else if(event.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                bottomBar.playFadeSlideA();
            }
            refreshScores();
            return this;
        }
        /**
         * Item ids must match those passed to unlockStage below: 6 for shuffle, 3 for word hint and 4
         * for meaning hint.
         */
        public void refreshScores() {
            // The history button shows the count of item 5.
            historyButton				.setText(ItemManager.getItemStore(context).getItem(5).getCountText());
            shuffleButton				.setText(ItemManager.getItemStore(context).getItem(6).getCountText());
            hintWordButton				.setText(ItemManager.getItemStore(context).getItem(3).getCountText());
            hintMeanButton				.setText(ItemManager.getItemStore(context).getItem(4).getCountText());
        }
        private static void openHistory() {
        }
        /**
         * Ignored until an event is kept visible; the unlocker's callback goes on to refresh the
         * counts only for phase 0.
         */
        private void requestShuffle(Context context) {
            if(event == null || !event.isKeepVisible()) return;
            StageUnlocker.create(context).unlockStage(6,
                phase -> {
                    if(phase == 0) {
                        onShuffleResult(phase);
                    }
                }
            );
        }
        private void onShuffleResult(int phase) {
            refreshScores();
        }
        /**
         * Same gate and phase rule as shuffle, with item 3; phase 0 shows the answer through
         * showHint.
         */
        private void requestHintWord(Context context) {
            if(event == null || !event.isKeepVisible()) return;
            StageUnlocker.create(context).unlockStage(3,
                phase -> {
                    if(phase == 0) {
                        onHintWordResult(phase);
                    }
                }
            );
        }
        private void onHintWordResult(int phase) {
            showHint();
        }
        /**
         * Same gate and phase rule, with item 4; phase 0 looks the answer up through showMeaning.
         */
        private void requestHintMean(Context context) {
            if(event == null || !event.isKeepVisible()) return;
            StageUnlocker.create(context).unlockStage(4,
                phase -> {
                    if(phase == 0) {
                        onHintMeanResult(phase);
                    }
                }
            );
        }
        private void onHintMeanResult(int phase) {
            showMeaning();
        }
        /**
         * Queries the user dictionary for the current answer. The dialog and the count refresh run
         * inside the callback, so the counts change only once the query answers.
         */
        private void showMeaning() {
            final String word = event.getGameController().getAnswer();
            WordDicApi.newUserDic(context).queryRecord(word,
                    new WordDicApi.UserDicManager.Callback() {
                        @Override
                        public void onResult(boolean flag, DictDaoFactory.DictWord entry) {
                            // show the stored meaning when there is one, otherwise the answer itself
                            if(flag && entry != null && TextCheck.hasText(entry.getMean1())) {
                                ScrollDialog.create(context).setOnClose(null).setMessage("뜻 풀이", entry.getMean1()).show();
                            } else {
                                YesNoDialog.create(context).setOnClose(null).setMessage("힌트", word).show();
                            }
                            refreshScores();
                        }
            });
        }
        /**
         * Shows the current answer directly in a yes/no dialog and then rewrites the counts.
         */
        private void showHint() {
            YesNoDialog.create(context).setOnClose(null).setMessage("힌트", event.getGameController().getAnswer()).show();
            refreshScores();
        }
        private void onPanelTap(int index) {}
        private void onSendTap() {}
        /**
         * The event here is the one captured at setup, not the latest one from update. With
         * animateTouch set, a movie plays at the tapped panel view and onPanelTap runs from its
         * listener.
         */
        private void onPanelEvent(GameEvent event, int index) {
            if(event == null || !event.isKeepVisible()) {
                return;
            }
            if(AppFlags.animateTouch) {
                MovieBody
                    .create(context, root)
                    .setListener((i, j, k) -> onPanelAnimEnd(index, i, j, k))
                    .playMovieAt(panelViews.get(index), 60, 0);
            } else {
                onPanelTap(index);
            }
        }
        private void onPanelAnimEnd(int index, int i, int j, int k) {
            onPanelTap(index);
        }
        private void onDone() {}
        /**
         * Runs onDone and returns true to the long-click handler.
         */
        private boolean onLongSend() {
            onDone(); return true;
        }
        /**
         * Plays the erase sound and rewrites the counts once an event is kept visible.
         */
        private void deleteLetter(Context context) {
            if(event == null || !event.isKeepVisible()) {
                return;
            }
            SoundManager.getInstance(context).playErase();
            refreshScores();
        }
    }
}
