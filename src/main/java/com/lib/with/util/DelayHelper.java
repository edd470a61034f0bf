/*
 * Adds a static factory over the inherited delay task so callers write of(seconds).then(callback);
 * the callback is itself a Runnable and is passed to post unchanged.
 */
package com.lib.with.util;

/** One-shot main-thread delay with a run() callback (see {@link Timers}). */
public class DelayHelper {
    private DelayHelper() {
    }

    public static DelayTask of(double seconds) {
        return new DelayTask(seconds);
    }

    public static class DelayTask extends Timers.DelayTask {
        DelayTask(double seconds) {
            super(seconds);
        }

        public DelayTask then(DelayCallback callback) {
            post(callback);
            return this;
        }

        public interface DelayCallback extends Runnable {
        }
    }
}
