// Stand-in for the Kernal ID-card OCR SDK (vendor library, served by no registry here): reads the OCR
// settings it keeps in the app's shared preferences.
package kernal.idcard.camera;

import android.content.Context;

public class SharedPreferencesHelper {

    private static final String PREFS_NAME = "kernal_idcard";

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
