package com.braberel.manager.uitls

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.PermissionUtils
import com.zbar.lib.CaptureActivity

/**
 * The page's scanCode call once camera and storage are asked for: opens the scanner, or tells the
 * user where to grant them.
 */
class ScanCodePermissionCallback(private val activity: Activity) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        val intent = Intent(activity, CaptureActivity::class.java)
        activity.startActivityForResult(intent, UamaWebSupportManager.COMMON_RECODE)
    }

    override fun onDenied() {
        showSettingsDialog(activity, "需要相机和存储权限才能正常使用")
    }
}

/** Tells the user a permission is needed, with a way to the app's settings. */
internal fun showSettingsDialog(activity: Activity, title: String) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        .setPositiveButton("去设置") { dialog, _ ->
            dialog.dismiss()
            PermissionUtils.launchAppDetailsSettings()
        }.create().show()
}
