/*
 * Wraps Timers.RepeatTask as a Timer with a fluent listener setter. create only builds it, and
 * nothing runs until setListener passes the listener to start.
 */
package com.lib.with.util;

/** A counted main-thread timer: one tick every interval seconds up to a total (see {@link Timers}). */
public class CountTimer {
    private CountTimer() {
    }

    /** Runs from setListener on; pause, resume and stop as the caller needs. */
    public static Timer create(int interval, int total) {
        return new Timer(interval, total);
    }

    public static class Timer extends Timers.RepeatTask {
        Timer(int interval, int total) {
            super(interval, total);
        }

        public Timer setListener(Listener listener) {
            start(listener);
            return this;
        }

        public void stop() {
            // stop cancels the task; it does not pause it.
            cancel();
        }

        /** onTick gets the ticks passed, 1 to total. */
        public interface Listener extends Timers.RepeatTask.Listener {
        }
    }
}
