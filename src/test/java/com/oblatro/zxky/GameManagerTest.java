/*
 * Each test serves a config, or none, calls GameManager.game and checks the requests the server
 * saw and the messages the library logged.
 */
package com.oblatro.zxky;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

/** The remote config and the tracker events. */
public class GameManagerTest extends GameHost {

    @Test
    public void openConfigIsApplied() throws Exception {
        serve(shippedConfig());
        GameManager.game(mGame);
        waitFor(() -> count("event AMVAdLoad") == 1);

        // Exactly one request was made, on the package name's path.
        assertEquals(Arrays.asList("/com.oblatro.zxky"), sRequests);
        assertEquals(1, count("configured, app guid kozxky-demo-guid"));
        assertEquals(1, count("initialized, application id 100000000000001"));
        assertEquals(1, count("initialized, app id ca-app-pub-0000000000000000~0000000001"));
        for (String network : new String[]{"FB", "AM"}) {
            assertEquals(2, count("event " + network + "IAdRequest"));
            assertEquals(1, count("event " + network + "BAdRequest"));
            assertEquals(1, count("event " + network + "VAdRequest"));
        }
        // goMain puts the config's license key and merchant id, plus the product, into the intent
        // it starts.
        GameManager.goMain("vip");
        Intent pay = shadowOf(mGame).getNextStartedActivity();
        assertEquals("demo-license-key", pay.getStringExtra("license_key"));
        assertEquals("demo-merchant-id", pay.getStringExtra("merchant_id"));
        assertEquals("vip", pay.getStringExtra("product_id"));
    }

    @Test
    public void closedConfigAppliesNothing() throws Exception {
        JsonObject config = shippedConfig();
        config.addProperty("is_open", false);
        serve(config);
        GameManager.game(mGame);
        // Waits for the single request, then half a second more for any work it could have
        // started.
        waitFor(() -> sRequests.size() == 1);
        pass(500);

        assertEquals(0, count("configured"));
        assertEquals(0, count("initialized"));
        assertEquals(0, count("AdRequest"));
    }

    @Test
    public void closedNetworkLoadsNothing() throws Exception {
        JsonObject config = shippedConfig();
        config.getAsJsonObject("mFB").addProperty("is_open", false);
        serve(config);
        GameManager.game(mGame);
        waitFor(() -> count("event AMVAdLoad") == 1);

        // A closed mFB section silences Facebook while AdMob still loads both interstitials.
        assertEquals(0, count("event FB"));
        assertEquals(2, count("event AMIAdLoad"));
    }

    @Test
    public void failedFetchIsTriedThreeTimesAndNullContextNotAtAll() throws Exception {
        // A null context fetches nothing; with no server, the other call fetches three times, and
        // pass(1000) shows that no fourth follows.
        GameManager.game(null);
        GameManager.game(mGame);
        waitFor(() -> count("fetch config") == 3);
        pass(1000);

        assertEquals(3, count("fetch config"));
    }

    @Test
    public void onEventCarriesItsParamAsErrorMsg() {
        GameManager.onEvent("LevelFail", "no lives");
        GameManager.onEvent("LevelDone");

        assertEquals(1, count("event LevelFail {ErrorMsg=no lives}"));
        assertEquals(1, count("event LevelDone"));
        // Only the event given a param logs ErrorMsg.
        assertEquals(1, count("ErrorMsg"));
    }
}
