/*
 * A reusable picture-picking widget that lets the user add photos from an album picker or the
 * camera, shows them in a four-column grid and opens them for viewing or editing. Each add or look
 * action launches another screen with a request code, and the results come back through
 * onActivityResult, which the host must forward here. Every result path updates the adapter and
 * then calls switchPicViewStatus, so the add icon, grid and tip always match the current picture
 * count. Camera shots can be watermarked on a background thread before being added on the UI
 * thread.
 */
package com.braberel.manager.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.imageeditor.EditImagePagerActivity

import com.kernal.passportreader.sdk.ThreadManager
import com.braberel.manager.R
import com.braberel.manager.adapter.CommonAddPhotoAdapter
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.getActivity
import com.yanzhenjie.permission.AndPermission

import java.io.IOException

import me.iwf.photopicker.PhotoPagerActivity
import me.iwf.photopicker.utils.ImageCaptureManager

import uama.hangzhou.image.album.Matisse

class CommonAddPicView : LinearLayout {
    //是否选中照片进行相机拍摄是增加水印
    private var mCameraAddMark = false
    private var mMaxNum = 4
    /**
     * 是否只能选择拍照
     */
    private var mOnlyCamera = false
    /**
     * 是否支持编辑
     */
    private var mSupportEdit = true
    private var mShowPicTip = false

    /**
     * Text drawn into the watermark next to the current time; empty until setLocationInfo is
     * called.
     */
    private var address = ""

    /**
     * When false, the grid stays visible and the standalone add icon stays hidden even with no
     * pictures.
     */
    private var mShowCameraPicture = true

    private var mAddPicView: ImageView? = null
    private var mAddPicTipView: TextView? = null
    private var mRvPicList: RecyclerView? = null
    //添加图片
    private val REQUEST_ADD_PICTURE = 0x31
    private val REQUEST_TAKE_PICTURE = 0x32
    private val REQUEST_PERMISSION_SETTING = 0x33
    private val REQUEST_PHOTO_PAGER = 0x34
    private val REQUEST_PHOTO_EDIT = 0x35

