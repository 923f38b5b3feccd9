/*
 * Prepares operation steps for submission by uploading the local images they reference and by
 * checking required fields and location range. filterStepPicData and upLoadImage call each other,
 * handling one flagged step per pass. Clearing hasPic on each pass moves the search on, and the
 * listener fires once with the whole list after the last step. Both judge methods show a toast and
 * return false at the first failing step.
 */
package com.braberel.manager.uitls

import android.content.Context
import android.location.Location
import android.text.TextUtils

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener

import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.belvabex.common.utils.safe

import org.json.JSONArray

object UpLoadStepPicUtils {


    //过滤是否有图片的数据
    fun filterStepPicData(context: Context, stepContentList: MutableList<OperationStepDetailBean>, hostId: String, listener: ((list: MutableList<OperationStepDetailBean>) -> Unit)?) {
        // Finds the first step still flagged hasPic == 1 that has a non-empty result; a flagged
        // step with an empty result is never uploaded.
        val stepContentBean: OperationStepDetailBean? = stepContentList.find { it.hasPic?.equals(1) == true && !TextUtils.isEmpty(it.result) }
        if (stepContentBean == null) {
            listener?.invoke(stepContentList)
        } else {
            upLoadImage(context, stepContentBean, hostId, stepContentList, listener)
        }
    }


    //上传图片
    private fun upLoadImage(context: Context, stepContentBean: OperationStepDetailBean, hostId: String, stepContentList: MutableList<OperationStepDetailBean>, listener: ((list: MutableList<OperationStepDetailBean>) -> Unit)?) {
        val picList = (stepContentBean.result?.split(",")) ?: ArrayList<String>()
        //URL或者url的list索引
        val urlListIndex = ArrayList<Int>()
        //本地的list索引
        val localListIndex = ArrayList<Int>()
        // Keeps each entry's original position so uploaded URLs can be merged back in order. With
        // an empty hostId, http or https entries count as remote; otherwise only entries
        // containing hostId do.
        for (i in picList.indices) {
            if (TextUtils.isEmpty(hostId)) {
                if (!picList[i].contains("http://") && !picList[i].contains("https://")) {
                    localListIndex.add(i)
                } else {
                    urlListIndex.add(i)
                }
            } else {
                if (picList[i].contains(hostId)) {
                    urlListIndex.add(i)
                } else {
                    localListIndex.add(i)
                }
            }
        }
        val urlList = if (TextUtils.isEmpty(hostId)) {
            picList.filter { it.contains("http://") || it.contains("https://") }.toMutableList()
        } else {
            // hostId is removed from remote entries, e.g. hostId "H" turns "H/a.jpg" into
            // "/a.jpg".
            picList.filter { it.contains(hostId) }.map { it.replace(hostId, "") }.toMutableList()
        }
        val localList = if (TextUtils.isEmpty(hostId)) {
            picList.filter { !it.contains("http://") && !it.contains("https://") }.toMutableList()
        } else {
            picList.filter { !it.contains(hostId) }.toMutableList()
        }

        // Cleared before any upload, so the recursive filterStepPicData call cannot pick this step
        // again, whether the upload succeeds or fails.
        stepContentBean.hasPic = 0
        if (localList.isEmpty()) {
            if (urlList.isNotEmpty()) {
                stepContentBean.result = urlList.joinToString(",")
            }
            // Nothing needs uploading, so the chain continues synchronously.
            filterStepPicData(context, stepContentList, hostId, listener)
        } else {
            LMImageUploader.compressAndUpload(context, localList, "community", object : UploadListener {
                override fun onSuccess(imageUrls: String?) {
                    if (TextUtils.isEmpty(imageUrls)) {
                        // An empty response, like a parse failure below, keeps only the remote
                        // entries and drops the local ones.
                        stepContentBean.result = if (urlList.isEmpty()) "" else urlList.joinToString(",")
                    } else {
                        try {
                            val jsonArray = JSONArray(imageUrls)
                            val list = ArrayList<String>()
                            // Fills each original slot from urlList or from the response, by the
                            // entry's rank among local entries. Example: result
                            // "H/a.jpg,/sd/b.jpg", hostId "H" and response ["u1"] give
                            // "/a.jpg,u1". Slots the response does not cover are skipped.
                            for (i in picList.indices) {
                                if (urlListIndex.contains(i)) {
                                    val j = urlListIndex.indexOf(i)
                                    if (j < urlList.size) {
                                        list.add(urlList[j])
                                    }
                                }
                                if (localListIndex.contains(i)) {
                                    val j = localListIndex.indexOf(i)
                                    if (j < jsonArray.length()) {
                                        list.add(jsonArray[j].toString())
                                    }
                                }
                            }
                            stepContentBean.result = if (list.isEmpty()) "" else list.joinToString(",")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            stepContentBean.result = if (urlList.isEmpty()) "" else urlList.joinToString(",")
                        }
                    }
                    // Moves on to the next flagged step.
                    filterStepPicData(context, stepContentList, hostId, listener)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    // Failure also drops the local paths, and processing still continues so the
                    // listener is reached.
                    stepContentBean.result = if (urlList.isEmpty()) "" else urlList.joinToString(",")
                    filterStepPicData(context, stepContentList, hostId, listener)
                }

            })
        }
    }

