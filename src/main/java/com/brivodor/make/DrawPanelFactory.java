/*
 * Builds a drawing panel with six numbered step buttons, each tied to a page that holds recorded
 * line segments, an x/y offset and a delay in seconds. A finished stroke on the draw view replaces
 * the current page's segments, and half a second later the page is replayed and the buttons are
 * repainted. Picking a button selects and replays its page, or with choice 3 edits its delay.
 * setMode links the pages to storage: mode 1 writes every page's delay and end points under a
 * "Stage<n>" key, and mode 2 clears the pages and reads them back for the current stage.
 */
package com.brivodor.make;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.DbManager;
import com.base.data.GameStore;
import com.base.data.MakeStore;
import com.solvetro.score.ProgressManager;
import com.app.edit.SingleEditPanel;
import com.lib.view.drawnew.DrawSegment;
import com.lib.view.drawnew.ViewDrawPathTime;
import com.lib.view.views.BodyView;
import com.lib.with.ctil.ValueList;
import com.lib.with.util.DelayTimer;
import com.lib.with.util.Log2;
import com.lib.with.util.NumberText;
import com.lib.with.util.RowText;
import com.lib.with.util.TextJoiner;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DrawPanelFactory {

    /**
     * Sets both the number of pages and the number of step buttons, whose views are found by name
     * as "groDraw0" through "groDraw5".
     */
    private static final int stepCount = 6;

    private DrawPanelFactory() {}

    public static DrawPanel create(Context context, ViewGroup group) {
        return new DrawPanel(context, group);
    }

    /**
     * pages and stepButtons are parallel lists filled together in the constructor, and currentPage
     * indexes both of them.
     */
    public static class DrawPanel extends BodyView {
        int currentPage = 0;
        /**
         * Scratch list for the stroke in progress. setItems copies each segment, so clearing this
         * list when the next stroke starts leaves the saved page as it was.
         */
        ArrayList<DrawSegment> drawnItems = new ArrayList<>();

        public interface OnStepListener {
            void onStepChosen(int step);
        }

        OnStepListener listener;
        ArrayList<AnimTargets.AnimTarget> stepButtons = new ArrayList<>();
        ArrayList<PageState> pages = new ArrayList<>();
        AnimTargets.AnimTarget backView;
        ViewDrawPathTime drawView;
        /**
         * The image put into backView on every refreshButtons call; reset sets it back to this
         * default.
         */
        int emptyResId = R.drawable.empty;

        private DrawPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.make_body_3draw);
            backView = AnimTargets.ofImage(context, group, R.id.groResBack);
            // The view with id groViewDraw must be a ViewDrawPathTime, or this cast throws
            // ClassCastException.
            drawView = (ViewDrawPathTime) ViewFinder.find(group, R.id.groViewDraw).get();
            drawView.setOnPathListener(new ViewDrawPathTime.OnPathListener() {
                @Override
                public void onPath(int state, DrawSegment segment) {
                    // State 0 starts a stroke, 1 adds one segment and 2 ends the stroke; any other
                    // state is ignored.
                    if (state == 0) {
                        drawnItems.clear();
                    } else if (state == 1) {
                        drawnItems.add(segment);
                    } else if (state == 2) {
                        // Replaces the page's items rather than appending, so a page keeps only
                        // its most recent stroke.
                        pages.get(currentPage).setItems(drawnItems);
                        // applyPage runs half a second later and always reads the page at
                        // currentPage at that moment, so a step picked in between is the one
                        // replayed.
                        DelayTimer.after(0.5).start(new DelayTimer.Task.OnDoneListener() {
                            @Override
                            public void onDone() {
                                applyPage();
                            }
                        });
                    }
                }
            });
            for (int i = 0; i < stepCount; i++) {
                pages.add(new PageState());
                // Button labels are 1-based ("1" to "6") while page indexes are 0-based.
                stepButtons.add(AnimTargets.ofName(context, group, "groDraw" + i));
                stepButtons.get(i).setText("" + (i + 1))
                        .setOnChoiceListener(new StepChoiceHandler(this, context, i));
            }
            // Runs last because reset and refreshButtons iterate pages and stepButtons, which must
            // already hold all six entries.
            setMode(2);
        }

        // Each row holds x, y and time; a segment runs from the previous row's point to this one.
        private void fillPage(ArrayList<ArrayList<String>> rows, PageState page, double delay) {
            // Null or empty rows leave the page untouched. Otherwise segments are appended to the
            // page's live list, so a caller that wants only these rows must empty the page first,
            // as mode 2 does through reset.
            if (rows != null && rows.size() > 0) {
                ArrayList<DrawSegment> items = page.getItems();
                for (int i = 0; i < rows.size(); i++) {
                    // Start and end both default to row i's point, so the first row becomes a
                    // zero-length segment. For rows (10,20,0.1) and (30,40,0.2) the result is
                    // (10,20)->(10,20) at 0.1 and then (10,20)->(30,40) at 0.2.
                    int startX = NumberText.of(rows.get(i).get(0)).toInt();
                    int startY = NumberText.of(rows.get(i).get(1)).toInt();
                    int endX = NumberText.of(rows.get(i).get(0)).toInt();
                    int endY = NumberText.of(rows.get(i).get(1)).toInt();
                    if (i != 0) {
                        startX = NumberText.of(rows.get(i - 1).get(0)).toInt();
                        startY = NumberText.of(rows.get(i - 1).get(1)).toInt();
                    }
                    // The third field is parsed as the segment time. A non-numeric value throws
                    // NumberFormatException, and a row with fewer than three fields throws
                    // IndexOutOfBoundsException.
                    items.add(new DrawSegment(startX, startY, endX, endY).setTime(Double.parseDouble(rows.get(i).get(2))));
                    page.setDelay(delay);
                }
            }
        }

        /** Fills the pages and delays from a stored make entry (as mode 1 saves it). */
        private void loadPages(MakeStore.MakeEntity entry) {
            // With no entry or no stored pages, the pages stay in whatever state the caller left
            // them.
            if (entry == null || entry.getPanelCom() == null) return;
            // One delay per page, in page order. A page index beyond the stored delays throws
            // ArrayIndexOutOfBoundsException.
            String[] delays = entry.getStarCom().split(",");
            // The -1 limit keeps trailing empty strings, so "p0/p1////" still yields six entries
            // and empty pages keep their index.
            String[] panels = entry.getPanelCom().split("/", -1);
            // Extra stored pages are ignored, and pages with no stored entry remain empty.
            for (int i = 0; i < pages.size() && i < panels.length; i++) {
                ArrayList<ArrayList<String>> rows = new ArrayList<>();
                // Blank lines are skipped, so an empty page string gives no rows and fillPage
                // leaves that page empty.
                for (String row : panels[i].split("\n"))
                    if (!row.isEmpty()) rows.add(new ArrayList<>(Arrays.asList(row.split(","))));
                // Set here as well because fillPage sets the delay only when the page has rows, so
                // empty pages would otherwise keep their old delay.
                pages.get(i).setDelay(Double.parseDouble(delays[i]));
                fillPage(rows, pages.get(i), pages.get(i).getDelay());
            }
        }

        /**
         * Clears the view, zeroes the offsets and empties every page, but leaves each delay
         * unchanged. Mode 3 therefore keeps the delays, and mode 2 replaces them only for pages
         * with stored data.
         */
        private void reset() {
            emptyResId = R.drawable.empty;
            drawView.clear();
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).setOffsetX(0);
                pages.get(i).setOffsetY(0);
                pages.get(i).setItems(null);
            }
            refreshButtons();
        }

        private void notifyStep(int step) {
            if (listener != null) {
                listener.onStepChosen(step);
            }
        }

        /**
         * The offsets are applied to the segments that copy() returns, not to the page's own list
         * entries, so repeated replays never add them up.
         */
        final void applyPage() {
            Log2.log(pages.get(currentPage).serializeClones());
            drawView.play(pages.get(currentPage).cloneItems());
            refreshButtons();
        }

        /**
         * Mode 1 saves the pages of the current stage, mode 2 resets the pages, records the current
         * stage and loads its saved pages. Mode 3 only resets. Any other value does nothing.
         */
        public void setMode(int mode) {
            if (mode == 1) {
                ProgressManager.StageInfo stageInfo = ProgressManager.getStageStore(context).current();
                // Both modes 1 and 2 record the current stage through setCurrent and use the stage
                // number it returns to build the storage key.
                GameStore.GameData data = DbManager.get(context).stages().setCurrent(stageInfo.getStage(), stageInfo.getProgress());
                ValueList.Builder builder = ValueList.builder();
                TextJoiner.Builder panels = new TextJoiner.Builder("/");
                for (int i = 0; i < this.pages.size(); i++) {
                    // Delays and page strings are added in page order, which is the index order
                    // that loadPages reads back.
                    builder.add("" + this.pages.get(i).getDelay());
                    panels.add(this.pages.get(i).serialize());
                }
                // Stored under the screen's title, e.g. "Stage3": delays in starCom, pages in panelCom.
                MakeStore.MakeDao makes = DbManager.get(context).makes();
                String word = "Stage" + data.getStageNumber();
                // Creates the entry for this word when none exists, so the update on the next line
                // has a row to write to.
                if (makes.findByWord(word) == null) makes.updateWordAndLength(word);
                makes.updateStarAndPanel(word, builder.build(), panels.build());
            } else if (mode == 2) {
                reset();
                ProgressManager.StageInfo stageInfo = ProgressManager.getStageStore(context).current();
                GameStore.GameData data = DbManager.get(context).stages().setCurrent(stageInfo.getStage(), stageInfo.getProgress());
                loadPages(DbManager.get(context).makes().findByWord("Stage" + data.getStageNumber()));
                // reset has already repainted the buttons in their empty state; this call repaints
                // them to show the loaded pages.
                refreshButtons();
            } else if (mode == 3) {
                reset();
            }
        }

        public DrawPanel setListener(OnStepListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Every button is first painted in its default style with its delay as subtext, and then
         * overridden where needed. For example, a current page that has segments gets the block
         * background and red text.
         */
        public DrawPanel refreshButtons() {
            for (int i = 0; i < stepButtons.size(); i++) {
                stepButtons.get(i).setBackgroundRes(R.drawable.game_gres_syll).setSubText("" + pages.get(i).getDelay()).setTextColorRes(R.color.this_purple_dark);
                if (i == currentPage) {
                    stepButtons.get(i).setBackgroundRes(R.drawable.game_gres_block);
                }
                if (pages.get(i).hasItems()) {
                    stepButtons.get(i).setTextColorRes(R.color.this_red);
                }
            }
            backView.setImageRes(emptyResId);
            return this;
        }

        /**
         * Choice 3 opens the delay editor, pre-filled with this page's delay. Any other choice
         * selects this page, replays it and tells the step listener.
         */
        static class StepChoiceHandler implements AnimTargets.AnimTarget.OnChoiceListener {
            final Context context;
            final int stepIndex;
            final DrawPanel panel;

            StepChoiceHandler(DrawPanel panel, Context context, int stepIndex) {
                this.panel = panel;
                this.context = context;
                this.stepIndex = stepIndex;
            }

            @Override
            public void onChoice(int choice) {
                // Only choice 3 opens the editor; every other value takes the select-and-replay
                // path.
                if (choice == 3) {
                    SingleEditPanel.create(context)
                            .setListener(new DelayInputHandler(this))
                            .focusInput()
                            .setValues("Margin",
                                    "Sec Delay",
                                    "Save",
                                    "" + panel.pages.get(stepIndex).getDelay(),
                                    null)
                            .show();
                } else {
                    // currentPage must be set before applyPage, because applyPage reads it to pick
                    // the page it replays.
                    panel.currentPage = stepIndex;
                    panel.applyPage();
                    panel.notifyStep(stepIndex);
                }
            }

            /**
             * Keeps the enclosing handler to reach both the panel and the step index whose delay
             * is being edited.
             */
            static class DelayInputHandler implements SingleEditPanel.SingleEditView.ResultListener {
                final StepChoiceHandler handler;

                DelayInputHandler(StepChoiceHandler handler) {
                    this.handler = handler;
                }

                @Override
                public void onResult(int choice, String value) {
                    // Only choice 1 saves. A value that does not parse as a double keeps the
                    // page's delay.
                    if (choice == 1) {
                        try {
                            handler.panel.pages.get(handler.stepIndex)
                                    .setDelay(Double.parseDouble(value));
                        } catch (NumberFormatException e) {
                        }
                        // Runs even when parsing fails, so the subtext is repainted with whatever
                        // delay the page still holds.
                        handler.panel.refreshButtons();
                    }
                }
            }
        }
    }

    /**
     * One page: its segments, an x/y offset added to them on replay and logging, and a delay shown
     * on its button and stored with the page. delay starts at 0.0.
     */
    public static class PageState {
        ArrayList<DrawSegment> items = new ArrayList<DrawSegment>();
        int offsetX = 0;
        int offsetY = 0;
        double delay;

        public ArrayList<DrawSegment> getItems() {return items;}

        /**
         * Example: with offset (5,-3), a segment (10,20)->(30,40) comes back as (15,17)->(35,37).
         */
        public ArrayList<DrawSegment> cloneItems() {
            ArrayList<DrawSegment> v = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                v.add(items.get(i).copy());
                v.get(i).offsetStartX(offsetX).offsetEndX(offsetX).offsetStartY(offsetY).offsetEndY(offsetY);
            }
            return v;
        }

        /**
         * Writes only each segment's end point and time. Start points are dropped and offsets are
         * not saved; fillPage rebuilds each start from the row before it, so a connected stroke
         * survives the round trip.
         */
        public String serialize() {
            RowText.Builder rows = RowText.builder();
            for (int i = 0; i < items.size(); i++) {
                rows.addRow("" + items.get(i).getEndX(),
                        "" + items.get(i).getEndY(),
                        "" + items.get(i).getTime());
            }
            return rows.build();
        }

        /**
         * Same rows as serialize but with the offsets applied; applyPage writes this string to the
         * log.
         */
        public String serializeClones() {
            RowText.Builder rows = RowText.builder();
            ArrayList<DrawSegment> cloned = cloneItems();
            for (int i = 0; i < cloned.size(); i++) {
                rows.addRow("" + cloned.get(i).getEndX(),
                        "" + cloned.get(i).getEndY(),
                        "" + cloned.get(i).getTime());
            }
            return rows.build();
        }

        public int getOffsetX() {return offsetX;}

        public int getOffsetY() {return offsetY;}

        public double getDelay() {return delay;}

        public boolean hasItems() {return items.size() > 0;}

        /**
         * Clears before copying, so passing null leaves the page empty, and passing this page's
         * own items list also empties it.
         */
        public void setItems(ArrayList<DrawSegment> v) {
            items.clear();
            if (v == null) return;
            for (int i = 0; i < v.size(); i++) {
                items.add(v.get(i).copy());
            }
        }

        public void setOffsetX(int s) {
            offsetX = s;
        }

        public void setOffsetY(int s) {
            offsetY = s;
        }

        public void setDelay(double d) {
            delay = d;
        }

    }

}
