/*
 * Builds a dialog with a title, a body text, one text input and a confirm button, and reports the
 * outcome to a ResultListener. Callers get the view from create and chain setListener and
 * setValues. They can also shift the body offsets, refresh the body theme, set the title from a
 * resource, or focus the input. Confirming with non-empty text sends result 1 and the text and
 * dismisses. The close button sends 0 and dismisses, and back sends 9 without dismissing.
 */
package com.app.edit;

import android.content.Context;

import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResourceUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

/* displays a dialog with one edit box */
public class SingleEditPanel {

    private SingleEditPanel() {
        // do nothing
    }

    /**
     * Target of the method reference given to the panel click handler, so panel clicks have no
     * effect.
     */
    private static void doNothing() {
        // do nothing
    }

    public static SingleEditView create(Context context) {
        return new SingleEditView(context);
    }

    public static class SingleEditView extends DialogView {

        AnimTarget editField;
        ResultListener listener;

        /**
         * Same setup order as the other edit dialogs, except that the handlers are method
         * references to cancel and doNothing.
         */
        private SingleEditView(Context context) {
            super(context, R.layout.dit_edit11, 0);
            final SingleEditView self = this;
            initViews();

            // panel
            mainGroup.setOnClick(SingleEditPanel::doNothing);

            // close button
            closeButton.setOnClick(self::cancel);

            // edit box
            editField = AnimTargets.find(context, rootView, R.id.groEdit) //
                                   .applyTheme(AppConfig.getInstance(context).get("theme_bodyContent"));

            // yes/no buttons
            noButton.hide();
            yesButton.setOnClick(
                    new AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Hiding the keyboard first keeps it hidden while the toast shows on
                            // empty input.
                            hideKeyboard();
                            final String value = editField.getText();
                            // Empty text keeps the dialog open with a toast; non-empty text is
                            // passed to finish exactly as getText returns it.
                            if (StringUtil.isNotEmpty(value)) {
                                finish(1, true, value);
                            } else {
                                Toaster.make(context, ResourceUtil.getString(context, R.string.mcu_please_enter_a_value)).show();
                            }
                        }
                    }
            );

            // themes
            SettingsRegistry.getInstance(context) //
                            .register(titleView) //
                            .register(bodyView) //
                            .register(yesButton);
        }

        /**
         * Close path: result 0 with no text, and the dialog is dismissed.
         */
        private void cancel() {
            finish(0, true, null);
        }

        /**
         * Plays the click, notifies the listener if one is set, then dismisses and hides the
         * keyboard only when finish is true.
         */
        private void finish(int result, boolean finish, String value) {
            SoundManager.getInstance(context).playClick();
            if (listener != null) {
                listener.onResult(result, value);
            }
            if (finish) {
                dismiss();
                hideKeyboard();
            }
        }

        /**
         * Forwards top and bottom unchanged to the base body offset.
         */
        public SingleEditView setBounds(int top, int bottom) {
            super.setBodyOffset(top, bottom);
            return this;
        }

        /**
         * Reapplies the registered theme to the body view only.
         */
        public SingleEditView refreshTheme() {
            SettingsRegistry.getInstance(context).refresh(bodyView);
            return this;
        }

        public SingleEditView setTitleRes(int resId) {
            titleView.setText(ResourceUtil.getString(context, resId));
            return this;
        }

        public SingleEditView focusInput() {
            editField.focus();
            return this;
        }

        @Override
        public void onBack() {
            // Result 9 with no text; finish is false, so the dialog stays shown.
            finish(9, false, null);
        }

        public SingleEditView setListener(SingleEditPanel.SingleEditView.ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * editInput wins over editHint, because the hint is set only when no input text is given.
         * For example, editInput "" with editHint "Name" sets only the hint, while editInput "Bob"
         * sets the text and ignores the hint. The keyboard is requested last.
         */
        public SingleEditView setValues(String title, String body, String yesButton, String editInput, String editHint) {
            titleView.setText(title);
            bodyView.setText(body);
            this.yesButton.setText(yesButton);
            if (StringUtil.isNotEmpty(editInput)) {
                editField.setText(editInput);
            } else if (StringUtil.isNotEmpty(editHint)) {
                editField.setHint(editHint);
            }
            showKeyboard(editField);
            return this;
        }

        /**
         * result is 0, 1 or 9 from this class; str is null except on confirm.
         */
        public interface ResultListener {

            void onResult(int result, String str);
        }
    }

}
