/*
 * Keeps one process-wide list of item groups and a list of watchers. Adding an item to a group, or
 * clearing all groups, calls every watcher's onChanged, and draw paints all groups' items in the
 * order the groups were created. ViewDrawNoTouch registers itself as a watcher and paints through
 * draw.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** The app's shared set of drawn item groups; ViewDrawNoTouch views draw them and hear of changes. */
public class DrawManager {
    private static DrawManager instance;

    /** Told of a change: 1 with the item added, 0 with null when all was cleared. */
    interface Watcher {
        void onChanged(int check, DrawItem item);
    }

    /**
     * Order matters: later groups draw over earlier ones.
     */
    final ArrayList<DrawGroup> groups = new ArrayList<>();
    final ArrayList<Watcher> watchers = new ArrayList<>();

    public static DrawManager getInstance(Context context) {
        if (instance == null) instance = new DrawManager();
        return instance;
    }

    /** Starts a new group of items, drawn after the earlier ones. */
    public DrawGroup newGroup() {
        DrawGroup group = new DrawGroup();
        groups.add(group);
        return group;
    }

    public void clear() {
        groups.clear();
        notifyWatchers(0, null);
    }

    void draw(Canvas canvas, Paint paint) {
        for (DrawGroup group : groups) {
            for (DrawItem item : group.items) item.draw(canvas, paint);
        }
    }

    void notifyWatchers(int check, DrawItem item) {
        // Iterates over a copy so a watcher may add or remove watchers during the callback, for
        // example a view detaching, without a ConcurrentModificationException.
        for (Watcher w : new ArrayList<>(watchers)) w.onChanged(check, item);
    }

    /** A group of drawn items. */
    public class DrawGroup {
        final ArrayList<DrawItem> items = new ArrayList<>();

        /**
         * The class is inner, not static, so add can notify the watchers of the manager that made
         * the group.
         */
        public void add(DrawItem item) {
            items.add(item);
            notifyWatchers(1, item);
        }
    }
}
