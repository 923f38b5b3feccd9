/*
 * Stand-in for Tencent Tinker's TinkerLog, which no registry here serves: writes to Android's log.
 */
package com.tencent.tinker.lib.util;

import android.util.Log;

public final class TinkerLog {
    private TinkerLog() {
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }
}
