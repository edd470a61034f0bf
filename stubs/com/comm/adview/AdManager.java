// Stand-in for the ad network's manager: banners go to AdBanner's placeholder, rewarded videos to RewardAd.
package com.comm.adview;

import android.content.Context;

/** Ad entry point of the screens: banner (show/attachTo/attach) and rewarded video (setListener().start()). */
public class AdManager {
    private final Context context;
    private AdCallbacks.AdResultListener listener;

    private AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    public static AdManager get(Context context) {
        return new AdManager(context);
    }

    public static AdManager of(Context context) {
        return new AdManager(context);
    }

    /** Banner in the host's frame; the second flag (top placement) is not used by the placeholder. */
    public void show(Object host, boolean top) {
        AdBanner.get(context).attach(host);
    }

    public void attachTo(Object layoutHelper) {
        AdBanner.get(context).attach(layoutHelper);
    }

    public void attach(Object frameHelper) {
        AdBanner.get(context).attach(frameHelper);
    }

    public AdManager setListener(AdCallbacks.AdResultListener listener) {
        this.listener = listener;
        return this;
    }

    /** Rewarded video; its result (1 = rewarded) goes to the listener. */
    public void start(boolean now) {
        final AdCallbacks.AdResultListener l = listener;
        RewardAd.get(context).setListener(new RewardAd.Events.Listener() {
            @Override
            public void onResult(int result) {
                if (l != null) l.onResult(result);
            }
        }).show(now);
    }

    public static class AdCallbacks {
        public interface AdResultListener {
            void onResult(int result);
        }
    }
}
