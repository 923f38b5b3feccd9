/*
 * Loads performance tasks and task standards from the API and publishes them through LiveData,
 * with every subscription added to the base model's compositeDisposable. getTaskStandardDetail
 * fetches a task's standards tree and passes it to saveStandardDetailToDb. That method merges the
 * tree with locally stored rows in an async transaction, then posts mStandardData and calls the
 * listener. getElevatorNum and deleteExpiredData query or delete local DBFlow rows directly on the
 * calling thread.
 */
package com.braberel.manager.ui.performance.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.performance.api.PerformanceApi
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean_Table
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean
import com.braberel.manager.ui.performance.bean.PerformanceStandardInfoBean_Table
import com.braberel.manager.ui.performance.bean.PerformanceTaskBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

import java.util.Calendar

class PerformanceTaskListModel : BaseViewModel() {

    /**
     * Holds only the page from the latest call; each response replaces the list instead of
     * appending to it.
     */
    val mTaskList = MutableLiveData<List<PerformanceTaskBean>>()

    val mStandardData = MutableLiveData<ArrayList<PerformanceFirstStandardBean>>()

    /**
     * True when the server reports more pages; any request error also sets it to false.
     */
    val mResultStatus = MutableLiveData<Boolean>()

    fun getPerformanceList(context: Context, page: Int, status: String?) {
        // Page size is fixed at 20, and both a null and an empty status are sent as null.
        PerformanceApi.getApi().getPerformanceTaskList(page, 20, if (status?.isEmpty().safe()) {
            null
        } else {
            status
        }).compose(AdvancedRetrofitHelper.rxObservableTransformer<SimplePagedListResp<PerformanceTaskBean>>(this))
            .subscribe({
                mTaskList.value = it.data.resultList
                mResultStatus.value = it.data.pageResult.isHasMore
            }, {
                mResultStatus.value = false
                // An ApiException shows the server's own message; any other error shows the
                // generic network message.
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(this.compositeDisposable)
    }

    fun getTaskStandardDetail(
        context: Context,
        taskId: String,
        listener: ((Boolean) -> Unit)?
    ) {
        PerformanceApi.getApi().getPerformanceTaskDetail(taskId)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer<SimpleListResp<PerformanceFirstStandardBean>>(this))
            .subscribe({
                // On success the listener is invoked later, from inside the database transaction.
                saveStandardDetailToDb(it.data, listener)
            }, {
                // The listener gets false before the toast is shown.
                listener?.invoke(false)
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            }).addTo(this.compositeDisposable)
    }

    /**
     * Runs synchronously on the caller's thread and returns null when no row has this id.
     */
    fun getElevatorNum(taskId: String): ElevatorPerformanceNumBean? {
        return SQLite.select().from(ElevatorPerformanceNumBean::class.java)
            .where(ElevatorPerformanceNumBean_Table.id.eq(taskId)).querySingle()
    }

    // New standards are stored locally; already stored ones are refreshed and replace the fetched entry.
    private fun saveStandardDetailToDb(
        data: List<PerformanceFirstStandardBean>,
        listener: ((Boolean) -> Unit)?
    ) {
        // The lookups, saves and result delivery all run in one async transaction, which is why
        // the result is posted with postValue rather than assigned.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
            // The map results are discarded; map and forEachIndexed only serve to visit every
            // standard.
            data.map {
                it.categoryList?.map {
                    // A stored row counts as the same standard only when id, planId and taskId all
                    // match.
                    it.standardList?.forEachIndexed { index, standardInfoBean ->
                        val sqlBean = SQLite.select().from(PerformanceStandardInfoBean::class.java)
                            .where(PerformanceStandardInfoBean_Table.id.eq(standardInfoBean.id))
                            .and(
                                PerformanceStandardInfoBean_Table.planId.eq(
                                    standardInfoBean.planId
                                )
                            )
                            .and(
                                PerformanceStandardInfoBean_Table.taskId.eq(
                                    standardInfoBean.taskId
                                )
                            )
                            .querySingle()
                        // For an existing row, the fields copied below come from the server, while
                        // other fields such as picUrls keep their stored values.
                        if (null != sqlBean) {
                            sqlBean.apply {
                                // picUrls is comma separated, so "a.jpg,b.jpg" becomes photos
                                // ["a.jpg", "b.jpg"]. An empty string is skipped so that photos
                                // never becomes [""].
                                picUrls?.takeIf {
                                    it.isNotEmpty()
                                }?.let { urls -> photos = ArrayList(urls.split(",")) }
                                inspectStandard = standardInfoBean.inspectStandard
                                withholdStandard = standardInfoBean.withholdStandard
                                score = standardInfoBean.score
                                minWithhold = standardInfoBean.minWithhold
                                maxWithhold = standardInfoBean.maxWithhold
                                // Here it is the category, so the stored row replaces the fetched
                                // entry at the same index, and the posted data carries the local
                                // row.
                                it.standardList?.set(index, sqlBean)
                            }
                        } else {
                            standardInfoBean.picUrls?.takeIf {
                                it.isNotEmpty()
                            }?.let { urls -> standardInfoBean.photos = ArrayList(urls.split(",")) }
                            // Only standards with no matching row are saved here.
                            standardInfoBean.save()
                        }
                    }
                }
            }
            // Posted after every category has been processed, so observers get the fully merged
            // tree.
            mStandardData.postValue(data as ArrayList<PerformanceFirstStandardBean>)
            listener?.invoke(true)
        }.execute()
    }

    // Removes the current community's standards created more than two months ago.
    fun deleteExpiredData() {
        // SQL date() drops the time part, so createTime is compared by day.
        val date = Method("date", PerformanceStandardInfoBean_Table.createTime)
        val calendar = Calendar.getInstance()
        // The default lenient Calendar rolls negative months back a year. In March this gives
        // January; in January, -2 becomes November of the previous year.
        calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 2
        val list = SQLite.select().from(PerformanceStandardInfoBean::class.java)
            .where(PerformanceStandardInfoBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
            .and(date.lessThan(DateUtils.getDateFormat(calendar))).queryList()
        // Each row is deleted on its own, outside a transaction, on the caller's thread.
        list.forEach { it.delete() }
    }

}
