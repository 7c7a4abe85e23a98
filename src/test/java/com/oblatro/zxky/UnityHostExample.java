package com.oblatro.zxky;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblatro.zxky.business.AdBusiness;
import com.oblatro.zxky.pay.GPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part: the calls its activity makes into the library, in a game's order.
 * Unity can't run here, so Robolectric is the Android host. Not a test (it asserts nothing):
 * surefire's patterns leave it out of `mvn test`; the README's start command runs it against the
 * config server stand-in.
 */
public class UnityHostExample extends GameHost {

    @Test
    public void playTheGame() throws InterruptedException {
        ShadowLog.stream = System.out;
        GameManager.game(mGame);
        pass(2000);

        AdBusiness.showIAd();
        AdBusiness.showBAd();
        if (AdBusiness.isVideoReady("coins")) {
            AdBusiness.showVAd("coins");
        }
        pass(200);

        GameManager.onStop();
        GameManager.onResume();
        pass(1000);

        GameManager.onEvent("LevelDone");

        GameManager.goMain("vip");
        Intent pay = shadowOf(mGame).getNextStartedActivity();
        if (pay != null) {
            Robolectric.buildActivity(GPActivity.class, pay).setup();
        }
        pass(200);

        GameManager.onDestroy();
    }
}
