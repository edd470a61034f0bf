/*
 * Builds a panel around a non-touch drawing view and provides helpers that turn box centers into
 * line items in a DrawManager group. The private constructor means panels come only from create.
 * The edge helpers compute one side of a box from its center and the shared boxWidth and boxHeight
 * fields. drawConnector chains such edges with extra segments to join two boxes. refresh clears
 * the shared DrawManager and loads lineColor, so lines created before the first refresh get the
 * int default of 0 as their color.
 */
package com.solvetro.actgro;

import static com.solvetro.event.GameEventType.Create;
import static com.solvetro.event.GameEventType.GameHint;
import static com.solvetro.event.GameEventType.Start;
import static com.solvetro.event.GameEventType.UserInput;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.ResourceHelper;
import com.solvetro.event.GameEventFactory;
import com.lib.view.drawnew.DrawItem;
import com.lib.view.drawnew.DrawManager;
import com.lib.view.drawnew.ViewDrawNoTouch;
import com.lib.view.views.BaseLayoutView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class DrawNoTouchFactory {
    private DrawNoTouchFactory() {} // 禁止外部實例化

    public static DrawNoTouchPanel create(Context ctx, ViewGroup parent) {
        return new DrawNoTouchPanel(ctx, parent);
    }

    /**
     * The fields have no access modifier, so other classes in this package can read or set them
     * directly.
     */
    public static class DrawNoTouchPanel extends BaseLayoutView {

        ViewDrawNoTouch drawView;

        GameEventFactory.GameEvent gameState;
        DrawNoTouchListener listener;

        /**
         * These are the full box width and height; every edge helper uses half of each with
         * integer division, so an odd width such as 31 puts both side edges 15 units from the
         * center.
         */
        int boxWidth;
        int boxHeight;
        int lineColor;
        /**
         * Set to 12 in the constructor and passed as the stroke width of every DrawItem that
         * createLine builds.
         */
        int lineWidth;

        private DrawNoTouchPanel(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game_body_draw_notouch);
            // The view is looked up in parent rather than in the panel, so viewDrawNoTouch must
            // sit inside parent; if it is absent, findViewById returns null and the next line
            // throws NullPointerException.
            drawView = parent.findViewById(R.id.viewDrawNoTouch);
            // Each point change from the drawing view is routed, with its check code and item, to
            // the static onPointChanged.
            drawView.setOnPointChangedListener((check, item) -> onPointChanged(check, item));
            lineWidth = 12;
        }

        private static void onPointChanged(int check, DrawItem item) {
        }

        // ===== API =====
        public DrawNoTouchPanel setListener(DrawNoTouchListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Stores the event first, then tests its type in the order Create, Start, UserInput,
         * GameHint, and only the first match is taken; returns this for chaining.
         */
        public DrawNoTouchPanel setGameState(GameEventFactory.GameEvent state) {
            this.gameState = state;
            if (state.isAnyOf(Create)) {

            } else if (state.isAnyOf(Start)) {

            } else if (state.isAnyOf(UserInput)) {

            } else if (state.isAnyOf(GameHint)) {

            }
            return this;
        }

        /**
         * Clears everything held by the context's DrawManager before new lines are built, then
         * reads lineColor from resources for the createLine calls that follow.
         */
        public void refresh(int state, double ratio) {
            DrawManager.getInstance(context).clear();
            lineColor = ResourceHelper.getInstance(context).getColor(R.color.this_red);
        }

        /**
         * Builds one segment from (x1,y1) to (x2,y2) with the current lineColor and lineWidth,
         * adds it to logGroup and returns it so callers can chain from its end point.
         */
        private DrawItem createLine(DrawManager.DrawGroup logGroup, int x1, int y1, int x2, int y2) {
            DrawItem line = new DrawItem();
            line.setColor(lineColor);
            line.setStrokeWidth(lineWidth);
            line.setPoints(x1, y1, x2, y2);
            logGroup.add(line);
            return line;
        }

        /**
         * Draws the left side from top to bottom, so its end point is the bottom-left corner; for
         * example, center (100,200) with a 40 by 60 box gives (80,170) to (80,230).
         */
        private DrawItem leftEdge(DrawManager.DrawGroup logGroup, DrawItem box) {
            int x1 = box.getCenterX() - boxWidth / 2;
            int y1 = box.getCenterY() - boxHeight / 2;
            int x2 = box.getCenterX() - boxWidth / 2;
            int y2 = box.getCenterY() + boxHeight / 2;
            return createLine(logGroup, x1, y1, x2, y2);
        }

        /**
         * Draws the right side from top to bottom, so its end point is the bottom-right corner;
         * with the same box it gives (120,170) to (120,230).
         */
        private DrawItem rightEdge(DrawManager.DrawGroup logGroup, DrawItem box) {
            int x1 = box.getCenterX() + boxWidth / 2;
            int y1 = box.getCenterY() - boxHeight / 2;
            int x2 = box.getCenterX() + boxWidth / 2;
            int y2 = box.getCenterY() + boxHeight / 2;
            return createLine(logGroup, x1, y1, x2, y2);
        }

        /**
         * Draws the top side from left to right at center y minus half the height, ending at the
         * top-right corner.
         */
        private DrawItem topEdge(DrawManager.DrawGroup logGroup, DrawItem box) {
            int x1 = box.getCenterX() - boxWidth / 2;
            int y1 = box.getCenterY() - boxHeight / 2;
            int x2 = box.getCenterX() + boxWidth / 2;
            int y2 = box.getCenterY() - boxHeight / 2;
            return createLine(logGroup, x1, y1, x2, y2);
        }

        /**
         * Draws the bottom side from left to right at center y plus half the height, ending at the
         * bottom-right corner.
         */
        private DrawItem bottomEdge(DrawManager.DrawGroup logGroup, DrawItem box) {
            int x1 = box.getCenterX() - boxWidth / 2;
            int y1 = box.getCenterY() + boxHeight / 2;
            int x2 = box.getCenterX() + boxWidth / 2;
            int y2 = box.getCenterY() + boxHeight / 2;
            return createLine(logGroup, x1, y1, x2, y2);
        }

        /**
         * Picks one of three layouts by comparing box centers. The same-column test comes first,
         * so two boxes in one column always take that branch, whichever is higher. Each branch
         * adds its edge lines to logGroup before the final connecting segment is added.
         */
        private void drawConnector(DrawManager.DrawGroup logGroup, DrawItem rect1, DrawItem rect2) {
            int x1, y1, x2, y2;

            // For centers (100,100) and (100,300) with a 40 by 60 box, both right edges are added
            // and the final segment joins their end points, (120,130) and (120,330).
            if (rect1.getCenterX() == rect2.getCenterX()) {
                // 同一直行 → 連接兩者的右邊
                rect1 = rightEdge(logGroup, rect1);
                rect2 = rightEdge(logGroup, rect2);
                x1 = rect1.getEndX();
                y1 = rect1.getEndY();
                x2 = rect2.getEndX();
                y2 = rect2.getEndY();
            } else if (rect1.getCenterY() < rect2.getCenterY()) {
                // rect1 在上，rect2 在下
                if (rect1.getCenterX() < rect2.getCenterX()) {
                    // rect1 在左
                    rect1 = rightEdge(logGroup, rect1);
                } else {
                    // rect1 在右
                    rect1 = leftEdge(logGroup, rect1);
                }
                // From here on, rect2 refers to its top-edge line, so the getCenterX and
                // getCenterY reads below come from that line, not from the box.
                rect2 = topEdge(logGroup, rect2);
                // 插一段垂直 + 連到 rect2
                DrawItem line = createLine(logGroup, rect1.getEndX(), rect1.getEndY(), rect1.getEndX(), rect2.getCenterY());
                x1 = line.getEndX();
                y1 = line.getEndY();
                x2 = rect2.getCenterX();
                y2 = rect2.getCenterY();
            } else {
                // rect1 在下，rect2 在上
                int rect1X = rect1.getCenterX();
                int rect2X = rect2.getCenterX();
                rect1 = topEdge(logGroup, rect1);
                if (rect1X < rect2X) {
                    rect2 = leftEdge(logGroup, rect2);
                } else {
                    rect2 = rightEdge(logGroup, rect2);
                }
                // 插一段垂直 + 連到 rect1
                DrawItem line = createLine(logGroup, rect2.getEndX(), rect2.getEndY(), rect2.getEndX(), rect1.getCenterY());
                x1 = line.getEndX();
                y1 = line.getEndY();
                x2 = rect1.getCenterX();
                y2 = rect1.getCenterY();
            }

            // 最後連線
            createLine(logGroup, x1, y1, x2, y2);
        }

        /**
         * Does nothing when no listener has been set.
         */
        private void notifyListener(int check, DrawItem item) {
            if (listener != null) listener.onChange(check, item);
        }

        public interface DrawNoTouchListener {
            void onChange(int check, DrawItem item);
        }
    }
}
