/*
 * Wraps one java.util.Random behind a lazily created shared instance so every caller draws from
 * the same generator. Int ranges include both ends, double ranges leave out the upper end, and the
 * pick helpers build on nextInt.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Random numbers (ranges inclusive for ints), picks and chances; Randoms and RandomPicker reuse it.
 */
public class RandomUtil {
    private static RandomUtil instance;
    private final Random random = new Random();

    protected RandomUtil() {
    }

    public static RandomUtil getInstance() {
        if (instance == null) {
            instance = new RandomUtil();
        }
        return instance;
    }

    public static RandomUtil get() {
        return getInstance();
    }

    public Random random() {
        return random;
    }

    /** from..to, both included. */
    public int between(int from, int to) {
        // For (3, 5) this draws nextInt(3), which gives 0 to 2, then adds 3 for a result of 3 to
        // 5; a to below from gives a bound under 1, and nextInt throws.
        return from + random.nextInt(to - from + 1);
    }

    /** from included, to excluded. */
    public double between(double from, double to) {
        return from + random.nextDouble() * (to - from);
    }

    /** 0..bound-1. */
    public int below(int bound) {
        return random.nextInt(bound);
    }

    public int nextInt(int bound) {
        return below(bound);
    }

    public int nextInt(int from, int to) {
        return between(from, to);
    }

    public double nextDouble(double from, double to) {
        return between(from, to);
    }

    /** True one time in n. */
    public boolean chance(int n) {
        // For example chance(4) is true when nextInt(4) gives 0; n must be positive.
        return random.nextInt(n) == 0;
    }

    /** from..to, both included, leaning towards from the more the higher weight is (weight 1 is even). */
    public int nextWeightedInt(int from, int to, int weight) {
        // Raising a uniform draw to the power of weight pushes it towards 0: with (0, 10, 2)
        // results 0 to 4 come about 67 percent of the time, against 45 percent with weight 1.
        return from + (int) Math.round((to - from) * Math.pow(random.nextDouble(), weight));
    }

    /** count different values from..to (both included), in random order; fewer when the range is smaller. */
    public ArrayList<Integer> pickDistinct(int from, int to, int count) {
        ArrayList<Integer> pool = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            pool.add(i);
        }
        ArrayList<Integer> picks = new ArrayList<>();
        // Each pick leaves the pool, so picks stay distinct; a count above the range size stops
        // when the pool is empty.
        while (picks.size() < count && pool.size() > 0) {
            picks.add(pool.remove(random.nextInt(pool.size())));
        }
        return picks;
    }
}
