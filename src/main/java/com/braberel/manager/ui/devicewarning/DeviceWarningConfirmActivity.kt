/*
 * Shows a form where the user enters a required remark and may attach images, then submits it for
 * the warning id passed in the intent. If images are attached, they are compressed and uploaded
 * first. The returned URL string is then sent with the remark; with no images, the form is posted
 * directly. The boolean extra decides whether the view model's submit or extraSubmit receives the
 * form. A progress dialog covers the whole request and is closed by the view model's status, or by
 * an upload error. On success the screen returns RESULT_OK to its caller and finishes.
 */
package com.braberel.manager.ui.devicewarning

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.devicewarning.viewmodel.DeviceWarningConfirmViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EditTextUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.NormalUploadLayout
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.CommonBottomButton

/**
 * 物联告警确认处理
 */
class DeviceWarningConfirmActivity : BaseTitleLoadViewActivity() {

    private val viewModel: DeviceWarningConfirmViewModel by lazy { DeviceWarningConfirmViewModel() }

    companion object {

        private const val EXTRA_WARNING_INFO_ID = "warningInfoId"
        private const val EXTRA_WARNING_TYPE = "warningType"

        /**
         * isExtraWarn is stored in the intent and later chooses extraSubmit (true) or submit
         * (false). The caller receives RESULT_OK under requestCode only after a successful
         * submission.
         */
        fun startForResult(context: Context, warningInfoId: String,isExtraWarn:Boolean,  requestCode: Int) {
            val intent = Intent(context, DeviceWarningConfirmActivity::class.java)
            intent.putExtra(EXTRA_WARNING_INFO_ID, warningInfoId)
            intent.putExtra(EXTRA_WARNING_TYPE, isExtraWarn)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }

    override fun getLayoutResId(): Int = R.layout.device_warning_activity_confirm

    override fun getTitleString(): String = getString(R.string.device_warning_confirm_title)

    override fun setContent() {
        initObserver()
        // Applies EditTextUtils' limit of 500 to the remark field.
        EditTextUtils.limit(findViewById<EditText>(R.id.editText), 500)
        findViewById<CommonBottomButton>(R.id.submitButton).setButtonClickListener { submit() }
    }

    private fun initObserver() {
        // Any successData emission counts as success; the response body itself is never inspected.
        viewModel.successData.observe(this,  { handleSuccessData(it) })
        // Every status emission closes the progress dialog, whatever its value, so both success
        // and failure end the wait.
        viewModel.status.observe(this, { ProgressDialogUtils.cancelProgress() })
    }

    private fun handleSuccessData(baseResp: BaseResp?) {
        CustomToast.makeToast(this@DeviceWarningConfirmActivity, "提交成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun submit() {
        val remark = findViewById<EditText>(R.id.editText).text.toString().trim()
        // A blank or whitespace-only remark stops here, before the progress dialog is shown, so no
        // dialog is left open.
        if (remark.isEmpty()) {
            CustomToast.makeToast(this, R.string.device_warning_confirm_edit_hint)
            return
        }
        ProgressDialogUtils.showProgress(mContext)
        val uploadLayout: NormalUploadLayout = findViewById(R.id.uploadLayout)
        if (uploadLayout.imagePaths.isEmpty()) {
            postFormData(remark)
        } else {
            // The form is posted only from onSuccess, carrying the single URL string the uploader
            // returns. On failure nothing is posted, and the dialog is closed here because no view
            // model status will arrive.
            LMImageUploader.compressAndUpload(this, uploadLayout.imagePaths, "device",
                object : UploadListener {
                    override fun onSuccess(imageUrls: String) {
                        postFormData(remark, imageUrls)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        CustomToast.makeNetErrorToast(mContext, errorMessage, "提交失败")
                        ProgressDialogUtils.cancelProgress()
                    }
                }
            )
        }
    }

    /**
     * imageUrls is null when no images were attached. The "imageUrls" key is added only when it is
     * non-empty.
     */
    private fun postFormData(remark: String, imageUrls: String? = null) {
        // A missing warning id extra is sent as an empty "ids" value rather than failing.
        val formData = mutableMapOf<String, String>(
                "ids" to (intent.getStringExtra(EXTRA_WARNING_INFO_ID) ?: ""),
                "remark" to remark
        )
        if (!imageUrls.isNullOrEmpty()) {
            formData["imageUrls"] = imageUrls
        }

        // Defaults to false, so the regular submit is used when the extra is absent.
        val warningType = intent.getBooleanExtra(EXTRA_WARNING_TYPE , false)
        if (warningType){
            viewModel.extraSubmit(mContext, formData)
        } else {
            viewModel.submit(mContext, formData)
        }

    }

    /**
     * Every activity result is forwarded to the upload layout, regardless of request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<NormalUploadLayout>(R.id.uploadLayout).onActvityResult(requestCode, resultCode, data)
    }
}
