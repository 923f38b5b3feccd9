/*
 * Submits the user's ID card. uploadIdCardInfo shows a progress dialog, uploads the card image and
 * maps the sex string to a number. It then calls updateIdCardInfo to send the card number, image
 * URL, sex and birthday. The dialog stays up across both steps and is cancelled on an upload
 * failure and on either outcome of the request. On success, a non-null sex and birthday are cached
 * in UserInfoManager and the caller's listener receives the values that were sent.
 */
package com.braberel.manager.ui.home.mine.model

import android.content.Context
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.mine.api.MineService
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.json.JSONArray

class UpdateIdCardModel : BaseViewModel() {

    private val mineService: MineService by lazy {
        RetrofitManager.createService(MineService::class.java)
    }


    fun uploadIdCardInfo(context: Context, cardNumber: String, cardImgBackground: String, sex: String?, birthday: String?, listener: ((String, Int?, String?) -> Unit)?) {
        ProgressDialogUtils.showProgress(context)
        LMImageUploader.compressAndUpload(context, listOf(cardImgBackground), "user", object : UploadListener {
            override fun onSuccess(s: String) {
                // As in the avatar flow, the first element of the upload's JSON array is taken as
                // the image URL, and an empty array throws from get(0).
                val jsonArray = JSONArray(s)
                // "1" and "2" are the only gender codes sent to the server
                val sexValue = when (sex) {
                    "1" -> 1
                    "2" -> 2
                    else -> null
                }
                updateIdCardInfo(context, cardNumber, jsonArray.get(0) as String, sexValue, birthday, listener)
            }

            override fun onError(s: String, msg: String) {
                ProgressDialogUtils.cancelProgress()
                CustomToast.makeNetErrorToast(context, msg, "提交失败")
            }

        })
    }

    private fun updateIdCardInfo(context: Context, cardNumber: String, cardImgBackground: String, sex: Int?, birthday: String?, listener: ((String, Int?, String?) -> Unit)?) {
            mineService.updateCardInfo(1, cardNumber, cardImgBackground, sex, birthday)
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .subscribe({ simpleResp ->
                        ProgressDialogUtils.cancelProgress()
                        CustomToast.makeToast(context, "提交成功")
                        // The Int is turned back into its string form, so gender 1 is cached as
                        // "1". A null sex or birthday leaves the cached value unchanged.
                        sex?.let {
                            UserInfoManager.updateUserGender("$it")
                        }
                        birthday?.let {
                            UserInfoManager.updateUserBirthday(it)
                        }
                        // The listener receives the mapped sex rather than the original string:
                        // for example, input "2" arrives as 2 and "0" arrives as null.
                        listener?.invoke(cardNumber, sex, birthday)
                    }, { throwable ->
                        ProgressDialogUtils.cancelProgress()
                        if (throwable is ApiException) {
                            CustomToast.makeToast(context, throwable.resp?.msg?.safe())
                        } else {
                            CustomToast.makeToast(context, R.string.no_net_or_net_error)
                        }
                    })
                    .addTo(compositeDisposable)
        }
    }
