/*
 * Each load method only posts its work through AsyncRunner.post, so it returns before any ad
 * object exists, and the matching static field stays null, or keeps the previous ad, until the
 * main looper runs that work. Every SDK callback becomes a GameManager.onEvent call, and failures
 * add the error code as text. A close callback calls the same load method again with the captured
 * context and id, so one load call starts a chain that lasts until sDestroyed is set. showVAd and
 * the rewarded listener share sRewarded to decide at close whether VAD_SKIP is sent, and showIAd,
 * showHAd and showVAd expect a ready ad.
 */
package com.oblatro.zxky.business;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.oblatro.zxky.GameManager;
import com.oblatro.zxky.RewardReporter;
import com.oblatro.zxky.ads.Event;
import com.oblatro.zxky.runner.AsyncRunner;

/**
 * The AdMob ads: two interstitials (I and H), a rewarded video (V) and a banner (B). The SDK is
 * called on the main thread. After an I, H or V ad closes the next one of that kind is loaded,
 * until setDestroyed(true).
 */
public class AdLifecycle {

    /**
     * Read only in the close callbacks: setting it ends the reload chains but leaves ads already
     * loaded, loading or posted as they are.
     */
    private static boolean sDestroyed;
    /**
     * Replaced by a new object each time loadInterstitial runs for this kind; the ready and show
     * methods always use the latest one.
     */
    private static InterstitialAd sIAd;
    private static InterstitialAd sHAd;
    private static RewardedVideoAd sVAd;
    private static AdView sBAd;
    /**
     * Cleared by showVAd, set by onRewarded, read by onRewardedVideoAdClosed.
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
        // The SDK objects are built and loaded inside the posted runnable on the main thread,
        // whatever thread the caller is on; the reload from onAdClosed also comes through here, so
        // it queues new work instead of nesting calls.
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                GameManager.onEvent(Event.AMEvent.IAD_REQUEST);
                InterstitialAd ad = new InterstitialAd(context);
                if (isH) {
                    sHAd = ad;
                } else {
                    sIAd = ad;
                }
                ad.setAdUnitId(id);
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        GameManager.onEvent(Event.AMEvent.IAD_LOAD);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The integer code is sent as its decimal string, for example 3 becomes
                        // "3".
                        GameManager.onEvent(Event.AMEvent.IAD_FAIL, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdOpened() {
                        GameManager.onEvent(Event.AMEvent.IAD_SHOW);
                    }

                    @Override
                    public void onAdClicked() {
                        GameManager.onEvent(Event.AMEvent.IAD_CLICK);
                    }

                    @Override
                    public void onAdClosed() {
                        GameManager.onEvent(Event.AMEvent.IAD_SKIP);
                        // Reloads with the captured context and id, so the same unit is requested
                        // again into the same field.
                        if (!sDestroyed) {
                            loadInterstitial(context, id, isH);
                        }
                    }
                });
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static void loadVAd(final Context context, final String id) {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                GameManager.onEvent(Event.AMEvent.VAD_REQUEST);
                sVAd = MobileAds.getRewardedVideoAdInstance(context);
                sVAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        GameManager.onEvent(Event.AMEvent.VAD_LOAD);
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        GameManager.onEvent(Event.AMEvent.VAD_SHOW);
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        // Set before reporting so the later close callback sees the reward and
                        // sends no VAD_SKIP.
                        sRewarded = true;
                        RewardReporter.reportReward(context);
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // Example: a video closed after onRewarded sends no VAD_SKIP; one closed
                        // before it keeps the false that showVAd set and sends VAD_SKIP.
                        if (!sRewarded) {
                            GameManager.onEvent(Event.AMEvent.VAD_SKIP);
                        }
                        if (!sDestroyed) {
                            loadVAd(context, id);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        GameManager.onEvent(Event.AMEvent.VAD_CLICK);
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        GameManager.onEvent(Event.AMEvent.VAD_FAIL, String.valueOf(errorCode));
                    }
                });
                sVAd.loadAd(id, new AdRequest.Builder().build());
            }
        });
    }

    public static void loadBAd(final Context context, final String id) {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                GameManager.onEvent(Event.AMEvent.BAD_REQUEST);
                // Each call makes a new AdView; showBAd attaches whichever one sBAd holds when it
                // runs.
                sBAd = new AdView(context);
                sBAd.setAdSize(AdSize.BANNER);
                sBAd.setAdUnitId(id);
                sBAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        GameManager.onEvent(Event.AMEvent.BAD_LOAD);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        GameManager.onEvent(Event.AMEvent.BAD_FAIL, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdClicked() {
                        GameManager.onEvent(Event.AMEvent.BAD_CLICK);
                    }

                    @Override
                    public void onAdClosed() {
                        // Unlike the interstitial and video listeners, closing does not load a new
                        // banner.
                        GameManager.onEvent(Event.AMEvent.BAD_SKIP);
                    }
                });
                sBAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * False until the posted load has run and the SDK reports the ad loaded, so it is false
     * straight after loadIAd returns.
     */
    public static boolean isIAdReady() {
        return sIAd != null && sIAd.isLoaded();
    }

    public static boolean isHAdReady() {
        return sHAd != null && sHAd.isLoaded();
    }

    public static boolean isVAdReady() {
        return sVAd != null && sVAd.isLoaded();
    }

    /**
     * sIAd is used as it is, so this needs an earlier loadIAd whose post has run; callers check
     * isIAdReady first.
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
        // Stored before show so it is in place when onRewarded calls RewardReporter.reportReward.
        AdBusiness.mRewardString = type;
        // Reset for each showing, so a reward from an earlier video cannot hide this one's
        // VAD_SKIP.
        sRewarded = false;
        sVAd.show();
    }

    /**
     * Puts the banner at the bottom of the game's activity, once.
     */
    public static void showBAd() {
        // Returns with no effect when no banner exists yet, when it already has a parent, so a
        // second call adds nothing, or when GameManager.pContext is not an Activity; the banner
        // may be attached before it has loaded.
        if (sBAd == null || sBAd.getParent() != null || !(GameManager.pContext instanceof Activity)) {
            return;
        }
        // Attaches to GameManager.pContext, not to the context given to loadBAd.
        AdBusiness.addAtBottom((Activity) GameManager.pContext, sBAd);
        GameManager.onEvent(Event.AMEvent.BAD_SHOW);
    }
}
