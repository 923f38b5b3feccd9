/*
 * Stores app settings in one private SharedPreferences file, either as plain strings and ints or
 * with both key and value passed through AESCipher. init creates a single process-wide instance
 * and getInstance returns it, so init must run before any use; until then getInstance yields null.
 * Encrypted entries can be found only by encrypting the lookup key the same way, so saveDate and
 * getDataWithAes must derive the cipher key identically.
 */
package com.ez.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SPUtils {
    private static final String SETTING_PREFERENCES = "EZ_ERTC";
    private static SPUtils instance;
    private SharedPreferences mSharePref;
    private Context context;
    private static String TAG = SPUtils.class.getSimpleName();

    private SPUtils(Context context){
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        mSharePref = context.getSharedPreferences(SETTING_PREFERENCES, 0);
    }

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls, even with another Context, are
     * ignored.
     */
    public static synchronized void init(Context context){
        if(instance == null){
            instance = new SPUtils(context);
        }
    }

    /**
     * Saves the data in aes mode
     *
     * @param key   cannot be empty
     * @param value an empty value is stored as ""
     */
    public void saveDate(String key, String value) {

        if (TextUtils.isEmpty(key)) {
            LogUtil.e(TAG, "setDataWithAes: invalid key!");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        try {
            // The cipher key is the package name without dots, as bytes, passed through
            // AESCipher.parseByte2HexStr and cut to its first 16 characters; if that string is
            // shorter, substring throws and the catch below drops the write.
            String packageKey = AESCipher.parseByte2HexStr(context.getPackageName().replace(".", "").getBytes()).substring(0, 16);

            key = AESCipher.encrypt(packageKey, key);
            value = AESCipher.encrypt(packageKey, value);
            // apply() queues the write asynchronously, so the method returns before the data
            // reaches disk.
            mSharePref.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get data under key
     *
     * @param key
     * @return Key-corresponding value, returns null if no corresponding key value exists
     */
    public String getDataWithAes(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.e(TAG, "getDataWithAes: invalid key!");
            return null;
        }

        String result = null;
        try {
            String packageKey = AESCipher.parseByte2HexStr(context.getPackageName().replace(".", "").getBytes()).substring(0, 16);

            key = AESCipher.encrypt(packageKey, key);
            // A missing entry comes back as the default "", which the branch below turns into
            // null; any exception during encryption or decryption also yields null.
            result = mSharePref.getString(key, "");
            if (!TextUtils.isEmpty(result)) {
                result = AESCipher.decrypt(packageKey, result);
            } else {
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public String getStringValue(String key, String defaultValue) {
        // When no preferences object is held, this returns null rather than defaultValue;
        // getIntValue likewise returns -1.
        if (mSharePref == null) {
            return null;
        }
        return mSharePref.getString(key, defaultValue);
    }

    public void setStringValue(String key, String value) {
        if (mSharePref == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getIntValue(String key, int defaultValue) {
        if (mSharePref == null) {
            return -1;
        }
        return mSharePref.getInt(key, defaultValue);
    }

    public void setIntValue(String key, int value) {
        if (mSharePref == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
