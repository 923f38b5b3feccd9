/*
 * Loads pages of import reports for a supervise task and community into LiveData, and copies a
 * chosen report's standard details into local records. getReportList posts each page's list to
 * mReportList and posts whether more pages exist to mResultStatus; on failure it shows a toast and
 * posts false. insertDataToRecord runs in an asynchronous DBFlow transaction: it reads local
 * opinions, then their standards, matches them against the report's items, and marks the community
 * row as imported. Both methods call the optional listener once when they finish, on success or
 * failure.
 */
package com.braberel.manager.ui.supervise.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.supervise.api.SuperviseApi
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean_Table
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.ui.supervise.bean.StandardBean_Table
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean_Table
import com.braberel.manager.ui.supervise.bean.SuperviseReportBean
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.json.JSONObject

class SuperviseHistoryReportModel : BaseViewModel() {

    /**
     * Replaced with each fetched page; callers that show several pages must append the pages
     * themselves.
     */
    val mReportList: MutableLiveData<List<SuperviseReportBean>> = MutableLiveData()
    /**
     * True only when the server reports another page; false on an error, which ends paging.
     */
    val mResultStatus: MutableLiveData<Boolean> = MutableLiveData()

    fun getReportList(context: Context, page: Int, taskId: String, communityId: String, planLevel: String,
                      listener: (() -> Unit)? = null) {

        val jsonObject = JSONObject()
        jsonObject.put("taskId", taskId)
        jsonObject.put("communityId", communityId)
        jsonObject.put("curPage", page)
        // The page size is fixed at 10 here, so callers only pass the page number.
        jsonObject.put("pageSize", 10)

        // An empty planLevel leaves the key out of the request rather than sending an empty
        // filter.
        if (planLevel.isNotEmpty()) jsonObject.put("planLevel", planLevel)

        SuperviseApi.getApi()
            .getImportReportList(HttpsHelper.createBody(jsonObject.toString()))
            .pagedListTrans()
            .subscribe({
                mReportList.postValue(it.resultList)
                mResultStatus.postValue((it.pageResult?.isHasMore).safe(false))
                listener?.invoke()
            }, {
                // Server errors show the server's message; any other failure, such as no network,
                // shows a generic network string.
                when (it) {
                    is ApiException -> CustomToast.makeToast(context, it.resp?.msg?.safe())
                    else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
                mResultStatus.postValue(false)
                listener?.invoke()
            }).addTo(compositeDisposable)
    }

    /**
     * Saves each report item that matches a local standard for this task and community, then sets
     * historyImport to 1 on the community row.
     */
    fun insertDataToRecord(taskId: String, taskCommunityId: String,
                           reportBean: SuperviseReportBean, listener: (() -> Unit)? = null) {

        // Runs the whole import inside an asynchronous database transaction
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { _ ->

            val localStandards = SQLite.select().from(LocalStandardOpinionBean::class.java)
                    .where(LocalStandardOpinionBean_Table.excludeType.eq(0),
                            LocalStandardOpinionBean_Table.taskId.eq(taskId),
                            LocalStandardOpinionBean_Table.taskCommunityId.eq(taskCommunityId))
                    .queryList()

            // Keeps only type 1 standards whose ids appear among the local opinions with
            // excludeType 0, so report items of any other type find no match.
            val standards = SQLite.select().from(StandardBean::class.java).where(
                    StandardBean_Table.taskId.eq(taskId),
                    StandardBean_Table.type.eq(1),
                    StandardBean_Table.id.`in`(localStandards.map { it.standardId.safe() })
            ).queryList()

            reportBean.standardDetailList?.forEach { item ->
                for (standard in standards) {
                    // A match needs equal secondCategoryId, content and type; the first matching
                    // standard wins and its id is saved with the item. Items with no match are
                    // skipped.
                    if (standard.secondCategoryId == item.secondCategoryId && standard.content == item.content
                            && standard.type == item.type) {
                        item.saveToLocalRecord(taskId, taskCommunityId, standard.id.safe())
                        break
                    }
                }
            }

            SQLite.select().from(SuperviseCommunityBean::class.java).where(
                    SuperviseCommunityBean_Table.id.eq(taskCommunityId),
                    SuperviseCommunityBean_Table.taskId.eq(taskId)
            ).querySingle()?.let { communityBean ->
                communityBean.historyImport = 1
                communityBean.save()
            }

            // Called from inside the transaction block, so it runs on DBFlow's transaction thread,
            // not the caller's thread.
            listener?.invoke()
        }.execute()

    }
}
