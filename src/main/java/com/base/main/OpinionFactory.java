/*
 * Shows a feedback dialog with a text field. Send dismisses the dialog and, if the text is
 * non-empty, submits it through a sync loader, then shows a success or failure toast and reports
 * 1. The close button reports 0, a cancel reports 9, and a backdrop tap does nothing. fill() sets
 * the title, message and button text and binds the input group, so it belongs before show().
 */
package com.base.main;

import android.content.Context;

import com.base.data.sync.SyncEntity;
import com.comm.fire.SyncLoader;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.Strings;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class OpinionFactory {
    private OpinionFactory() {
    }

    public static OpinionDialog create(Context context) {
        return new OpinionDialog(context);
    }

    public static class OpinionDialog extends DialogView {
        AnimTargets.AnimTarget inputGroup;
        ResultListener listener;

        private OpinionDialog(Context context) {
            super(context, R.layout.main_bar_menuoption_dit, 0);
            this.initViews();
            // The empty handler means a backdrop tap neither closes the dialog nor reports a
            // result.
            this.mainGroup.setOnClick(() -> { });
            this.closeButton.setOnClick(this::dismissNoResult);
            AppConfig.ConfigReader reader = AppConfig.getReader(context);
            this.inputGroup = AnimTargets.find(context, container, R.id.groEdit).setTitleText(
                    reader.get("theme_bodyContent"));
            this.noButton.hide();
            this.yesButton.setOnClick(() -> sendOpinion(context));
            SettingsRegistry.getInstance(context).register(this.titleView, this.yesButton);
        }

        private void sendOpinion(Context context) {
            // The dialog closes before the text is read. When TextUtil.hasText is false, nothing
            // is sent, no toast shows and the listener is never called.
            this.dismiss();
            String opinion = this.inputGroup.getEditText().getText().toString();
            if (TextUtil.hasText(opinion)) {
                SyncLoader.newLoader(context).submitRecord(opinion, null, new SyncLoader.SyncRequest.SyncCallback() {
                    @Override
                    public void onResult(boolean success, int latestId, ArrayList<SyncEntity> list) {
                        int resId = success ? R.string.mcu_reflected_thank_you :
                                R.string.mcu_failed_to_save_please_try_again_in_a_few_minutes;
                        Toaster.make(context, Strings.get(context, resId)).show();
                        // Runs on both outcomes, so the listener gets 1 even when saving failed;
                        // the toast is the only sign of failure.
                        finish(1, true);
                    }
                });
            }
        }

        /**
         * Unlike the other dialogs' finish, the dismissing path here also calls reset before
         * dismiss. The close button and a successful send both take that path.
         */
        private void finish(int result, boolean dismiss) {
            SoundManager.getInstance(context).play();
            ResultListener l = this.listener;
            if (l != null) {
                l.onResult(result);
            }
            if (dismiss) {
                this.reset();
                this.dismiss();
            }
        }

        /**
         * Chainable wrapper; both values go unchanged to setBodyOffset.
         */
        public OpinionDialog setPadding(int padding, int shift) {
            super.setBodyOffset(padding, shift);
            return this;
        }

        public OpinionDialog attachBackButton() {
            SettingsRegistry.getInstance(context).register(this.bodyView);
            return this;
        }

        public OpinionDialog setTextSize(int size) {
            super.setBodyTextSize(size);
            return this;
        }

        private void dismissNoResult() {
            this.finish(0, true);
        }

        @Override
        public void onCancel() {
            // Reports 9 without calling reset or dismiss.
            this.finish(9, false);
        }

        public OpinionDialog setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public OpinionDialog fill() {
            this.titleView.setText("Opinion");
            this.bodyView.setText(Strings.get(context, R.string.mcu_you_have_an_inconvenience)
                    + "\n" + Strings.get(context, R.string.mcu_if_you_let_me_know_i_will_reflect_it_as_much_as_possible)
                    + "\n" + Strings.get(context, R.string.mcu_thank_you)
                    + ".\n");
            this.yesButton.setText("Send");
            this.bindHost(this.inputGroup);
            return this;
        }

        public interface ResultListener {
            void onResult(int result);
        }
    }
}
