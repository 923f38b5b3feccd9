/*
 * Runs the sign-in screen, which has two modes: username with password, and phone number with an
 * SMS code. initData asks LoginModel whether phone login is supported, and setSupportPhone then
 * restores the last mode and fills in the saved account name. The mode toggle and switchLoginType
 * keep isPhoneLogin and the widgets in step. Sending a code starts a 60 second countdown that
 * CountDownManager holds under codeTag; the countdown is dropped when the user leaves phone mode
 * and in onDestroy. Login checks the fields and the network, calls mModel.signIn, saves the
 * result, then opens role selection or the home screen.
 */
package com.braberel.manager.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.tester.TesterOptionsManager
import com.braberel.manager.databinding.ActivityLoginBinding
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.login.model.LoginModel
import com.braberel.manager.ui.role.SwitchRoleListActivity
import com.braberel.manager.uitls.CodeListener
import com.braberel.manager.uitls.Constant
import com.braberel.manager.uitls.CountDownManager
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.SecureUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.wearable.WearableServiceManager
import com.belvabex.common.constant.DevEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import kotlin.math.roundToInt

class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {
    /**
     * Decides which checks run on login, whether the secret is hashed and which type string is
     * sent; change it only together with switchLoginType so the UI matches.
     */
    private var isPhoneLogin = false
    /**
     * Matters only in password mode; switchLoginType sets it back to false when that mode is
     * entered.
     */
    private var showPwd = false
    /**
     * Key for this screen's timer in CountDownManager; resetSendCodeStatus and onDestroy release
     * the timer by the same key.
     */
    private val codeTag = "PhoneLogin"
    internal val mModel: LoginModel by lazy { LoginModel() }
    /**
     * The environment dialog returns a position that indexes this list, so its order sets what
     * each row selects.
     */
    private val devList: MutableList<DevEnum> =
        mutableListOf(DevEnum.DEV, DevEnum.QA, DevEnum.PR, DevEnum.RELEASE)

    companion object {
        fun reLogin(context: Context?) {
            val intent = Intent(context, LoginActivity::class.java)
            // Adds a "reLogin" flag extra and opens the screen through UIHelper.
            intent.putExtra("reLogin", true)
            UIHelper.jump(context, intent)
        }

        fun start(context: Context?, targetUrl: String?) {
            val intent = Intent(context, LoginActivity::class.java)
            // targetUrl is read back after a successful sign-in and passed on to HomeActivity or
            // SwitchRoleListActivity.
            intent.putExtra("targetUrl", targetUrl)
            UIHelper.jump(context, intent)
        }
    }

