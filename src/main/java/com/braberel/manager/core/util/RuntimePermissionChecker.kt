package com.braberel.manager.core.util

import android.content.Context
import com.yanzhenjie.permission.AndPermission

/**
 * The check behind RuntimePermissionHelper: true only when every given runtime permission is
 * granted.
 */
class RuntimePermissionChecker {
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return AndPermission.hasPermissions(context, *permissions)
    }
}

fun runtimePermissionChecker(): RuntimePermissionChecker = RuntimePermissionChecker()
