/*
 * Paints backgrounds and swaps fragments for an activity through one Host per activity, which
 * ParentActivity creates in onCreate. Every alias forwards to one of three methods: setupLayout
 * layers a colour under a drawable, fillCol sets a plain colour, and attach replaces a frame's
 * fragment. All lookups go through the stored activity, so its layout must already be set.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** Fragment hosting of an activity: its Host paints the activity's layout and puts fragments into frames. */
public final class FragHost {

    /**
     * No instances; only the nested Host is used.
     */
    private FragHost() {
    }

    /** One activity's host; every set-up and attach name the activities call is here. */
    public static class Host {
        final Activity activity;

        /**
         * The constructor is package-private, so only code in this package, such as
         * ParentActivity, creates hosts.
         */
        Host(Activity activity) {
            this.activity = activity;
        }

        /**
         * Paints the view layoutId with the colour colorRes under the drawable drawableRes; with
         * tile set, the drawable is repeated instead of stretched.
         */
        public void setupLayout(Context context, int layoutId, int drawableRes, int colorRes, boolean tile) {
            Drawable drawable = context.getResources().getDrawable(drawableRes);
            // Only bitmaps can repeat. For any other drawable, such as a shape or vector, tile is
            // ignored and the drawable is stretched.
            if (tile && drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
            Drawable color = new ColorDrawable(context.getResources().getColor(colorRes));
            // Layers are drawn in array order, so the colour is painted first and the drawable
            // covers it, with the colour showing through transparent parts. layoutId must name a
            // view in the activity's current content, or findViewById returns null and this
            // throws.
            activity.findViewById(layoutId).setBackground(new LayerDrawable(new Drawable[] {color, drawable}));
        }

        public void setup(Context context, int layoutId, int drawableRes, int colorRes, boolean tile) {
            setupLayout(context, layoutId, drawableRes, colorRes, tile);
        }

        public void fillBack(Context context, int layoutId, int drawableRes, int colorRes, boolean tile) {
            setupLayout(context, layoutId, drawableRes, colorRes, tile);
        }

        public void setBackground(Context context, int layoutId, int drawableRes, int colorRes, boolean tile) {
            setupLayout(context, layoutId, drawableRes, colorRes, tile);
        }

        /** Paints the view layoutId with a colour value. */
        public void fillCol(Context context, int layoutId, int color) {
            activity.findViewById(layoutId).setBackgroundColor(color);
        }

        public void bind(Context context, int layoutId, int color) {
            fillCol(context, layoutId, color);
        }

        public void setBackground(Context context, int layoutId, int color) {
            fillCol(context, layoutId, color);
        }

        /** Puts the fragment into the frame frameId, in place of what was there. */
        public void attach(int frameId, BaseFragment fragment) {
            // replace removes whatever fragments the frame holds before adding this one. commit
            // only schedules the transaction, so the new fragment is not in place when this
            // returns, and committing after the activity has saved its state throws.
            activity.getFragmentManager().beginTransaction().replace(frameId, fragment).commit();
        }

        public void show(int frameId, BaseFragment fragment) {
            attach(frameId, fragment);
        }

        public void setView(int frameId, BaseFragment fragment) {
            attach(frameId, fragment);
        }

        public void setFragment(int frameId, BaseFragment fragment) {
            attach(frameId, fragment);
        }

        public void addFragment(int frameId, BaseFragment fragment) {
            attach(frameId, fragment);
        }

        public void setFrag(int frameId, BaseFragment fragment) {
            attach(frameId, fragment);
        }
    }
}
