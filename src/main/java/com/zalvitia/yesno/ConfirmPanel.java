/*
 * Wraps a YesNoDialog16 view built at creation: setListener forwards each choice to an
 * AnswerListener, and setValues fills the four texts and returns the underlying view for the
 * caller to show.
 */
package com.zalvitia.yesno;

import android.content.Context;

/** Confirmation with yes and no texts, shown through YesNoDialog16; answers 1 yes, 2 no, 0 close, 8 outside, 9 cancel. */
public class ConfirmPanel {
    private ConfirmPanel() {
    }

    public static ConfirmView create(Context context) {
        return new ConfirmView(context);
    }

    /** Sets the listener and texts; setValues gives the dialog to show. */
    public static class ConfirmView {
        private final YesNoDialog16.YesNoDialog16View view;

        private ConfirmView(Context context) {
            view = YesNoDialog16.create(context);
        }

        public ConfirmView setListener(final AnswerListener listener) {
            // A null AnswerListener still installs this wrapper, so a cancel is still dismissed.
            view.setListener(choice -> {
                if (listener != null) listener.onAnswer(choice);
                // Only a cancel (9) is dismissed here; other codes are passed on without a dismiss
                // call.
                if (choice == 9) view.dismiss();
            });
            return this;
        }

        public YesNoDialog16.YesNoDialog16View setValues(String title, String body, String yes, String no) {
            // Returns the YesNoDialog16 view, not this panel, so chaining continues on the dialog.
            return view.setFourTexts(title, body, yes, no);
        }

        public interface AnswerListener {
            void onAnswer(int selection);
        }
    }
}
