/*
 * Validates and submits a maintenance evaluation. saveEvaluate checks the text and the two score
 * values, shows a progress dialog and builds a JSON body. It then either posts the body directly
 * or first compresses and uploads the pictures and adds their URLs. saveData makes the network
 * call, closes the dialog on every outcome and publishes true on submitStatus only on success. The
 * score LiveData values are expected to be filled in before saveEvaluate is called.
 */
package com.braberel.manager.ui.maintain.model

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.maintain.api.MaintService
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import org.json.JSONArray
import org.json.JSONObject

class MaintEvaluateModel: BaseViewModel() {

    /**
     * Scores are held as strings and sent unchanged in the JSON body. saveEvaluate only parses
     * them to check that they are nonzero.
     */
    val mQualityScore = MutableLiveData<String>()
    val mSpeedScore = MutableLiveData<String>()

    private val api by lazy { RetrofitManager.createService(MaintService::class.java) }

    /**
     * Set to true only after a successful submission. Failures never write to it, so any emission
     * means the evaluation was saved.
     */
    val submitStatus = MutableLiveData<Boolean>()

    fun saveEvaluate(mContext: Context, maintLogId: String, contentString: String, picList: List<String>) {
        if (TextUtils.isEmpty(contentString)) {
            CustomToast.makeToast(mContext, "请输入评价内容")
            return
        }
        // A zero score, such as "0.0", counts as not rated and stops the submission before the
        // progress dialog appears.
        if (mQualityScore.value.safe("0.0").toFloat() == 0f) {
            CustomToast.makeToast(mContext, R.string.hint_order_assess_quality)
            return
        }

        if (mSpeedScore.value.safe("0.0").toFloat() == 0f) {
            CustomToast.makeToast(mContext, R.string.hint_order_assess_speed)
            return
        }

        // Every path from here closes this dialog: both saveData callbacks and the upload onError
        // callback.
        ProgressDialogUtils.showProgress(mContext, "数据上传中…", false)

        val jsonObject = JSONObject().apply {
            put("appraiseContent", contentString)
            put("appraiseQuality", mQualityScore.value)
            put("appraiseSpeed", mSpeedScore.value)
            put("maintLogId", maintLogId)
        }

        // With no pictures, the request is sent without an appraiseImg field.
        if (picList.isEmpty()) {// 没有图片时 不上传图片
            saveData(mContext, jsonObject)
        }else{
            LMImageUploader.compressAndUpload(mContext, picList, "device", object : UploadListener {
                override fun onSuccess(imageUrls: String) {
                    if (TextUtils.isEmpty(imageUrls)) {//没有图片时 不上传图片
                        saveData(mContext, jsonObject)
                    } else {
                        // The upload result is read as a JSON array and joined with commas, so
                        // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
                        try {
                            val picResult = JSONArray(imageUrls)
                            val picUrls = ArrayList<String?>()
                            picResult.let {
                                for (i in 0 until it.length()) {
                                    picUrls.add(it[i].toString())
                                }
                            }
                            jsonObject.put("appraiseImg", picUrls.joinToString(","))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }finally {
                            // Runs even when parsing fails, so the evaluation is still submitted,
                            // just without appraiseImg.
                            saveData(mContext, jsonObject)
                        }
                    }
                }

                // An upload failure ends the flow here: nothing is submitted and submitStatus is
                // not changed.
                override fun onError(errorCode: String, errorMessage: String) {
                    CustomToast.makeToast(mContext, errorMessage)
                    ProgressDialogUtils.cancelProgress()
                }
            })
        }

    }

    /**
     * Posts the body and reports the outcome. An ApiException shows the message from its response,
     * and any other error shows a generic network message.
     */
    private fun saveData(context: Context, jsonObject: JSONObject) {
        val disposable = api.saveDeviceMaintEvaluate(HttpsHelper.createBody(jsonObject.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    ProgressDialogUtils.cancelProgress()
                    CustomToast.makeToast(context, R.string.commit_success)
                    submitStatus.value = true
                }, {
                    ProgressDialogUtils.cancelProgress()
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })

        // Registers the subscription with the base class's compositeDisposable so it is disposed
        // together with the others.
        disposable.addTo(compositeDisposable)
    }
}
