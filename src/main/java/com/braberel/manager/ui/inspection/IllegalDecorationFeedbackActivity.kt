/*
 * Collects an illegal-decoration report for an inspection point and submits it. initView reads the
 * inspection log and point ids from the intent and marks two required labels with a red asterisk.
 * initListener wires type selection through a dialog, and a submit button that validates, asks for
 * confirmation, uploads pictures if there are any, and then posts JSON. submitData hands the JSON
 * to IllegalDecorationModel and closes the screen only on success.
 */
package com.braberel.manager.ui.inspection

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityIllegalDecorationFeedbackBinding
import com.braberel.manager.ui.inspection.bean.IllegalDecorationBean
import com.braberel.manager.ui.inspection.dialog.IllegalDecorationTypeDialog
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.json.JSONObject

class IllegalDecorationFeedbackActivity: BaseBindingActivity<ActivityIllegalDecorationFeedbackBinding>() {
    /**
     * Type picked in the selection dialog; it stays null until a pick is made, and null blocks
     * submission.
     */
    var mIllegalDecorationBean: IllegalDecorationBean? = null
    private val mModel by lazy { IllegalDecorationModel() }
    
    override fun getLayoutId(): Int = R.layout.activity_illegal_decoration_feedback

    /**
     * Both ids come from intent extras and may be null; each is sent only when present.
     */
    var inspectLogId :String? = null
    var inspectPointId :String? =null
    override fun initView() {
        binding.titleBar.setTitle("违规装修处理任务")
        inspectLogId = intent.getStringExtra("inspectLogId")
        inspectPointId = intent.getStringExtra("inspectPointId")


        // One span instance is applied to both hint strings; the range 0 to 1 colors only the
        // leading asterisk.
        val color = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_button_red))
        val illegalTypeHintStr = SpannableString("*违章类型")
        illegalTypeHintStr.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.cmIllegalType.setLeftInfoTv(illegalTypeHintStr)

        val illegalDescHintStr = SpannableString("*违章说明")
        illegalDescHintStr.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvIllegalDescHint.text = illegalDescHintStr

    }

    override fun initListener() {
        binding.cmIllegalType.clickWithTrigger {
            // Passes the current selection's id, which is null on first open, and replaces the
            // selection with whatever bean the dialog returns.
            IllegalDecorationTypeDialog.getInstance(mIllegalDecorationBean?.id) { bean ->
                mIllegalDecorationBean = bean
                mIllegalDecorationBean?.let { illegalDecorationBean ->
                    binding.cmIllegalType.rightInfoTV = illegalDecorationBean.name
                    // The free-text type field is shown only for types whose manualInput passes
                    // safe(); otherwise it is hidden but keeps its text.
                    binding.clOtherIllegalType.visibility = if (illegalDecorationBean.manualInput.safe()) View.VISIBLE else View.GONE
                }
            }
                .show(supportFragmentManager, "IllegalDecorationTypeDialog")
        }

        binding.bottomButton.setButtonClickListener {
            // Inputs are read once per tap, before the confirmation dialog, so the JSON uses these
            // values even if fields change while it is open.
            val otherIllegalType: String = binding.etOtherIllegalType.text.toString().trim()
            val illegalReason: String = binding.etIllegalReason.text.toString().trim()
            val illegalDesc: String = binding.etIllegalDesc.text.toString().trim()
            val illegalRemark: String = binding.etIllegalRemark.text.toString().trim()
            val picList = binding.picView.imagePaths

            // Checks run in this order: type, description, network; the first failure shows a
            // toast and stops, while reason, remark, other type and pictures are optional.
            when {
                null == mIllegalDecorationBean -> {
                    CustomToast.makeToast(mContext, "请选择违章类型")
                    return@setButtonClickListener
                }

                illegalDesc.isEmpty() -> {
                    CustomToast.makeToast(mContext, "请填写违章说明")
                    return@setButtonClickListener
                }

                !NetUtils.hasNetwork(mContext) -> {
                    CustomToast.netError(mContext)
                    return@setButtonClickListener
                }
            }


            CustomNormalDialog(mContext)
                .setTitle("提示")
                .setMessage("您好，每次点击提交该违规装修通知都将以短信形式发送业主，请谨慎处理。")
                .setNegativeButton {

                }
                .setPositiveButton {
                    ProgressDialogUtils.showProgress(mContext)
                    val jsonObject = JSONObject().apply {
                        put("violationTypeId", mIllegalDecorationBean?.id)
                        // Because manualInput is required here, leftover text in the hidden field
                        // is dropped after switching to a non-manual type.
                        if (mIllegalDecorationBean?.manualInput.safe() && otherIllegalType.isNotEmpty()) {
                            put("customViolation", otherIllegalType)
                        }
                        if (illegalReason.isNotEmpty()) {
                            put("reason", illegalReason)
                        }
                        // Always true here, since an empty description is rejected before the
                        // dialog.
                        if (illegalDesc.isNotEmpty()) {
                            put("description", illegalDesc)
                        }
                        if (illegalRemark.isNotEmpty()) {
                            put("remark", illegalRemark)
                        }
                        inspectLogId?.let {
                            put("inspectLogId", it)
                        }
                        
                        inspectPointId?.let {
                            put("inspectPointId", it)
                        }
                    }
                    // Without pictures the report is posted at once; otherwise posting waits for
                    // the upload and adds the returned imageUrls string unchanged.
                    if (picList.isEmpty()) {
                        submitData(jsonObject)
                    } else {
                        LMImageUploader.upload(picList, "decoration", object: UploadListener {
                            override fun onSuccess(imageUrls: String) {
                                jsonObject.put("imageUrl", imageUrls)
                                submitData(jsonObject)
                            }

                            override fun onError(errorCode: String, errorMessage: String) {
                                // submitData is never reached on this path, so the progress dialog
                                // must be closed here.
                                ProgressDialogUtils.cancelProgress()
                                CustomToast.makeToast(mContext, "提交失败，请稍后再试")
                            }
                        })
                    }
                }
        }
    }

    /**
     * Progress is closed for both outcomes; on failure the screen stays open with inputs intact
     * and the model shows the error toast.
     */
    private fun submitData(jsonObject: JSONObject) {
        mModel.addIllegalDecoration(mContext, jsonObject) { isSuccess ->
            ProgressDialogUtils.cancelProgress()
            if (isSuccess) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picker results are not forwarded to the picture view.
        if (resultCode == Activity.RESULT_OK) {
            binding.picView.onActivityResult(requestCode, resultCode, data)
        }
    }
}
