/*
 * Stand-in for the Tencent X5 web view SDK: the old cookie sync handle. Android's CookieManager,
 * which the stand-in uses, keeps cookies itself, so there is nothing to set up.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) instance = new CookieSyncManager();
        return instance;
    }
}
