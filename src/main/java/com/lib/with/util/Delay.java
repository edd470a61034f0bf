/*
 * Schedules one-shot callbacks after a delay through Timers.DelayTask, and offers a blocking sleep
 * through a shared instance. after and of are the same factory, and start and each then overload
 * post one callback.
 */
package com.lib.with.util;

/** One-shot main-thread delays (see {@link Timers}) and a blocking sleep. */
public class Delay {
    private static final Delay INSTANCE = new Delay();

    private Delay() {
    }

    public static Timer after(double seconds) {
        return new Timer(seconds);
    }

    public static Timer of(double seconds) {
        return new Timer(seconds);
    }

    public static Delay getInstance() {
        return INSTANCE;
    }

    /** Blocks the calling thread; keep it off the main thread. */
    public void sleep(double seconds) {
        try {
            // Timers.millis turns the seconds into milliseconds for Thread.sleep.
            Thread.sleep(Timers.millis(seconds));
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt flag, so setting it again lets code
            // further up see that the thread was interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /** A delay that runs one callback on the main thread. */
    public static class Timer extends Timers.DelayTask {
        Timer(double seconds) {
            super(seconds);
        }

        public Timer start(Callback callback) {
            post(() -> {
                // onTime always runs before onElapsed, in the same posted task.
                callback.onTime();
                callback.onElapsed();
            });
            return this;
        }

        /**
         * Same as start, for reading well in a chain.
         */
        public Timer then(Callback callback) {
            return start(callback);
        }

        /**
         * A bare lambda fits both OnDone and Task, so a caller picks the overload with a typed
         * variable or a cast.
         */
        public Timer then(OnDone onDone) {
            post(onDone::onDone);
            return this;
        }

        public Timer then(Task task) {
            post(task);
            return this;
        }

        /** Callers implement the hook under either name; both are called. */
        public interface Callback {
            /**
             * Both hooks do nothing by default, so an implementer overrides only the one it needs.
             */
            default void onTime() {
            }

            default void onElapsed() {
            }
        }

        public interface OnDone {
            void onDone();
        }

        public interface Task extends Runnable {
        }
    }
}
