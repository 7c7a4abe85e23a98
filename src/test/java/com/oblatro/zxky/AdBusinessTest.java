/*
 * Each test serves a config to the local server, starts the game with GameManager.game and waits
 * until the AdMob video has loaded, then drives AdBusiness and GameManager and checks what the
 * library logged. The destroyed flags are static, so setUp clears them before each test.
 */
package com.oblatro.zxky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.oblatro.zxky.business.AdBusiness;
import com.oblatro.zxky.business.AdLifecycle;
import com.oblatro.zxky.business.AdSessionManager;
import com.oblatro.zxky.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;

/** The ads, once GameManager.game has applied the config. */
public class AdBusinessTest extends GameHost {

    @Before
    public void setUp() {
        // Without this, an onDestroy in an earlier test would stop every reload in this one.
        AdSessionManager.setDestroyed(false);
        AdLifecycle.setDestroyed(false);
    }

    private void startGame(JsonObject config) throws Exception {
        serve(config);
        GameManager.game(mGame);
        // The AdMob video load is taken as the sign that the config was applied and the ads
        // requested.
        waitFor(() -> count("event AMVAdLoad") == 1);
    }

    @Test
    public void emptyIdFailsAndInterstitialFallsBackToAdMob() throws Exception {
        JsonObject config = shippedConfig();
        config.getAsJsonObject("mFB").addProperty("ad_id", "");
        startGame(config);
        assertEquals(1, count("event FBIAdFail {ErrorMsg="));
        assertFalse(AdSessionManager.isIAdReady());

        AdBusiness.showIAd();
        pass(100);
        assertEquals(0, count("event FBIAdShow"));
        assertEquals(1, count("event AMIAdShow"));
    }

    @Test
    public void returnAdOnFirstReturnThenOnlyAfterTenSecondsAwayAndNeverOncePaid() throws Exception {
        startGame(shippedConfig());
        // Sequence: the first return shows an ad, a return with no time away does not, one after
        // 11 seconds away does, and none after key_pay is set, which logs isAdPay instead.
        returnToGame(0);
        assertEquals(1, count("event FBIAdShow"));
        returnToGame(0);
        assertEquals(1, count("event FBIAdShow"));
        returnToGame(11000);
        assertEquals(2, count("event FBIAdShow"));

        PrefsHelper.putBoolean(mGame, "key_pay", true);
        returnToGame(11000);
        assertEquals(2, count("event FBIAdShow"));
        assertEquals(1, count("isAdPay"));
    }

    private static void returnToGame(long awayMillis) throws InterruptedException {
        GameManager.onStop();
        // Moves the time that onStop recorded back by awayMillis, so onResume sees that much time
        // away without the test waiting.
        GameManager.pCurrentTime -= awayMillis;
        GameManager.onResume();
        pass(1000);
    }

    @Test
    public void rewardedVideoSendsItsTypeToUnity() throws Exception {
        startGame(shippedConfig());
        assertTrue(AdBusiness.isVideoReady("coins"));
        AdBusiness.showVAd("coins");
        pass(100);

        assertEquals(1, count("UnitySendMessage(AndroidCustomApi, OnReward, coins)"));
    }

    @Test
    public void bannersStandAtTheBottomOfTheActivity() throws Exception {
        startGame(shippedConfig());
        AdBusiness.showBAd();
        AdBusiness.showBAd();
        pass(100);

        ViewGroup content = mGame.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        // Facebook's banner comes first because it attaches itself on load, before showBAd runs;
        // the second showBAd adds nothing.
        assertTrue(content.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(content.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        for (int i = 0; i < 2; i++) {
            assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams()).gravity);
        }
    }

    @Test
    public void interstitialShowsFacebookFirstAndNoneIsLoadedAgainAfterDestroy() throws Exception {
        startGame(shippedConfig());
        GameManager.onDestroy();
        // After onDestroy, showIAd takes Facebook, then AdMob, then finds neither ready;
        // FBIAdRequest stays at the two start-up requests, so no reload followed.
        AdBusiness.showIAd();
        pass(100);
        assertEquals(1, count("event FBIAdShow"));
        assertEquals(0, count("event AMIAdShow"));

        AdBusiness.showIAd();
        AdBusiness.showIAd();
        pass(100);
        assertEquals(1, count("event FBIAdShow"));
        assertEquals(1, count("event AMIAdShow"));
        assertEquals(1, count("All I no Ready"));
        assertEquals(2, count("event FBIAdRequest"));
    }
}
