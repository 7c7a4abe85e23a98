/*
 * Routes ad loading and showing across two providers, AdSessionManager and AdLifecycle. Load
 * methods pass straight to one provider, chosen by the FB or AM prefix. The I, H and V show
 * methods hand a task to AsyncRunner.post. That task tries AdSessionManager first, falls back to
 * AdLifecycle, and only logs when neither has an ad ready. H ads are skipped once the "key_pay"
 * preference is true, which GPActivity writes after a purchase. B ads come only from AdLifecycle.
 */
package com.oblatro.zxky.business;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oblatro.zxky.GameManager;
import com.oblatro.zxky.runner.AsyncRunner;
import com.oblatro.zxky.util.Logger;
import com.oblatro.zxky.util.PrefsHelper;

public class AdBusiness {


    public static String mRewardString;


    //##################加载广告################


    /**
     * 加载 I 广告
     */
    public static void loadFBIAd(Context context, String placement) {

        // The FB-prefixed loaders feed AdSessionManager, which the I, H and V show methods below
        // try first.
        AdSessionManager.loadIAd(context, placement);
    }


    /**
     * 加载 H 广告
     */

    public static void loadFBHAd(Context context, String placement) {
        AdSessionManager.loadHAd(context, placement);

    }

    /**
     * 加载 V 广告
     */
    public static void loadFBVAd(Context context, String placement) {
        AdSessionManager.loadVAd(context, placement);
    }

    /**
     * 加载 B 广告
     */
    public static void loadFBBAd(Context context, String placement) {
        AdSessionManager.loadBAd(context, placement);
    }


    /**
     * 加载 I 广告
     */

    public static void loadAMIAd(Context context, String placement) {
        // The AM-prefixed loaders feed AdLifecycle, the fallback for I, H and V ads and the only
        // source for B ads.
        AdLifecycle.loadIAd(context, placement);


    }


    /**
     * 加载 H 广告
     */
    public static void loadAMHAd(Context context, String placement) {
        AdLifecycle.loadHAd(context, placement);
    }

    /**
     * 加载 V 广告
     */
    public static void loadAMVAd(Context context, String placement) {
        AdLifecycle.loadVAd(context, placement);
    }


    /**
     * 加载 B 广告
     */
    public static void loadAMBAd(Context context, String placement) {
        AdLifecycle.loadBAd(context, placement);

    }


    //###################### 视频广告判断 ################

    /**
     * 判断激励广告是否准备就绪
     */
    public static boolean isVideoReady(String type) {
        // True if either provider has a V ad ready, the same two checks showVAd makes in the same
        // order.
        return AdSessionManager.isVAdReady() || AdLifecycle.isVAdReady();
    }


    //##################### 显示广告#######################


    /**
     * 展示 I
     */
    public static void showIAd() {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("start IAd");
                // Readiness is checked when the posted task runs, not when showIAd is called, so a
                // load finishing in between still counts.
                if (AdSessionManager.isIAdReady()) {
                    AdSessionManager.showIAd();
                } else if (AdLifecycle.isIAdReady()) {
                    AdLifecycle.showIAd();
                } else {
                    Logger.logDebug("All I no Ready");
                }
            }
        });
    }

    /**
     * 展示 H
     */
    public static void showHAd() {
        // The paid flag is read on the caller's thread before anything is posted, so once
        // "key_pay" is true no H task is queued at all.
        if (!PrefsHelper.getBoolean2(GameManager.pContext, "key_pay")) {
            AsyncRunner.post(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("start HAd");
                    if (AdSessionManager.isHAdReady()) {
                        AdSessionManager.showHAd();
                    } else if (AdLifecycle.isHAdReady()) {
                        AdLifecycle.showHAd();
                    } else {
                        Logger.logDebug("All H no Ready");
                    }
                }
            });
        } else {
            Logger.logDebug("isAdPay");
        }
    }

    /**
     * 展示激励广告
     */
    public static void showVAd(final String type) {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("start VAd");
                if (AdSessionManager.isVAdReady()) {
                    // The type string goes unchanged to whichever provider shows the ad.
                    AdSessionManager.showVAd(type);
                } else if (AdLifecycle.isVAdReady()) {
                    AdLifecycle.showVAd(type);
                } else {
                    Logger.logDebug("All V no Ready");
                }
            }
        });
    }

    /**
     * B广告
     */
    public static void showBAd() {
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("start BAd");
                // No readiness check or fallback here, unlike the other show methods: B always
                // goes to AdLifecycle.
                AdLifecycle.showBAd();
            }
        });
    }

    /**
     * Where both networks put their banner: full width at the bottom of the activity.
     */
    static void addAtBottom(Activity activity, View banner) {
        // addContentView adds the banner on top of the views already set rather than replacing
        // them. The content container is a FrameLayout, so the Gravity.BOTTOM in these params is
        // what anchors it.
        activity.addContentView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }


}
