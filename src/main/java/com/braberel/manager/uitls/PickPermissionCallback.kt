package com.braberel.manager.uitls

import android.app.Activity

import com.blankj.utilcode.util.PermissionUtils

/**
 * The page's chooseImage (album) call once storage and camera are asked for.
 */
class PickPermissionCallback(
    private val activity: Activity,
    private val maxNumber: Int,
    private val enableCapture: Boolean
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        UamaWebSupportManager.realPickImage(activity, maxNumber, enableCapture)
    }

    override fun onDenied() {
        showSettingsDialog(activity, "需要相机和存储权限才能正常使用")
    }
}
