/*
 * Lets the user replace their phone number. The fields are checked locally, and valid requests go
 * to the ChangePhoneView that the host attaches. startCountDown runs a 60-second resend countdown
 * on the code button through the shared CountDownManager, keyed by codeTag. onPause unregisters
 * that countdown, and onResume restarts it if the manager still reports it running. Otherwise
 * onResume resets the button to its first label.
 */
package com.braberel.manager.ui.mine

import android.text.TextUtils
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.mine.inter.ChangePhoneView
import com.braberel.manager.uitls.CodeListener
import com.braberel.manager.uitls.CountDownManager
import com.braberel.manager.uitls.CustomToast
import kotlinx.android.synthetic.main.fragment_changephone.*

class ChangePhoneFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_changephone

    // Must be set through setChangePhoneView before either button is tapped, or reading it throws
    // UninitializedPropertyAccessException.
    private lateinit var changePhoneView: ChangePhoneView

    fun setChangePhoneView(changePhoneView: ChangePhoneView) {
        this.changePhoneView = changePhoneView
    }

    override fun setContent() {
        get_sms_code_btn.setOnClickListener { v ->
            if (TextUtils.isEmpty(new_phone_num.text)) {
                CustomToast.makeToast(mContext, "新号码不能为空")
                return@setOnClickListener
            } else if (old_phone.text.toString() == new_phone_num.text.toString()) {
                CustomToast.makeToast(mContext, "新号码不能与旧号码相同")
                return@setOnClickListener
            }
            changePhoneView.changePhoneGetCode(new_phone_num.text.toString())
        }

        submission_btn.setOnClickListener { v ->
            if (TextUtils.isEmpty(old_phone.text)) {
                CustomToast.makeToast(mContext, "原号码不能为空")
                return@setOnClickListener
            } else if (TextUtils.isEmpty(new_phone_num.text)) {
                CustomToast.makeToast(mContext, "新号码不能为空")
                return@setOnClickListener
            } else if (TextUtils.isEmpty(verCodeEt.text)) {
                CustomToast.makeToast(mContext, "验证码不能为空")
                return@setOnClickListener
            }
            changePhoneView.changePhoneNum(old_phone.text.toString(),
                    new_phone_num.text.toString(), verCodeEt.text.toString())
        }
    }

    fun startCountDown() {
        // Runs 60,000 ms in total and ticks every 1,000 ms, with the button disabled during the
        // countdown.
        CountDownManager.getInstance().registerAndStart(codeTag, 60 * 1000, 1000, object : CodeListener {
            override fun onTick(millisUntilFinished: Long) {
                get_sms_code_btn.setEnabled(false)
                // Remaining seconds are rounded, not truncated: with 59,600 ms left, 59.6 rounds
                // to 60, giving "60s后重发".
                get_sms_code_btn.setText(Math.round(millisUntilFinished / 1000f).toString() + "s后重发")
            }

            override fun onFinish() {
                get_sms_code_btn.setEnabled(true)
                get_sms_code_btn.setText("重发")
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops tick callbacks for this tag while the fragment is not in the foreground.
        CountDownManager.getInstance().unRegister(codeTag)
    }

    override fun onResume() {
        super.onResume()
        if (CountDownManager.getInstance().isRunning(codeTag)) {
            startCountDown()
        } else {
            get_sms_code_btn.setEnabled(true)
            get_sms_code_btn.setText("获取验证码")
        }
    }

    companion object {
        /**
         * The same key is used for registering, unregistering and querying, so all three calls
         * address one countdown.
         */
        const val codeTag = "ChangePhoneFragment"
    }


}
