/*
 * Builds a dialog over the dit_scroll layout, whose title and body are set by setTexts or any of
 * its aliases. Each exit, whether an outside tap, close, the yes button or a back-key cancel,
 * calls finish() with a code. finish() notifies the single listener and then dismisses, so the
 * dialog closes whatever the listener does. WordDialog extends this builder, and ScrollText hands
 * it out under another name.
 */
package com.zalvitia.scroll;

import android.content.Context;

import com.comm.view.DialogView;
import com.lib.with.vtil.AnimTargets.AnimTarget.Callback;
import com.mcu.game.kor.cross.sympathy.free.R;

/** Dialog with a title and a long scrolling text; every tap closes it. Codes: 1 OK, 0 close, 8 outside, 9 cancel. */
public class ScrollDialog {
    private ScrollDialog() {
    }

    /**
     * create and with are interchangeable; each builds a new dialog.
     */
    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The scroll dialog itself; the text setters differ only in name. */
    public static class Builder extends DialogView {
        private OnClickListener listener;

        protected Builder(Context context) {
            super(context, R.layout.dit_scroll, 0);
            // Outside taps always close this dialog; unlike ListDialog, there is no cancelable
            // switch.
            mainGroup.setOnTap(new Callback() {
                @Override
                public void call() {
                    finish(8);
                }
            });
            closeButton.setOnTap(new Callback() {
                @Override
                public void call() {
                    finish(0);
                }
            });
            yesButton.setOnTap(new Callback() {
                @Override
                public void call() {
                    finish(1);
                }
            });
        }

        /**
         * Listener first, dismiss after, the reverse of ListDialog's choose(); with a null
         * listener it still dismisses.
         */
        private void finish(int buttonId) {
            if (listener != null) listener.onClick(buttonId);
            dismiss();
        }

        @Override
        public void onCancel() {
            // A back-key cancel takes the same path and reports 9.
            finish(9);
        }

        public Builder setListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fills the same slot as setListener, so the later call wins.
         */
        public Builder setOnClose(OnClickListener listener) {
            return setListener(listener);
        }

        public Builder setTexts(String title, String body) {
            titleView.setText(title);
            bodyView.setText(body);
            return this;
        }

        public Builder setContent(String title, String body) {
            return setTexts(title, body);
        }

        public Builder setMessage(String title, String body) {
            return setTexts(title, body);
        }

        public Builder setText(String title, String body) {
            return setTexts(title, body);
        }

        public interface OnClickListener {
            void onClick(int buttonId);
        }
    }
}
