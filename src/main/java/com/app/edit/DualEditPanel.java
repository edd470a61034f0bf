/*
 * Builds a dialog with a title, two labelled text inputs, a confirm button and a close button, and
 * reports the outcome through a DualResultListener. Callers get the view from create and then
 * chain setListener with setValues or setAllValues. Confirming needs a non-empty first input and
 * sends result 1 with both texts. Closing sends 0 with nulls, and back sends 9 without dismissing.
 * Each exit plays a click sound before the listener runs.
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

/* displays a dialog with two labels and two edit boxes */
public class DualEditPanel {

    /**
     * Private, so the panel is reached only through create.
     */
    private DualEditPanel() {
        // do nothing
    }

    public static DualEditView create(Context context) {
        return new DualEditView(context);
    }

    public static class DualEditView extends DialogView {

        AnimTarget firstBody;
        AnimTarget firstEdit;
        AnimTarget secondBody;
        AnimTarget secondEdit;
        DualResultListener listener;

        /**
         * Inflates the two-input layout and then wires handlers and themes; initViews runs before
         * any inherited view field such as mainGroup, closeButton or rootView is touched below.
         */
        private DualEditView(Context context) {
            super(context, R.layout.dit_edit13_2, 0);
            final DualEditView self = this;
            initViews();
            AppConfig.ConfigReader cfg = AppConfig.getInstance(context);

            // panel
            mainGroup.setOnClick(
                    new AnimTarget.OnClickListener() {
                        // An empty handler on the panel, so clicks on it have no effect.
                        @Override
                        public void onClick() {
                            // do nothing
                        }
                    }
            );

            // close button
            closeButton.setOnClick(
                    new AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Result 0 with null texts; passing true makes finish dismiss the
                            // dialog and hide the keyboard.
                            self.finish(0, true, null, null);
                        }
                    }
            );

            // yes/no buttons
            noButton.hide();
            // All four label and input targets take the same theme value from the config read once
            // above; firstEdit and secondEdit must be set here because the confirm handler reads
            // them.
            firstBody = AnimTargets.find(context, rootView, R.id.groBody1).applyTheme(cfg.get("theme_bodyContent"));
            firstEdit = AnimTargets.find(context, rootView, R.id.groEdit1).applyTheme(cfg.get("theme_bodyContent"));
            secondBody = AnimTargets.find(context, rootView, R.id.groBody2).applyTheme(cfg.get("theme_bodyContent"));
            secondEdit = AnimTargets.find(context, rootView, R.id.groEdit2).applyTheme(cfg.get("theme_bodyContent"));
            yesButton.setOnClick(
                    new AnimTarget.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The keyboard is hidden before validation, so it stays hidden while
                            // the empty-input toast shows.
                            hideKeyboard();
                            final String value1 = firstEdit.getText();
                            // Only the first input is required; the second is passed as read and
                            // may be empty, e.g. first "abc" and second "" give onResult(1, "abc",
                            // ""). An empty first input leaves the dialog open.
                            if (StringUtil.isNotEmpty(value1)) {
                                self.finish(1, true, value1, self.secondEdit.getText());
                            } else {
                                Toaster.make(context, ResourceUtil.getString(context, R.string.mcu_please_enter_a_value)).show();
                            }
                        }
                    }
            );

            // themes
            SettingsRegistry.getInstance(context) //
                            .register(titleView) //
                            .register(firstBody) //
                            .register(secondBody) //
                            .register(yesButton);
        }

        /**
         * Shared exit path for close, confirm and back: play the click, notify the listener if one
         * is set, and only when finish is true dismiss and hide the keyboard. The listener runs
         * before dismissal.
         */
        private void finish(int result, boolean finish, String s1, String s2) {
            SoundManager.getInstance(context).playClick();
            if (listener != null) {
                listener.onResult(result, s1, s2);
            }
            if (finish) {
                dismiss();
                hideKeyboard();
            }
        }

        @Override
        public void onBack() {
            // Back reports result 9 with null texts, but finish is false, so the dialog is not
            // dismissed here.
            finish(9, false, null, null);
        }

        public DualEditView setListener(DualEditPanel.DualEditView.DualResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets the title, the button text and both labels but not the inputs, then requests the
         * keyboard for the first input.
         */
        public DualEditView setValues(String title, String button1, String body1, String body2) {
            titleView.setText(title);
            yesButton.setText(button1);
            firstBody.setText(body1);
            secondBody.setText(body2);
            showKeyboard(firstEdit);
            return this;
        }

        /**
         * Runs setValues first, so the keyboard request happens before the two inputs receive
         * their starting text.
         */
        public DualEditView setAllValues(String title, String button1, String body1, String body2, String input1, String input2) {
            setValues(title, button1, body1, body2);
            firstEdit.setText(input1);
            secondEdit.setText(input2);
            return this;
        }

        /**
         * Clears the error state on both inputs only; labels and text are left as they are.
         */
        public DualEditView clearErrors() {
            firstEdit.clearError();
            secondEdit.clearError();
            return this;
        }

        /**
         * result is 0, 1 or 9 from this class; str1 and str2 are null except on confirm.
         */
        public interface DualResultListener {

            void onResult(int result, String str1, String str2);
        }
    }

}
