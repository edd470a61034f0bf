/*
 * Shows the remaining time as text and as a bar that shrinks as progress grows. updateProgress
 * rebuilds the single bar line on each call and replaces the previous one. reset clears both views
 * and stop halts them. The time view is registered with SettingsRegistry when the panel is built.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.SettingsRegistry;
import com.solvetro.event.GameEventFactory;
import com.lib.view.draw.ViewLine;
import com.lib.view.views.BaseLayoutView;
import com.lib.with.util.MathHelper;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class TimelineFactory {

    private TimelineFactory() {} // 禁止外部實例化

    public static TimelinePanel create(Context ctx, ViewGroup parent) {
        return new TimelinePanel(ctx, parent);
    }

    public static class TimelinePanel extends BaseLayoutView {
        TimelineListener listener;

        ViewLine lineView;
        AnimTargets.AnimTarget timeView;

        private TimelinePanel(Context ctx, ViewGroup parent) {
            super(ctx, parent, R.layout.game_body_timeline);
            // Both views are looked up in parent. If updateProgress runs before the line view has
            // been laid out, getWidth and getHeight return 0 and the bar draws with no length.
            lineView = parent.findViewById(R.id.viewLine);
            timeView = AnimTargets.find(ctx, parent, R.id.groTimeLeft);
            SettingsRegistry.getInstance(ctx).register(timeView);
        }

        private void notifyListener(int action) {
            if (listener != null) {
                listener.onChange(action);
            }
        }

        public interface TimelineListener {
            void onChange(int action);
        }

        // ===== API =====
        public TimelinePanel setListener(TimelineListener listener) {
            this.listener = listener;
            return this;
        }

        public void reset() {
            lineView.clear();
            timeView.reset();
        }

        public TimelinePanel bindState(GameEventFactory.GameEvent state) {
            return this;
        }

        public void updateProgress(int alltime, int progress) {
            // For example, alltime 60 and progress 15 shows "45". If progress exceeds alltime, the
            // text goes negative.
            int timeLeft = alltime - progress;
            timeView.setText("" + timeLeft);
            int percent = MathHelper.getInstance().percentOf(alltime, progress);
            int width = lineView.getWidth();
            int height = lineView.getHeight();
            // 依百分比選擇線條顏色
            int color = percent > 70 ? 0xFFF9F07A : percent > 40 ? 0xFFFDE742 : 0xFFFDD311;
            ViewLine.LineItem line = new ViewLine.LineItem(color, height);
            line.setStartX(0);
            // The multiply happens in double and is then truncated. For example, width 500 at 30
            // percent ends the bar at 500 minus 150, which is 350, and at 100 percent the end is
            // 0.
            line.setEndX(width - (int) ((double) width * percent / 100));
            // Start and end y are both height / 2, so the line runs across the vertical middle; a
            // height of 20 gives y 10.
            line.setStartY(height / 2);
            line.setEndY(height / 2);
            ArrayList<ViewLine.LineItem> lines = new ArrayList<>();
            lines.add(line);
            // A fresh list holds only this line, so each call replaces whatever the view drew
            // before.
            lineView.setLines(lines).redraw();
        }

        public void stop() {
            lineView.stop();
            timeView.stopAnimation();
        }
    }
}
