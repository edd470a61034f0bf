/*
 * Returns a new ContextHolder wrapping the given context on every call. Only the outer instance,
 * which is needed to build these inner-class holders, is created once and kept.
 */
package com.brivodor.refer;

import android.content.Context;

public class ContextSingleton {
    private static ContextSingleton instance;

    private ContextSingleton() {}

    private ContextHolder createHolder(Context context) {
        return new ContextHolder(context);
    }

    public static ContextHolder getHolder(Context context) {
        if (instance == null) instance = new ContextSingleton();
        return instance.createHolder(context);
    }

    public class ContextHolder {
        Context context;

        private ContextHolder(Context context) {this.context = context;}

        public ContextHolder self() {return this;}
    }
}
