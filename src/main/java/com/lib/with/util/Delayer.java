/*
 * Creates the task through after(seconds); then adapts the onDone callback by method reference,
 * passes it to the inherited post and returns the same task for chaining.
 */
package com.lib.with.util;

/** One-shot main-thread delay with an onDone() callback (see {@link Timers}). */
public class Delayer {
    private Delayer() {
    }

    public static Task after(double seconds) {
        return new Task(seconds);
    }

    public static class Task extends Timers.DelayTask {
        Task(double seconds) {
            super(seconds);
        }

        public Task then(Callback callback) {
            post(callback::onDone);
            return this;
        }

        public interface Callback {
            void onDone();
        }
    }
}
