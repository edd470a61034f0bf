/*
 * Returns a new, empty EmptyHolder on every call. Only the outer instance, which is needed to
 * construct the inner class, is created once and kept.
 */
package com.brivodor.refer;

public class EmptyHolderSingleton {
    private static EmptyHolderSingleton instance;

    private EmptyHolderSingleton() {}

    private EmptyHolder createHolder() {
        return new EmptyHolder();
    }

    public static EmptyHolder getHolder() {
        if (instance == null) instance = new EmptyHolderSingleton();
        return instance.createHolder();
    }

    public class EmptyHolder {
        private EmptyHolder() {}
    }

}
