/*
 * Loads one page of task executors from the custom-tasks service and publishes it through
 * LiveData. getExecutorList sends the optional name filter, the user type and the paging values,
 * and its subscription is added to compositeDisposable. On success it publishes the result list
 * and then whether more pages exist. On failure it sets the status to false and shows a toast.
 */
package com.braberel.manager.ui.customtasks.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class CustomTaskChooseExecutorModel : BaseViewModel() {//查询 执行人列表
    /**
     * Holds the server's has-more flag on success and false on any error, so false can mean either
     * the last page or a failed request.
     */
    val mResultStatus = MutableLiveData<Boolean>()//请求成功的结果
    val executorList = MutableLiveData<List<CustomTaskExecutorBean>>()//任务执行列表
    private val mApi: CustomTasksService by lazy {
        RetrofitManager.createService(
            CustomTasksService::class.java
        )
    }

    fun getExecutorList(
        context: Context,
        page: Int,
        pageSize: Int,
        userName: String? = null,
        userType: String
    ) {
        mApi.getCustomTaskExecutor(
            userName,
            userType,
            page,
            pageSize
        )
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // The list is set before the status, so an observer that reacts to the status can
                // already read the new list.
                executorList.value = it.data.resultList
                mResultStatus.value = it.data.pageResult.isHasMore
            }, {
                mResultStatus.value = false
                // An API error shows the server's own message; any other failure shows the generic
                // network error string.
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
            }).addTo(compositeDisposable)
    }
}
