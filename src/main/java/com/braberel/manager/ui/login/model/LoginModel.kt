/*
 * Backs the login screen: it checks phone support, requests a login code, signs in and stores the
 * returned account data. Each request goes through a lazily built MainService, and results come
 * back through optional listeners. Every subscription joins the inherited compositeDisposable.
 * signIn saves only the login mode and identifier, while saveSignInfo is a separate step that
 * writes the session fields from a SignInfoBean.
 */
package com.braberel.manager.ui.login.model

import android.content.Context
import android.text.TextUtils
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import cn.jpush.android.api.JPushInterface
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.LeaderCommunityManager
import com.braberel.manager.model.bean.SignInfoBean
import com.braberel.manager.retrofit.service.MainService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import java.util.HashMap

class LoginModel : BaseViewModel() {

    private val mainService: MainService by lazy { RetrofitManager.createService(MainService::class.java) }

    /**
     * The listener gets true on any success response, whatever its payload, and false with an
     * error toast otherwise.
     */
    fun isSupportPhone(context: Context, listener: ((Boolean) -> Unit)?) {
        mainService.isSupportPhone().trans().subscribe({
            listener?.invoke(true)
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                listener?.invoke(false)
                CustomToast.makeNetErrorToast(context, resp?.msg.safe())
            }
        }).addTo(compositeDisposable)
    }

    fun sendCode(context: Context, phoneNumber: String, listener: ((Boolean) -> Unit)?) {
        // Same as FindPasswordModel.sendCode except for the second argument sent with the phone
        // number.
        mainService.getCode(phoneNumber, "7").trans().subscribe({
            listener?.invoke(true)
            CustomToast.makeToast(context,"发送成功")
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                listener?.invoke(false)
                CustomToast.makeNetErrorToast(context, resp?.msg.safe())
            }
        }).addTo(compositeDisposable)
    }

    /**
     * Public entry point that passes every argument unchanged to doSignIn.
     */
    fun signIn(context: Context, userName: String, password: String, mode: String, listener: ((SignInfoBean?, Boolean) -> Unit)?) {
        doSignIn(context, userName, password, mode, listener)
    }


    private fun doSignIn(context: Context, username: String, password: String, mode: String, listener: ((SignInfoBean?, Boolean) -> Unit)?) {
        // The credentials go as a map with the keys username, password and mode, and the same mode
        // is saved later as the login mode.
        val map = HashMap<String, String>()
        map["username"] = username
        map["password"] = password
        map["mode"] = mode
        mainService.login(map).trans().subscribe({ signIn ->
            if (signIn == null) {
                // A null body still counts as success: the listener gets (null, true) and nothing
                // is stored, so callers must check the bean as well as the flag.
                listener?.invoke(null, true)
            } else {
                // These values are written only when a bean came back.
                LMManagerSharePref.putLoginMode(mode)
                // Mode "password" treats username as an account name. Any other mode stores it as
                // a phone number instead.
                if ("password" == mode) {
                    LMManagerSharePref.putLoginUserName(username)
                } else {
                    LMManagerSharePref.putLoginPhoneNum(username)
                }
                listener?.invoke(signIn, true)
            }
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                // Failure gives (null, false), which tells it apart from the empty success case
                // above.
                listener?.invoke(null, false)
                CustomToast.makeNetErrorToast(context, resp?.msg)
            }
        }).addTo(compositeDisposable)
    }

    fun saveSignInfo(context: Context, signInfoBean: SignInfoBean) {
        // With no token nothing is saved, and the push resume and the cache clear below are
        // skipped as well.
        if (TextUtils.isEmpty(signInfoBean.token)) {
            return
        }
        LMManagerSharePref.putToken(signInfoBean.token)
        LMManagerSharePref.putAlisa(signInfoBean.alias)
        // userType is stored as its string form.
        LMManagerSharePref.putUserType(signInfoBean.userType.toString())
        LMManagerSharePref.putUserName(signInfoBean.userName)
        LMManagerSharePref.putUserId(signInfoBean.userId)
        LMManagerSharePref.putUserPhone(signInfoBean.userPhone)
        LMManagerSharePref.putDefCommunityId(signInfoBean.defCommunityId)//用于指定默认社区
        LMManagerSharePref.putUserImgUrl(signInfoBean.userImgUrl)
        LMManagerSharePref.putOrgId(signInfoBean.orgId)
        LMManagerSharePref.putUserIsSystemAdded(signInfoBean.isSystemAdded)
        LMManagerSharePref.putUserAnBaoUiStyle(signInfoBean.anBaoUIStyle)
        LMManagerSharePref.putUserAnBaoRoleType(signInfoBean.roleAnBaoType)
        // Push is resumed if it had been stopped, so the newly signed-in user receives
        // notifications again.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context)
        }
        // A different user than last time: drop cached data of the previous one
        if (LMManagerSharePref.getOldUserId() != signInfoBean.userId) {
            // Example: if the old id is A and the new id is B, the databases and the stored leader
            // community are cleared, while signing in again as A keeps them.
            Utils.clearDbs()
            LeaderCommunityManager.removeCommunityId()
        }
    }
}
