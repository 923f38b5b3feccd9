/*
 * Backs the personal-info screen: it holds the user's avatar URL, phone, ID number, sex and
 * birthday as LiveData and sends profile edits through MineService. Changing the avatar takes two
 * steps. uploadHeadImage compresses and uploads the local image, then passes the first returned
 * URL to updateHeadImage, which saves it on the server. When an update succeeds, the new value
 * goes to both UserInfoManager and the matching LiveData and a toast is shown. When it fails, the
 * toast shows the API message for an ApiException or a generic network error otherwise.
 */
package com.braberel.manager.ui.home.mine.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.mine.api.MineService
import com.braberel.manager.ui.home.mine.event.UserAvatarChangeEvent
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.RxBus
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.json.JSONArray

class PersonalInfoModel : BaseViewModel() {


    /**
     * Created on first use, so a model that never sends an update builds no service.
     */
    private val mineService: MineService by lazy {
        RetrofitManager.createService(MineService::class.java)
    }

    /**
     * Holds the avatar URL returned by the server after changeHeadImg, not the URL produced by the
     * image upload.
     */
    val headImage = MutableLiveData<String>()
    val phoneNum = MutableLiveData<String>()

    val idCardNumber = MutableLiveData<String>()
    val sex = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()

    fun uploadHeadImage(context: Context, pathList: List<String>) {
        LMImageUploader.compressAndUpload(context, pathList, "user", object : UploadListener {
            override fun onSuccess(s: String) {
                // The upload result is parsed as a JSON array and its first element is taken as
                // the image URL. An empty array makes get(0) throw JSONException, and a non-string
                // element fails the cast. Only one URL is used even if pathList has several paths.
                val jsonArray = JSONArray(s)
                updateHeadImage(context, jsonArray.get(0) as String)
            }

            override fun onError(s: String, msg: String) {
                CustomToast.makeNetErrorToast(context, msg, "提交失败")
            }

        })
    }

    private fun updateHeadImage(context: Context, url: String) {
        mineService.changeHeadImg(url)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ simpleResp ->
                    headImage.value = simpleResp.data
                    // The cached avatar is updated before the RxBus event is sent, so anything
                    // reacting to UserAvatarChangeEvent finds the new URL already in
                    // UserInfoManager.
                    UserInfoManager.updateUserAvatarUrl(simpleResp.data)
                    CustomToast.makeToast(context, "设置成功")
                    RxBus.getInstance().send(UserAvatarChangeEvent())
                }, { throwable ->
                    if (throwable is ApiException) {
                        CustomToast.makeToast(context, throwable.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }

    fun updateSex(context: Context, sex: String) {
        mineService.changeSex(sex)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ simpleResp ->
                    CustomToast.makeToast(context, "设置成功")
                    UserInfoManager.updateUserGender(sex)
                    // The parameter sex shadows the LiveData field, hence the this. qualifier.
                    // Both stores change only after the server accepts the value.
                    this.sex.value = sex
                }, { throwable ->
                    if (throwable is ApiException) {
                        CustomToast.makeToast(context, throwable.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }

    fun updateBirthday(context: Context, birthday: String) {
        mineService.changeBirthday(birthday)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ simpleResp ->
                    CustomToast.makeToast(context, "设置成功")
                    UserInfoManager.updateUserBirthday(birthday)
                    this.birthday.value = birthday

                }, { throwable ->
                    if (throwable is ApiException) {
                        CustomToast.makeToast(context, throwable.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
                .addTo(compositeDisposable)
    }
}
