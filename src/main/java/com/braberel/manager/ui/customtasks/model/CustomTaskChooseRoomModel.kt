/*
 * Builds a JSON request for one page of rooms and posts it to one of two service endpoints, chosen
 * by task type. getManageScopeList always adds the page, a fixed page size and the task type, adds
 * each text filter only when it is non-empty, and adds the filter type and room ids only for a
 * non-zero filterType. Both endpoints feed the same three LiveData fields: the list, the page
 * result and then the status. On error only the status changes, so the list and page result keep
 * their earlier values.
 */
package com.braberel.manager.ui.customtasks.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.PageResult

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.customtasks.bean.CustomTaskRoomBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.belvabex.common.utils.addTo

import org.json.JSONArray
import org.json.JSONObject

/**
 * 涉及房间时
 *
 *     请求接口
 *          getRoomListByVisit: 进访
 *          getRoomList: 其他
 */

class CustomTaskChooseRoomModel : BaseViewModel() {
    private val mService: CustomTasksService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }
    /**
     * Rooms of the most recent successful page, from either endpoint.
     */
    val mRoomList = MutableLiveData<List<CustomTaskRoomBean>>()
    var mPageResult = MutableLiveData<PageResult>()
    /**
     * True after a successful load and false after a failed one; it is written after the list and
     * page result.
     */
    var mStatus = MutableLiveData<Boolean>()//成功失败

    fun getManageScopeList(
        page: Int, taskType: Int, filterType: Int,
        roomIds: Set<String>, blockName: String? = null, buildingNumber: String? = null,
        unit: String? = null, room: String? = null
    ) {
        val data = JSONObject()
        data.put("curPage", page)
        // The page size is fixed at 20 whatever the caller expects, so callers paging through
        // results must count in steps of 20.
        data.put("pageSize", 20)
        data.put("taskType", taskType)
        // Null or empty filters are left out of the body completely rather than sent as empty
        // strings.
        if(!TextUtils.isEmpty(blockName))
            data.put("blockName", blockName)
        if(!TextUtils.isEmpty(buildingNumber))
            data.put("buildingNumber", buildingNumber)
        if(!TextUtils.isEmpty(unit))
            data.put("unit", unit)
        if(!TextUtils.isEmpty(room))
            data.put("room", room)
        // A filterType of 0 sends neither filterType nor roomIds, so the roomIds argument is
        // ignored in that case; with filterType 1 and ids {"a","b"} the body gains "filterType":1
        // and "roomIds":["a","b"].
        if (filterType != 0) {
            data.put("filterType", filterType)
            val tempArray = JSONArray()
            roomIds.map { tempArray.put(it) }
            data.put("roomIds", tempArray)
        }

        val body = HttpsHelper.createBody(data.toString())

        if (taskType == 5) {     // 进访任务查询内容有所不同
            mService.getRoomListByVisit(body)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    mRoomList.value = it.data.resultList
                    mPageResult.value = it.data.pageResult
                    mStatus.value = true
                }, {
                    mStatus.value = false
                }).addTo(compositeDisposable)

        } else {
            mService.getRoomList(body)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    mRoomList.value = it.data.resultList
                    mPageResult.value = it.data.pageResult
                    mStatus.value = true
                }, {
                    mStatus.value = false
                }).addTo(compositeDisposable)

        }
    }
}
