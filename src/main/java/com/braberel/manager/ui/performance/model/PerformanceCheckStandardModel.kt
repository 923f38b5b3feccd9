/*
 * Backs the performance check standard screens by collecting second-level standard items,
 * uploading any local photo paths on them, building a JSON body, sending it through PerformanceApi
 * and reporting the outcome by toast and the caller's callback. Both submit methods first run
 * filterPhotoData. It walks the list item by item through upLoadImage's asynchronous callbacks and
 * replaces each item's photos with server URLs in their original order. The request is built only
 * when that walk ends, so the JSON reads the rewritten photo lists. The photoUploadFailed flag is
 * shared between the walk and the submit callbacks, and every request is added to
 * compositeDisposable.
 */
package com.braberel.manager.ui.performance.model

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.performance.api.PerformanceApi
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean_Table
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean
import com.braberel.manager.ui.performance.event.PerformanceRefreshEvent
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class PerformanceCheckStandardModel : BaseViewModel() {

    /**
     * Three-level data: first-level beans hold categoryList, each category holds standardList, and
     * submitDataWithTask submits the flattened standardList items.
     */
    val mStandardData = MutableLiveData<List<PerformanceFirstStandardBean>>()

    /**
     * Set by upLoadImage on an upload error and reset when a new walk starts at index 0; it is one
     * field per instance, so overlapping submissions on the same model share it.
     */
    private var photoUploadFailed = false

    /**
     * 提交任务
     * isElevator ：是否是电梯类型，需要提交电梯相关信息
     */
    fun submitDataWithTask(context: Context, taskId: String?, isElevator: Boolean, listener: ((isSuccess: Boolean, isDel: Boolean) -> Unit)?) {
        // With no value posted yet, nothing is submitted and the listener is never called.
        mStandardData.value?.let {
            val resultData = ArrayList<PerformanceStandardInfoBean>()
            // Flattens every category's standardList into one list, skipping null categoryList or
            // standardList; map is used only for its side effect.
            it.map { item -> item.categoryList?.map { category -> category.standardList?.let { list -> resultData.addAll(list) } } }
            // The lambda runs once, after every item's photos are processed or after the first
            // upload error.
            filterPhotoData(0, resultData) {
                if (photoUploadFailed) {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    listener?.invoke(false, false)
                    return@filterPhotoData
                }
                val infoObj = JSONObject().apply {
                    put("taskId", taskId)
                    if (isElevator) {
                        // Reads the locally stored counts whose id equals taskId; if no row
                        // exists, the three elevator fields are left out of the body.
                        val bean: ElevatorPerformanceNumBean? = SQLite.select()
                                .from(ElevatorPerformanceNumBean::class.java)
                                .where(ElevatorPerformanceNumBean_Table.id.eq(taskId))
                                .querySingle()
                        bean?.let {
                            put("elevatorCount", bean.elevatorCount)
                            put("repairCount", bean.repairCount)
                            put("closePeopleCount", bean.closePeopleCount)
                        }
                    }
                }

                val submitArray = JSONArray()
                resultData.map { item ->
                    val standardInfo = JSONObject().apply {
                        put("id", item.id)
                        if (!item.remark.isNullOrEmpty()) {
                            put("remark", item.remark)
                        }
                        // A null or empty score is sent as "0.00", e.g. deductScore "" becomes
                        // "0.00" while "1.5" is sent unchanged.
                        put("deductScore", if (item.deductScore.safe().isEmpty()) "0.00" else item.deductScore.safe())
                        put("withhold", if (item.withhold.safe().isEmpty()) "0.00" else item.withhold.safe())
                        // Items without photos get no imageUrls key at all, unlike
                        // submitWithReport which always sends an array.
                        if (item.photos.isNotEmpty()) {
                            val arrayPhoto = JSONArray()
                            item.photos.map { photo ->
                                arrayPhoto.put(photo)
                            }
                            put("imageUrls", arrayPhoto)
                        }
                    }
                    submitArray.put(standardInfo)
                }

                infoObj.put("submitList", submitArray)
                PerformanceApi.getApi().submitPerformanceTaskDetail(HttpsHelper.createBody(infoObj.toString()))
                        .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@PerformanceCheckStandardModel))
                        .subscribe({
                            try {
                                // Local cleanup runs only after the server accepts the submission;
                                // any exception is printed and success is still reported.
                                resultData.map { item ->
                                    item.delete()
                                }
                                // Removes the task's performance_<taskId> folder under the app's
                                // files directory.
                                Utils.delFolder("${context.filesDir.path}${File.separator}performance_${taskId}")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            CustomToast.makeToast(context, R.string.commit_success)
                            listener?.invoke(true, true)
                        }, {
                            if (it is ApiException) {
                                CustomToast.makeToast(context, it.resp?.msg?.safe())
                                // Only server status "106" reports isDel as true on failure; every
                                // other error reports (false, false).
                                if ("106" == it.resp?.status) {
                                    listener?.invoke(false, true)
                                } else {
                                    listener?.invoke(false, false)
                                }
                            } else {
                                CustomToast.makeToast(context, R.string.no_net_or_net_error)
                                listener?.invoke(false, false)
                            }
                        }).addTo(compositeDisposable)
            }
        }
    }

    /**
     * 提交上报
     */
    fun submitWithReport(context: Context, reportId: String, standardInfoList: ArrayList<PerformanceStandardInfoBean>, listener: ((isSuccess: Boolean) -> Unit)?) {
        // Unlike the task path, failure callbacks here fire before the toast, and the listener has
        // no isDel flag.
        filterPhotoData(0, standardInfoList) {
            if (photoUploadFailed) {
                listener?.invoke(false)
                CustomToast.makeToast(context, R.string.no_net_or_net_error)
                return@filterPhotoData
            }
            val infoObj = JSONObject().apply {
                put("reportId", reportId)
            }
            val submitArray = JSONArray()
            standardInfoList.map {item ->
                val standardInfoObj = JSONObject().apply {
                    put("id", item.id)
                    put("taskId", item.taskId)
                    // The remark is always present, while deductScore and withhold are sent as
                    // stored, without the "0.00" default.
                    put("remark", item.remark.safe())
                    put("deductScore", item.deductScore)
                    put("withhold", item.withhold)
                    val arrayPhoto = JSONArray()
                    item.photos.map { photo ->
                        arrayPhoto.put(photo)
                    }
                    put("imageUrls",arrayPhoto)
                }
                submitArray.put(standardInfoObj)
            }
            infoObj.put("standardList", submitArray)
            PerformanceApi.getApi().submitPerformanceReportDetail(HttpsHelper.createBody(infoObj.toString()))
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@PerformanceCheckStandardModel))
                    .subscribe({
                        CustomToast.makeToast(context, R.string.commit_success)
                        // The folder is named from the first item's taskId, so the list is assumed
                        // to belong to one task.
                        Utils.delFolder("${context.filesDir.path}${File.separator}performance_${standardInfoList.firstOrNull()?.taskId}")
                        listener?.invoke(true)
                    }, {
                        listener?.invoke(false)
                        if (it is ApiException) {
                            CustomToast.makeToast(context, it.resp?.msg?.safe())
                        } else {
                            CustomToast.makeToast(context, R.string.no_net_or_net_error)
                        }
                    }).addTo(compositeDisposable)
        }
    }

    /**
     * 依次处理每一项中的图片路径，上传非网络图片，全部处理完后回调 listener
     * @param dataList 第二级专评分标准数组 List<PerformanceStandardInfoBean>
     */
    private fun filterPhotoData(index: Int, dataList: ArrayList<PerformanceStandardInfoBean>, listener: (() -> Unit)?) {
        // Items are handled one after another through callbacks, and the listener runs once after
        // the last one or after an upload failure. An empty list calls the listener at once.
        if (index == 0) photoUploadFailed = false
        // Each step is started by the previous item's completion, so uploads never overlap within
        // one walk.
        if (index < dataList.size) {
            val item = dataList[index]
            upLoadImage(index, item, dataList, listener)
        } else {
            // Reached after the last item, or at once for an empty list.
            listener?.invoke()
        }
    }


    /**
     * 1.  在该层的图片中选择本地图片路径，剩下的是网络图片；
     * 2.  上传本地图片，得到图片服务器返回的地址数组；
     * 3.  按原来的顺序合并网络图片和上传后的图片地址；
     * 4.  上传失败时保留原图片并停止提交。
     */
    private fun upLoadImage(index: Int, standardInfoBean: PerformanceStandardInfoBean, dataList: ArrayList<PerformanceStandardInfoBean>, listener: (() -> Unit)?) {
        if (standardInfoBean.photos.isNullOrEmpty()) {
            filterPhotoData(index + 1, dataList, listener)
        } else {
            val pos1: ArrayList<Int> = ArrayList()
            val pos2: ArrayList<Int> = ArrayList()
            val size = standardInfoBean.photos.size
            for (i in 0 until size) {
                if (standardInfoBean.photos[i].contains("http://") || standardInfoBean.photos[i].contains("https://")) {
                    pos1.add(i)
                } else {
                    pos2.add(i)
                }
            }
            val netData: MutableList<String> = standardInfoBean.photos.filter { item ->
                item.contains("http://") || item.contains("https://")
            }.toMutableList()
            val uploadlist = standardInfoBean.photos.filter { item ->
                !item.contains("http://") && !item.contains("https://")
            }.toMutableList()

            // When every photo is already a URL, the item is left unchanged and the walk moves on.
            if (uploadlist.isNullOrEmpty()) {
                filterPhotoData(index + 1, dataList, listener)
            } else {
                // The uploader receives only the local paths; "community" is passed through as
                // given.
                LMImageUploader.upload(uploadlist, "community", object : UploadListener {
                    override fun onSuccess(imageUrls: String?) {
                        if (TextUtils.isEmpty(imageUrls)) {
                            // An empty response keeps only the network URLs, so the item's local
                            // photos are dropped.
                            standardInfoBean.photos = netData as ArrayList<String>
                        } else {
                            try {
                                val array = JSONArray(imageUrls)
                                val newData: ArrayList<String> = ArrayList()
                                val picsize = standardInfoBean.photos.size
                                for (k in 0 until picsize) {
                                    if (pos1.contains(k)) {
                                        val pos = pos1.indexOf(k)
                                        if (pos < netData.size) {
                                            newData.add(netData[pos])
                                        }
                                    }
                                    if (pos2.contains(k)) {
                                        val pos = pos2.indexOf(k)
                                        // If the server returns fewer URLs than were uploaded, the
                                        // missing positions are skipped rather than failing.
                                        if (pos < array.length()) {
                                            newData.add(array.get(pos).toString())
                                        }
                                    }
                                }
                                standardInfoBean.photos = newData
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A response that is not a JSON array also leaves only the network
                                // URLs.
                                standardInfoBean.photos = netData as ArrayList<String>
                            }
                        }
                        // Advances only after this item's photos are replaced, so later steps and
                        // the final payload see the new URLs.
                        filterPhotoData(index + 1, dataList, listener)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        // On upload failure the local paths stay on the item, and submission
                        // stops and reports a failure.
                        photoUploadFailed = true
                        // The walk ends here, leaving later items unprocessed, and the submit
                        // callback sees the flag and stops.
                        listener?.invoke()
                    }
                })
            }
        }
    }

    /**
     * 拒绝
     */
    fun refuseReport(context: Context, reportId: String, listener: ((isSuccess: Boolean) -> Unit)?) {
        PerformanceApi.getApi().refusePerformanceReport(reportId).compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    // Subscribers receive closePage = true before the caller's listener is told of
                    // success.
                    EventBus.getDefault().post(PerformanceRefreshEvent().apply {
                        closePage = true
                    })
                    listener?.invoke(true)
                }, {
                    // Failure reports false first, then shows the server message for an
                    // ApiException or the generic network error otherwise.
                    listener?.invoke(false)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable)
    }
}
