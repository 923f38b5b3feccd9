/*
 * Submits a locally stored ToUploadCheckBean, looked up by resultId, to the server, uploading its
 * pictures first when it has any. upLoadData opens a progress dialog and reads the row. It then
 * calls saveData either directly or once LMImageUploader returns the image URLs. saveData builds
 * the JSON body, posts it through problemDealSave and, on success, deletes the local row and
 * passes the status to the listener. The dialog is cancelled on a missing row, on an image upload
 * error, and on the save request's success or failure.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.dbuitls.db.sqlite.Selector
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.ToUploadCheckBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.LogUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.json.JSONArray
import org.json.JSONObject

class CheckRectifyOpinionViewModel : BaseViewModel() {
    /**
     * Set to null when no row matches resultId or the row is not a ToUploadCheckBean, because of
     * the as? cast.
     */
    val mToUploadCheckBean = MutableLiveData<ToUploadCheckBean>()

    fun getToUpLoadCheckDetail(resultId: String?) {
        // The database query runs synchronously on the caller's thread, and setting .value
        // requires the main thread.
        mToUploadCheckBean.value = LMmanagerApplication.dbUtils
                .findFirst(Selector.from(ToUploadCheckBean::class.java)
                        .where("resultId", "=", resultId)
                ) as? ToUploadCheckBean
    }

    fun upLoadData(context: Context, resultId: String?, listener: ((String?) -> Unit)?) {
        // The dialog is opened before the lookup, so the missing-row branch below must close it as
        // well.
        ProgressDialogUtils.showProgress(context, "数据上传中…", false)
        val toUploadCheckBean = LMmanagerApplication.dbUtils
                .findFirst(Selector.from(ToUploadCheckBean::class.java)
                        .where("resultId", "=", resultId)
                ) as? ToUploadCheckBean ?: run {
                    // With no matching row, the flow ends here and the listener is never called.
                    ProgressDialogUtils.cancelProgress()
                    return
                }
        // picString is a comma-separated list handed to the uploader; with none, the record is
        // saved without a pictures field.
        if (TextUtils.isEmpty(toUploadCheckBean.picString)) {
            saveData(context, toUploadCheckBean, listener)
        } else {
            // For example, "a.jpg,b.jpg" becomes two entries.
            val pics = toUploadCheckBean.picString?.split(",")
            LMImageUploader.upload(pics, "device", object : UploadListener {
                override fun onSuccess(imageUrls: String?) {
                    LogUtil.e("上传图片成功", imageUrls)
                    // An empty result, or one that does not parse as a JSON array, still saves the
                    // record, just without dealResultPicUrls.
                    if (TextUtils.isEmpty(imageUrls)) {
                        saveData(context, toUploadCheckBean, listener)
                    } else {
                        try {
                            val jsonArray = JSONArray(imageUrls)
                            saveData(context, toUploadCheckBean, listener, jsonArray)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            saveData(context, toUploadCheckBean, listener)
                        }
                    }
                }

                // An upload failure stops the flow: the row stays in the database and the listener
                // is not called.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    CustomToast.makeToast(context, errorMessage)
                    ProgressDialogUtils.cancelProgress()
                }
            })
        }
    }

    /**
     * Maps the bean fields to the request keys. jsonArray defaults to null, so callers without
     * uploaded images leave dealResultPicUrls out.
     */
    private fun saveData(
            context: Context,
            toUploadCheckBean: ToUploadCheckBean,
            listener: ((String?) -> Unit)?,
            jsonArray: JSONArray? = null
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("dealResult", toUploadCheckBean.content)
        jsonObject.put("taskResultId", toUploadCheckBean.resultId)
        jsonObject.put("dealType", toUploadCheckBean.status)
        jsonObject.put("intime", toUploadCheckBean.addTime)
        if (jsonArray != null) {
            jsonObject.put("dealResultPicUrls", jsonArray)
        }

        val disposable = CheckApi.getApi().problemDealSave(HttpsHelper.createBody(jsonObject.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    ProgressDialogUtils.cancelProgress()
                    try {
                        // The local row is deleted only after the server accepts the save. A
                        // failed delete is only printed, so the success toast and listener still
                        // run.
                        LMmanagerApplication.dbUtils.delete<ToUploadCheckBean>(toUploadCheckBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    CustomToast.makeToast(context, R.string.save_success)
                    listener?.invoke(toUploadCheckBean.status.safe())
                }, {
                    // On failure the row is kept. ApiException shows the server's message; any
                    // other error shows a generic network message.
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    ProgressDialogUtils.cancelProgress()
                })
        disposable.addTo(this.compositeDisposable)
    }
}
