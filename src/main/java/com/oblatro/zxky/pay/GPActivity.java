/*
 * Runs one Google Play in-app purchase, started by an Intent carrying "license_key", "merchant_id"
 * and "product_id". onCreate shows a loading dialog and, when all three extras are present, builds
 * a BillingProcessor. Its onBillingInitialized callback enables purchase and starts the purchase,
 * and the Play result comes back through onActivityResult to that processor. Success consumes the
 * item, sets the "key_pay" preference that AdBusiness.showHAd checks, reports the payment and
 * finishes; errors also finish. onDestroy releases the processor and resets GameManager timing
 * flags.
 */
package com.oblatro.zxky.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.oblatro.zxky.GameManager;
import com.oblatro.zxky.RewardReporter;
import com.oblatro.zxky.util.Logger;
import com.oblatro.zxky.util.PrefsHelper;

/**
 * Description：  谷歌支付回调。
 */

public class GPActivity extends Activity {
    private ProgressDialog progressDialog;
    private BillingProcessor billingProcessor;
    /**
     * Set only in onBillingInitialized, so a purchase call made before the processor connects does
     * nothing.
     */
    private boolean billingReady = false;
    private Intent intent;
    private boolean isRunning;


    public void purchase(String productId) {
        if (!billingReady) return;
        billingProcessor.purchase(this, productId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor takes results from its own purchase flow; any request it does not
        // recognise goes to the default Activity handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;

        progressDialog = new ProgressDialog(this);
        // A touch outside cannot close the dialog, but the back key can still cancel it, which
        // clears isRunning.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isRunning = false;
            }
        });
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        intent = getIntent();

        String licenseKey = intent.getStringExtra("license_key");
        String merchantId = intent.getStringExtra("merchant_id");
        String productId = intent.getStringExtra("product_id");
        // All three extras are required. If any is null, the activity finishes at once with the
        // dialog still up, and onDestroy then dismisses it.
        if (licenseKey != null && merchantId != null && productId != null){
            initBilling(licenseKey, merchantId, productId);
        }else {
            Logger.logDebug("id cannot be empty");
            finish();
        }


    }

    private void initBilling(final String licenseKey, final String merchantId, final String productId) {
        // Without the Play billing service the activity ends before any processor is created,
        // leaving billingProcessor null; that is why onDestroy checks it before calling release.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
           Logger.logDebug("app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            finish();
            return;
        }
        GameManager.onEvent("StartGPPay");
        billingProcessor = new BillingProcessor(this,licenseKey, merchantId ,new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased( String purchasedProductId, TransactionDetails transactionDetails) {
                // Consuming right after purchase allows the same product to be bought again; the
                // paid state is kept in the "key_pay" preference instead.
                billingProcessor.consumePurchase(purchasedProductId);
                Logger.logDebug("pay success");
                PrefsHelper.putBoolean(GPActivity.this, "key_pay",true);
                RewardReporter.reportPaySuccess(GPActivity.this);
                GameManager.onEvent("GPPaySuccess");
                finish();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // 成功获取 PurchaseHistory
                for (String sku : billingProcessor.listOwnedProducts())
                    Logger.logDebug("Owned Managed Product: " + sku);
                for (String sku : billingProcessor.listOwnedSubscriptions())
                    Logger.logDebug("Owned Subscription: " + sku);
            }

            @Override
            public void onBillingError(int i, Throwable throwable) {
                //一些错误
                Logger.logDebug("Purchase Error: " + Integer.toString(i));
                // Code 4 is logged and reported as "GPPayError"; every other code is reported as
                // "GPPayCancel". Both paths then finish the activity.
                if (i == 4){
                    Logger.logDebug("pay error");
                    GameManager.onEvent("GPPayError", "PayError,code=" + i +"");
                }else{
                    Logger.logDebug("pay cancel");
                    GameManager.onEvent("GPPayCancel", "PayCancel,code=" + i +"");
                }
                finish();
            }

            @Override
            public void onBillingInitialized() {
                // BillingProcessor 初始化完成
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                billingReady = true;
                // The purchase starts only here, after the processor has connected, using the
                // product id taken from the Intent in onCreate.
                purchase(productId);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        // Runs however the activity ends: it records the exit time in GameManager.pCurrentTime and
        // clears isHomeBack.
        GameManager.pCurrentTime = System.currentTimeMillis();
        GameManager.isHomeBack = false;
        super.onDestroy();
    }
}
