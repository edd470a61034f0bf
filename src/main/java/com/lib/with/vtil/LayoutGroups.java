/*
 * Fills several rows, picked by id, with the same inflated item layout and returns every item as
 * an animation target. The first id also serves as the group's container. Each inflate call
 * empties all rows and the group's children before adding, so results never pile up across calls.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Rows found by ids, filled in turn with inflated items; a {@link ViewGroups.Group}. */
public class LayoutGroups {

    private LayoutGroups() {
    }

    public static LayoutGroup fromIds(Context context, View parent, int... ids) {
        // Needs at least one id, or ids[0] throws; the first row doubles as the container.
        LayoutGroup group = new LayoutGroup(context, (ViewGroup) parent.findViewById(ids[0]));
        // The first id is listed again here, so that view is both the container and a row to fill.
        for (int id : ids) group.lines.add((ViewGroup) parent.findViewById(id));
        return group;
    }

    public static class LayoutGroup extends ViewGroups.Group {
        final ArrayList<ViewGroup> lines = new ArrayList<>();

        LayoutGroup(Context context, ViewGroup container) {
            super(context, container);
        }

        /** Clears the rows and fills each of them in turn with count items of the given weight. */
        public ArrayList<AnimTargets.AnimTarget> inflateSizedItems(int count, int layout, int w, int h, int weight) {
            // Clearing every row before filling makes repeated calls replace the items rather than
            // add to them.
            for (ViewGroup line : lines) line.removeAllViews();
            children.clear();
            // Fills row by row; for example, 2 rows with count 3 add 6 items, the first 3 in the
            // first row.
            for (ViewGroup line : lines) for (int i = 0; i < count; i++) add(line, layout, w, h, weight);
            return getChildren();
        }

        public ArrayList<AnimTargets.AnimTarget> inflateItems(int count, int layout, int weight) {
            // Passes -1 for both sizes, which is the value of MATCH_PARENT in Android layout
            // params.
            return inflateSizedItems(count, layout, -1, -1, weight);
        }
    }
}
