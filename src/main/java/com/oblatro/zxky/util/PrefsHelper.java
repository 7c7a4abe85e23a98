package com.oblatro.zxky.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's flags, kept in one SharedPreferences file.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "zxky_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key was never set.
     */
    public static boolean getBoolean2(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }
}
