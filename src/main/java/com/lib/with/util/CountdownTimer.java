/*
 * Runs a RepeatTask in one-second steps, length steps in all, and reports each step as the value
 * left. Setting the tick listener does not start the countdown; start or begin does, and both
 * restart it from the full length.
 */
package com.lib.with.util;

/** A main-thread countdown in seconds: each second reports the value left, the last one reports finished. */
public class CountdownTimer {
    private CountdownTimer() {
    }

    public static Countdown create(int length) {
        return new Countdown(length);
    }

    /** start and begin count from the full length; stop pauses, resume goes on; reset sets a new length. */
    public static class Countdown extends Timers.RepeatTask {
        Countdown(int length) {
            super(1.0, length);
        }

        public Countdown setTickListener(final TickCallback callback) {
            this.listener = new Timers.RepeatTask.Listener() {
                @Override
                public void onTick(int tick) {
                    // The value left is count minus the ticks passed: for length 3, ticks 1, 2 and
                    // 3 report 2, 1 and 0, and only the last is finished. count is read on every
                    // tick, so reset changes the values reported after it.
                    callback.onTick(tick, count - tick, tick >= count);
                }

                // The last tick already reports the end, so onFinish does nothing.
                @Override
                public void onFinish() {
                }
            };
            return this;
        }

        public void start() {
            restart();
        }

        public void begin() {
            restart();
        }

        public void stop() {
            pause();
        }

        public Countdown reset(int length) {
            // reset cancels the current run, so start or begin must be called again to count the
            // new length.
            cancel();
            this.count = length;
            return this;
        }

        public interface TickCallback {
            void onTick(int tick, int currentValue, boolean finished);
        }
    }
}
