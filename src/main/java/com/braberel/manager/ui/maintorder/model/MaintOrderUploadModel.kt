/*
 * Uploads a maintenance order's processing record as a start, end or combined submission.
 * uploadData picks the path from which of the bean's insert times are set. Each path compresses
 * and uploads the pictures through LMImageUploader, builds a JSON body from the returned URLs and
 * posts it to the matching MaintOrderApi endpoint. Every path that runs reports one true or false
 * to the optional listener. On request failure it toasts the server message for an ApiException,
 * or a generic network-error string otherwise. Request subscriptions are added to the inherited
 * compositeDisposable.
 */
package com.braberel.manager.ui.maintorder.model

import android.content.Context

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper.createBody
import com.braberel.manager.ui.maintorder.api.MaintOrderApi
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import org.json.JSONArray
import org.json.JSONObject

class MaintOrderUploadModel : BaseViewModel() {

    /**
     * Dispatch rule: only a start time means start, only an end time means end, and both means
     * complete. When neither time is set, no branch matches, nothing is uploaded and the listener
     * is never invoked.
     */
    fun uploadData(context: Context, bean: MaintOrderDealWithBean, listener: ((Boolean) -> Unit)? = null) {
        when {
            bean.endInsertTime.isNullOrEmpty() && !bean.startInsertTime.isNullOrEmpty() -> {
                // 开始处理
                uploadStartData(context, bean, listener)
            }
            !bean.endInsertTime.isNullOrEmpty() && bean.startInsertTime.isNullOrEmpty() -> {
                // 结束处理
                uploadEndData(context, bean, listener)
            }
            !bean.endInsertTime.isNullOrEmpty() && !bean.startInsertTime.isNullOrEmpty() -> {
                // 完成处理
                uploadCompleteData(context, bean, listener)
            }
        }
    }

    /**
     * 开始处理
     */
    private fun uploadStartData(context: Context, bean: MaintOrderDealWithBean, listener: ((Boolean) -> Unit)? = null) {
        // The comma-separated picture string is split into a list of entries for the uploader.
        LMImageUploader.compressAndUpload(context, bean.startPicJson?.split(","), "order", object : UploadListener {
            override fun onSuccess(imageUrls: String) {
                val json = JSONObject()
                // An empty or null remark leaves the optFeedBack key out of the body entirely.
                if (bean.startRemark.isNullOrEmpty().not()) {
                    json.put("optFeedBack", bean.startRemark)
                }
                json.put("optTime", bean.startInsertTime)
                json.put("orderId", bean.orderId)
                // Start records carry orderStatus 2, end records 3; uploadCompleteData reuses the
                // same values.
                json.put("orderStatus", 2)
                // imageUrls must be a JSON array string, otherwise the JSONArray constructor
                // throws a JSONException inside this callback.
                json.put("optPicList", JSONArray(imageUrls))
                val body = createBody(json.toString())
                // Any successful emission counts as success, and the response content is not
                // inspected.
                MaintOrderApi.api.uploadStartMaintOrder(body).trans().subscribe({
                    listener?.invoke(true)
                }, {
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    listener?.invoke(false)
                }).addTo(compositeDisposable)
            }

            // If the picture upload fails, no request is sent; the error message is toasted and
            // the listener gets false.
            override fun onError(errorCode: String, errorMessage: String) {
                CustomToast.makeNetErrorToast(context, errorMessage)
                listener?.invoke(false)
            }
        })
    }

    /**
     * 结束处理
     */
    private fun uploadEndData(context: Context, bean: MaintOrderDealWithBean, listener: ((Boolean) -> Unit)? = null) {
        // Mirrors uploadStartData but uses the end remark, end time, end pictures and status 3.
        LMImageUploader.compressAndUpload(context, bean.endPicJson?.split(","), "order", object : UploadListener {
            override fun onSuccess(imageUrls: String) {
                val json = JSONObject()
                if (bean.endRemark.isNullOrEmpty().not()) {
                    json.put("optFeedBack", bean.endRemark)
                }
                json.put("optTime", bean.endInsertTime)
                json.put("orderId", bean.orderId)
                json.put("orderStatus", 3)
                json.put("optPicList", JSONArray(imageUrls))
                val body = createBody(json.toString())
                MaintOrderApi.api.uploadEndMaintOrder(body).trans().subscribe({
                    listener?.invoke(true)
                }, {
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    listener?.invoke(false)
                }).addTo(compositeDisposable)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                CustomToast.makeNetErrorToast(context, errorMessage)
                listener?.invoke(false)
            }
        })
    }

    /**
     * 完成处理
     */
    private fun uploadCompleteData(context: Context, bean: MaintOrderDealWithBean, listener: ((Boolean) -> Unit)? = null) {
        // A null picture string becomes an empty list so the size sum below stays valid. An empty
        // but non-null string still splits into one empty entry.
        val startList = bean.startPicJson?.split(",") ?: ArrayList()
        val endList = bean.endPicJson?.split(",") ?: ArrayList()
        val allList = ArrayList<String>()
        allList.addAll(startList)
        allList.addAll(endList)
        // Start pictures go first, then end pictures, so the returned URLs can be split back by
        // position.
        LMImageUploader.compressAndUpload(context, allList, "order", object : UploadListener {
            override fun onSuccess(imageUrls: String) {
                val array = JSONArray(imageUrls)
                val result = ArrayList<String>()
                (0 until array.length()).forEach {
                    result.add(array.get(it).toString())
                }
                // The URLs are used only if the uploader returned exactly one URL per entry sent.
                if (result.size == startList.size + endList.size) {
                    val jsonArray = JSONArray()
                    val startJson = JSONObject()
                    if (bean.startRemark.isNullOrEmpty().not()) {
                        startJson.put("optFeedBack", bean.startRemark)
                    }
                    startJson.put("optTime", bean.startInsertTime)
                    startJson.put("orderId", bean.orderId)
                    startJson.put("orderStatus", 2)
                    val startArray = JSONArray()
                    // Example with 2 start and 3 end pictures: the result has 5 URLs, indices 0 to
                    // 1 go to the start record and 2 to 4 go to the end record.
                    result.subList(0, startList.size).forEach {
                        startArray.put(it)
                    }
                    startJson.put("optPicList", startArray)
                    jsonArray.put(startJson)

                    val endJson = JSONObject()
                    if (bean.endRemark.isNullOrEmpty().not()) {
                        endJson.put("optFeedBack", bean.endRemark)
                    }
                    endJson.put("optTime", bean.endInsertTime)
                    endJson.put("orderId", bean.orderId)
                    endJson.put("orderStatus", 3)
                    val endArray = JSONArray()
                    result.subList(startList.size, result.size).forEach {
                        endArray.put(it)
                    }
                    endJson.put("optPicList", endArray)
                    jsonArray.put(endJson)
                    // The body is a two-element array, the start record followed by the end
                    // record.
                    val body = createBody(jsonArray.toString())
                    MaintOrderApi.api.uploadCompleteMaintOrder(body).trans().subscribe({
                        listener?.invoke(true)
                    }, {
                        if (it is ApiException) {
                            CustomToast.makeToast(context, it.resp?.msg?.safe())
                        } else {
                            CustomToast.makeToast(context, R.string.no_net_or_net_error)
                        }
                        listener?.invoke(false)
                    }).addTo(compositeDisposable)
                } else {
                    // On a count mismatch, no request is made and no toast is shown; only the
                    // listener is told false.
                    listener?.invoke(false)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                CustomToast.makeNetErrorToast(context, errorMessage)
                listener?.invoke(false)
            }
        })
    }
}
