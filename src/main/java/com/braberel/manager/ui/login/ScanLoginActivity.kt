/*
 * Lets the user approve or reject a desktop login request that came from a scanned QR code.
 * initView reads the scanned text from the "result" extra, keeps its state token and timestamp in
 * fields, and shows the formatted time through the model's scanTime. The two buttons then send
 * that state to ScanLoginModel.scanLogin with a confirm or cancel action, and close the screen
 * once the call reports back.
 */
package com.braberel.manager.ui.login

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityScanLoginBinding
import com.braberel.manager.ui.login.model.ScanLoginModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.belvabex.common.constant.ScanLoginEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class ScanLoginActivity: BaseBindingActivity<ActivityScanLoginBinding>() {
    private val mModel: ScanLoginModel by lazy { ScanLoginModel() }

    /**
     * Raw millisecond text from the QR code; it stays null when the code has no currentTimeMillis
     * pair, and then no time message is shown.
     */
    private var mTime: String?=null
    /**
     * Token sent with both the confirm and the cancel request.
     */
    private var mState: String? = null

    override fun getLayoutId() = R.layout.activity_scan_login
    override fun isFullScreen() = true

    override fun setUpBinding(binding: ActivityScanLoginBinding) {
        this.binding.model = mModel
        this.binding.lifecycleOwner = this
    }

    override fun initView() {
        val codeQrString = intent.getStringExtra("result")
        if (!codeQrString.isNullOrEmpty()) {
            // Only the first two "&" segments are read, and each may hold either key. For example,
            // "state=ab&currentTimeMillis=123" gives mState "ab" and mTime "123", and the reversed
            // order gives the same result.
            val array = codeQrString.split("&")
            // With a single segment, both fields stay null.
            if (array.size >= 2) {
                if (array[0].startsWith("state")) {
                    // Splitting on "=" and taking index 1 drops anything after a second "=":
                    // "state=a=b" yields "a".
                    val state = array[0].split("=")
                    if (state.size > 1) {
                        mState = state[1]
                    }
                }
                if (array[0].startsWith("currentTimeMillis")) {
                    val time = array[0].split("=")
                    if (time.size > 1) {
                        mTime = time[1]
                    }
                }
                if (array[1].startsWith("state")) {
                    val state = array[1].split("=")
                    if (state.size > 1) {
                        mState = state[1]
                    }
                }
                if (array[1].startsWith("currentTimeMillis")) {
                    val time = array[1].split("=")
                    if (time.size > 1) {
                        mTime = time[1]
                    }
                }
            }
        }
        mTime?.let {
            val time = DateUtils.getTimeMillisToDateString("yyyy-MM-dd HH:mm", it)
            mModel.scanTime.value = "你的账号于$time\n申请在电脑登录"
        }
    }

    override fun initListener() {
        binding.tvLogin.clickWithTrigger {
            ProgressDialogUtils.showProgress(mContext)
            // The screen closes only when flag is true. On a false flag the dialog is dismissed
            // and the user stays on this screen to retry.
            mModel.scanLogin(mContext, mState.safe(), "CONFIRM_LOGIN") { flag, bean ->
                ProgressDialogUtils.cancelProgress()
                if (flag) {
                    bean?.let {
                        // A status matching none of these three values shows no toast, but the
                        // screen still finishes.
                        when (it.status) {
                            ScanLoginEnum.SUCCESS.value -> CustomToast.makeToast(mContext, "扫码登录成功")
                            ScanLoginEnum.QR_EXPIRED.value -> CustomToast.makeToast(mContext, "二维码已过期，请刷新后重试")
                            ScanLoginEnum.ACCESS_DENIED.value -> CustomToast.makeToast(mContext, "暂无权限，请联系管理员处理")
                        }
                    }
                    finish()
                }
            }
        }
        binding.tvCancelLogin.clickWithTrigger {
            ProgressDialogUtils.showProgress(mContext)
            // Cancelling closes the screen whatever the call reports.
            mModel.scanLogin(mContext, mState.safe(), "CANCEL_LOGIN") { _, _ ->
                ProgressDialogUtils.cancelProgress()
                finish()
            }
        }
    }

    /**
     * Leaving the base call out means the back key does nothing, so the only ways out are the two
     * buttons.
     */
    override fun onBackPressed() {
        return
    }
}
