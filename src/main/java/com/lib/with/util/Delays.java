/*
 * Gathers several delay styles in one class: after gives a Delay taking an onTimeout callback or a
 * plain Runnable action, schedule and scheduleAfter give a Timer taking an onTime task, and repeat
 * gives a counted repeat handle. Each one-shot type passes its callback to the inherited post and
 * returns itself.
 */
package com.lib.with.util;

/** Main-thread delays and counted repeats under the names their callers use (see {@link Timers}). */
public class Delays {
    private Delays() {
    }

    public static Delay after(double seconds) {
        return new Delay(seconds);
    }

    public static Timer schedule(double seconds) {
        return new Timer(seconds);
    }

    /**
     * The int widens to double, so scheduleAfter(2) builds the same Timer as schedule(2.0).
     */
    public static Timer scheduleAfter(int seconds) {
        return new Timer(seconds);
    }

    public static DelayHandle repeat(double pause, int count) {
        return new DelayHandle(pause, count);
    }

    public static class Delay extends Timers.DelayTask {
        Delay(double seconds) {
            super(seconds);
        }

        public Delay then(DelayCallback callback) {
            post(callback::onTimeout);
            return this;
        }

        public Delay then(Action action) {
            // An Action already is a Runnable, so it goes to post without an adapter.
            post(action);
            return this;
        }

        public interface DelayCallback {
            void onTimeout();
        }

        public interface Action extends Runnable {
        }
    }

    public static class Timer extends Timers.DelayTask {
        Timer(double seconds) {
            super(seconds);
        }

        public Timer start(Task task) {
            post(task::onTime);
            return this;
        }

        public interface Task {
            void onTime();
        }
    }

    /** A counted repeat; cancel() stops it before its end. */
    public static class DelayHandle extends Timers.RepeatTask {
        DelayHandle(double pause, int count) {
            super(pause, count);
        }

        public DelayHandle start(RepeatListener listener) {
            // Returns this typed as DelayHandle so the chain keeps the narrower type.
            super.start(listener);
            return this;
        }

        public interface RepeatListener extends Timers.RepeatTask.Listener {
        }
    }
}
