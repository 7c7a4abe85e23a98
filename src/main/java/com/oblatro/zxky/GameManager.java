/*
 * Fetches a remote configuration for this app's package, parses it with Gson and keeps only the
 * first entry, then on AsyncRunner stores the payment ids, configures the tracking and ad SDKs and
 * preloads ads. The lifecycle hooks share static state: onStop sets foregroundFlag, isHomeBack and
 * pCurrentTime, and the task queued by onResume reads them with sShowTime to decide whether to
 * show the H ad. goMain only works after game has set pContext and a loaded config has supplied
 * all three payment ids. All state is static, so every caller shares one configuration and one
 * retry counter.
 */
package com.oblatro.zxky;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.oblatro.zxky.ads.AdConfig;
import com.oblatro.zxky.ads.AdResult;
import com.oblatro.zxky.runner.AsyncRunner;
import com.oblatro.zxky.util.ApiClient;
import com.oblatro.zxky.util.Logger;
import com.oblatro.zxky.business.AdBusiness;
import com.oblatro.zxky.business.AdLifecycle;
import com.oblatro.zxky.business.AdSessionManager;
import com.oblatro.zxky.pay.GPActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kochava.base.Tracker;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

public class GameManager {

    /**
     * Set by game and read by goMain, isAppInForeground and onResume; it stays null until game
     * gets a non-null context.
     */
    public static Context pContext;
    /**
     * Set by onStop and never cleared here, so together with sFirstTime it lets the first resume
     * after the first stop skip the 10-second check.
     */
    public static boolean isHomeBack;
    /**
     * Wall-clock milliseconds of the latest onStop, compared with sShowTime in shieldAd.
     */
    public static long pCurrentTime;

    private static long sShowTime;
    private static boolean sFirstTime = true;
    /**
     * Replaced only when a parse yields a non-empty list, so a failed or empty response keeps the
     * previous config.
     */
    private static AdConfig sAdConfig;
    private static AdResult sResult;
    /**
     * The three payment ids are copied only together, so goMain sees either a full set from one
     * config or the earlier set.
     */
    private static String sLicenseKey;
    private static String sMerchantId;
    private static String sProductId;
    /**
     * Retries run while the counter, read before its increment, is 1 or 2: the first error retries
     * and makes it 2, the second retries and makes it 3, the third stops, so there are at most
     * three requests. Nothing resets the counter, so later game calls share the remaining retries.
     */
    private final static int ERROR_MAX_NUM = 3;
    private static int sErrorNum = 1;

