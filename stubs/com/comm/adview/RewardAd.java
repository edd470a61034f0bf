// Stand-in for the ad network's rewarded video: the "video" ends at once and reports the rewarded result 1
// on the main thread.
package com.comm.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Rewarded ad: show() reports 1 (watched to the end, reward earned) to the listener. */
public class RewardAd {
    private static final int REWARDED = 1;
    private Events.Listener listener;

    private RewardAd() {
    }

    public static RewardAd getInstance(Context context) {
        return new RewardAd();
    }

    public static RewardAd get(Context context) {
        return new RewardAd();
    }

    public RewardAd setListener(Events.Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Plays the ad; the flag the callers pass (show at once) makes no difference to the stand-in. */
    public void show(boolean now) {
        final Events.Listener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onResult(REWARDED);
            }
        });
    }

    public static class Events {
        public interface Listener {
            void onResult(int result);
        }
    }

    public static class Session {
        public interface Listener extends Events.Listener {
        }
    }
}
