/*
 * Stand-in for the Huawei Wear Engine SDK: logs a failed service call and makes its exception.
 */
package com.huawei.wearengine;

import android.util.Log;

public final class a {

    private a() {
    }

    public static WearEngineException a(String tag, String message, int errorCode) {
        Log.e(tag, message);
        return new WearEngineException(errorCode);
    }
}
