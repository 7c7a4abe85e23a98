/*
 * Stand-in for Facebook's SDK setup, which only talks to Facebook: keeps the app id, initialises at once.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private static String sApplicationId;

    public interface InitializeCallback {
        void onInitialized();
    }

    public static void setApplicationId(String applicationId) {
        sApplicationId = applicationId;
    }

    public static synchronized void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        Log.d("FacebookSdk", "initialized, application id " + sApplicationId);
        if (callback != null) {
            callback.onInitialized();
        }
    }
}
