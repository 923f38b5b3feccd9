/*
 * Lets the user enter a new password, checks its length, and submits it with the phone and
 * verification code passed in by FindPassWordActivity. The view model's error and loadData
 * LiveData drive the outcome: errors show a toast, while success shows a toast, sets result 99 and
 * finishes, which FindPassWordActivity takes as its signal to close as well. The eye button flips
 * showPWD and switches how the password field is displayed.
 */
package com.braberel.manager.ui.findpsd

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.observe
import com.braberel.manager.ui.findpsd.viewmodel.SetNewPassWordViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.SecureUtils
import com.rengwuxian.materialedittext.MaterialEditText
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SetNewPassWordActivity : BaseTitleLoadViewActivity() {
    lateinit var phone: String
    lateinit var verCode: String
    private lateinit var setNewPassWordViewModel: SetNewPassWordViewModel
    var showPWD = false

    override fun getTitleString(): String {
        return "找回密码"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_setnewpsd
    }

    override fun setContent() {
        findViewById<RelativeLayout>(R.id.rl_title_main).setBackgroundColor(Color.parseColor("#2862C7"))
        // Injection runs before viewModelFactory is read further down in this method.
        appComponent.findPassWordComponet().build().inject(this)
        findViewById<ImageView>(R.id.pwd_eye).setOnClickListener { v ->
            showPWD = !showPWD
            showPassWord(showPWD)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<Button>(R.id.sure_btn).setOnClickListener { v: View ->
            var pwd = findViewById<MaterialEditText>(R.id.pwd_edit).text.toString()
            // Accepts 6 to 12 characters inclusive: 5 or 13 characters show the same toast as an
            // empty field, while 6 or 12 are submitted.
            if (!TextUtils.isEmpty(pwd)) {
                if (pwd!!.length >= 6) {
                    if (pwd!!.length <= 12) {
                        // The password is passed through SecureUtils.getMD5 before submission;
                        // phone and verCode come from the intent extras read below, which are set
                        // before any click can arrive since this all runs inside setContent.
                        setNewPassWordViewModel.getSubmission(phone,SecureUtils.getMD5(pwd) ,verCode)
                    } else {
                        CustomToast.makeToast(mContext, "请输入正确的密码")
                    }
                } else {
                    CustomToast.makeToast(mContext, "请输入正确的密码")
                }
            } else {
                CustomToast.makeToast(mContext, "请输入正确的密码")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The extras use the keys written by FindPassWordActivity.toSetNewPassWord.
        val intent = intent
        phone = intent.getStringExtra("phone")
        verCode = intent.getStringExtra("verCode")
        val viewModel = ViewModelProviders.of(this, viewModelFactory.get())[SetNewPassWordViewModel::class.java]
        observe(viewModel.error, ::handleError)
        observe(viewModel.loadData, ::loadSucess)
        setNewPassWordViewModel = viewModel
    }

    private fun loadSucess(bean: SimpleResp<Boolean>) {
        CustomToast.makeToast(mContext, "修改成功")
        // 99 is the code FindPassWordActivity checks to close itself.
        setResult(99)
        finish()
    }

    private fun handleError(error: BaseResp?) {
        CustomToast.makeToast(mContext, error?.msg)
    }

    fun showPassWord(isShow: Boolean) {
        if (isShow) {
            findViewById<ImageView>(R.id.pwd_eye).background = ContextCompat.getDrawable(mContext, R.drawable.pwd_open_icon_white)
            findViewById<MaterialEditText>(R.id.pwd_edit).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<ImageView>(R.id.pwd_eye).background = ContextCompat.getDrawable(mContext, R.drawable.pwd_close_icon_white)
            findViewById<MaterialEditText>(R.id.pwd_edit).transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Changing the transformation method can move the caret, so it is placed back at the end
        // of any text, or at 0 when the field is empty.
        if (!TextUtils.isEmpty(findViewById<MaterialEditText>(R.id.pwd_edit).text)) {
            findViewById<MaterialEditText>(R.id.pwd_edit).setSelection(findViewById<MaterialEditText>(R.id.pwd_edit).text!!.length)
        } else {
            findViewById<MaterialEditText>(R.id.pwd_edit).setSelection(0)
        }
    }
}
