/*
 * Stand-in for the Huawei Wear Engine SDK: argument checks and logging. a(Object, String) fails a
 * call whose argument is null; a(String, String) and c(String, String) log a warning and an error.
 */
package com.huawei.wearengine.common;

import android.util.Log;

import com.huawei.wearengine.WearEngineException;

public final class a {

    private a() {
    }

    public static void a(Object argument, String message) {
        if (argument == null) {
            Log.e("WearEngine", message);
            throw new WearEngineException(WearEngineErrorCode.ERROR_CODE_INVALID_ARGUMENT);
        }
    }

    public static void a(String tag, String message) {
        Log.w(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
