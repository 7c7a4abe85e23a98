/*
 * Stand-in for the Kochava SDK's Tracker, which no registry here serves: sends nothing, logs the app
 * GUID it is configured with and each event with its custom values.
 */
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Tracker {

    public static final int LOG_LEVEL_DEBUG = 4;
    private static final String TAG = "Kochava";

    public static void configure(Configuration configuration) {
        Log.d(TAG, "configured, app guid " + configuration.mAppGuid);
    }

    public static void sendEvent(Event event) {
        Log.d(TAG, "event " + event.mName + (event.mCustoms.isEmpty() ? "" : " " + event.mCustoms));
    }

    public static final class Configuration {
        private String mAppGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            mAppGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            return this;
        }
    }

    public static final class Event {
        private final String mName;
        private final Map<String, String> mCustoms = new LinkedHashMap<>();

        public Event(String eventName) {
            mName = eventName;
        }

        public Event addCustom(String key, String value) {
            mCustoms.put(key, value);
            return this;
        }
    }
}
