/*
 * Keeps integer speed levels in the order they are added, plus one selected value that starts at
 * 0.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * An ordered set of speed values with one of them selected.
 */
public class SpeedLevels {
    private SpeedLevels() {
    }

    public static SpeedLevelBuilder builder() {
        return new SpeedLevelBuilder();
    }

    /** The speed values and the selected one. */
    public static class SpeedLevelBuilder {
        private final ArrayList<Integer> levels = new ArrayList<>();
        private int selected;

        public SpeedLevelBuilder add(int level) {
            levels.add(level);
            return this;
        }

        /**
         * Stores the value as given, whether or not it was added. It returns nothing, so it ends a
         * builder chain.
         */
        public void select(int level) {
            selected = level;
        }

        public int getSelected() {
            return selected;
        }
    }
}
