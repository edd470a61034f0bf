/*
 * Shows a purchase dialog for one item set by bindItem and reports a numeric result code to its
 * listener. On yes, the gold store is checked against the item's price. With enough gold the item
 * is bought at once and 1 is reported. Otherwise this dialog dismisses and opens the gold bar, and
 * the item is bought only if that bar returns 1. Backdrop, close and cancel report other codes
 * through dispatchResult, which also plays a click. bindItem must run before yes is pressed,
 * because both yes handlers dereference item directly.
 */
package com.solvetro.act;

import android.content.Context;

import com.base.cont.AppFlags;
import com.base.main.GoldFactory;
import com.base.main.GoldFactory.GoldBar;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.comm.view.DialogView;
import com.solvetro.score.GoldManager;
import com.solvetro.score.ItemManager;
import com.solvetro.score.ItemManager.ItemInfo;
import com.brivodor.sound.SoundManager;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.ToastView;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GoldBuyBarFactory {

    // =====================================================
    // Static Factory
    // =====================================================

    private GoldBuyBarFactory() {
    }

    public static GoldBuyBar create(Context context) {
        return new GoldBuyBar(context);
    }

    // =====================================================
    // GoldBuyBar Implementation
    // =====================================================

    public static class GoldBuyBar extends DialogView {

        /**
         * Set only by bindItem and read by the click and long-click handlers on yes.
         */
        ItemInfo item;
        // =====================================================
        // State
        // =====================================================

        GoldBuyBarListener listener;

        // =====================================================
        // Views
        // =====================================================


        AnimTarget itemBar, buyBar;


        private GoldBuyBar(final Context context) {
            super(context, R.layout.game_bar_gold_dit,0);
            initViews();

            AppConfig.ConfigReader theme = AppConfig.getConfig(context);

            // A tap on the background reports 8 and closes; the close button below reports 0.
            mainGroup.setClickListener(new AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    dispatchResult(8, true);
                }
            });

            closeButton.setClickListener(new AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    dispatchResult(0, true);
                }
            });



            // Only a yes choice is offered, because the no button is hidden.
            noButton.hide();


            // Both rows use the same theme_bodyContent colour for text and sub-text.
            itemBar = AnimTargets.find(context, parent, R.id.groItem)
                    .setTextColor(theme.getValue("theme_bodyContent"))
                    .setSubTextColor(theme.getValue("theme_bodyContent"));
            buyBar = AnimTargets.find(context, parent, R.id.groBuy)
                    .setTextColor(theme.getValue("theme_bodyContent"))
                    .setSubTextColor(theme.getValue("theme_bodyContent"));
            yesButton.setClickListener(new AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    SoundManager.getInstance(context).playClick();



                    // Affordability is tested with getPrice, while buyItem is given the id and
                    // getCost.
                    if (GoldManager.getGoldStore(context).hasEnoughGold(item.getPrice())) {
                        ItemManager.getItemStore(context).buyItem(item.getId(), item.getCost());
                        dispatchResult(1, true);

                    } else {
                        // This dialog is dismissed before the gold bar opens, so its listener is
                        // notified later from the gold bar's callback rather than from this click.
                        dismiss();
                        GoldFactory.create(context)
                                .setListener(new GoldBar.ResultListener() {
                                    @Override
                                    public void onResult(int result) {
                                        // A result of 1 from the gold bar runs the same purchase
                                        // as the enough-gold path and reports 1; any other result
                                        // is forwarded unchanged with close set.
                                        if (result == 1) {
                                            ItemManager.getItemStore(context).buyItem(item.getId(),
                                                    item.getCost());
                                            dispatchResult(1, true);
                                        } else {
                                            dispatchResult(result, true);
                                        }
                                    }
                                })
                                .fill()
                                .show();
                    }



                }
            }).setLongClickListener(new AnimTarget.LongClickListener() {
                @Override
                public boolean onLongClick() {
                    // With AppFlags.enabled off, the long press does nothing but still returns
                    // true, consuming the event.
                    if (AppFlags.enabled) {
                        ItemManager.getItemStore(context).addItem(item.getId(), 30);
                        ToastView.make(context, "ok: plus 30").show();
                        dispatchResult(1, true);
                    }
                    return true;
                }
            });


            // Registers the title, both rows and the yes button with SettingsRegistry; closeButton
            // and the backdrop are not registered.
            SettingsRegistry.getInstance(context)
                    .register(titleView)
                    .register(itemBar)
                    .register(buyBar)
                    .register(yesButton);
        }

        // =====================================================
        // Internal Helpers
        // =====================================================

        private void dispatchResult(int row, boolean close) {
            // Every result path plays a click, notifies the listener, and only then dismisses if
            // close is true.
            SoundManager.getInstance(context).playClick();

            if (listener != null) {


                listener.onResult(row);
            }

            if (close) {
                dismiss();
            }
        }

        // =====================================================
        // Overrides
        // =====================================================

        @Override
        public void onCancel() {
            // Cancel reports 9 with close false, so this path does not call dismiss itself.
            dispatchResult(9, false);
        }

        // =====================================================
        // Public API
        // =====================================================

        public GoldBuyBar setListener(GoldBuyBarListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Stores item for the yes handlers and fills the title, item row, buy row and yes label;
         * returns this so it can be chained before show.
         */
        public GoldBuyBar bindItem(ItemInfo item) {

            this.item = item;

            titleView.setText("Buy Item");

            // The item image comes from getImage, and the sub-text is getCost followed by "개".
            itemBar
                    .setImage(item.getImage())
                    .setText(item.getName())
                    .setSubText(item.getCost()+"개");

            // The buy row shows the item's price text as sub-text beside a fixed gold image and
            // the buy question string.
            buyBar
                    .setSubText(item.getPriceText())
                    .setImage(R.drawable.game_end_gold_mid)
                    .setText(ResUtil.getString(context,R.string.mcu_do_you_want_to_buy));

            yesButton
                    .setText(ResUtil.getString(context,R.string.mcu_buy));


            return this;
        }

        // =====================================================
        // Callback Interface
        // =====================================================

        public interface GoldBuyBarListener {
            void onResult(int row);
        }
    }
}
