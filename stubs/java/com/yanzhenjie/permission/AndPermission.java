/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: entry point of runtime-permission requests (with(...).runtime()...), and checks of the current
 * permission state on Android's own calls.
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.source.Source;

import java.util.List;

public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Context context) {
        return new Option(new Source(context));
    }

    public static Option with(Fragment fragment) {
        return new Option(new Source(fragment));
    }

    /** True when some of the denied permissions were denied for good ("don't ask again"), so only the settings screen can grant them. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(new Source(context), deniedPermissions);
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(new Source(fragment), deniedPermissions);
    }

    private static boolean hasAlwaysDeniedPermission(Source source, List<String> deniedPermissions) {
        if (source.getActivity() == null) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (!source.isShowRationalePermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
