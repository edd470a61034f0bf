// Stand-in for the ad network's in-popup ad view: a plain placeholder view that appears after a delay;
// it stays hidden when AppFlags.adsRemoved is set.
package com.comm.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.cont.AppFlags;

/** Makes the ad view shown in the end-of-round popup. */
public class AdViewFactory {
    private AdViewFactory() {
    }

    public static AdView create(Context context) {
        return new AdView(context);
    }

    /** Placeholder ad view. */
    public static class AdView extends TextView {
        private Listener listener;

        AdView(Context context) {
            super(context);
            setText("AD");
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.LTGRAY);
            setVisibility(View.GONE);
        }

        /** Shows the ad after delay seconds, unless ads are removed. */
        public AdView setDelay(double delay) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppFlags.adsRemoved) return;
                    setVisibility(View.VISIBLE);
                    if (listener != null) listener.onShown();
                }
            }, (long) (delay * 1000));
            return this;
        }

        public AdView setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public interface Listener {
            void onShown();
        }
    }
}
