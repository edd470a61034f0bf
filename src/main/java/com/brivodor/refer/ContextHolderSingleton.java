/*
 * Lazily creates one ContextHolder shared by every caller and, on each call, points it at the
 * context just passed in, so all callers see the latest context.
 */
package com.brivodor.refer;

import android.content.Context;

public class ContextHolderSingleton {
    private static ContextHolderSingleton instance;
    /**
     * Static, so the same holder is shared by all callers. Because ContextHolder is an inner
     * class, the outer instance must exist before the holder can be created.
     */
    private static ContextHolder holder;

    private ContextHolderSingleton() {}

    private ContextHolder createHolder(Context context) {
        return new ContextHolder(context);
    }

    // Reuses one holder and points it at the latest context.
    public static ContextHolder getHolder(Context context) {
        if (instance == null) instance = new ContextHolderSingleton();
        if (holder == null) holder = instance.createHolder(context);
        holder.setContext(context);
        return holder;
    }

    public class ContextHolder {
        Context context;

        private ContextHolder(Context context) {this.context = context;}

        protected void setContext(Context context) {
            this.context = context;
        }

        public ContextHolder self() {return this;}
    }

}
