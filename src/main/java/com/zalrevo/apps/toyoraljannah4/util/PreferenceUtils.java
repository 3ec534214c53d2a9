package com.zalrevo.apps.toyoraljannah4.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Set;

/**
 * Miscellaneous methods related to preference management.
 *
 */
public final class PreferenceUtils {
    /**
     * Get the string set stored under the given key in the default SharedPreferences.
     *
     * @param context The application or activity context.
     * @param key     The name of the shared pref.
     * @return The value of the preference, or null if not found.
     */
    public static Set<String> getStringSet(Context context, String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref != null) {
            // The null default lets callers tell a missing key from a stored empty set. The
            // returned set must not be modified in place, which is why FavoritesManager copies it.
            return sharedPref.getStringSet(key, null);
        }
        return null;
    }

    /**
     * Write the given value to the default SharedPreferences under the given key. This will
     * overwrite any existing value with the same name.
     *
     * @param context The application or activity context.
     * @param key     The name of the shared pref.
     * @param value   The value to put into shared pref.
     * @return boolean True if the value is stored successfully; false otherwise.
     */
    public static boolean putStringSet(Context context, String key, Set<String> value) {
        boolean commitSuccess = false;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // A null or empty key writes nothing and returns false.
        if (sharedPref != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putStringSet(key, value);
            // commit writes to disk synchronously and reports success, unlike apply.
            commitSuccess = editor.commit();
        }
        return commitSuccess;
    }
}
