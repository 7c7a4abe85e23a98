/*
 * Stand-in for BillingProcessor of anjlab's billing library and Google Play's billing service, which
 * no machine here has. Always available; every purchase is answered unpaid, as a user who cancels
 * (code 1). Nothing in the library sets sPaid; only a test does.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static boolean sPaid;

    private final Set<String> mOwnedProducts = new LinkedHashSet<>();
    private IBillingHandler mHandler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /**
     * onBillingInitialized comes later, on the main thread, as the service connects.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        mHandler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onBillingInitialized();
                }
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        if (!sPaid) {
            mHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            return false;
        }
        mOwnedProducts.add(productId);
        mHandler.onProductPurchased(productId, new TransactionDetails(productId));
        return true;
    }

    public boolean consumePurchase(String productId) {
        boolean consumed = mOwnedProducts.remove(productId);
        if (consumed) {
            Log.d("BillingProcessor", productId + " consumed");
        }
        return consumed;
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(mOwnedProducts);
    }

    public List<String> listOwnedSubscriptions() {
        return Collections.emptyList();
    }

    /**
     * No purchase screen is started, so no result is this processor's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        mHandler = null;
    }
}
