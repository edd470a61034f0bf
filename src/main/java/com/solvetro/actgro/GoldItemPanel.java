/*
 * Shows a bar of four purchasable items, each button bound to a fixed item id from 1 to 4 and to a
 * gold price shown as its subtext. A tap spends gold from the GoldStore and reports the item id to
 * an ItemListener. When the store refuses, a GoldFactory bar is shown and its result decides
 * whether the item is still delivered. Game events only animate the bar in at Start and out at a
 * clear or fail end.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.main.GoldFactory;
import com.comm.anim.ShowHideAnimations;
import com.comm.init.SettingsRegistry;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.solvetro.score.GoldManager;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GoldItemPanel {
    /**
     * These prices are both charged by purchase and printed on the buttons, so changing one keeps
     * the label and the charge in step.
     */
    public static final int PRICE_DELETE = 40;
    public static final int PRICE_VERTICAL = 40;
    public static final int PRICE_ONE = 20;
    public static final int PRICE_WORD = 30;

    private GoldItemPanel() {}

    public static GoldItemView create(Context ctx, ViewGroup root) {
        return new GoldItemView(ctx, root);
    }

    public static class GoldItemView extends BasePanel {
        ItemListener listener;
        GameEventFactory.GameEvent state;
        ShowHideAnimations.Builder itemBar;
        AnimTargets.AnimTarget delButton;
        AnimTargets.AnimTarget verButton;
        AnimTargets.AnimTarget oneButton;
        AnimTargets.AnimTarget     wordButton;

        /**
         * Each button gets its click handler and price label here, and all four are then passed to
         * SettingsRegistry.
         */
        private GoldItemView(Context ctx, ViewGroup root) {
            super(ctx, root, R.layout.game_body_golditem);
            itemBar = ShowHideAnimations.create(ctx, root, R.id.groBotItem);
            delButton = AnimTargets.find( ctx, root, R.id.groDel)
                .setOnClick(new AnimTargets.AnimTarget.OnClick() {
                    @Override
                    public void onClick() { purchase(1, PRICE_DELETE); }
                })
                .setSubText("" + PRICE_DELETE);
            verButton = AnimTargets.find( ctx, root, R.id.groItemVer)
                .setOnClick(new AnimTargets.AnimTarget.OnClick() {
                    @Override
                    public void onClick() { purchase(2, PRICE_VERTICAL); }
                })
                .setSubText("" + PRICE_VERTICAL);
            oneButton = AnimTargets.find( ctx, root, R.id.groItemOne)
                .setOnClick(new AnimTargets.AnimTarget.OnClick() {
                    @Override
                    public void onClick() { purchase(3, PRICE_ONE); }
                })
                .setSubText("" + PRICE_ONE);
            wordButton = AnimTargets.find( ctx, root, R.id.groItemWord)
                .setOnClick(new AnimTargets.AnimTarget.OnClick() {
                    @Override
                    public void onClick() { purchase(4, PRICE_WORD); }
                })
                .setSubText("" + PRICE_WORD);
            SettingsRegistry.getInstance(ctx).register(
                delButton,
                verButton,
                oneButton,
                wordButton);
        }

        public GoldItemView setListener(ItemListener l) {
            listener = l;
            return this;
        }

        /**
         * Start plays the bounce-in of the item bar, and a clear or fail end plays its fade-slide.
         * Create, UserInput and GameHint change nothing but the stored state.
         */
        public GoldItemView onEvent(GameEventFactory.GameEvent st) {
            state = st;
            if (st.isAnyOf(EventState.Create)) {

            } else if (st.isAnyOf(EventState.Start)) {
                itemBar.playScaleBounceD();
            } else if (st.isAnyOf(EventState.UserInput)) {

            } else if (st.isAnyOf(EventState.GameHint)) {

            } else if (st.isAnyOf(EventState.EndClear, EventState.EndFail)) {
                itemBar.playFadeSlideA();
            }
            return this;
        }

        /**
         * The item is delivered at once when spendGold accepts the price. Otherwise a GoldBar
         * opens, and only a result of 1 delivers: it retries the charge, and if the store still
         * refuses it sets gold to 0 and delivers anyway. For example, a price of 40 with 25 gold
         * fails twice, so gold becomes 0 and the item id is still reported. Any other result
         * delivers nothing.
         */
        private void purchase(int itemId, int price) {
            GoldManager.GoldStore store =
                GoldManager.getGoldStore(context);
            if (store.spendGold(price)) {
                notifyItem(itemId);
            } else {
                GoldFactory.GoldBar bar = GoldFactory.create(context);
                bar.setListener(new GoldFactory.GoldBar.ResultListener() {
                    @Override public void onResult(int expired) {
                        if (expired == 1) {
                            // The store is fetched again here because the balance may have changed
                            // while the bar was shown.
                            if (!GoldManager.getGoldStore(context).spendGold(price)) {
                                GoldManager.getGoldStore(context).setGold(0);
                            }
                            notifyItem(itemId);
                        }
                    }
                }).fill().show();
            }
        }

        /**
         * notifyItem and fireItem only forward. Because of the null check in fireItem, a panel
         * without a listener still charges gold but reports nothing.
         */
        private void notifyItem(int itemId) {
            fireItem(itemId);
        }

        private void fireItem(int itemId) {
            ItemListener l = this.listener;
            if (l != null) {
                l.onItemSelected(itemId);
            }
        }

        // コールバック
        public interface ItemListener {
            void onItemSelected(int itemId);
        }
    }
}