    /*
     * 1.用户名密码登录
     * 2.短信验证登录
     * 3.短信和用户名切换有记录
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WearableServiceManager.stopService()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        setSwitchDevUi()
    }

    override fun initListener() {
        binding.btnSwitchEnv.clickWithTrigger {
            showSwitchDevDialog()
        }
        binding.tvSendCode.clickWithTrigger {
            val userName = binding.etInputNumber.text.toString().trim()
            // A phone number is checked only by length, so any 11 or more characters pass, while a
            // 10-digit entry is rejected.
            if (userName.isNullOrEmpty() || userName.length < 11) {
                CustomToast.makeToast(mContext, "手机号不正确")
            } else {
                ProgressDialogUtils.showProgress(mContext)
                // The progress dialog is closed whatever the outcome, but the countdown starts
                // only when the model reports true.
                mModel.sendCode(mContext, userName) { status ->
                    ProgressDialogUtils.cancelProgress()
                    if (status) {
                        startCountDown()
                    }
                }
            }
        }

        binding.btnLogin.clickWithTrigger {
            val userName = binding.etInputNumber.text.toString().trim()
            val userCode = binding.etInputCode.text.toString().trim()

            if (isPhoneLogin){//手机验证码登录
                if (userName.isNullOrEmpty() || userName.length < 11) {
                    CustomToast.makeToast(mContext, "请输入手机号")
                    return@clickWithTrigger
                }
                if (userCode.isEmpty()) {
                    CustomToast.makeToast(mContext, "请输入验证码")
                    return@clickWithTrigger
                }
            } else {//用户名密码登录
                if (userName.isEmpty()) {
                    CustomToast.makeToast(mContext, R.string.sign_null_uname)
                    return@clickWithTrigger
                }
                if (userCode.isEmpty()) {
                    CustomToast.makeToast(mContext, R.string.sign_null_pwd)
                    return@clickWithTrigger
                }
                // Passwords shorter than 6 characters are rejected here, so "12345" never reaches
                // the network check.
                if (userCode.length < 6) {
                    CustomToast.makeToast(mContext, R.string.user_login_password_illegal_hint)
                    return@clickWithTrigger
                }
            }

            // The network is checked after the fields, so field errors still show while offline.
            if (!NetUtils.hasNetwork(mContext)) {
                CustomToast.netError(mContext)
                return@clickWithTrigger
            }

            binding.etInputNumber.hideInput(mContext)
            ProgressDialogUtils.showProgress(mContext)
            // An SMS code is sent as typed, and a password is sent as its MD5 hash; type tells the
            // server which of the two it is.
            val pwd = if (isPhoneLogin) userCode else SecureUtils.getMD5(userCode)
            val type =  if (isPhoneLogin) "verification"  else "password"
            mModel.signIn(mContext, userName, pwd,type){bean,flag ->
                ProgressDialogUtils.cancelProgress()
                // On failure or a null bean only the progress dialog closes, and the entered text
                // stays.
                if(flag && bean != null){
                    mModel.saveSignInfo(mContext, bean)
                    val targetUrl = intent.getStringExtra("targetUrl")
                    val currentPositionId = bean.currentPositionId
                    // With no default position the user must pick a role first; this branch does
                    // not call finish, so the login screen stays behind the role list.
                    if(currentPositionId.isNullOrEmpty()){//没有默认角色
                        LMManagerSharePref.putIsNeedChooseRole(true)
                        val intent = Intent(mContext,SwitchRoleListActivity::class.java)
                        intent.putExtra("targetUrl",targetUrl)
                        intent.putExtra("loginFrom",true)
                        UIHelper.jump(mContext, intent)
                    }else{
                        HomeActivity.start(mContext, targetUrl)
                        finish()
                    }
                }
            }
        }

        binding.tvSwitchLogin.clickWithTrigger {// 切换用户名登录或者手机号登录
             isPhoneLogin = !isPhoneLogin
            switchLoginType()
        }

        binding.ivPasswordShow.clickWithTrigger {
            showPwd = !showPwd
            switchPwdShowStatus()
        }

        binding.tvFrogetPassword.clickWithTrigger {
            UIHelper.jump(this,FindPassWordActivity::class.java)
        }
    }

    override fun initData() {
        if (!Constant.DOWNLOADING) {
            appVersionViewModel.checkVersionPassively()
        }
        // setSupportPhone runs as the callback with the server's answer.
        mModel.isSupportPhone(mContext,::setSupportPhone)
    }


    private fun setSupportPhone(status: Boolean){
        LMManagerSharePref.putIsShowPhone(status)
        binding.tvSwitchLogin.isVisible = status
        val loginType = LMManagerSharePref.getLoginMode()
        // The saved "verification" mode is restored only when phone login is also supported;
        // otherwise the screen stays in password mode.
        if("verification" == loginType && status){
            isPhoneLogin = true
            switchLoginType()
        }

        // This reads after the possible switch above, so it fills in the phone number or the
        // username to match the mode now shown.
        val showName = if (isPhoneLogin) LMManagerSharePref.getLoginPhoneNum() else LMManagerSharePref.getLoginUsername()
        if(!showName.isNullOrEmpty()){
            binding.etInputNumber.setText(showName)
            binding.etInputNumber.setSelection(showName.length)
        }
    }

    private fun switchLoginType() {
        // Both fields are cleared first because the LengthFilter set below limits only new input,
        // so a 30-character username would otherwise stay in a field now limited to 11.
        binding.etInputNumber.setText("")
        binding.etInputCode.setText("")

        if (isPhoneLogin) {
            binding.tvLoginType.text = "短信验证码登录"
            binding.tvSwitchLogin.text = "使用用户名登录"
            binding.etInputNumber.hint = "请输入你的手机号"
            binding.etInputCode.hint = "请输入验证码"
            // Codes are shown in plain text, unlike passwords, so the eye toggle is hidden in this
            // mode.
            binding.etInputCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.tvSendCode.isVisible = true
            binding.ivPasswordShow.isVisible = false
            binding.etInputNumber.inputType = EditorInfo.TYPE_CLASS_PHONE
            binding.etInputCode.inputType = InputType.TYPE_CLASS_NUMBER
            binding.etInputNumber.filters = arrayOf(LengthFilter(11))
            binding.etInputCode.filters = arrayOf(LengthFilter(6)) //短信验证码6位
        } else {
            binding.tvLoginType.text = "用户名登录"
            binding.tvSwitchLogin.text = "使用短信验证码登录"
            binding.etInputNumber.hint = "请输入你的账号"
            binding.etInputCode.hint = "请输入你的密码"
            // Each return to password mode masks the field again and resets the eye icon.
            showPwd = false
            switchPwdShowStatus()
            binding.tvSendCode.isVisible = false
            binding.ivPasswordShow.isVisible = true
            binding.etInputNumber.inputType = InputType.TYPE_CLASS_TEXT
            binding.etInputCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.etInputNumber.filters = arrayOf(LengthFilter(30))
            binding.etInputCode.filters = arrayOf(LengthFilter(20))
            // Leaving phone mode cancels any running countdown, so the send-code button is enabled
            // and labelled again when the user comes back.
            resetSendCodeStatus()
        }
    }

    private fun switchPwdShowStatus() {
        if (showPwd) {
            binding.ivPasswordShow.setImageResource(R.drawable.icon_password_visible_gray)
            binding.etInputCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.ivPasswordShow.setImageResource(R.drawable.icon_password_invisible_gray)
            binding.etInputCode.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        val password = binding.etInputCode.text.toString().trim()
        // Setting a transformation method can move the cursor, so it is put back at the end of the
        // trimmed text.
        binding.etInputCode.setSelection(password.length)
    }

    private fun resetSendCodeStatus() {
        CountDownManager.getInstance().unRegister(codeTag)
        CountDownManager.getInstance().remove(codeTag)
        binding.tvSendCode.isEnabled = true
        binding.tvSendCode.text = "获取验证码"
    }

    internal fun startCountDown() {
        // 60,000 ms in total with a tick every 1,000 ms gives about 60 ticks.
        val countDownTime = (60 * 1000).toLong()
        val interval = (1 * 1000).toLong()
        CountDownManager.getInstance().registerAndStart(codeTag,
            countDownTime,
            interval,
            object : CodeListener {
                override fun onTick(millisUntilFinished: Long) {
                    // The button is disabled on every tick, not when the timer is registered, so
                    // it stays enabled until the first tick arrives.
                    binding.tvSendCode.isEnabled = false
                    val time =
                        (millisUntilFinished.toFloat() / 1000.0f).roundToInt()
                    binding.tvSendCode.text = "${time}秒后重新获取"
                }

                override fun onFinish() {
                    // Restores the same label and enabled state that resetSendCodeStatus sets.
                    binding.tvSendCode.isEnabled = true
                    binding.tvSendCode.text = "获取验证码"
                }
            })
    }

    private fun setSwitchDevUi() {
        // The condition compares two equal literals, so the button is always GONE, but its label
        // is still set below.
        binding.btnSwitchEnv.visibility =
            if ("release" == "release") View.GONE else View.VISIBLE
        setSwitchBtnText()
    }

    private fun setSwitchBtnText() {
        // Turns the stored option value into a title; any value that matches no DevEnum falls
        // through to the build default.
        val apiEnvOption = TesterOptionsManager.getApiEnvOption()
        val selectEnv: String =
            if (apiEnvOption == DevEnum.DEV.value) {
                DevEnum.DEV.title
            } else if (apiEnvOption == DevEnum.QA.value) {
                DevEnum.QA.title
            } else if (apiEnvOption == DevEnum.PR.value) {
                DevEnum.PR.title
            } else if (apiEnvOption == DevEnum.RELEASE.value) {
                DevEnum.RELEASE.title
            } else {
                // buildEnv is the constant "release", so this fallback always gives the RELEASE
                // title.
                val buildEnv = "release"
                if ("develop" == buildEnv) {
                    DevEnum.DEV.title
                } else if ("qa" == buildEnv) {
                    DevEnum.QA.title
                } else if ("beta" == buildEnv) {
                    DevEnum.PR.title
                } else {
                    DevEnum.RELEASE.title
                }
            }
        binding.btnSwitchEnv.text = "环境切换（${selectEnv}）"
    }

    private fun showSwitchDevDialog() {
        // The list is copied to MutableList<Any> for the dialog; the chosen index is mapped back
        // through devList.
        DialogManager.showBottomSheetDialog(mContext, devList.toMutableList<Any>()) { position ->
            TesterOptionsManager.setApiEnvOption(
                devList[position].value
            )
            // The label is refreshed at once so it shows the newly stored option.
            setSwitchBtnText()
        }
    }

    override fun onDestroy() {
        // The timer is released before super.onDestroy so that later ticks no longer reach the
        // binding of a destroyed screen.
        CountDownManager.getInstance().unRegister(codeTag)
        CountDownManager.getInstance().remove(codeTag)
        super.onDestroy()
    }
}
