/*
 * Each test applies a config through the local server, then starts the GPActivity that goMain
 * asked for, as the system would, and checks the logged events, the key_pay flag and whether the
 * activity finishes.
 */
package com.oblatro.zxky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonObject;
import com.oblatro.zxky.business.AdBusiness;
import com.oblatro.zxky.pay.GPActivity;
import com.oblatro.zxky.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** GameManager.goMain opens GPActivity, which runs the purchase. */
public class PurchaseTest extends GameHost {

    private void applyConfig(JsonObject config) throws Exception {
        serve(config);
        GameManager.game(mGame);
        waitFor(() -> sRequests.size() == 1);
        pass(300);
        // Stops the server so the next applyConfig can bind the same port.
        stop();
    }

    /** goMain, then the GPActivity that it started, as the system would run it. */
    private GPActivity pay() throws InterruptedException {
        GameManager.goMain("vip");
        Intent intent = shadowOf(mGame).getNextStartedActivity();
        GPActivity activity = Robolectric.buildActivity(GPActivity.class, intent).setup().get();
        // GPActivity shows a progress dialog as it starts; pass(100) lets the purchase answer.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        pass(100);
        return activity;
    }

    @Test
    public void goMainNeedsIdsAndThePurchaseAnswersUnpaidOrPaid() throws Exception {
        JsonObject noIds = shippedConfig();
        noIds.remove("merchant_id");
        applyConfig(noIds);
        GameManager.goMain("vip");
        // Without merchant_id, goMain starts no activity.
        assertNull(shadowOf(mGame).getNextStartedActivity());

        applyConfig(shippedConfig());
        GPActivity unpaid = pay();
        assertEquals(1, count("event GPPayCancel {ErrorMsg=PayCancel,code=1}"));
        assertTrue(unpaid.isFinishing());
        assertFalse(PrefsHelper.getBoolean2(mGame, "key_pay"));

        // Setting BillingProcessor's static sPaid makes the next purchase answer paid.
        Field paid = BillingProcessor.class.getDeclaredField("sPaid");
        paid.setAccessible(true);
        paid.set(null, true);
        GPActivity bought = pay();
        assertEquals(1, count("vip consumed"));
        // A paid purchase is consumed, sets key_pay, sends Pay_success to Unity and finishes the
        // activity; showHAd then logs isAdPay.
        assertTrue(PrefsHelper.getBoolean2(mGame, "key_pay"));
        assertEquals(1, count("UnitySendMessage(AndroidCustomApi, OnReward, Pay_success)"));
        assertEquals(1, count("event GPPaySuccess"));
        assertTrue(bought.isFinishing());
        AdBusiness.showHAd();
        assertEquals(1, count("isAdPay"));
    }

    @Test
    public void withoutTheExtrasGPActivityFinishes() {
        GPActivity activity = Robolectric.buildActivity(GPActivity.class, new Intent()).setup().get();

        // With no extras the activity finishes without starting a purchase, so StartGPPay is never
        // logged.
        assertTrue(activity.isFinishing());
        assertEquals(0, count("StartGPPay"));
    }
}
