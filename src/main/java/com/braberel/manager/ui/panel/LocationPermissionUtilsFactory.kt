/*
 * Factory that creates a new LocationPermissionUtils instance each time it is invoked.
 */
package com.braberel.manager.ui.panel

import com.braberel.manager.uitls.LocationPermissionUtils

object LocationPermissionUtilsFactory : () -> LocationPermissionUtils {
    override fun invoke(): LocationPermissionUtils = LocationPermissionUtils()
}
