/*
 * Shows a screenshot file passed in by path and lets the user edit it in an external image editor,
 * discard it, or send it to the new-report screen. The path, groupId and id extras are read once
 * in onCreate. A successful edit that returns a different file replaces the path. The current file
 * is deleted whenever the activity is destroyed.
 */
package com.braberel.manager.ui.oblatix.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import cn.com.uama.imageeditor.EditImageActivity

import com.bumptech.glide.Glide
import com.oblatix.utils.JsonUtils
import com.github.chrisbanes.photoview.PhotoView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ModelPermissionUtils
import com.belvabex.common.utils.clickWithTrigger

import java.io.File

class ScreenshotReportActivity : BaseActivity() {

    data class EagleeyeParams(val groupId: String?, val id: String?, val picUrl: String?)

    private val REQUEST_EDIT_IMAGE = 1

    private var imgPath: String? = null
    private var groupId: String? = null
    private var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screenshot_report)
        initData()
        initView()
    }

    private fun initData() {
        imgPath = intent.getStringExtra("path")
        groupId = intent.getStringExtra("groupId")
        id = intent.getStringExtra("id")
        // If the intent has no "path" extra, setImage does nothing and the photo view stays empty.
        setImage(imgPath)

    }

    private fun setImage(path: String?) {
        path?.let {
            Glide.with(this)
                    .load(path)
                    .thumbnail(0.1f)
                    .into(findViewById<PhotoView>(R.id.photoView))

        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tool_title).text = "截图报事"
        findViewById<ImageView>(R.id.tool_return_btn).clickWithTrigger {
            finish()
        }
        findViewById<TextView>(R.id.tv_edit).clickWithTrigger {
            EditImageActivity.startForResult(this@ScreenshotReportActivity, imgPath, REQUEST_EDIT_IMAGE)
        }
        findViewById<TextView>(R.id.tv_delete).clickWithTrigger {
            imgPath?.let {
                // onDestroy runs the same delete again; File.delete just returns false when the
                // file is already gone, so closing here is fine.
                File(it).delete()
            }
            finish()
        }
        findViewById<TextView>(R.id.tv_report).clickWithTrigger {
            if (ModelPermissionUtils.hasReportPermission()) {
                val bundle = Bundle()
                bundle.putString("eagleeyeParams",
                        JsonUtils.toJson(EagleeyeParams(groupId, id, "lmimgs://$imgPath")))
                AddNewReportActivity.start(mContext, bundle)
            }else{
                CustomToast.makeToast(this@ScreenshotReportActivity, "暂无报事权限")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The screenshot is a temporary file; remove it when leaving
        imgPath?.let {
            File(it).delete()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_IMAGE && resultCode == RESULT_OK) {
            val editedImageInfo = EditImageActivity.getEditedImageInfo(data)
            // If the editor returns the original path, nothing changes; otherwise imgPath points
            // at the edited file, so later reporting and deletion use that copy.
            if (editedImageInfo != null && editedImageInfo.orgPath != editedImageInfo.path) {
                imgPath = editedImageInfo.path
                setImage(imgPath)
            }
        }
    }

}
