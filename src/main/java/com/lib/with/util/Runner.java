/*
 * Delays an action on the main-thread handler of Timers. A Job takes a Runnable-style Action
 * instead of a Listener, and inherits cancel.
 */
package com.lib.with.util;

/** Runs an action on the main thread after a delay in seconds (see {@link Timers}). */
public class Runner {
    private Runner() {
    }

    public static Job of(double seconds) {
        return new Job(seconds);
    }

    public static class Job extends Timers.DelayTask {
        Job(double seconds) {
            super(seconds);
        }

        public Job start(Action action) {
            // post records the action, so cancel on this job removes it.
            post(action);
            return this;
        }

        public interface Action extends Runnable {
        }
    }
}
