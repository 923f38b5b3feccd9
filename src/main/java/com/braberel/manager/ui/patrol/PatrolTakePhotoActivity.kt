/*
 * Takes a photo with the camera, or shows a photo path handed in by the caller, and returns the
 * chosen photo's path to the caller. setContent decides the entry path: with no previous path it
 * starts a capture at once, and otherwise it shows the old photo and offers a re-upload. Every
 * capture goes through goTakingPhoto, which checks permissions. If they are missing it asks
 * through AndPermission, whose grant callback calls goTakingPhoto again. onActivityResult routes
 * the four request codes, and successful captures land in onPhotoTaken. That method stores
 * justTakenPhotoPath, which switches the right title-bar button from retaking a photo to returning
 * the result.
 */
package com.braberel.manager.ui.patrol

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.yanzhenjie.permission.AndPermission
import me.iwf.photopicker.utils.ImageCaptureManager

class PatrolTakePhotoActivity : BaseTitleLoadViewActivity() {

    private val imageCaptureManager by lazy { ImageCaptureManager(this) }
    /**
     * Null until a capture in this activity succeeds with a non-empty path; while it is null the
     * right button starts a retake instead of returning a result.
     */
    private var justTakenPhotoPath: String? = null

    override fun getTitleString() = getString(R.string.patrol_choose_device)

    /**
     * The right button has two roles: once a photo has been taken here, its path is returned under
     * RESULT_EXTRA_PHOTO_PATH with RESULT_OK. Otherwise, as when only the caller's old photo is
     * shown, it starts a capture with the retake code, so cancelling that capture keeps this
     * screen open.
     */
    override fun barRightOnclick() {
        if (justTakenPhotoPath != null) {
            val i = Intent()
            i.putExtra(RESULT_EXTRA_PHOTO_PATH, justTakenPhotoPath)
            CustomToast.makeToast(this, R.string.upload_success)
            setResult(Activity.RESULT_OK, i)
            finish()
        } else {
            goTakingPhoto(REQUEST_CODE_RETAKE_PHOTO)
        }
    }


    /**
     * Both camera and storage permission are required. The capture intent comes from
     * imageCaptureManager, which keeps the target file path that onPhotoTaken reads later, so the
     * same manager instance must serve both calls.
     */
    private fun goTakingPhoto(requestCode: Int) {
        if (RuntimePermissionHelper.hasCameraPermission(this) && RuntimePermissionHelper.hasStoragePermission(this)) {
            UIHelper.jumpForResult(this, imageCaptureManager.dispatchTakePictureIntent(),
                    requestCode)
        } else {
            requestCameraAndStoragePermissionsForTakingPicture(requestCode)
        }
    }

    private fun requestCameraAndStoragePermissionsForTakingPicture(requestCode: Int) {
        // True only for the automatic first capture. A denial then closes the screen because there
        // is no photo to show, while during a retake the old photo stays and the screen remains
        // open.
        val moveCloseAfter = (requestCode == REQUEST_CODE_TAKE_PHOTO)
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted { goTakingPhoto(requestCode) }
                .onDenied { permissions ->
                    if (AndPermission.hasAlwaysDeniedPermission(this@PatrolTakePhotoActivity, permissions)) {
                        // After a "don't ask again" denial only the system settings can grant the
                        // permissions. In the first-capture case the dialog cannot be dismissed,
                        // so the user must either open settings or press cancel, which finishes
                        // the activity.
                        AlertDialog.Builder(this)
                                .setTitle(R.string.request_permissions_dialog_title)
                                .setMessage(R.string.take_picture_need_permission_message)
                                .setPositiveButton(R.string.go_authorize_permissions) { _, _ ->
                                    AndPermission.with(this@PatrolTakePhotoActivity)
                                            .runtime()
                                            .setting()
                                            .start(if (moveCloseAfter) REQUEST_CODE_PERMISSION_SETTING_TAKE_PHOTO else REQUEST_CODE_PERMISSION_SETTING_RETAKE_PHOTO)
                                }
                                .setNegativeButton(R.string.cancel) { _, _ ->
                                    if (moveCloseAfter) {
                                        finish()
                                    }
                                }
                                .setCancelable(!moveCloseAfter)
                                .show()
                    } else if (moveCloseAfter) {
                        // A plain denial during the first capture closes the screen; during a
                        // retake it does nothing.
                        finish()
                    }
                }
                .start()
    }


