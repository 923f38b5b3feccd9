/*
 * Checks whether the app currently holds camera, location, contacts or storage runtime
 * permissions, passing permission constants from the yanzhenjie permission library to one shared
 * checker.
 */
package com.braberel.manager.core.util

import android.content.Context
import com.yanzhenjie.permission.runtime.Permission

object RuntimePermissionHelper {

    /**
     * Built on first use and reused by every check after that.
     */
    private val checker by lazy { runtimePermissionChecker() }

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        return checker.hasPermissions(context, Permission.CAMERA)
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        return checker.hasPermissions(
            context,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION
        )
    }

    @JvmStatic
    fun hasContactsPermission(context: Context): Boolean {
        return checker.hasPermissions(
            context,
            Permission.READ_CONTACTS,
            Permission.WRITE_CONTACTS
        )
    }

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean {
        // The spread operator passes each entry of the storage group as a separate argument.
        return checker.hasPermissions(context, *Permission.Group.STORAGE)
    }
}
