/*
 * Collects a title, body, optional button text, size percentages and a listener, then build()
 * picks the dialog: YesNoDialog17 when either percentage is positive, otherwise YesNoDialog14.
 * Both get the same bridge, deliver(), which reports the choice and dismisses on a cancel. With a
 * size, the root view gets centred FrameLayout params computed from the screen. Setters must come
 * before build() or show(), because a built dialog never rereads the builder.
 */
package com.zalvitia.yesno;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.comm.view.DialogView;

/**
 * Yes/no and notice dialog under the names the game uses; shown through YesNoDialog14 (or
 * YesNoDialog17 when a size is asked for). Choice codes: 1 yes, 2 no, 0 close, 8 outside, 9 cancel.
 */
public class YesNoDialog {
    private YesNoDialog() {
    }

    /**
     * of, with, create and getBuilder are interchangeable; each returns a new builder.
     */
    public static Builder of(Context context) {
        return new Builder(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    /** Collects title, body, button text, size and listener; build() makes the dialog. */
    public static class Builder {
        final Context context;
        private Listener listener;
        private String title, body, button;
        /**
         * Zero, the default, means no size: YesNoDialog14 is used and its layout params are left
         * alone.
         */
        private int heightPercent, widthPercent;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnClose(Listener listener) {
            return setListener(listener);
        }

        public Builder setContent(String title, String body) {
            // A null button makes build() call setTwoTexts, so the dialog keeps its own button
            // texts.
            return setTexts(title, body, null);
        }

        public Builder setMessage(String title, String body) {
            return setTexts(title, body, null);
        }

        public Builder setText(String title, String body) {
            return setTexts(title, body, null);
        }

        public Builder setContent(String title, String body, String button) {
            return setTexts(title, body, button);
        }

        /** button is the yes button's text; without it the dialog keeps its own buttons. */
        public Builder setTexts(String title, String body, String button) {
            this.title = title;
            this.body = body;
            this.button = button;
            return this;
        }

        /**
         * Percent of the screen height; any positive value switches build() to YesNoDialog17.
         */
        public Builder setHeightPercent(int percent) {
            this.heightPercent = percent;
            return this;
        }

        public Builder setWidthPercent(int percent) {
            this.widthPercent = percent;
            return this;
        }

        /** The dialog with the texts and listener applied; a cancel (9) also closes it. */
        public DialogView build() {
            DialogView view;
            // Each branch keeps its own final v so the listener lambda captures the same view it
            // may later dismiss.
            if (heightPercent > 0 || widthPercent > 0) {
                final YesNoDialog17.YesNoDialog17View v = YesNoDialog17.create(context);
                v.setListener(choice -> deliver(v, choice));
                if (button != null) v.setThreeTexts(title, body, button);
                else v.setTwoTexts(title, body);
                view = v;
            } else {
                final YesNoDialog14.YesNoDialog14View v = YesNoDialog14.create(context);
                v.setListener(choice -> deliver(v, choice));
                if (button != null) v.setThreeTexts(title, body, button);
                else v.setTwoTexts(title, body);
                view = v;
            }
            // Uses the same test as the choice above, so only the YesNoDialog17 view is resized,
            // after its texts are set.
            if (heightPercent > 0 || widthPercent > 0) {
                DisplayMetrics screen = context.getResources().getDisplayMetrics();
                // At 1080 px wide and widthPercent 80, 1080*80/100 = 864, with integer division
                // rounding down; an unset side gets MATCH_PARENT.
                int width = widthPercent > 0 ? screen.widthPixels * widthPercent / 100 : FrameLayout.LayoutParams.MATCH_PARENT;
                int height = heightPercent > 0 ? screen.heightPixels * heightPercent / 100 : FrameLayout.LayoutParams.MATCH_PARENT;
                // Replaces any params the root had, with the size above centred by Gravity.CENTER.
                view.rootView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            }
            return view;
        }

        /**
         * Builds a fresh dialog on every call, so calling show() twice makes two dialogs.
         */
        public DialogView show() {
            DialogView view = build();
            view.show();
            return view;
        }

        private void deliver(DialogView view, int choice) {
            if (listener != null) listener.onResult(choice);
            // Only a cancel (9) is dismissed here; other codes are reported without a dismiss
            // call.
            if (choice == 9) view.dismiss();
        }

        public interface Listener {
            void onResult(int choice);
        }

        /** Listener under its button name. */
        public interface OnClickListener extends Listener {
            void onClick(int buttonId);

            @Override
            default void onResult(int choice) {
                onClick(choice);
            }
        }
    }
}
