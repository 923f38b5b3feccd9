/*
 * Lets the user replace their phone number: one button requests an SMS code for the new number and
 * starts a 60-second resend countdown, and the other submits the old number, new number and code.
 * ChangePhoneModel makes both calls and reports success through a Boolean callback, with loading
 * shown before each call and hidden in the callback. A successful update returns the new number to
 * the caller as the "phone" extra with RESULT_OK.
 */
package com.braberel.manager.ui.home.mine

import android.content.Intent
import android.text.TextUtils
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityChangephoneBinding
import com.braberel.manager.ui.home.mine.model.ChangePhoneModel
import com.braberel.manager.uitls.CodeListener
import com.braberel.manager.uitls.CountDownManager
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.clickWithTrigger
import kotlin.math.roundToInt

class ChangePhoneActivity : BaseBindingActivity<ActivityChangephoneBinding>() {
    private val mModel: ChangePhoneModel by lazy { ChangePhoneModel() }

    /**
     * Key for this screen's countdown in the shared CountDownManager; registering and
     * unregistering must use the same value.
     */
    val codeTag = "ChangePhoneFragment"

    override fun getLayoutId() = R.layout.activity_changephone

    override fun initListener() {
        binding.getSmsCodeBtn.clickWithTrigger {
            val phone = binding.newPhoneNum.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                CustomToast.makeToast(mContext,"新号码不能为空")
                return@clickWithTrigger
            }
            if (binding.oldPhone.text.toString().trim() == phone) {
                CustomToast.makeToast(mContext,"新号码不能与旧号码相同")
                return@clickWithTrigger
            }

            showLoading()
            mModel.getCode(mContext, phone) {
                misLoading()
                // The countdown starts only when the model reports the code was sent, so after a
                // failure the button keeps its current state and can be pressed again.
                if (it) {
                    startCountDown()
                }
            }
        }

        binding.submissionBtn.setButtonClickListener {
            val oldPhone = binding.oldPhone.text.toString().trim()
            val newPhone = binding.newPhoneNum.text.toString().trim()
            val validationCode = binding.verCodeEt.text.toString().trim()
            if (TextUtils.isEmpty(oldPhone)) {
               CustomToast.makeToast(mContext,"原号码不能为空")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(newPhone)) {
                CustomToast.makeToast(mContext,"新号码不能为空")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(validationCode)) {
                CustomToast.makeToast(mContext,"验证码不能为空")
                return@setButtonClickListener
            }

            showLoading()
            mModel.updatePhone(mContext,oldPhone,newPhone,validationCode) {
                misLoading()
                if (it) {
                    val intent = Intent()
                    intent.putExtra("phone", newPhone)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    internal fun startCountDown() {
        // Runs 60 000 ms in total with a tick every 1000 ms, and onTick receives the remaining
        // milliseconds.
        CountDownManager.getInstance().registerAndStart(codeTag,60 * 1000.toLong(), 1000, object : CodeListener {
            override fun onTick(millisUntilFinished: Long) {
                binding.getSmsCodeBtn.setEnabled(false)
                // Dividing as a float and rounding gives whole seconds, e.g. 59 980 ms becomes
                // 59.98 and shows "60s后重发".
                val unitSec = millisUntilFinished / 1000f
                binding.getSmsCodeBtn.setText(unitSec.roundToInt().toString() + "s后重发")
            }

            override fun onFinish() {
                binding.getSmsCodeBtn.setEnabled(true)
                binding.getSmsCodeBtn.setText("重发")
            }
        })
    }

    override fun onDestroy() {
        // Removes this screen's listener from the shared manager using the same codeTag it was
        // registered with.
        CountDownManager.getInstance().unRegister(codeTag)
        super.onDestroy()
    }
}
