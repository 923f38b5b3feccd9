/*
 * Loads paged lists of undealt and dealt rectification problems for a task, and fetches another
 * check's detail URL. Remote lists come from getDealDetailList with a page size of 20 and differ
 * in the first argument, 0 or 1. Each list is posted with a has-more flag to paired LiveData:
 * mUnDealList with mUnDealStatus, and mDealList with mDealStatus. getUnDealDataWithLocal fills the
 * same undealt pair from the local DBFlow table, so observers handle remote and local pages alike.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.extension.trans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean_Table
import com.braberel.manager.ui.check.bean.CheckRectifyProblemListBean
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class CheckRectifySubViewModel : BaseViewModel() {
    /**
     * Each post holds only the requested page, not an accumulated list; remote and local loads
     * both write here.
     */
    val mUnDealList = MutableLiveData<List<CheckRectifyProblemBean>>()
    val mDealList = MutableLiveData<List<CheckRectifyProblemBean>>()
    /**
     * True when another page can be requested; it is set to false whenever a load fails.
     */
    val mUnDealStatus = MutableLiveData<Boolean>()
    val mDealStatus = MutableLiveData<Boolean>()

    /**
     * All filters are optional and are passed through; address and desc go out as problemPosition
     * and description. The listener runs after both success and failure, once the LiveData posts
     * are queued.
     */
    fun getUnDealData(
            context: Context,
            taskId: String,
            curPage: Int,
            firstCategoryId: String? = null,
            secondCategoryId: String? = null,
            address: String? = null,
            desc: String? = null,
            partitionId: String? = null,
            listener: (() -> Unit)? = null
    ) {
        // status is left at the api's default value
        val disposable = CheckApi.getApi().getDealDetailList(
                0,
                taskId,
                curPage,
                20,
                firstCategoryId,
                secondCategoryId,
                problemPosition = address,
                description = desc,
                partitionId = partitionId
        )
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    mUnDealList.postValue(it.data.resultList)
                    // Example: curPage 2 of maxPage 3 gives true, and 3 of 3 gives false.
                    // postValue lets this run from any thread.
                    mUnDealStatus.postValue(it.data.curPage.safe() < it.data.maxPage.safe())
                    listener?.invoke()
                }, {
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    // On failure the list LiveData keeps its previous value and only the has-more
                    // flag is cleared.
                    mUnDealStatus.postValue(false)
                    listener?.invoke()
                })
        disposable.addTo(this.compositeDisposable)
    }

    /**
     * The same request with 1 as its first argument; status is passed positionally, and no
     * completion listener is offered.
     */
    fun getDealData(
            context: Context,
            taskId: String,
            curPage: Int,
            status: String? = null,
            firstCategoryId: String? = null,
            secondCategoryId: String? = null
    ) {
        val disposable = CheckApi.getApi().getDealDetailList(
                1,
                taskId,
                curPage,
                20,
                firstCategoryId,
                secondCategoryId,
                status
        )
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    mDealList.postValue(it.data.resultList)
                    mDealStatus.postValue(it.data.curPage.safe() < it.data.maxPage.safe())
                }, {
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    mDealStatus.postValue(false)
                })
        disposable.addTo(this.compositeDisposable)
    }

    /**
     * Offline variant that reads CheckRectifyProblemBean rows for the task. The category filters
     * compare names rather than ids and are skipped when null or empty. The query runs
     * synchronously on the calling thread.
     */
    fun getUnDealDataWithLocal(
            taskId: String,
            curPage: Int,
            firstCategoryName: String? = null,
            secondCategoryName: String? = null
    ) {
        // Reassigned as each optional condition is chained on with and.
        var set = SQLite.select()
                .from(CheckRectifyProblemBean::class.java)
                .where(CheckRectifyProblemBean_Table.taskId.eq(taskId))

        if (!firstCategoryName.isNullOrEmpty()) {
            set = set.and(CheckRectifyProblemBean_Table.firstCategoryName.eq(firstCategoryName))
        }
        if (!secondCategoryName.isNullOrEmpty()) {
            set = set.and(CheckRectifyProblemBean_Table.secondCategoryName.eq(secondCategoryName))
        }
        // curPage is 1-based: page 3 gives offset 40, which is rows 41 to 60. There is no ordering
        // clause.
        val temp = set.limit(20).offset((curPage - 1) * 20).queryList()
        mUnDealList.postValue(temp)
        // The has-more flag is just whether this page had rows. A last page of 7 rows still
        // reports true, and the following empty page reports false.
        mUnDealStatus.postValue(temp.isNotEmpty())
    }

    /**
     * Uses trans() rather than the transformer used by the list calls. On failure the listener
     * receives null before the toast, so callers must handle a null URL.
     */
    fun getOtherDetailUrl(context: Context, resultId: String, listener: ((String?) -> Unit)?) {
        val disposable = CheckApi.getApi().getOtherCheckDetail(resultId)
                .trans()
                .subscribe({
                    listener?.invoke(it)
                }, {
                    listener?.invoke(null)
                    if (it is ApiException) {
                        CustomToast.makeToast(context, it.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                })
        disposable.addTo(this.compositeDisposable)
    }
}
