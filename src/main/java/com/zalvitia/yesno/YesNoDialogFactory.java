/*
 * Hands out a YesNoDialog builder and adapts its callback. An OnButtonListener gets the builder's
 * onResult choice through onButton, so callers only implement onButton.
 */
package com.zalvitia.yesno;

import android.content.Context;

/** Message dialog factory of the game flow; the dialog is YesNoDialog's, its listener hears the button code. */
public class YesNoDialogFactory {
    private YesNoDialogFactory() {
    }

    public static YesNoDialog create(Context context) {
        return new YesNoDialog(context);
    }

    /** YesNoDialog.Builder under the game flow's name. */
    public static class YesNoDialog extends com.zalvitia.yesno.YesNoDialog.Builder {
        YesNoDialog(Context context) {
            super(context);
        }

        public interface OnButtonListener extends com.zalvitia.yesno.YesNoDialog.Builder.Listener {
            void onButton(int code);

            @Override
            default void onResult(int choice) {
                // Forwards the choice unchanged; no code is translated here.
                onButton(choice);
            }
        }
    }
}
