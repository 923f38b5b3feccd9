package com.braberel.manager.uitls

import android.app.Activity

import com.blankj.utilcode.util.PermissionUtils
import com.belvabex.camera.UamaCamera

/**
 * The page's chooseImage (camera) call once storage and camera are asked for.
 */
class PickCameraPermissionCallback(
    private val front: Boolean?,
    private val activity: Activity
) : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        UamaCamera.start(activity, UamaWebSupportManager.REQUEST_CODE_CHOOSE_ONLY_CAMERA)
    }

    override fun onDenied() {
        showSettingsDialog(activity, "需要相机和存储权限才能正常使用")
    }
}
