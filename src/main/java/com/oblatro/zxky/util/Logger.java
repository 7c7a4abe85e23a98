package com.oblatro.zxky.util;

import android.util.Log;

/**
 * Logs the library's messages under one tag. A null message is logged as "null".
 */
public class Logger {

    private static final String TAG = "zxky";

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
