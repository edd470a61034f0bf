/*
 * Counts from 0 towards a limit on the main thread, posting one tick per interval through a
 * Handler and reporting each new value and the end to an optional listener. start schedules the
 * first tick one interval ahead, so the first report comes after that delay. cancel and finish
 * stop further ticks, and showProgress can resume from the kept value.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A stopwatch for the ranking: every quota seconds the rank value goes up by one from 0, up to the limit.
 */
public class RankTicker {
    private RankTicker() {
    }

    /** Starts ticking on the main thread at once. */
    public static Task start(double quota, int limit) {
        Task task = new Task(quota, limit);
        task.schedule();
        return task;
    }

    /** A running ticker. */
    public static class Task {
        /**
         * Bound to the main looper, so ticks and listener calls run on the main thread whichever
         * thread calls start.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long intervalMs;
        private final int limit;
        private int value;
        private boolean running = true;
        private Listener listener;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // Stops a tick that runs after cancel.
                if (!running) {
                    return;
                }
                value++;
                if (listener != null) {
                    listener.onTick(value);
                }
                // With limit 3 the listener sees 1, 2, 3 and then onFinish; a limit of 0 still
                // ticks once, to 1.
                if (value >= limit) {
                    finish();
                } else {
                    schedule();
                }
            }
        };

        Task(double quota, int limit) {
            // A quota of 0.25 gives 250 ms, and a quota of 0 gives the 1 ms floor.
            this.intervalMs = Math.max(1, Math.round(quota * 1000));
            this.limit = limit;
        }

        void schedule() {
            handler.postDelayed(tick, intervalMs);
        }

        public Task setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /** Stops without reporting the end. */
        public void cancel() {
            running = false;
            handler.removeCallbacks(tick);
        }

        /** Stops and reports the end. */
        public void finish() {
            cancel();
            if (listener != null) {
                listener.onFinish();
            }
        }

        /** Reports the current value now and, when stopped before the limit, ticks on from it. */
        public void showProgress() {
            // While running it only reports, so no second chain of ticks is queued.
            if (!running && value < limit) {
                running = true;
                schedule();
            }
            if (listener != null) {
                listener.onTick(value);
            }
        }

        /** Tick and end callbacks. */
        public interface Listener {
            void onTick(int newRank);

            void onFinish();
        }
    }
}
