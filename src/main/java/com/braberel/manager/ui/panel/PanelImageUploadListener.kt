/*
 * Receives an image upload's outcome: success stores the returned URLs, with null made safe, in
 * the shared params map under meterImageListCombined and reports true; failure dismisses the
 * progress dialog, shows the error and reports false.
 */
package com.braberel.manager.ui.panel

import cn.com.uama.imageuploader.UploadListener

import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe

import java.util.HashMap

/**
 * 用于图片文件上传的回调。
 */
class PanelImageUploadListener(private val params: HashMap<String, String>, private val listener: ((Boolean) -> Unit)?, private val fragment: SpecialPanelFeedbackFragment) : UploadListener {
    override fun onSuccess(imageUrls: String?) {
        params["meterImageListCombined"] = imageUrls.safe()
        listener?.invoke(true)
    }

    override fun onError(code: String?, message: String?) {
        ProgressDialogUtils.cancelProgress()
        CustomToast.makeNetErrorToast(fragment.context, message)
        listener?.invoke(false)
    }
}
