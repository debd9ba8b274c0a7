/*
 * Wraps one private SharedPreferences file holding strings, longs and booleans, and fetches it
 * through ContextHolder on every call.
 */
package cm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cm.lib.ContextHolder;

/**
 * The library's key-value settings, on SharedPreferences.
 */
public class PrefUtil {
    private static final String NAME = "cm_lib_pref";

    private static SharedPreferences prefs() {
        // ContextHolder.setContext must have run first, or getContext returns null here.
        return ContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the value.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }
}
