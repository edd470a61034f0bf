/*
 * Hands out a new ConfigBuilder per of(context) call through one lazily created shared factory;
 * each builder keeps the Context and a limit starting at 30.
 */
package com.aldavio;

import android.content.Context;

public class ConfigFactory {
    private static ConfigFactory instance;

    private ConfigFactory(){

    }

    private ConfigBuilder create(Context context) {
        return new ConfigBuilder(context);
    }

    public static ConfigBuilder of(Context context) {
        if (instance == null) instance = new ConfigFactory();
        // ConfigBuilder is an inner class, so it needs this instance as its enclosing object.
        return instance.create(context);
    }

    public class ConfigBuilder{
        Context context;
        int limit;

        private ConfigBuilder(Context context){
            this.context = context;
            limit = 30;
        }

        public ConfigBuilder configure(int level, int[] params){
            return this;
        }
    }
}
