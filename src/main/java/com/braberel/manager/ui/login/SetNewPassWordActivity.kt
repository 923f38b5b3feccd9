/*
 * Sets a new password after the user has been verified. initData keeps the phone number and
 * verification code from the launching intent. The confirm button checks the typed password
 * against a strength rule, sends the getMD5 result along with those two values to
 * FindPasswordModel.modifyPassword, and returns RESULT_OK on success. The eye icon switches the
 * field between masked and plain text.
 */
package com.braberel.manager.ui.login

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivitySetPasswordBinding
import com.braberel.manager.ui.login.model.FindPasswordModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.SecureUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class SetNewPassWordActivity : BaseBindingActivity<ActivitySetPasswordBinding>() {

    /**
     * Starts false, so the field begins masked. Each tap on the eye icon flips this flag before
     * switchPwdShowStatus applies it.
     */
    private var showPwd: Boolean = false
    private var phone: String? = null
    private var verCode: String? = null

    private val mModel: FindPasswordModel by lazy { FindPasswordModel() }

    override fun getLayoutId(): Int = R.layout.activity_set_password

    override fun initListener() {
        binding.ivPasswordShow.clickWithTrigger {
            showPwd = !showPwd
            switchPwdShowStatus()
        }

        binding.sureBtn.clickWithTrigger {
            val updatePassword = binding.etInputCode.text.toString().trim()
            if (updatePassword.isEmpty()) {
                CustomToast.makeToast(mContext, R.string.sign_null_pwd)
                return@clickWithTrigger
            }
            // The password needs at least one digit, one uppercase letter, one lowercase letter
            // and one character that is not a letter, digit or whitespace, with 8 to 20 characters
            // in total. "Abcdef1!" passes, and "abcdef1!" fails because it has no uppercase
            // letter.
            val pattern = Regex("^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^\\da-zA-Z\\s]).{8,20}$")
            val flag = pattern.matches(updatePassword)
            if (!flag) {
                CustomToast.makeToast(mContext, "密码必须是8-20位，且必须是大写字母、小写字母、数字、特殊字符组成")
                return@clickWithTrigger
            }
            ProgressDialogUtils.showProgress(mContext)
            // Only this digest is sent. The typed text itself never reaches the model.
            val passwordMd5 = SecureUtils.getMD5(updatePassword)
            mModel.modifyPassword(mContext, phone.safe(), verCode.safe(), passwordMd5) { flag ->
                ProgressDialogUtils.cancelProgress()
                // When the model reports false, nothing is shown here apart from closing the
                // dialog, and the screen stays open.
                if (flag) {
                    CustomToast.makeToast(mContext, "修改成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun initData() {
        phone = intent.getStringExtra("phone")
        verCode = intent.getStringExtra("verCode")
    }

    private fun switchPwdShowStatus() {
        if (showPwd) {
            binding.ivPasswordShow.setImageResource(R.drawable.icon_password_visible_gray)
            binding.etInputCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.ivPasswordShow.setImageResource(R.drawable.icon_password_invisible_gray)
            binding.etInputCode.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // The trimmed length is never longer than the real text, so the selection index stays in
        // range. Trailing spaces leave the cursor just before them.
        val origin = binding.etInputCode.text.toString().trim()
        binding.etInputCode.setSelection(origin.length)
    }
}
