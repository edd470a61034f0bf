/*
 * Builds looping frame animations from drawable resource ids and plays them on a view. A FrameAnim
 * holds an ordered list of ids and one duration for every frame. Frames come either from setImage
 * followed by setFrames, or from numbered drawables found by name. playOn turns them into an
 * AnimationDrawable and starts it.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/** Frame-by-frame image animations, looping over drawables at a fixed time per frame. */
public class FrameAnims {
    private final Context context;

    private FrameAnims(Context context) {
        this.context = context;
    }

    /**
     * Static overload for an empty animation; the instance create below fills one from resource
     * names.
     */
    public static FrameAnim create(Context context) {
        return new FrameAnim(context);
    }

    public static FrameAnims with(Context context) {
        return new FrameAnims(context);
    }

    /** Frames are the drawables named prefix + from .. prefix + to, each shown the given seconds. */
    public FrameAnim create(String prefix, int from, int to, double frameSeconds) {
        // Each frame lasts frameSeconds, so 0.05 gives 50 ms per frame once playOn runs.
        FrameAnim anim = new FrameAnim(context);
        anim.seconds = frameSeconds;
        // Both ends are included; with prefix "walk", from 1 and to 3, the names looked up are
        // walk1, walk2 and walk3.
        for (int i = from; i <= to; i++) {
            int id = context.getResources().getIdentifier(prefix + i, "drawable", context.getPackageName());
            // getIdentifier returns 0 for a name with no drawable, so gaps in the numbering are
            // skipped rather than added.
            if (id != 0) anim.frames.add(id);
        }
        return anim;
    }

    /** One looping frame animation. */
    public static class FrameAnim {
        final Context context;
        /**
         * Resource ids in play order; playOn reads it, and setImage resets it to one entry.
         */
        final java.util.ArrayList<Integer> frames = new java.util.ArrayList<>();
        /**
         * Seconds per frame; the default 0.1 gives 100 ms per frame.
         */
        double seconds = 0.1;

        protected FrameAnim(Context context) {
            this.context = context;
        }

        /** The first frame and the seconds each frame is shown. */
        public FrameAnim setImage(int drawable, double frameSeconds) {
            // Clearing first means setImage must come before setFrames, or the frames added
            // earlier are lost.
            frames.clear();
            frames.add(drawable);
            seconds = frameSeconds;
            return this;
        }

        /** Frames after the first one. */
        public FrameAnim setFrames(int... drawables) {
            // Appends, so calling it twice adds both lists in order.
            for (int d : drawables) frames.add(d);
            return this;
        }

        /** Shows the frames on the view (its image, else its background) and starts them. */
        public FrameAnim playOn(View view) {
            AnimationDrawable anim = new AnimationDrawable();
            // Rounded to whole ms; for example, 0.125 s gives 125.
            int ms = (int) Math.round(seconds * 1000);
            for (int d : frames) anim.addFrame(context.getResources().getDrawable(d), ms);
            // The animation always repeats rather than stopping after the last frame.
            anim.setOneShot(false);
            // An ImageView gets the animation as its image content; any other view gets it as its
            // background.
            if (view instanceof ImageView) ((ImageView) view).setImageDrawable(anim);
            else view.setBackground(anim);
            anim.start();
            return this;
        }
    }
}
