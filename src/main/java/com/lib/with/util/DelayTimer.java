/*
 * Gives an after(seconds) builder that accepts one callback in either of two shapes, an onDone()
 * listener or an onTime() listener, adapts it by method reference and passes it to the inherited
 * post.
 */
package com.lib.with.util;

/** One-shot main-thread delay with onDone()/onTime() callbacks (see {@link Timers}). */
public class DelayTimer {
    private DelayTimer() {
    }

    public static Builder after(double seconds) {
        return new Builder(seconds);
    }

    public static class Task extends Timers.DelayTask {
        Task(double seconds) {
            super(seconds);
        }

        public interface Listener {
            void onTime();
        }

        public interface OnDoneListener {
            void onDone();
        }
    }

    /** A delay not yet started; start or then runs the given callback once. */
    public static class Builder extends Task {
        Builder(double seconds) {
            super(seconds);
        }

        public Task start(OnDoneListener listener) {
            post(listener::onDone);
            return this;
        }

        public Task start(Task.Listener listener) {
            post(listener::onTime);
            return this;
        }

        /**
         * then is start for the onTime shape; both return this builder typed as Task, so the
         * caller keeps the delay object.
         */
        public Task then(Task.Listener listener) {
            return start(listener);
        }

        public interface Listener extends Task.Listener {
        }
    }
}
