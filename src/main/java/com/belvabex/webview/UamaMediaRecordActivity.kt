/*
 * Full-screen camera screen that takes a photo or records a video and hands the result back
 * through a static listener. The companion's start asks for storage, camera and microphone
 * permissions, stores the caller's listener in mResult and launches the activity for a result; if
 * permissions are denied, it shows a dialog that can lead to the app settings. After a capture,
 * the activity saves the bitmap, builds a Bundle of file paths and a JsImageType code, reports
 * JsResultCode.OK to mResult and finishes.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.cjt2325.cameralibrary.CaptureLayout
import com.cjt2325.cameralibrary.JCameraView
import com.cjt2325.cameralibrary.listener.ClickListener
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.belvabex.webview.interfaces.MediaResultListener

import java.io.File

class UamaMediaRecordActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private var jCameraView: JCameraView? = null
    private lateinit var mCaptureLayout: CaptureLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.acyivity_uama_record)
        mContext = this
        jCameraView = findViewById<View>(R.id.jcameraview) as JCameraView
        mCaptureLayout = jCameraView?.findViewById<View>(R.id.capture_layout) as CaptureLayout
        // Extras come from the Bundle passed to start. The record limit is given in seconds with a
        // default of 15, and it is converted to milliseconds, so 15 becomes 15000.
        var maxRecordTime = intent.getIntExtra("maxRecordTime",15)
        mCaptureLayout.setDuration(maxRecordTime * 1000)

        // The feature flags fall back to 259 when the caller sets no supportType.
        var typeSupport = intent.getIntExtra("supportType", 259)
        jCameraView?.setFeatures(typeSupport)
        // Videos are saved under the app's private files directory in braberel/video.
        jCameraView?.setSaveVideoPath(mContext.filesDir.absolutePath + File.separator + "braberel" + File.separator + "video")
        jCameraView?.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap?) {
                // 获取图片bitmap
                val path: String = FileUtils.saveBitmap("braberel_jcame", bitmap).toString()
                var bundle = Bundle()
                bundle.putString("imageFilePath", path)
                bundle.putInt("type", JsImageType.JPEG)
                listenerResult(bundle)
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {
                // 获取视频路径
                val path: String = FileUtils.saveBitmap("jcamera", firstFrame).toString()
                var bundle = Bundle()
                bundle.putString("videoPath", url)
                bundle.putString("firstFramePath", path)
                bundle.putInt("type", JsImageType.MP4)
                listenerResult(bundle)
            }

            // Reports once and closes the screen; if no listener was set, the activity simply
            // finishes and nothing is reported.
            fun listenerResult(bundle: Bundle) {
                mResult?.onResult(JsResultCode.OK, bundle)
                finish()
            }
        })
        // The left button closes the screen without reporting anything to mResult.
        jCameraView?.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                finish()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        val decorView: View = getWindow().getDecorView()
        val uiOptions: Int
        // On KITKAT and later, immersive sticky mode hides the status and navigation bars while
        // keeping the layout stable; older versions only hide the status bar. This is set in
        // onStart, so it is applied each time the screen becomes visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //保持布局状态
            uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  //隐藏导航栏   
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        decorView.setSystemUiVisibility(uiOptions)
    }

    override fun onResume() {
        super.onResume()
        // The camera view is resumed and paused in step with the activity lifecycle.
        this.jCameraView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        this.jCameraView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener only when finishing keeps it across a configuration-change
        // recreation and releases it once the screen is really gone.
        if (isFinishing) {
            mResult = null
        }
    }


    companion object {
        const val GET_VIDEO_REQUEST_CODE = 7100
        /**
         * This is static so the new activity can reach the listener that start sets. Only one
         * caller can wait at a time, because a later start overwrites it.
         */
        internal var mResult: MediaResultListener? = null

        /**
         * If context is null after permissions are granted, the activity is not started, but
         * mResult is still set.
         */
        fun start(context: Activity?, bundle: Bundle, result: MediaResultListener?) {
            PermissionUtils.permission(
                PermissionConstants.STORAGE, PermissionConstants.CAMERA, PermissionConstants.MICROPHONE
            ).callback(object :PermissionUtils.SimpleCallback{
                override fun onGranted() {
                    mResult = result
                    var intent = Intent(context, UamaMediaRecordActivity::class.java)
                    intent.putExtras(bundle)
                    context?.startActivityForResult(intent, GET_VIDEO_REQUEST_CODE)
                }

                // Requires a non-null context; the dialog's settings button opens this app's
                // system details page.
                override fun onDenied() {
                    AlertDialog.Builder(context!!)
                        .setTitle("需要相机存储和录制权限才能正常使用")
                        .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->  dialog.dismiss() })
                        .setPositiveButton("去设置",DialogInterface.OnClickListener{dialog, which ->
                            dialog.dismiss()
                            PermissionUtils.launchAppDetailsSettings()
                        })
                        .create().show()
                }

            }).request()
        }
    }
}
