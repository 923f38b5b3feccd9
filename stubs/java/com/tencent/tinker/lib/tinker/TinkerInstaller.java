/*
 * Stand-in for Tencent Tinker's TinkerInstaller, which no registry here serves. This stand-in applies no
 * patch: a received patch file is logged and left where it is, as the patch engine is not part of this build.
 */
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

public final class TinkerInstaller {
    private TinkerInstaller() {
    }

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        Log.i("Tinker.Installer", "patch received, not applied by the stand-in: " + patchLocation);
    }
}
