/*
 * Creates a PopupBuilder that holds a context and an optional select listener. build() returns the
 * same builder, and notifyResult passes a choice on to the listener only when one has been set.
 */
package com.brivodor.refer;

import android.content.Context;

public class PopupBuilderFactory {

    private PopupBuilderFactory() {}

    public static PopupBuilder create(Context context) {
        return new PopupBuilder(context);
    }

    public static class PopupBuilder {
        Context context;
        SelectListener listener;

        private PopupBuilder(Context context) {this.context = context;}

        private void notifyResult(int result) {
            if (listener != null) listener.onSelect(result);
        }

        public PopupBuilder setListener(SelectListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupBuilder build() {
            return this;
        }

        public interface SelectListener {
            void onSelect(int choice);
        }

    }

}
