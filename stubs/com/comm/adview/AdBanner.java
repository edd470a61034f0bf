// Stand-in for the ad network's banner: a plain placeholder strip shown at the bottom of the screen's frame;
// nothing is shown when AppFlags.adsRemoved is set.
package com.comm.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.cont.AppFlags;

/** Banner ad placeholder. */
public class AdBanner {
    private final Context context;

    private AdBanner(Context context) {
        this.context = context;
    }

    public static AdBanner get(Context context) {
        return new AdBanner(context);
    }

    /**
     * Puts the banner into the frame of the screen that holds the given layout helper; the helper
     * itself is not needed by the placeholder.
     */
    public void attach(Object frameHelper) {
        if (AppFlags.adsRemoved || !(context instanceof Activity)) return;
        // the screen's ad frame (frameAd) when its layout has one, so the banner covers nothing
        ViewGroup frame = ((Activity) context).findViewById(com.mcu.game.kor.cross.sympathy.free.R.id.frameAd);
        if (frame == null) frame = ((Activity) context).findViewById(android.R.id.content);
        TextView banner = new TextView(context);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        frame.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }
}
