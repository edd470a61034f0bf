/*
 * Holds a list of phases, each with per-property from, to or by values in friendly units, and
 * turns them into one AnimatorSet that plays one ObjectAnimator per phase in order after the start
 * delay. build converts units against the view's density and size, and carries each property's end
 * value into the next phase. As a result, relative and end-only values continue from where the
 * previous phase stopped.
 */
package com.lib.fram.anim;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.ArrayList;

/**
 * Description of an animation on one view: phases played one after another, each moving some of
 * translation (dp), scale and alpha (percent) and rotation (degrees) from a value, to a value or by
 * an amount. Every animation description of this package is built on it.
 */
public class AnimSpec {
    /**
     * These are indexes into PROPS and into each Phase's arrays, so their order must match PROPS.
     */
    protected static final int TX = 0, TY = 1, SX = 2, SY = 3, ALPHA = 4, ROT = 5;
    private static final String[] PROPS = {"translationX", "translationY", "scaleX", "scaleY", "alpha", "rotation"};

    protected final ArrayList<Phase> phases = new ArrayList<>();
    /** Delay before the first phase, in ms. */
    protected long delay;
    /** Duration in ms used by phases added without their own. */
    protected long duration = 300;
    /** Unit of translations: {@link #DP}, {@link #PX} or {@link #PERCENT} of the view's size. */
    protected int units = DP;
    public static final int DP = 0, PX = 1, PERCENT = 2;
    /** Whether the view stays hidden until the first phase starts. */
    protected boolean hideUntilStart;

    /** One phase: per property an optional start, end or relative amount, in the view's units. */
    protected static class Phase {
        long duration;
        /**
         * Boxed Float, so null can mean the property is left alone in this phase.
         */
        final Float[] from = new Float[6];
        final Float[] to = new Float[6];
        final Float[] by = new Float[6];
    }

    public static AnimSpec builder() {
        return new AnimSpec();
    }

    /** Moves by x, y dp over the duration, the view shown as the move starts (a message popping up). */
    public AnimSpec setOffset(double x, double y) {
        hideUntilStart = true;
        // Each call adds its own phase at the current default duration, and last() here is the
        // phase just added. setOffset(0, -40) at density 2 moves translationY by -80 px from its
        // current value.
        phase(-1).by[TX] = (float) x;
        last().by[TY] = (float) y;
        return this;
    }

    /** Duration in ms of every phase. */
    public AnimSpec setDuration(int ms) {
        duration = ms;
        // Rewrites phases already added as well as the default for later ones, so calling it last
        // fixes the length of every phase.
        for (Phase p : phases) p.duration = ms;
        return this;
    }

    protected static long ms(double seconds) {
        return Math.round(seconds * 1000);
    }

    /** Adds a phase of the given ms (negative: the default duration) and returns it. */
    protected Phase phase(long ms) {
        Phase p = new Phase();
        // Zero stays zero, which gives an instant jump; only negatives take the default.
        p.duration = ms < 0 ? duration : ms;
        phases.add(p);
        return p;
    }

    protected Phase last() {
        // Adds a default phase when none exists, so callers always get one to write to.
        return phases.isEmpty() ? phase(-1) : phases.get(phases.size() - 1);
    }

    /** Sets a property in percent (scale, alpha) or dp/degrees (translation, rotation) on a phase. */
    protected static void from(Phase p, int prop, double v) {
        p.from[prop] = (float) v;
    }

    protected static void to(Phase p, int prop, double v) {
        p.to[prop] = (float) v;
    }

    protected static void by(Phase p, int prop, double v) {
        p.by[prop] = (float) v;
    }

    /** Both scale axes from a to b percent. */
    protected static void scale(Phase p, double a, double b) {
        from(p, SX, a);
        from(p, SY, a);
        to(p, SX, b);
        to(p, SY, b);
    }

    /** Alpha from a to b percent. */
    protected static void fade(Phase p, double a, double b) {
        from(p, ALPHA, a);
        to(p, ALPHA, b);
    }

    private float toView(View view, int prop, float v, float density) {
        // Translations convert by unit. PERCENT uses the view's size at build time, so 50 on a 200
        // px wide view is 100 px; in DP, 10 at density 3 is 30 px.
        if (prop == TX || prop == TY) {
            if (units == PX) return v;
            if (units == DP) return v * density;
            return v * (prop == TX ? view.getWidth() : view.getHeight()) / 100f;
        }
        // Percent becomes a fraction, so 120 becomes 1.2; rotation stays in degrees.
        if (prop == SX || prop == SY || prop == ALPHA) return v / 100f;
        return v;
    }

    private static float current(View view, int prop) {
        switch (prop) {
            case TX: return view.getTranslationX();
            case TY: return view.getTranslationY();
            case SX: return view.getScaleX();
            case SY: return view.getScaleY();
            case ALPHA: return view.getAlpha();
            default: return view.getRotation();
        }
    }

    /** Shows the view as a phase starts: a fade-in, or the first phase of a view hidden until it starts. */
    private static AnimatorListenerAdapter showOnStart(final View v) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                v.setVisibility(View.VISIBLE);
            }
        };
    }

    /** Builds the animators of this description for the view, starting from its present values. */
    public AnimatorSet build(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        float[] cur = new float[6];
        // Read once per build, so properties a phase leaves without from start at the view's
        // values as they are now.
        for (int i = 0; i < 6; i++) cur[i] = current(view, i);
        ArrayList<android.animation.Animator> list = new ArrayList<>();
        for (Phase p : phases) {
            boolean fadesIn = false;
            ArrayList<PropertyValuesHolder> holders = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                if (p.from[i] == null && p.to[i] == null && p.by[i] == null) continue;
                // A missing from takes the value the previous phase ended at, or the view's
                // present value.
                float start = p.from[i] != null ? toView(view, i, p.from[i], density) : cur[i];
                // to wins over by; with neither, the property ends where it starts.
                float end = p.to[i] != null ? toView(view, i, p.to[i], density)
                        : p.by[i] != null ? start + toView(view, i, p.by[i], density) : start;
                holders.add(PropertyValuesHolder.ofFloat(PROPS[i], start, end));
                // Any rise in alpha marks the phase as a fade-in, whatever other properties it
                // moves.
                fadesIn |= i == ALPHA && end > start;
                cur[i] = end;
            }
            // A phase with no values, such as a pause, gets an alpha-to-itself holder so it still
            // takes its duration as a wait.
            if (holders.isEmpty()) holders.add(PropertyValuesHolder.ofFloat(PROPS[ALPHA], cur[ALPHA], cur[ALPHA]));
            ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(view, holders.toArray(new PropertyValuesHolder[0]));
            a.setDuration(p.duration);
            // Makes an INVISIBLE or GONE view visible the moment its fade starts, since a change
            // of alpha alone would not show it.
            if (fadesIn) a.addListener(showOnStart(view));
            list.add(a);
        }
        if (hideUntilStart) {
            // The view is hidden at build time, not at start, so it stays hidden through the start
            // delay; this needs at least one phase.
            view.setVisibility(View.INVISIBLE);
            list.get(0).addListener(showOnStart(view));
        }
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(list);
        set.setStartDelay(delay);
        return set;
    }

    /**
     * Runs this description on the view and returns the running set; the listener hears the end
     * once, and not at all when the set is cancelled.
     */
    public AnimatorSet start(View view, final Runnable onEnd) {
        AnimatorSet set = build(view);
        set.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet reports an end after a cancel too, so this flag keeps onEnd from running
            // for cancelled sets.
            boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && onEnd != null) onEnd.run();
            }
        });
        set.start();
        return set;
    }
}
