// Stand-in for the store's in-app billing (gold packs, remove-ads): no purchase can be made here, so every
// request is answered as not paid. Only a test may record a purchase, through testPurchase.
package com.comm.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.cont.AppFlags;

/** In-app purchase requests; the answer is the paid code 2 only for a purchase a test has recorded. */
public class AdProvider {
    /** Answer codes: 2 paid (what the callers act on), 0 not paid. */
    private static final int PAID = 2;
    private static final int NOT_PAID = 0;
    private static final int PRODUCT_PAY1 = 1;
    private static final int PRODUCT_PAY2 = 2;
    private static final int PRODUCT_REMOVE_ADS = 3;
    private static final boolean[] testPurchases = new boolean[4];

    private AdProvider() {
    }

    public static AdProvider getInstance(Context context) {
        return new AdProvider();
    }

    /** For tests only: records that product 1, 2 or 3 (remove ads) was bought, so its next request answers paid once. */
    public static void testPurchase(int product) {
        testPurchases[product] = true;
    }

    public void showPay1(Client.Callback callback) {
        answer(PRODUCT_PAY1, callback);
    }

    public void showPay2(Client.Callback callback) {
        answer(PRODUCT_PAY2, callback);
    }

    /** Remove-ads purchase; once paid, ads are switched off. The host screen is not needed by the stand-in. */
    public void removeAds(Object host, Client.Callback callback) {
        if (testPurchases[PRODUCT_REMOVE_ADS]) AppFlags.adsRemoved = true;
        answer(PRODUCT_REMOVE_ADS, callback);
    }

    private void answer(int product, final Client.Callback callback) {
        final int result = testPurchases[product] ? PAID : NOT_PAID;
        testPurchases[product] = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onResult(result);
            }
        });
    }

    public static class Client {
        public interface Callback {
            void onResult(int result);
        }
    }
}
