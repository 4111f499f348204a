/*
 * Static shortcuts over HSApplication's default preferences. Reads take a caller default or fall
 * back to an empty string. Each put goes through the shared editor and commits synchronously, so
 * the value is on disk before the call returns.
 */
package com.zalsaro.util;

import com.zalsaro.HSApplication;

/**
 * The default preferences, written through HSApplication's shared editor.
 */
public class PrefHelper {
    public static boolean getBoolean(String key, boolean defValue) {
        return HSApplication.getPreferences().getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return HSApplication.getPreferences().getString(key, "");
    }

    public static void putInt(String key, int value) {
        HSApplication.getPreferencesEditor().putInt(key, value).commit();
    }

    public static void putString(String key, String value) {
        HSApplication.getPreferencesEditor().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        HSApplication.getPreferencesEditor().putBoolean(key, value).commit();
    }
}
