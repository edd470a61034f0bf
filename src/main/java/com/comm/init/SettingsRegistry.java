/*
 * Holds one static set of the views that follow the theme, shared by every registry instance,
 * whatever context made it. register adds a view and colours it at once; the no-argument apply
 * recolours every view and is what AppConfig.setTheme calls. Each apply reads "theme_text" for the
 * stored theme through AppConfig, so views get the current colour at the time of the call.
 */
package com.comm.init;

import android.content.Context;

import com.lib.with.vtil.AnimTargets.AnimTarget;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Registry of the views that follow the theme: each registered view gets the theme's text colour
 * at once and again whenever AppConfig.setTheme changes the theme.
 */
public class SettingsRegistry {
    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the set without an
     * unregister call, and a view registered twice is held once.
     */
    private static final Set<AnimTarget> targets = Collections.newSetFromMap(new WeakHashMap<AnimTarget, Boolean>());

    final Context context;

    private SettingsRegistry(Context context) {
        this.context = context;
    }

    /**
     * Returns a new Registry on each call; the registered views are static, so every instance sees
     * the same set.
     */
    public static Registry getInstance(Context context) {
        return new Registry(context);
    }

    public static Registry get(Context context) {
        return getInstance(context);
    }

    public static Registry of(Context context) {
        return getInstance(context);
    }

    /** Registers the view and applies the theme to it. */
    public SettingsRegistry register(AnimTarget target) {
        // Only the add is locked; the colour is applied outside the lock.
        synchronized (targets) {
            targets.add(target);
        }
        apply(target);
        return this;
    }

    public SettingsRegistry register(AnimTarget... targets) {
        for (AnimTarget target : targets) {
            register(target);
        }
        return this;
    }

    public SettingsRegistry registerAll(AnimTarget... targets) {
        return register(targets);
    }

    public SettingsRegistry add(AnimTarget target) {
        return register(target);
    }

    public SettingsRegistry registerButton(AnimTarget target) {
        return register(target);
    }

    public SettingsRegistry registerPair(AnimTarget first, AnimTarget second) {
        return register(first, second);
    }

    public SettingsRegistry applyStyle(AnimTarget... targets) {
        return register(targets);
    }

    /** Applies the current theme to every registered view. */
    public SettingsRegistry apply() {
        // The set is copied under the lock and then applied to without it, so applyTheme on a view
        // runs while other threads can still register.
        AnimTarget[] all;
        synchronized (targets) {
            all = targets.toArray(new AnimTarget[0]);
        }
        for (AnimTarget target : all) {
            apply(target);
        }
        return this;
    }

    /** Applies the current theme's text colour to the view. */
    public SettingsRegistry apply(AnimTarget target) {
        // Only the text colour is applied; other theme keys do not reach registered views through
        // this registry.
        target.applyTheme(AppConfig.get(context).get("theme_text"));
        return this;
    }

    public SettingsRegistry refresh(AnimTarget target) {
        return apply(target);
    }

    /** The registry, under the name some callers type it with. */
    public static class Registry extends SettingsRegistry {
        Registry(Context context) {
            super(context);
        }
    }
}
