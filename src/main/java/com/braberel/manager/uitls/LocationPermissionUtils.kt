/*
 * Each requestLocationPermission call stores its activity and action, replacing the previous pair,
 * and either shows the location service dialog or asks for the location permission group. A grant
 * runs the action at once; a refusal leads to a settings dialog or a toast. When the user comes
 * back from either settings screen, onActivityResult uses the stored pair and runs the action only
 * if both checks now pass.
 */
package com.braberel.manager.uitls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * Makes sure locating can run before doing an action: the device's location service must be on
 * (otherwise the user is offered its settings, request code 41) and the location permission
 * granted (a permission refused for good offers the app's permission settings, request code 48).
 * The host passes those two results to [onActivityResult], which checks again and then runs the
 * pending action.
 */
class LocationPermissionUtils {

    /**
     * Kept from the latest request so onActivityResult can run it after the user returns from
     * settings.
     */
    private var mActivity: Activity? = null
    private var mAction: (() -> Unit)? = null

    fun requestLocationPermission(activity: Activity, action: () -> Unit) {
        mActivity = activity
        mAction = action
        // The service is checked first; while it is off, the permission isn't requested here at
        // all.
        if (!isLocationServiceEnabled(activity)) {
            AlertDialog.Builder(activity)
                    .setTitle("定位服务未开启")
                    .setMessage("请在系统设置中开启定位服务，以便获取当前位置")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置") { _, _ ->
                        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SERVICE)
                    }
                    .show()
            return
        }
        AndPermission.with(activity)
                .runtime()
                .permission(*Permission.Group.LOCATION)
                .onGranted { action() }
                .onDenied {
                    // True when the user chose not to be asked again, so only the app's settings
                    // screen can grant it.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, it)) {
                        AlertDialog.Builder(activity)
                                .setTitle("权限提示")
                                .setMessage("如果不允许,您将无法获取当前位置")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去设置") { _, _ ->
                                    AndPermission.with(activity).runtime().setting().start(REQUEST_PERMISSION_SETTING)
                                }
                                .show()
                    } else {
                        // On an ordinary refusal the action is dropped.
                        CustomToast.makeToast(activity, "获取定位权限失败")
                    }
                }
                .start()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so a host can forward every result here.
        if (requestCode != REQUEST_LOCATION_SERVICE && requestCode != REQUEST_PERMISSION_SETTING) return
        val activity = mActivity ?: return
        val action = mAction ?: return
        // A finishing activity gets no action run on it.
        if (activity.isFinishing) return
        // resultCode and data are not read; the service and permission are checked again, and
        // nothing is requested if either is still missing.
        if (isLocationServiceEnabled(activity) && AndPermission.hasPermissions(activity, *Permission.Group.LOCATION)) {
            action()
        }
    }

    private fun isLocationServiceEnabled(context: Context): Boolean {
        // A missing location service counts as disabled.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    companion object {
        const val REQUEST_LOCATION_SERVICE = 41
        const val REQUEST_PERMISSION_SETTING = 48
    }
}
