/*
 * Drives a password-recovery screen where the user enters a phone number, requests a verification
 * code, then submits that code to continue. Each click checks the input, shows a progress dialog
 * and calls the shared model, whose callback dismisses the dialog and reports success as a
 * Boolean. A successful send starts a 60-second countdown keyed by codeTag that disables the send
 * button. A successful verify opens SetNewPassWordActivity with the phone and code, and a
 * RESULT_OK return closes this screen.
 */
package com.braberel.manager.ui.login

import android.app.Activity
import android.content.Intent
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityCurrencyBinding
import com.braberel.manager.ui.login.model.FindPasswordModel
import com.braberel.manager.uitls.CodeListener
import com.braberel.manager.uitls.CountDownManager
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import kotlin.math.roundToInt

/**
 * 找回密码页
 */
class FindPassWordActivity : BaseBindingActivity<ActivityCurrencyBinding>() {

    /**
     * Created on first use and shared by the send and verify actions.
     */
    private val mModel: FindPasswordModel by lazy { FindPasswordModel() }

    override fun getLayoutId(): Int {
        return R.layout.activity_currency
    }

    /**
     * Key for this page's timer in the CountDownManager singleton; startCountDown and onDestroy
     * must use the same string to address the same timer.
     */
    private val codeTag = "FindPassWord"

    override fun initListener() {

        binding.tvSendCode.clickWithTrigger {
            val phone = binding.etInputNumber.text.toString().trim()
            // Only the trimmed length is checked, so a 10-character entry is rejected while any
            // 11-or-more-character text passes.
            if (phone.isEmpty() || phone.length < 11) {
                CustomToast.makeToast(mContext, "手机号不正确")
            } else {
                ProgressDialogUtils.showProgress(mContext)
                mModel.sendCode(mContext, phone) {
                    ProgressDialogUtils.cancelProgress()
                    if (it) {
                        // The countdown starts only when the send succeeds, so after a failure the
                        // button stays enabled for a retry.
                        startCountDown()
                    }
                }
            }
        }

        binding.btnNext.clickWithTrigger {
            val phone = binding.etInputNumber.text.toString().trim()
            val verCode = binding.etInputCode.text.toString().trim()
            if (phone.isEmpty() || phone.length < 11) {
                CustomToast.makeToast(mContext, "请输入手机号")
            } else if (verCode.isEmpty()) {
                CustomToast.makeToast(mContext, "请输入验证码")
            } else {
                binding.etInputNumber.hideInput(mContext)
                ProgressDialogUtils.showProgress(mContext)
                mModel.verifyCode(mContext, phone, verCode) {
                    ProgressDialogUtils.cancelProgress()
                    if (it) {
                        val intent = Intent(mContext, SetNewPassWordActivity::class.java)
                        intent.putExtra("phone", phone)
                        intent.putExtra("verCode", verCode)
                        // Request code 0 is not read back; onActivityResult acts on resultCode
                        // alone.
                        UIHelper.jumpForResult(mContext, intent, 0)
                    }
                }
            }
        }
    }

    fun startCountDown() {
        CountDownManager.getInstance().registerAndStart(
            codeTag,
            60000,
            1000,
            object : CodeListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Disabled again on every tick and re-enabled only in onFinish.
                    binding.tvSendCode.isEnabled = false
                    // Rounding to whole seconds means 59,400 ms shows 59 and 59,600 ms shows 60.
                    binding.tvSendCode.text =
                        "${
                            (millisUntilFinished / 1000f).roundToInt()
                        }秒后重新获取"
                }

                override fun onFinish() {
                    binding.tvSendCode.isEnabled = true
                    binding.tvSendCode.text = "获取验证码"
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result closes this page as well, so the user does not return to it after setting
        // a new password.
        if (Activity.RESULT_OK == resultCode) {
            this.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying drops the countdown registered under codeTag, so no tick or finish callback
        // reaches this binding once the page is gone.
        CountDownManager.getInstance().unRegister(codeTag)
        CountDownManager.getInstance().remove(codeTag)
    }
}
