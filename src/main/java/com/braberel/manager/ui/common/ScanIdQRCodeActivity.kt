/*
 * Provides an abstract scanning screen that decodes QR codes with a capture fragment, filters them
 * by type, asks the server for the matching business info and hands it to the subclass through
 * onIdInfoGet. onCreate wires the close, flashlight and manual-input buttons and then calls
 * showCaptureFragment. Without camera permission that call requests it; a grant calls it again,
 * and a permanent denial can send the user to the settings screen, whose result also calls it
 * again. A rejected code, a failed decode and each finished server request post restart_preview to
 * the fragment's handler after 1000 ms so scanning resumes.
 */
package com.braberel.manager.ui.common

import cn.com.uama.retrofitmanager.RetrofitManager
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.google.zxing.Result
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.ui.universalqrcode.api.UniversalQRCodeService
import com.braberel.manager.ui.universalqrcode.bean.UQBusinessBean
import com.braberel.manager.uitls.AnimUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.QRCodeUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.yanzhenjie.permission.AndPermission

/**
 * Subclasses must supply scanHintText and onIdInfoGet, and may override titleText,
 * showManualInputButton, onManualInputButtonClick and isQRCodeTypeValid.
 */
abstract class ScanIdQRCodeActivity : BaseActivity() {
    companion object {
        /**
         * Request code for the settings screen opened from the denial dialog; onActivityResult
         * matches it to retry the camera setup.
         */
        private const val REQUEST_CODE_PERMISSION_SETTING = 99
    }

    /**
     * Created once per activity instance, so each retry of showCaptureFragment reuses and
     * re-attaches the same fragment.
     */
    private val captureFragmentLazy = lazy {
        val fragment = CaptureFragment()

        fragment
    }

    private val captureFragment: CaptureFragment by captureFragmentLazy

    open val titleText = ""

    abstract val scanHintText: String

    /**
     * The service is created on first use, which is the first code that passes both type checks.
     */
    private val apiServiceLazy = lazy {
        RetrofitManager.createService(UniversalQRCodeService::class.java)
    }

    private val apiService: UniversalQRCodeService by apiServiceLazy

