package util;

import android.content.Context;
import android.content.SharedPreferences;

import demo.JSBridge;

/** Key-value strings kept for the install in the main activity's preferences. */
public class StorageUtils {

    private static SharedPreferences prefs() {
        return JSBridge.mMainActivity.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when none is stored. */
    public static String get(String key) {
        return prefs().getString(key, "");
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
