/*
 * Shows a gold-purchase dialog with three ways to add gold: a rewarded ad and two paid packs
 * through the ad provider. Each option plays a sound and closes the dialog. On a success code it
 * credits gold through the gold store, shows a toast and reports result 1 to the listener. Tapping
 * the backdrop reports 8, the close button reports 0, and a cancel reports 9 without dismissing.
 * fill() must run after construction to set the title, current balance, amounts and prices before
 * show().
 */
package com.base.main;

import android.content.Context;

import com.base.cont.AppFlags;
import com.comm.adview.AdProvider;
import com.comm.adview.RewardAd;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.solvetro.score.GoldManager;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.Formatter;
import com.lib.with.util.PriceLookup;
import com.lib.with.util.Strings;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.Toaster;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GoldFactory {
    private GoldFactory() {
    }

    public static GoldBar create(Context context) {
        return new GoldBar(context);
    }

    /**
     * All result codes go to a single ResultListener. finish reads that listener at the moment a
     * result arrives, so it must be set before the user taps anything.
     */
    public static class GoldBar extends DialogView {
        AnimTargets.AnimTarget buyGoldGroup;
        AnimTargets.AnimTarget freeAdGroup;
        AnimTargets.AnimTarget pay1Group;
        AnimTargets.AnimTarget pay2Group;
        ResultListener listener;

        private GoldBar(Context context) {
            super(context, R.layout.main_bar_gold_dit, 0);
            this.initViews();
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
            // With the yes and no buttons hidden, choices are made only through the three option
            // groups, the backdrop and the close button.
            this.noButton.hide();
            this.yesButton.hide();
            this.buyGoldGroup = AnimTargets.find(context, container, R.id.groGoldNow)
                    .setTitleText(reader.get("theme_bodyTitle"));

            this.freeAdGroup = AnimTargets.find(context, container, R.id.groFree)
                    .setLines(3).setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            SoundManager.getInstance(context).play();
                            // The dialog is dismissed before the ad appears. The later finish(1,
                            // true) therefore calls dismiss a second time; its real effect is
                            // playing the sound and notifying the listener.
                            GoldBar.this.dismiss();
                            RewardAd.getInstance(context).setListener(new RewardAd.Events.Listener() {
                                @Override
                                public void onResult(int result) {
                                    // Only result 1 from the rewarded ad credits the free gold.
                                    // Any other code leaves the gold and the listener untouched.
                                    if (result == 1) {
                                        GoldManager.getGoldStore(context).addFreeGold();
                                        Toaster.make(context, Strings.get(context,
                                                R.string.mcu_congratulations_charged)).show();
                                        finish(1, true);
                                    }
                                }
                            }).show(true);
                        }
                    }).setOnCheck(new AnimTargets.AnimTarget.ConditionListener() {
                        @Override
                        public boolean check() {
                            // With the flag set, the free gold is granted without showing an ad
                            if (AppFlags.adReady) {
                                GoldManager.getGoldStore(context).addFreeGold();
                                Toaster.make(context, Strings.get(context,
                                        R.string.mcu_congratulations_charged)).show();
                                finish(1, true);
                            }
                            // False is returned on both branches, including right after the gold
                            // has been credited and finish(1, true) has run.
                            return false;
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setButtonText(reader.get("theme_btnTitle")).setImage(reader.getDrawable("dit_btn_yes260"));

            this.pay1Group = AnimTargets.find(context, container, R.id.groPay1)
                    .setLines(3).setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            SoundManager.getInstance(context).play();
                            GoldBar.this.dismiss();
                            AdProvider.getInstance(context).showPay1(new AdProvider.Client.Callback() {
                                @Override
                                public void onResult(int result) {
                                    // A paid pack succeeds on code 2, unlike the rewarded ad's 1.
                                    // Any other code is ignored silently, so a cancelled or failed
                                    // payment leaves the dialog closed with no result reported.
                                    if (result == 2) {
                                        GoldManager.getGoldStore(context).addGoldPay1();
                                        Toaster.make(context, Strings.get(context,
                                                R.string.mcu_congratulations_charged)).show();
                                        finish(1, true);
                                    }
                                }
                            });
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setButtonText(reader.get("theme_btnTitle")).setImage(reader.getDrawable("dit_btn_yes260"));

            this.pay2Group = AnimTargets.find(context, container, R.id.groPay2)
                    .setLines(3).setOnClick(new AnimTargets.AnimTarget.ActionListener() {
                        @Override
                        public void run() {
                            SoundManager.getInstance(context).play();
                            GoldBar.this.dismiss();
                            AdProvider.getInstance(context).showPay2(new AdProvider.Client.Callback() {
                                @Override
                                public void onResult(int result) {
                                    if (result == 2) {
                                        GoldManager.getGoldStore(context).addGoldPay2();
                                        Toaster.make(context, Strings.get(context,
                                                R.string.mcu_congratulations_charged)).show();
                                        finish(1, true);
                                    }
                                }
                            });
                        }
                    }).setTitleText(reader.get("theme_bodyTitle"))
                    .setButtonText(reader.get("theme_btnTitle")).setImage(reader.getDrawable("dit_btn_yes260"));
            SettingsRegistry.getInstance(context).register(
                    this.titleView, this.freeAdGroup, this.pay1Group, this.pay2Group, this.buyGoldGroup);
        }

        /**
         * The sound and the listener both run before dismiss, so the listener sees the dialog
         * still showing. With dismiss false, which is the cancel path, the method only plays the
         * sound and notifies.
         */
        private void finish(int result, boolean dismiss) {
            SoundManager.getInstance(context).play();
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
            // Reports 9 and does not call dismiss.
            this.finish(9, false);
        }

        public GoldBar setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The balance comes from the gold store. The amounts 10, 100 and 300 are literals
         * formatted here, independent of what addFreeGold, addGoldPay1 and addGoldPay2 actually
         * credit. The two prices come from PriceLookup with 999/1 and 1990/2. Returns this so
         * show() can be chained.
         */
        public GoldBar fill() {
            this.titleView.setText("Buy Gold");
            this.buyGoldGroup.setText(GoldManager.getGoldStore(context).getGold());
            this.freeAdGroup.setText("+ " + Formatter.format(10.0).text()).setSubText("Free Ad");
            this.pay1Group.setText("+ " + Formatter.format(100.0).text())
                    .setSubText(PriceLookup.getInstance(context).getPrice(999, 1));
            this.pay2Group.setText("+ " + Formatter.format(300.0).text())
                    .setSubText(PriceLookup.getInstance(context).getPrice(1990, 2));
            return this;
        }

        /**
         * Receives 1 after gold is credited, 8 for a backdrop tap, 0 for the close button and 9 on
         * cancel.
         */
        public interface ResultListener {
            void onResult(int result);
        }
    }
}
