/*
 * Loads the rectification task list for a screen, one page at a time, and serves it through
 * LiveData, falling back to the local database when the request fails. A successful first page
 * with no status or category filter, requested with needLoadProblem, replaces the whole local
 * table and starts an offline download for its task ids. On a failed first page, getFirstLocalData
 * filters those cached rows by status and category name. getCategoryData separately fills the
 * category list used for filtering.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean
import com.braberel.manager.ui.check.bean.CheckRectifyBean
import com.braberel.manager.ui.check.bean.CheckRectifyBean_Table
import com.braberel.manager.ui.check.utils.RectifyProblemOfflineHelper
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class CheckRectifyViewModel : BaseViewModel() {

    /**
     * Holds the rows of the latest page, whether from the API or from the local fallback.
     */
    val mRectifyList = MutableLiveData<List<CheckRectifyBean>>()

    val mCategoryList = MutableLiveData<List<CheckFirstCategoryBean>>()

    /**
     * Tells the screen whether a further page can be requested. Any failed request sets it to
     * false.
     */
    var mHasNext = MutableLiveData<Boolean>()

    fun getRectifyListData(context: Context, curPage: Int, pageSize: Int, status: String?, firstCategoryId: String?, firstCategoryName: String, needLoadProblem: Boolean, onResultListener: ((success: Boolean) -> Unit)? = null) {
        CheckApi.getApi().getRectifyList(curPage, pageSize, status, firstCategoryId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ response ->
                    onResultListener?.invoke(true)
                    // The cache is replaced only from the unfiltered first page, so the local
                    // table mirrors the server's first page and never holds a filtered subset.
                    if (curPage == 1) {
                        response.data.resultList?.let {
                            if (needLoadProblem) {
                                if (status.isNullOrEmpty()) {
                                    if (firstCategoryId.isNullOrEmpty()) {
                                        insertFirsPageDataToDb(it)
                                        // Takes each task id, with the safe helper standing in for
                                        // a missing id, and passes the ids to the helper that
                                        // fetches problem data for offline use.
                                        RectifyProblemOfflineHelper.downloadData(it.map { it.taskId.safe() })
                                    }
                                }
                            }
                        }
                    }
                    mRectifyList.postValue(response.data.resultList)
                    // The value comes from the server's page counters. For example, maxPage 3 with
                    // curPage 2 gives true, and curPage 3 gives false.
                    mHasNext.postValue(response.data.maxPage > response.data.curPage)
                }, { e ->
                    onResultListener?.invoke(false)
                    mHasNext.postValue(false)
                    if (e is ApiException) {
                        CustomToast.makeToast(context, e.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }

                    // Only the first page has a cached fallback, because only first-page rows are
                    // ever written locally.
                    if (curPage == 1) {
                        // The category name is passed rather than the id, because the local query
                        // matches the name text in taskCategory.
                        getFirstLocalData(status, firstCategoryName)
                    }
                })
                .addTo(compositeDisposable)
    }

    /**
     * All old rows are deleted before the new ones are saved, inside one async transaction, so no
     * earlier page's rows survive. The method returns before the transaction finishes.
     */
    private fun insertFirsPageDataToDb(dataList: List<CheckRectifyBean>) {
        FlowManager.getDatabase(AppDatabase::class.java)
                .beginTransactionAsync {
                    SQLite.delete().from(CheckRectifyBean::class.java).execute()
                    dataList.forEach {
                        it.save()
                    }
                }
                .execute()
    }

    fun getFirstLocalData(status: String?, firstCategoryName: String?) {
        // With neither filter set, every cached row is returned.
        val data = if (firstCategoryName.isNullOrEmpty() && status.isNullOrEmpty()) {
            SQLite.select().from(CheckRectifyBean::class.java).queryList()
        } else {
            // Exactly one filter is set in this branch, so only one of the two lists below is
            // built.
            if (firstCategoryName.isNullOrEmpty() || status.isNullOrEmpty()) {
                // 只有一个纬度的筛选
                val listByStatus = if (!status.isNullOrEmpty()) {
                    SQLite.select().from(CheckRectifyBean::class.java)
                            .where(CheckRectifyBean_Table.status.eq(status))
                            .queryList()
                } else null
                val listbyCategoryName = if (!firstCategoryName.isNullOrEmpty()) {
                    SQLite.select().from(CheckRectifyBean::class.java)
                            .where(CheckRectifyBean_Table.taskCategory.like("%$firstCategoryName%"))
                            .queryList()
                } else null

                // Whichever query ran supplies the result, because the other value is null.
                listByStatus ?: listbyCategoryName
            } else {
                // 两个维度同时筛选
                SQLite.select().from(CheckRectifyBean::class.java)
                        .where(CheckRectifyBean_Table.taskCategory.like("%$firstCategoryName%"))
                        .and(CheckRectifyBean_Table.status.eq(status))
                        .queryList()
            }
        }

        // An empty list is posted instead of null, so observers always receive a list.
        mRectifyList.postValue(data ?: arrayListOf())
    }

    fun getCategoryData() {
        CheckApi.getApi().getCategoryList()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    mCategoryList.value = it.data
                }, {

                })
                .addTo(compositeDisposable)
    }
}
