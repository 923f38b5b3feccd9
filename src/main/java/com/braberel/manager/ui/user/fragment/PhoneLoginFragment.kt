/*
 * Handles phone-number sign-in with an SMS code inside SignInActivity. It pre-fills the last saved
 * phone number and checks that the number has 11 characters and that the code is not empty.
 * Requests are passed to the activity through PhoneLoginListener. The resend countdown is kept in
 * CountDownManager under codeTag. The fragment unregisters in onPause, and in onResume it
 * registers again only if the timer is still running.
 */
package com.braberel.manager.ui.user.fragment

import android.text.TextUtils

import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.ui.user.SignInActivity
import com.braberel.manager.ui.user.view.PhoneLoginListener
import com.braberel.manager.uitls.CodeListener
import com.braberel.manager.uitls.CountDownManager
import com.braberel.manager.uitls.CustomToast

import kotlinx.android.synthetic.main.fragment_phone_login.*

class PhoneLoginFragment : BaseFragment() {

    private var phoneLoginListener: PhoneLoginListener? = null

    companion object {
        const val codeTag = "PhoneLoginFragment"
    }

    override fun getLayoutResId() = R.layout.fragment_phone_login

    override fun setContent() {
        if (phoneLoginListener == null) {
            // The cast throws ClassCastException if the host activity is not a SignInActivity.
            phoneLoginListener = activity as SignInActivity
        }
        val loginPhoneNum = LMManagerSharePref.getLoginPhoneNum()
        if (!TextUtils.isEmpty(loginPhoneNum)) {
            phone_number_ed.setText(loginPhoneNum)
            // Puts the cursor after the pre-filled number, and focus moves on to the code field.
            phone_number_ed.setSelection(loginPhoneNum.length)
            verification_ed.requestFocus()
        }
        get_code_btn.setOnClickListener {
            // Length is the only check, so a 10-character entry shows the toast and sends no
            // request.
            if (TextUtils.isEmpty(phone_number_ed.text.toString())
                    || phone_number_ed.text.toString().length != 11) {
                CustomToast.makeToast(mContext, "手机号不正确")
            } else {
                // The countdown starts before the request goes out, whatever the result of that
                // request.
                startCountDown()
                phoneLoginListener!!.getVerificationCode(phone_number_ed.text.toString())
            }
        }

        submission_btn.setOnClickListener {
            code = verification_ed.text.toString()
            if (TextUtils.isEmpty(phone_number_ed.text.toString())
                    || phone_number_ed.text.toString().length != 11) {
                CustomToast.makeToast(mContext, "手机号不正确")
            } else if (TextUtils.isEmpty(code)) {
                CustomToast.makeToast(mContext, "请输入验证码")
            } else {
                phoneLoginListener!!.signIn(phone_number_ed.text.toString(),
                        code, "verification")
            }
        }
    }


    override fun onPause() {
        super.onPause()
        CountDownManager.getInstance().unRegister(codeTag)
    }

    private fun startCountDown() {
        // The timer runs 60 seconds with a tick every second, and each tick disables the button.
        CountDownManager.getInstance().registerAndStart(PhoneLoginFragment.codeTag, 60 * 1000L, 1000L, object : CodeListener {
            override fun onTick(millisUntilFinished: Long) {
                get_code_btn.isEnabled = false
                // Rounds the remaining time, so 59,600 ms shows 60 and 59,400 ms shows 59.
                get_code_btn.text = "${Math.round(millisUntilFinished / 1000.0f)}秒后重发"
            }

            override fun onFinish() {
                get_code_btn.isEnabled = true
                get_code_btn.text = "重发"
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // With no running timer, the button goes back to its first label instead of the resend
        // label.
        if (CountDownManager.getInstance().isRunning(PhoneLoginFragment.codeTag)) {
            startCountDown()
        } else {
            get_code_btn.isEnabled = true
            get_code_btn.text = "获取验证码"
        }
    }

    // Set on every submit tap before it is read. Reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var code: String
}
