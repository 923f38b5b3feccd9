/*
 * Names the active network as a string, and defines three network event constants: broken 1,
 * recovery 2, switch 3.
 */
package com.ez.ezrtc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class EZRtcNetTypeUtils {
    public static final int NETWORK_BROKEN = 1;
    public static final int NEATWORK_RECOVERY = 2;
    public static final int NETWORK_SWITCH = 3;

    public static String getNetTypeName(Context context) {
        // Stays UNKNOWN when the service or active network is missing, or when the network is
        // neither WiFi nor mobile.
        String mode = "UNKNOWN";
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivity) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    mode = activeNetwork.getTypeName();
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile uses the subtype name rather than the generic type name, so it
                    // reflects the radio technology.
                    mode = activeNetwork.getSubtypeName();
                }
            }
        }
        return mode;
    }
}
