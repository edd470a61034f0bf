/*
 * Writes report parts at info level under the caller's tag, joined by newlines into one log entry.
 */
package com.lib.with.test;

import android.util.Log;

import com.lib.with.util.Log2;

/** Writes a test report to logcat under its tag, one line per part. */
public class TestLog extends Log2 {
    private TestLog() {
    }

    public static void write(String tag, String... parts) {
        Log.i(tag, join("\n", (Object[]) parts));
    }
}