    /**
     * 判断是否按照要求填写完整
     */
    @JvmStatic
    fun judgeStepContent(context: Context, stepContentList: List<OperationStepDetailBean>?): Boolean {
        // An empty or null list passes.
        if (stepContentList.isNullOrEmpty()) {
            return true
        }

        for (stepContentBean in stepContentList) {
            // Only steps with required exactly 1 are checked; null or other values are skipped.
            if (stepContentBean.required == null || 1 != stepContentBean.required) {
                continue
            }
            // For stepStandard 0, only an explicit finished of 0 fails and null passes. Any other
            // stepStandard, null included, needs a non-empty result.
            if (stepContentBean.stepStandard?.equals(0) == true && stepContentBean.finished != null && stepContentBean.finished == 0) {
                CustomToast.makeToast(context, "请完成必填项")
                return false
            }
            if (stepContentBean.stepStandard?.equals(0) != true && TextUtils.isEmpty(stepContentBean.result)) {
                CustomToast.makeToast(context, "请完成必填项")
                return false
            }
        }

        return true
    }

    /**
     * 判断位置是否有效
     */
    @JvmStatic
    fun judgeLocationRight(context: Context, stepContentList: List<OperationStepDetailBean>?): Boolean {
        // Only required location steps (stepStandard 2) that carry both coordinates are checked.
        val contentBean =
            stepContentList?.filter { it.stepStandard?.equals(2) == true && it.required?.equals(1) == true && !TextUtils.isEmpty(it.latitude) && !TextUtils.isEmpty(it.longitude) }
        if (contentBean?.isNotEmpty() == true) {
            for (bean in contentBean) {
                val latitude = LMManagerSharePref.getCommunityLatitude()
                val longitude = LMManagerSharePref.getCommunityLongitude()
                val maxDistance = LMManagerSharePref.getCommunityMaxDistance()
                // Without community coordinates or a positive max distance, the step is not
                // rejected.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || maxDistance <= 0) {
                    continue
                }
                val results = FloatArray(1)
                Location.distanceBetween(
                    latitude.toDouble(),
                    longitude.toDouble(),
                    bean.latitude?.toDoubleOrNull().safe(),
                    bean.longitude?.toDoubleOrNull().safe(),
                    results
                )
                // results[0] is the distance in meters, e.g. maxDistance 500 rejects 620.3 but
                // passes exactly 500.
                if (results[0] > maxDistance) {
                    CustomToast.makeToast(context, "您当前位置超过系统设定的范围，请到项目有效区域内操作或联系管理员")
                    return false
                }
            }
        }
        return true
    }
}
