/*
 * Builds the main menu dialog with options to rate, send an opinion, see more apps, share and
 * remove ads. Each option first reports result 1 to the listener and dismisses, then launches its
 * action. A backdrop tap reports 8, the close button 0, and a cancel 9 without dismissing.
 * fill(host) sets the texts and the ad-removal price and stores the host that remove-ads later
 * receives, so it must run before show().
 */
package com.base.main;

import android.content.Context;

import com.comm.adview.AdProvider;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.lib.frag.parent.FragHost;
import com.lib.with.util.PriceLookup;
import com.lib.with.util.ShareHelper;
import com.lib.with.util.Strings;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class MenuFactory {
    private MenuFactory() {
    }

    public static MenuDialog create(Context context) {
        return new MenuDialog(context);
    }

    public static class MenuDialog extends DialogView {
        AnimTargets.AnimTarget goodGroup;
        AnimTargets.AnimTarget badGroup;
        AnimTargets.AnimTarget appsGroup;
        AnimTargets.AnimTarget shareGroup;
        AnimTargets.AnimTarget noAdGroup;
        ResultListener listener;
        /**
         * Set only in fill and read when the remove-ads option is tapped; it stays null if fill
         * was never called.
         */
        FragHost.Host host;

        private MenuDialog(Context context) {
            super(context, R.layout.main_bar_menu_dit, 0);
            this.setupViews();
            AppConfig.ConfigReader reader = AppConfig.getReader(context);
            this.mainGroup.setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                @Override
                public void run() {
                    finish(8, true);
                }
            });
            this.closeButton.setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                @Override
                public void run() {
                    finish(0, true);
                }
            });
            this.noButton.hide();
            this.yesButton.hide();
            // The four link options use setRows(3) and have no button text. The ad-removal option
            // uses setLines(3) and adds a button text.
            this.goodGroup = AnimTargets.find(context, container, R.id.groGood).setRows(3)
                    .setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            // The result is reported and the dialog dismissed before the rating
                            // flow launches, so a listener reacting to 1 runs first.
                            finish(1, true);
                            ShareHelper.getInstance(context).rate().launch();
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setImage(reader.getDrawable("dit_tag"));

            this.badGroup = AnimTargets.find(context, container, R.id.groBad).setRows(3)
                    .setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            finish(1, true);
                            // The opinion dialog's result is received and ignored. It opens only
                            // after this menu has been dismissed.
                            OpinionFactory.create(context).setListener(new OpinionFactory.OpinionDialog.ResultListener() {
                                @Override
                                public void onResult(int result) {

                                }
                            }).fill().show();
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setImage(reader.getDrawable("dit_tag"));

            this.appsGroup = AnimTargets.find(context, container, R.id.groApps).setRows(3)
                    .setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            finish(1, true);
                            ShareHelper.getInstance(context).moreApps().launch();
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setImage(reader.getDrawable("dit_tag"));

            this.shareGroup = AnimTargets.find(context, container, R.id.groShare).setRows(3)
                    .setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            finish(1, true);
                            ShareHelper.getInstance(context).share(null).launch();
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setImage(reader.getDrawable("dit_tag"));

            this.noAdGroup = AnimTargets.find(context, container, R.id.groNoAd).setLines(3)
                    .setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            finish(1, true);
                            // Passes the host stored by fill, as it is at tap time.
                            AdProvider.getInstance(context).removeAds(host, null);
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setButtonText(reader.get("theme_btnTitle"))
                    .setImage(reader.getDrawable("dit_btn_yes260"));
            SettingsRegistry.getInstance(context)
                    .add(this.titleView).add(this.goodGroup).add(this.badGroup)
                    .add(this.appsGroup).add(this.shareGroup).add(this.noAdGroup);
        }

        /**
         * Unlike the gold dialog's finish, this plays no sound. It only notifies the listener and
         * then dismisses when asked.
         */
        private void finish(int result, boolean dismiss) {
            ResultListener l = this.listener;
            if (l != null) {
                l.onResult(result);
            }
            if (dismiss) {
                this.dismiss();
            }
        }

        @Override
        public void onCancel() {
            this.finish(9, false);
        }

        public MenuDialog setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The remove-ads price comes from PriceLookup with 2990 and 3. Returns this so show() can
         * be chained.
         */
        public MenuDialog fill(FragHost.Host host) {
            this.host = host;
            this.titleView.setText("Menu");
            this.goodGroup.setText(Strings.get(context, R.string.mcu_5_star));
            this.badGroup.setText(Strings.get(context, R.string.mcu_send_opinion));
            this.appsGroup.setText(Strings.get(context, R.string.mcu_best_apps));
            this.shareGroup.setText(Strings.get(context, R.string.mcu_share));
            this.noAdGroup.setText(Strings.get(context, R.string.mcu_no_ads))
                    .setSubText(PriceLookup.getInstance(context).getPrice(2990, 3));
            return this;
        }

        /**
         * Receives 1 before any option's action runs, 8 for a backdrop tap, 0 for close and 9 on
         * cancel.
         */
        public interface ResultListener {
            void onResult(int result);
        }
    }
}
