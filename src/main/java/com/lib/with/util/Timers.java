/*
 * Schedules work on one shared main-looper Handler. DelayTask posts a single runnable after a
 * delay. RepeatTask reposts one step runnable every interval and counts ticks until it reaches
 * count. Delays are given in seconds and rounded to milliseconds by millis. Callbacks run on the
 * main thread whatever thread started them, and cancelling works by removing the posted runnable
 * from the handler.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/** Main-thread timers: a call run once after a delay, and a counted repeat with pause, resume and cancel. */
public class Timers {
    /**
     * Shared with Sounds and Runner. All posts and removals go through this one handler, so
     * removeCallbacks finds anything posted here.
     */
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Timers() {
    }

    public static DelayTask after(double seconds) {
        return new DelayTask(seconds);
    }

    public static DelayTask delay(int seconds) {
        return new DelayTask(seconds);
    }

    public static RepeatTask repeat(double interval, int count) {
        return new RepeatTask(interval, count);
    }

    static long millis(double seconds) {
        // Example: 0.25 s gives 250 ms and 1.5 s gives 1500 ms. Values under half a millisecond
        // round to 0.
        return Math.round(seconds * 1000);
    }

    /** Runs a call once on the main thread when its delay has passed, unless cancelled first. */
    public static class DelayTask {
        private final long delayMs;
        /**
         * The runnable of the latest post; cancel can remove only this one.
         */
        private Runnable action;

        protected DelayTask(double seconds) {
            this.delayMs = millis(seconds);
        }

        public DelayTask start(Listener listener) {
            return post(listener::onFinish);
        }

        protected DelayTask post(Runnable action) {
            // The runnable is stored before posting so that cancel can find it. Starting twice
            // posts twice, and cancel then removes only posts of the latest runnable.
            HANDLER.postDelayed(this.action = action, delayMs);
            return this;
        }

        public void cancel() {
            // Cancelling after the call has run does nothing.
            HANDLER.removeCallbacks(action);
        }

        public interface Listener {
            void onFinish();
        }
    }

    /**
     * Ticks count times on the main thread, one interval apart, passing 1 to count to onTick;
     * onFinish follows the last tick. Pause keeps the ticks done, resume goes on from there,
     * cancel ends it for good.
     */
    public static class RepeatTask {
        private final long intervalMs;
        protected int count;
        protected Listener listener;
        private int tick;
        private boolean running;
        private boolean cancelled;

        /**
         * Counts the tick and posts the next step before telling the listener, so a pause or
         * cancel called inside onTick removes that next post.
         */
        private final Runnable step = new Runnable() {
            @Override
            public void run() {
                tick++;
                // running goes false on the last tick, and resume's tick check then refuses to
                // post. Example: count 3 with interval 0.5 gives ticks 1, 2 and 3 at 500, 1000 and
                // 1500 ms, with onFinish right after tick 3.
                running = tick < count;
                if (running)
                    HANDLER.postDelayed(this, intervalMs);
                listener.onTick(tick);
                // A cancel called inside the last onTick sets cancelled, which skips onFinish.
                if (tick == count && !cancelled)
                    listener.onFinish();
            }
        };

        protected RepeatTask(double interval, int count) {
            this.intervalMs = millis(interval);
            // count is kept as given. With 0 or less, resume refuses to post, so no tick and no
            // onFinish ever come.
            this.count = count;
        }

        public RepeatTask start(Listener listener) {
            this.listener = listener;
            restart();
            return this;
        }

        /** Starts again from tick 0. */
        protected void restart() {
            // cancel first removes any pending step, so a restart never leaves two steps posted.
            // The flag is then cleared at once.
            cancel();
            cancelled = false;
            tick = 0;
            resume();
        }

        public void pause() {
            running = false;
            HANDLER.removeCallbacks(step);
        }

        public void resume() {
            // Refused while a step is posted (to avoid a double post), after cancel, before start
            // sets a listener, or once all ticks are done. A resumed timer waits a full interval,
            // not the time that was left when it paused.
            if (running || cancelled || listener == null || tick >= count)
                return;
            running = true;
            HANDLER.postDelayed(step, intervalMs);
        }

        public void cancel() {
            // cancelled blocks resume until start or restart clears it.
            pause();
            cancelled = true;
        }

        public interface Listener {
            void onFinish();

            void onTick(int tick);
        }
    }
}
