package com.solvavel.common_spelling_mistakes;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app-wide preferences that the adapters and FontDialog read and write statically.
 */
public class AppApplication extends Application {
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public static String preferenceGetString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void preferencePutString(String key, String value) {
        // commit writes at once, so screens restarted right after read the new value.
        preferences.edit().putString(key, value).commit();
    }
}
