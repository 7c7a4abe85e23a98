/*
 * Each load method posts its SDK work to the main thread through AsyncRunner.post and keeps the
 * new ad in a static field, except the banner, which lives only in its listener's closure and is
 * attached as it loads. Callbacks become GameManager.onEvent calls, and failures carry the AdError
 * message text. Dismiss and close callbacks reload the same unit until sDestroyed is set. Unlike
 * AdLifecycle, the unit id goes to each ad's constructor, the reward is taken when the video
 * completes, and showVAd itself sends VAD_SHOW.
 */
package com.oblatro.zxky.business;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.oblatro.zxky.GameManager;
import com.oblatro.zxky.RewardReporter;
import com.oblatro.zxky.ads.Event;
import com.oblatro.zxky.runner.AsyncRunner;

/**
 * The Facebook Audience Network ads: two interstitials (I and H), a rewarded video (V) and a
 * banner (B). The SDK is called on the main thread. After an I, H or V ad closes the next one of
 * that kind is loaded, until setDestroyed(true).
 */
public class AdSessionManager {

    /**
     * Read only when an interstitial is dismissed or a video closes; it stops the reload, not
     * loads already under way.
     */
    private static boolean sDestroyed;
    private static InterstitialAd sIAd;
    private static InterstitialAd sHAd;
    private static RewardedVideoAd sVAd;
    /**
     * Cleared in showVAd and set on completion; read on close to choose VAD_SKIP.
     */
    private static boolean sRewarded;

    public static void setDestroyed(boolean destroyed) {
        sDestroyed = destroyed;
    }

    public static void loadIAd(Context context, String id) {
        loadInterstitial(context, id, false);
    }

    public static void loadHAd(Context context, String id) {
        loadInterstitial(context, id, true);
    }

    /**
     * H ads are interstitials too and send the IAD events.
     */
    private static void loadInterstitial(final Context context, final String id, final boolean isH) {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                GameManager.onEvent(Event.FBEvent.IAD_REQUEST);
                // A new object per load, with the unit id fixed at construction, replaces the
                // field for its kind.
                InterstitialAd ad = new InterstitialAd(context, id);
                if (isH) {
                    sHAd = ad;
                } else {
                    sIAd = ad;
                }
                ad.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.IAD_SHOW);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.IAD_SKIP);
                        if (!sDestroyed) {
                            // Reloads the same id into the same field; the call only posts, so no
                            // nesting builds up.
                            loadInterstitial(context, id, isH);
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The error's message text is the event parameter, which the tests find
                        // after ErrorMsg= when the id is empty.
                        GameManager.onEvent(Event.FBEvent.IAD_FAIL, adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.IAD_LOAD);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.IAD_CLICK);
                    }
                });
                ad.loadAd();
            }
        });
    }

    public static void loadVAd(final Context context, final String id) {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                GameManager.onEvent(Event.FBEvent.VAD_REQUEST);
                sVAd = new RewardedVideoAd(context, id);
                sVAd.setAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoCompleted() {
                        // Completion counts as the reward: the flag is set before reporting so the
                        // close callback sends no VAD_SKIP.
                        sRewarded = true;
                        RewardReporter.reportReward(context);
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // Example: closed before completion, sRewarded still holds the false that
                        // showVAd set, so VAD_SKIP is sent.
                        if (!sRewarded) {
                            GameManager.onEvent(Event.FBEvent.VAD_SKIP);
                        }
                        if (!sDestroyed) {
                            loadVAd(context, id);
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        GameManager.onEvent(Event.FBEvent.VAD_FAIL, adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.VAD_LOAD);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.VAD_CLICK);
                    }
                });
                sVAd.loadAd();
            }
        });
    }

    /**
     * Nothing shows the Facebook banner later, so it is put at the bottom of the activity it was
     * loaded for as soon as it loads.
     */
    public static void loadBAd(final Context context, final String id) {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                GameManager.onEvent(Event.FBEvent.BAD_REQUEST);
                // Kept only in this local and reached by the listener through the final variable;
                // there is no field, ready check or show method for this banner.
                final AdView banner = new AdView(context, id, AdSize.BANNER_HEIGHT_50);
                banner.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        GameManager.onEvent(Event.FBEvent.BAD_FAIL, adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.BAD_LOAD);
                        // Adds to the context passed to loadBAd, only when it is an Activity and
                        // only while the view has no parent, so a later onAdLoaded on the same
                        // view adds nothing.
                        if (context instanceof Activity && banner.getParent() == null) {
                            AdBusiness.addAtBottom((Activity) context, banner);
                            GameManager.onEvent(Event.FBEvent.BAD_SHOW);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        GameManager.onEvent(Event.FBEvent.BAD_CLICK);
                    }
                });
                banner.loadAd();
            }
        });
    }

    /**
     * False until the posted load has run and the SDK reports the ad loaded.
     */
    public static boolean isIAdReady() {
        return sIAd != null && sIAd.isAdLoaded();
    }

    public static boolean isHAdReady() {
        return sHAd != null && sHAd.isAdLoaded();
    }

    public static boolean isVAdReady() {
        return sVAd != null && sVAd.isAdLoaded();
    }

    /**
     * No null check: this needs a loaded sIAd, so callers check isIAdReady first.
     */
    public static void showIAd() {
        sIAd.show();
    }

    public static void showHAd() {
        sHAd.show();
    }

    /**
     * type is what RewardReporter sends to the game once the reward is earned.
     */
    public static void showVAd(String type) {
        // Stored before show so RewardReporter finds it once the video completes.
        AdBusiness.mRewardString = type;
        sRewarded = false;
        // Sent here, before show, because no callback in the listener above sends VAD_SHOW.
        GameManager.onEvent(Event.FBEvent.VAD_SHOW);
        sVAd.show();
    }
}
