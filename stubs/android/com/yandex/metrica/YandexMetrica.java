// Stand-in for Yandex AppMetrica's com.yandex.metrica.YandexMetrica (analytics SDK, not served here).
// Only the calls the app makes; it records the events in the log instead of sending them.
package com.yandex.metrica;

import android.util.Log;

import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "event " + eventName + " " + attributes);
    }

    public static void reportError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void reportUnhandledException(Throwable exception) {
        Log.e(TAG, "unhandled exception", exception);
    }
}