    /**
     * Local toggle state only; it starts off and is never read back from the camera.
     */
    private var isFlashlightOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_id_qrcode_activity)

        AnimUtils.scanMask(findViewById<ImageView>(R.id.scanLineView))

        findViewById<ImageView>(R.id.finishButton).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.flashlightButton).setOnClickListener {
            // Without camera permission the tap is ignored, so the icon and the state stay
            // unchanged.
            if (!RuntimePermissionHelper.hasCameraPermission(this)) {
                return@setOnClickListener
            }

            isFlashlightOn = !isFlashlightOn

            if (isFlashlightOn) {
                findViewById<ImageView>(R.id.flashlightButton).setImageResource(R.drawable.turnon)
            } else {
                findViewById<ImageView>(R.id.flashlightButton).setImageResource(R.drawable.turnoff)
            }

            CodeUtils.isLightEnable(isFlashlightOn)
        }

        findViewById<TextView>(R.id.manualInputButton).setOnClickListener {
            onManualInputButtonClick()
        }

        findViewById<TextView>(R.id.titleView).text = titleText
        findViewById<TextView>(R.id.scanHintView).text = scanHintText

        // showManualInputButton also decides, in requestCameraPermission, whether a permission
        // denial closes the activity.
        if (showManualInputButton()) {
            findViewById<TextView>(R.id.manualInputButton).visible()
        } else {
            findViewById<TextView>(R.id.manualInputButton).gone()
        }

        showCaptureFragment()
    }

    private fun showCaptureFragment() {
        // Without permission this only starts the request and attaches nothing; the grant callback
        // or the settings result calls it again.
        if (!RuntimePermissionHelper.hasCameraPermission(this)) {
            requestCameraPermission()

            return
        }

        CodeUtils.setFragmentArgs(captureFragment, R.layout.patrol_carmera)
        captureFragment.setAnalyzeCallback(object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: Result?) {
                val resultStr = result?.text
                val codeBean = QRCodeUtils.decrypt(resultStr)

                // Every rejection path shows a toast and posts restart_preview after 1000 ms,
                // since scanning only resumes once that message reaches the fragment's handler.
                if (codeBean.codeType != QRCodeUtils.CodeType.UNIVERSAL) {
                    CustomToast.makeToast(this@ScanIdQRCodeActivity, R.string.this_type_of_qrcode_is_not_supported)
                    captureFragment.handler!!.sendEmptyMessageDelayed(R.id.restart_preview, 1000)

                    return
                }

                // Only reached with UNIVERSAL codes, so an override only ever receives that type.
                if (!isQRCodeTypeValid(codeBean.codeType)) {
                    CustomToast.makeToast(this@ScanIdQRCodeActivity, R.string.can_not_register_this_type_of_person)
                    captureFragment.handler!!.sendEmptyMessageDelayed(R.id.restart_preview, 1000)

                    return
                }

                // The raw scanned text, not the decrypted bean, is sent to the server; a null
                // result becomes an empty string.
                getIdInfo(resultStr ?: "")
            }

            override fun onAnalyzeFailed() {
                CustomToast.makeToast(this@ScanIdQRCodeActivity, R.string.invalid_qrcode)
                captureFragment.handler!!.sendEmptyMessageDelayed(R.id.restart_preview, 1000)
            }
        })

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, captureFragment)
                .commit()
    }

    private fun requestCameraPermission() {
        // onGranted re-enters showCaptureFragment, which now passes its permission check.
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted {
            showCaptureFragment()
        }.onDenied {
            // For a permanent denial, offers the settings screen; for other denials, or when that
            // dialog is cancelled, the activity closes unless manual input is offered, and the
            // dialog is dismissable only in that case.
            if (AndPermission.hasAlwaysDeniedPermission(this, it)) {
                AlertDialog.Builder(this)
                        .setTitle(R.string.request_permissions_dialog_title)
                        .setMessage(R.string.scan_need_camera_permission_message)
                        .setPositiveButton(R.string.go_authorize_permissions) { _, _ ->
                            AndPermission.with(this).runtime().setting().start(REQUEST_CODE_PERMISSION_SETTING)
                        }
                        .setNegativeButton(R.string.cancel) { _, _ ->
                            if (!showManualInputButton()) {
                                finish()
                            }
                        }
                        .setCancelable(showManualInputButton())
                        .show()
            } else {
                if (!showManualInputButton()) {
                    finish()
                }
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Retries whatever the resultCode is; if permission is still missing, showCaptureFragment
        // requests it again.
        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            showCaptureFragment()
        }
    }

    private fun getIdInfo(code: String) {
        // The progress dialog shown here is cancelled in doAfterTerminate, which covers both
        // success and error.
        ProgressDialogUtils.showProgress(mContext)

        apiService.getUQBusinessList(code)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .map {
                    // Unwraps the response to its data payload, which becomes the argument of
                    // onIdInfoGet.
                    it.data
                }
                .doAfterTerminate {
                    ProgressDialogUtils.cancelProgress()
                }
                .subscribe({
                    // Scanning is rescheduled before the result is handed on, so the scanner
                    // resumes after 1000 ms even while the subclass handles the result.
                    captureFragment.handler.sendEmptyMessageDelayed(R.id.restart_preview, 1000)
                    onIdInfoGet(it)
                }, object: ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        captureFragment.handler.sendEmptyMessageDelayed(R.id.restart_preview, 1000)
                    }
                })
    }

    /**
     * Receives the server's business info for a code that passed both type checks.
     */
    abstract fun onIdInfoGet(idInfo: UQBusinessBean)

    open fun showManualInputButton(): Boolean {
        return false
    }

    open fun onManualInputButtonClick() {

    }

    /**
     * The default accepts every code type.
     */
    open fun isQRCodeTypeValid(codeType: QRCodeUtils.CodeType) = true
}