    /**
     * Returns silently on a null context; otherwise it records the context and starts the request.
     */
    public static void game(final Context context) {
        if (context == null) {
            return;
        }
        pContext = context;
        ApiClient.fetchPage(context, 0, context.getPackageName(), new ApiClient.ApiCallback() {
            @Override
            public void onError(Exception e) {
                Logger.logDebug(e.getMessage());
                // Counted before the retry starts, whose own error may come back first.
                if (sErrorNum++ < ERROR_MAX_NUM) {
                    GameManager.game(context);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is parsed on the callback thread before the task is queued, so the
                    // task sees this response's config or, if parsing failed, an earlier one. If
                    // reading the body throws IOException, no task is queued.
                    onJson(response.body().string());
                    AsyncRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (sAdConfig == null) {
                                return;
                            }
                            // Top-level switch: when it is off, no SDK is set up and no payment
                            // ids are stored.
                            if (!sAdConfig.isOpen()) {
                                return;
                            }
                            if (sAdConfig.getLicenseKey() != null && sAdConfig.getMerchantId() != null && sAdConfig.getProductId() != null) {
                                sLicenseKey = sAdConfig.getLicenseKey();
                                sMerchantId = sAdConfig.getMerchantId();
                                sProductId = sAdConfig.getProductId();
                            }
                            // Each SDK is set up only when its own id is present, independently of
                            // the others.
                            if (sAdConfig.getKochava() != null) {
                                goKo(context, sAdConfig.getKochava());
                            }
                            if (sAdConfig.getFacebook() != null) {
                                goFB(context, sAdConfig.getFacebook());
                            }
                            if (sAdConfig.getAdmob() != null) {
                                MobileAds.initialize(context, sAdConfig.getAdmob());
                            }
                            // Each provider block loads four ad kinds from its I, H, B and V ids,
                            // gated by its own is_open flag in addition to the top-level one.
                            if (sAdConfig.getFB() != null && sAdConfig.getFB().isOpen()) {
                                AdBusiness.loadFBIAd(context, sAdConfig.getFB().getAdId());
                                AdBusiness.loadFBHAd(context, sAdConfig.getFB().getAdHId());
                                AdBusiness.loadFBBAd(context, sAdConfig.getFB().getAdBId());
                                AdBusiness.loadFBVAd(context, sAdConfig.getFB().getAdVId());
                            }
                            if (sAdConfig.getAm() != null && sAdConfig.getAm().isOpen()) {
                                AdBusiness.loadAMIAd(context, sAdConfig.getAm().getAdId());
                                AdBusiness.loadAMHAd(context, sAdConfig.getAm().getAdHId());
                                AdBusiness.loadAMBAd(context, sAdConfig.getAm().getAdBId());
                                AdBusiness.loadAMVAd(context, sAdConfig.getAm().getAdVId());
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the application id before initializing the SDK; the init callback only logs.
     */
    private static void goFB(Context context, String id) {
        if (context == null || id == null)
            return;
        FacebookSdk.setApplicationId(id);
        FacebookSdk.sdkInitialize(context, new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                Logger.logDebug("goFB");
            }
        });
    }

    private static void goKo(Context context, String appId) {
        if (context == null || appId == null)
            return;
        // Configures the tracker with the given app GUID and debug-level logging.
        Tracker.configure( new Tracker.Configuration( context ).setAppGuid( appId ).setLogLevel( Tracker.LOG_LEVEL_DEBUG ) );
    }

    /**
     * Opens GPActivity with the stored ids as the extras license_key, merchant_id and product_id;
     * the id argument is not used.
     */
    public static void goMain(String id) {
        if (pContext == null) {
            return;
        }
        if (sLicenseKey == null || sMerchantId == null || sProductId == null) {
            Logger.logDebug("id == null");
            return;

        }
        Intent intent = new Intent(pContext, GPActivity.class);
        intent.putExtra("license_key", sLicenseKey);
        intent.putExtra("merchant_id", sMerchantId);
        intent.putExtra("product_id", sProductId);
        pContext.startActivity(intent);
    }

    private static boolean isAppInForeground() {
        // An empty or null process list counts as "not in foreground".
        ActivityManager am = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
        boolean notInForeground = false;
        // On this branch the result is true only when a process with IMPORTANCE_FOREGROUND lists
        // this package; older versions check the package of the top activity in the most recent
        // task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null && processes.size() > 0) {
                // Starts as not in foreground once processes exist, and flips back only when a
                // matching foreground process is found.
                notInForeground = true;
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String packageName : process.pkgList) {
                            if (packageName.equals(pContext.getPackageName())) {
                                notInForeground = false;
                            }
                        }
                    }
                }
            } else {
                notInForeground = true;
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);//判断当前程序所在的运行情况 即在后台 / 前台
            if (taskList == null || taskList.size() <= 0
                    // 前台是否有本项目的activit
                    || !taskList.get(0).topActivity.getPackageName().equals(pContext.getPackageName())) {
                notInForeground = true;
            }
        }
        return !notInForeground;
    }

    /**
     * Marks both ad managers as destroyed; nothing here clears those flags again.
     */
    public static void onDestroy() {
        AdSessionManager.setDestroyed(true);
        AdLifecycle.setDestroyed(true);
    }

    public static void onEvent(String event) {
        onEvent(event, null);
    }

    /**
     * Sends a tracker event with the given name, attaching param under the custom key ErrorMsg
     * only when it is non-null.
     */
    public static void onEvent(String event, String param) {
        Tracker.Event myEvent = new Tracker.Event(event);
        if (param != null) {
            myEvent.addCustom("ErrorMsg", param);
        }
        Tracker.sendEvent(myEvent);
    }

    /**
     * Malformed JSON is caught and printed, leaving sResult and sAdConfig unchanged. A missing or
     * empty list replaces sResult but keeps the old sAdConfig. Any entries after the first are
     * ignored.
     */
    private static void onJson(String response) {
        try {
            Gson gson = new Gson();
            sResult = gson.fromJson(response, AdResult.class);
            if (sResult == null || sResult.getResult() == null || sResult.getResult().size() == 0) {
                return;
            }
            sAdConfig = sResult.getResult().get(0);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public static void onResume() {
        // Recorded before queuing, so shieldAd measures from the moment of the resume and not from
        // when the task runs.
        sShowTime = System.currentTimeMillis();
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                // foregroundFlag limits ads to resumes that follow an onStop; it is cleared after
                // every check, so a second resume without a stop shows nothing.
                if (pContext != null && isAppInForeground() && foregroundFlag) {
                    // The first return after the first stop always shows the ad, bypassing
                    // shieldAd once.
                    if (sFirstTime && isHomeBack) {
                        sFirstTime = false;
                        AdBusiness.showHAd();
                    } else {
                        if (shieldAd()) {
                            // Logs the whole seconds away, for example 5000 ms becomes "5".
                            Logger.logDebug((sShowTime - pCurrentTime) / 1000 + "");
                        } else {
                            AdBusiness.showHAd();
                        }
                    }
                }
                foregroundFlag = false;
            }
        }, 500);
    }

    /**
     * Written by onStop and consumed, then cleared, by the task queued in onResume.
     */
    private static boolean foregroundFlag;

    public static void onStop() {
        foregroundFlag = true;
        isHomeBack = true;
        pCurrentTime = System.currentTimeMillis();
    }

    // No ad when the app comes back within 10 seconds of going to the background
    private static boolean shieldAd() {
        // Example: a stop at 100000 and a resume at 105000 differ by 5000, so the ad is blocked; a
        // resume at 115000 differs by 15000, so it shows. Math.abs makes the order of the two
        // times irrelevant, and a gap of exactly 10000 ms is not blocked.
        if (Math.abs(sShowTime - pCurrentTime) < 10000) {
            return true;
        }
        return false;
    }
}