    /**
     * Lazy so the adapter is first built in init at the adapter assignment, after mMaxNum has been
     * read from XML; touching it earlier would fix the limit at the default 4.
     */
    private val mAdapter by lazy { CommonAddPhotoAdapter(context, mMaxNum) }
    /**
     * Kept for the whole view because the photo path it records when launching the camera is read
     * back later in onActivityResult.
     */
    private val captureManager by lazy { ImageCaptureManager(context) }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // With a null attrs, as from the one-argument constructor, every read below falls back to
        // its default.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonAddPicView, defStyleAttr, 0)
        // pic_show_add is not read here.
        mMaxNum = ta.getInt(R.styleable.CommonAddPicView_pic_max_num, 4)
        mOnlyCamera = ta.getBoolean(R.styleable.CommonAddPicView_pic_only_camera, false)
        mSupportEdit = ta.getBoolean(R.styleable.CommonAddPicView_pic_support_edit, true)
        mShowPicTip = ta.getBoolean(R.styleable.CommonAddPicView_pic_show_tip, false)
        mShowCameraPicture = ta.getBoolean(R.styleable.CommonAddPicView_pic_show_camera_picture, true)
        ta.recycle()
        LayoutInflater.from(context).inflate(R.layout.common_add_pic_layout, this, true)
        mAddPicTipView = findViewById(R.id.tv_add_pic_hint)
        mAddPicTipView?.visibility = if (!mShowPicTip) View.GONE else View.VISIBLE
        mRvPicList = findViewById(R.id.rv_picture_list)
        mRvPicList?.layoutManager = GridLayoutManager(context, 4)
        mRvPicList?.adapter = mAdapter
        mAddPicView = findViewById(R.id.iv_add_pic)
        switchPicViewStatus()
        initListener()
    }

    private fun initListener() {
        // Both the standalone icon and the adapter's add cell start the same flow, so the two
        // entry points behave identically.
        mAddPicView?.clickWithTrigger {
            goToAddPic()
        }
        mAdapter.setOnAddItemClickListener {
            goToAddPic()
        }
        // Editing goes to the image editor, whose result replaces the list under
        // REQUEST_PHOTO_EDIT; otherwise the pager with delete enabled returns the kept photos
        // under REQUEST_PHOTO_PAGER.
        mAdapter.setOnLookPhotoClickListener { position ->
            if (mSupportEdit) {
                val intent = Intent(context, EditImagePagerActivity::class.java)
                intent.putStringArrayListExtra("image_path_list", mAdapter.photoDataList)
                intent.putExtra("index", position)
                UIHelper.jumpForResult(context, intent, REQUEST_PHOTO_EDIT)
            } else {
                val intent = Intent(context, PhotoPagerActivity::class.java)
                intent.putExtra("current_item", position)
                intent.putStringArrayListExtra("photos", mAdapter.photoDataList)
                intent.putExtra("show_delete", true)
                UIHelper.jumpForResult(context, intent, REQUEST_PHOTO_PAGER)
            }

        }
    }

    private fun goToAddPic() {
        // mOnlyCamera is read on every click, so setOnlySupportCamera takes effect on the next
        // tap.
        if (mOnlyCamera) {
            AndPermission.with(context).runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted { permissions ->
                    try {
                        // A failure to create the photo file is only printed, and no screen opens.
                        val intent = captureManager.dispatchTakePictureIntent()
                        UIHelper.jumpForResult(context, intent, REQUEST_TAKE_PICTURE)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                .onDenied {
                    // The settings screen is started with REQUEST_PERMISSION_SETTING, which
                    // onActivityResult has no branch for, so returning from settings changes
                    // nothing here.
                    AlertDialog.Builder(context)
                        .setTitle(R.string.request_permissions_dialog_title)
                        .setMessage(R.string.take_picture_need_permission_message)
                        .setPositiveButton(R.string.go_authorize_permissions) { _, _ ->
                            AndPermission.with(context).runtime().setting().start(REQUEST_PERMISSION_SETTING);
                        }
                        .setNegativeButton(R.string.cancel, null).show()
                }.start()
        } else {
            // Asks only for the free slots: with mMaxNum 4 and one picture present, the picker may
            // return up to 3.
            SelectImageUtils.goToChooseImageInActivity(context.getActivity(), mMaxNum - mAdapter.realItemCount, false, REQUEST_ADD_PICTURE)

        }
    }

    private fun switchPicViewStatus() {
        // With mShowCameraPicture true and no pictures, the grid is hidden and the add icon shown;
        // once one picture exists they swap.
        mRvPicList?.visibility = if (!mShowCameraPicture|| mAdapter.realItemCount > 0) View.VISIBLE else View.GONE
        mAddPicView?.visibility = if (!mShowCameraPicture || mAdapter.realItemCount > 0) View.GONE else View.VISIBLE
        if (mShowPicTip) {
            mAddPicTipView?.visibility = if (mAdapter.realItemCount > 0) View.GONE else View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards with no listener, so callers that need to know a picture arrived must call the
        // four-argument form.
        onActivityResult( requestCode,  resultCode, data,null)
    }

    /**
     * The listener gets true for a camera shot and false for picker, editor or pager results; it
     * is not called when data is null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?,listener: ((Boolean)->Unit)?) {
        // The picker branch checks only that data is present, not the result code.
        if (requestCode == REQUEST_ADD_PICTURE) {
            if (data != null) {
                val pathList = Matisse.obtainPathResult(data)
                mAdapter.addData(pathList)
                listener?.invoke(false)
            }
            switchPicViewStatus()
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Called before reading currentPhotoPath; if that path is null, nothing is added and
            // the views are not refreshed.
            captureManager.galleryAddPic()
            val path = captureManager.currentPhotoPath
            path?.let {
                if (mCameraAddMark) {
                    //通过相机拍摄,增加水印
                    ThreadManager.getThreadPool().execute {
                        var imgPath = path
                        val bitmap = UImageUtils.createWaterMaskBitmap(context,path,address,Utils.getNowDate("yyyy-MM-dd HH:mm"))
                        // If no watermarked bitmap is produced, the original camera file is added
                        // instead.
                        if (bitmap != null)  {
                            imgPath = UImageUtils.saveAndGetInternalFile(context, bitmap, "maint", "${System.currentTimeMillis()}.jpg").absolutePath
                            bitmap.recycle()
                        }
                        post {
                            mAdapter.addData(imgPath)
                            switchPicViewStatus()
                            listener?.invoke(true)
                        }
                    }
                } else {
                    mAdapter.addData(path)
                    switchPicViewStatus()
                    listener?.invoke(true)
                }
            }

        } else if (requestCode == REQUEST_PHOTO_EDIT) {
            if (data != null) {
                val pathList = data.getStringArrayListExtra("image_path_list")
                // The editor returns the whole list, so it replaces the current data rather than
                // appending.
                mAdapter.setNewData(pathList)
                listener?.invoke(false)
            }
            switchPicViewStatus()
        } else if (requestCode == REQUEST_PHOTO_PAGER) {
            if (data != null) {
                val pathList = data.getStringArrayListExtra("SELECTED_PHOTOS")
                mAdapter.setNewData(pathList)
                listener?.invoke(false)
            }
            switchPicViewStatus()
        }
    }

    fun setCameraAddMark(addMark : Boolean){
        mCameraAddMark = addMark
    }

    /**
     * 设置是否只能选择拍照图片
     */
    fun setOnlySupportCamera(onlySupportCamera: Boolean) {
        this.mOnlyCamera = onlySupportCamera
    }


    fun setLocationInfo(address : String){
        this.address = address
    }

    /**
     * Exposes the adapter's photoDataList, the same list sent to the viewer and editor screens.
     */
    val imagePaths: ArrayList<String>
        get() = mAdapter.photoDataList

    /**
     * Null is ignored; otherwise the paths go through setNewData, the same call that replaces the
     * list after editing, and the view visibility is not recomputed here.
     */
    fun addImagePaths(paths: List<String>?) {
        if (paths != null) {
            mAdapter.setNewData(paths)
        }
    }

}