    override fun setContent() {
        val previouslyTakenPhotoPath = intent.getStringExtra(EXTRA_PREVIOUSLY_TAKEN_PHOTO_PATH)
        // An empty extra is treated the same as no extra, so startForResult with "" also triggers
        // an immediate capture.
        if (previouslyTakenPhotoPath.isNullOrEmpty()) {
            //首次进入此界面便自动启动拍照功能
            goTakingPhoto(REQUEST_CODE_TAKE_PHOTO)
        } else {
            showImage(previouslyTakenPhotoPath)
            updateTitleBarRightButtonText(R.string.reupload)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.patrol_activity_take_photo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 1 and 2 are camera results and codes 3 and 4 are returns from the permission
        // settings page. Keeping them separate preserves whether a failure should close the
        // screen.
        when (requestCode) {
            // Cancelling the first capture finishes the activity, since there is neither an old
            // photo nor a new one to show.
            REQUEST_CODE_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    onPhotoTaken()
                } else {
                    //不使用上次已拍照片，也又拍不了新照片，则退出此界面
                    finish()
                }
            }
            // A cancelled retake leaves the currently shown photo and button text unchanged.
            REQUEST_CODE_RETAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    onPhotoTaken()
                }
            }
            // Returning from settings goes through goTakingPhoto again, which re-checks
            // permissions and asks again if they are still missing.
            REQUEST_CODE_PERMISSION_SETTING_TAKE_PHOTO -> {
                //从授权设置界面返回
                goTakingPhoto(REQUEST_CODE_TAKE_PHOTO)
            }
            REQUEST_CODE_PERMISSION_SETTING_RETAKE_PHOTO -> {
                goTakingPhoto(REQUEST_CODE_RETAKE_PHOTO)
            }
        }
    }

    /**
     * The path is read from imageCaptureManager's state after galleryAddPic. If it is empty, the
     * view and button stay as they were, but justTakenPhotoPath still takes that value.
     */
    private fun onPhotoTaken() {
        imageCaptureManager.galleryAddPic()
        justTakenPhotoPath = imageCaptureManager.currentPhotoPath
        if (!justTakenPhotoPath.isNullOrEmpty()) {
            showImage(justTakenPhotoPath)
            updateTitleBarRightButtonText(R.string.upload)
        }
    }

    /**
     * The photo is first drawn as a 0.1-scale thumbnail and then as the full image, into the
     * zoomable PhotoView.
     */
    private fun showImage(photoPath: String?) {
        Glide.with(this)
                .load(photoPath)
                .thumbnail(0.1f)
                .into(findViewById<PhotoView>(R.id.photoView))
    }

    companion object {
        private const val REQUEST_CODE_TAKE_PHOTO = 1
        private const val REQUEST_CODE_RETAKE_PHOTO = 2
        private const val REQUEST_CODE_PERMISSION_SETTING_TAKE_PHOTO = 3
        private const val REQUEST_CODE_PERMISSION_SETTING_RETAKE_PHOTO = 4

        private const val EXTRA_PREVIOUSLY_TAKEN_PHOTO_PATH = "previouslyTakenPhotoPath"
        private const val RESULT_EXTRA_PHOTO_PATH = "photoPath"

        /**
         * A null or empty photoPath opens the screen directly into the camera, and a non-empty one
         * shows that photo first.
         */
        @JvmStatic
        fun startForResult(context: Context, photoPath: String?, requestCode: Int) {
            val i = Intent(context, PatrolTakePhotoActivity::class.java)
            i.putExtra(EXTRA_PREVIOUSLY_TAKEN_PHOTO_PATH, photoPath)
            UIHelper.jumpForResult(context, i, requestCode)
        }

        /**
         * Returns null when data is null or carries no photo path, for example after the user
         * backs out.
         */
        @JvmStatic
        fun getPhotoPath(data: Intent?): String? {
            return data?.getStringExtra(RESULT_EXTRA_PHOTO_PATH)
        }
    }
}
