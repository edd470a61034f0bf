/*
 * Fills a ViewGroup found by id with inflated layouts and keeps each new view as an AnimTarget, in
 * insertion order. find() builds a Group, and addLayout and addLayoutSized both route into add(),
 * which inflates, may override size and weight, attaches the view and records the target. clear()
 * empties the container and the record together, so they stay in step.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Containers found by id, filled with inflated layouts that come back as targets. */
public class ViewGroups {

    private ViewGroups() {
    }

    public static Group find(Context context, View parent, int id) {
        // Throws ClassCastException if the id names a view that is not a ViewGroup.
        return new Group(context, (ViewGroup) parent.findViewById(id));
    }

    /** A container and the targets inflated into it, in order. */
    public static class Group {
        final Context context;
        final ViewGroup container;
        final ArrayList<AnimTargets.AnimTarget> children = new ArrayList<>();

        Group(Context context, ViewGroup container) {
            this.context = context;
            this.container = container;
        }

        /** Removes every view of the container. */
        public Group clear() {
            container.removeAllViews();
            children.clear();
            return this;
        }

        /** Inflates layout into the given container, sized w by h px (negative: as the layout says), with a weight in a row. */
        AnimTargets.AnimTarget add(ViewGroup into, int layout, int w, int h, float weight) {
            // Inflating against the container with attachToRoot false gives params of the
            // container's type without adding the view yet; it is added below, once its size is
            // settled.
            View view = LayoutInflater.from(context).inflate(layout, into, false);
            // Params change only when a size or weight is given; w=-1, h=-1, weight=0 keeps the
            // layout's own params.
            if (w >= 0 || h >= 0 || weight > 0) {
                ViewGroup.LayoutParams p = view.getLayoutParams();
                // A negative side falls back to the inflated value, so w=200, h=-1 keeps the
                // layout's height.
                int width = w >= 0 ? w : p.width, height = h >= 0 ? h : p.height;
                if (into instanceof LinearLayout) {
                    // New LinearLayout params carry the weight; margins and gravity from the
                    // inflated params are not copied over.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height, weight);
                    view.setLayoutParams(lp);
                } else {
                    // Other containers have their inflated params edited in place, and the weight
                    // is ignored.
                    p.width = width;
                    p.height = height;
                }
            }
            into.addView(view);
            AnimTargets.AnimTarget target = new AnimTargets.AnimTarget(context, view);
            children.add(target);
            return target;
        }

        public AnimTargets.AnimTarget addLayout(int layout) {
            return add(container, layout, -1, -1, 0);
        }

        public AnimTargets.AnimTarget addLayoutSized(int layout, int w, int h) {
            return add(container, layout, w, h, 0);
        }

        public ArrayList<AnimTargets.AnimTarget> getChildren() {
            // Returns a copy, so a caller editing the list leaves the group's record unchanged.
            return new ArrayList<>(children);
        }
    }
}
