/*
 * Keeps one lazily created instance and picks a list entry at an index drawn from RandomUtil's
 * shared generator.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Picks a random entry of a list.
 */
public class RandomPicker {
    private static RandomPicker instance;

    private RandomPicker() {
    }

    public static RandomPicker getInstance() {
        if (instance == null) {
            instance = new RandomPicker();
        }
        return instance;
    }

    public String pick(ArrayList<String> list) {
        // An empty list throws, since nextInt rejects a bound of 0.
        return list.get(RandomUtil.get().below(list.size()));
    }
}
