/*
 * Answers connectivity questions from ConnectivityManager's active network.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    /**
     * Returns the active network's ConnectivityManager type constant, or -1 when there is no
     * connectivity service or no active network. isWifi therefore reports false while offline.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = null;
        if (manager != null) {
            mNetworkInfo = manager.getActiveNetworkInfo();
        }
        if (mNetworkInfo != null) {
            return mNetworkInfo.getType();
        }
        return -1;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Unlike getNetworkType, this accepts a null context and returns false for it. It counts a
     * network only when one is active and reports itself available.
     */
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

}
