/*
 * Loads supervise tasks of one type from the server in increments, mirrors them into the local
 * database, and then publishes the stored rows. getTaskListData picks the saved sync timestamp for
 * the type and calls the API. On success it stores the new timestamp and passes the response to
 * opinionTaskListDb, which rewrites the tables in an async transaction and then calls
 * getTaskListForLocal. On failure it may show a toast and falls back to getTaskListForLocal.
 * Either way, mTaskList is filled from the database and never straight from the response.
 */
package com.braberel.manager.ui.supervise.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.offline.OfflineDataExtraInfoManager
import com.braberel.manager.core.offline.OfflineDataType
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.supervise.api.SuperviseApi
import com.braberel.manager.ui.supervise.bean.FirstStandardBean
import com.braberel.manager.ui.supervise.bean.FirstStandardBean_Table
import com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean
import com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean_Table
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean_Table
import com.braberel.manager.ui.supervise.bean.RecordBean
import com.braberel.manager.ui.supervise.bean.RecordBean_Table
import com.braberel.manager.ui.supervise.bean.SecondStandardBean
import com.braberel.manager.ui.supervise.bean.SecondStandardBean_Table
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.ui.supervise.bean.StandardBean_Table
import com.braberel.manager.ui.supervise.bean.SuperTaskListBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean_Table
import com.braberel.manager.ui.supervise.bean.SuperviseTaskBean
import com.braberel.manager.ui.supervise.bean.SuperviseTaskBean_Table
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class SuperviseTaskListViewModel : BaseViewModel() {

    /**
     * Holds the task list for the last requested type. It is set with postValue, so it can be
     * written from the transaction's background thread.
     */
    val mTaskList = MutableLiveData<List<SuperviseTaskBean>>()

    /**
     * showToast only controls error messages. onResultListener gets true on success and false on
     * failure.
     */
    fun getTaskListData(context: Context,type: Int, showToast: Boolean, onResultListener: ((Boolean) -> Unit)? = null) {
        // Each SuperviseType has its own OfflineDataType key, so each type keeps a separate sync
        // timestamp. Any type not listed, including quality, uses the SUPERVISE_QUALITY key.
        val lastModifiedTime = when (type) {
            SuperviseType.PROJECT.value -> OfflineDataExtraInfoManager.getLastModifiedTimeFor(OfflineDataType.SUPERVISE_PROJECT)
            SuperviseType.SAFETY.value -> OfflineDataExtraInfoManager.getLastModifiedTimeFor(OfflineDataType.SUPERVISE_SAFETY)
            SuperviseType.INTERNAL.value -> OfflineDataExtraInfoManager.getLastModifiedTimeFor(OfflineDataType.SUPERVISE_INTERNAL)
            SuperviseType.CLASSIC.value -> OfflineDataExtraInfoManager.getLastModifiedTimeFor(OfflineDataType.SUPERVISE_CLASSIC)
            SuperviseType.SCENE.value -> OfflineDataExtraInfoManager.getLastModifiedTimeFor(OfflineDataType.SUPERVISE_SCENE)
            else -> OfflineDataExtraInfoManager.getLastModifiedTimeFor(OfflineDataType.SUPERVISE_QUALITY)
        }
        // An empty timestamp is sent as null rather than as an empty string.
        val disposable = SuperviseApi.getApi().getTaskList(type, if (TextUtils.isEmpty(lastModifiedTime)) null else lastModifiedTime)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(
                        {
                            // This mapping must match the one used to read the timestamp, so the
                            // next request for this type resumes from the value saved here. The
                            // timestamp is saved before the database transaction runs.
                            when (type) {
                                SuperviseType.PROJECT.value -> OfflineDataExtraInfoManager.saveLastModifiedTime(OfflineDataType.SUPERVISE_PROJECT,it.data.lastModifiedTime)
                                SuperviseType.SAFETY.value -> OfflineDataExtraInfoManager.saveLastModifiedTime(OfflineDataType.SUPERVISE_SAFETY,it.data.lastModifiedTime)
                                SuperviseType.INTERNAL.value -> OfflineDataExtraInfoManager.saveLastModifiedTime(OfflineDataType.SUPERVISE_INTERNAL,it.data.lastModifiedTime)
                                SuperviseType.CLASSIC.value -> OfflineDataExtraInfoManager.saveLastModifiedTime(OfflineDataType.SUPERVISE_CLASSIC,it.data.lastModifiedTime)
                                SuperviseType.SCENE.value -> OfflineDataExtraInfoManager.saveLastModifiedTime(OfflineDataType.SUPERVISE_SCENE,it.data.lastModifiedTime)
                                else -> OfflineDataExtraInfoManager.saveLastModifiedTime(OfflineDataType.SUPERVISE_QUALITY,it.data.lastModifiedTime)
                            }
                    // The listener hears of success before the async write has run, so mTaskList
                    // may update a little later.
                    onResultListener?.invoke(true)
                    opinionTaskListDb(it.data,type)},
                        {
                            // An ApiException shows the server's message. Any other error shows
                            // the generic no-network text.
                            if (showToast) {
                                if (it is ApiException) {
                                    CustomToast.makeToast(context,it.resp?.msg?.safe())
                                } else {
                                    CustomToast.makeToast(context,R.string.no_net_or_net_error)
                                }
                            }
                    onResultListener?.invoke(false)
                    // Falls back to the cached rows, so the screen still shows the last synced
                    // list.
                    getTaskListForLocal(type)}
                )

        disposable.addTo(compositeDisposable)
    }

    /**
     * Applies one response in a single async transaction. It clears the type if asked, removes
     * invalid tasks, saves the returned tasks, and then republishes the list from the database.
     */
    private fun opinionTaskListDb(taskListBean: SuperTaskListBean,type: Int){
        val gson = Gson()
        FlowManager.getDatabase(AppDatabase::class.java)
                .beginTransactionAsync {
                    // When reload is true, every stored task of this type is removed, so the
                    // returned list replaces it. The type column is matched as a string. Only
                    // SuperviseTaskBean rows are cleared here.
                    if (taskListBean.reload.safe()) {
                        SQLite.delete().from(SuperviseTaskBean::class.java)
                                .where(SuperviseTaskBean_Table.type.eq(type.toString())).execute()
                    }
                    // For each invalid id, the task and every row keyed by the same taskId in the
                    // other tables are deleted, so no community, standard, record, opinion or
                    // extra rows stay behind for it.
                    for (invalidId in taskListBean.invalidIds) {
                        SQLite.delete().from(SuperviseTaskBean::class.java)
                                .where(SuperviseTaskBean_Table.taskId.eq(invalidId)).execute()
                        SQLite.delete().from(SuperviseCommunityBean::class.java)
                                .where(SuperviseCommunityBean_Table.taskId.eq(invalidId)).execute()
                        SQLite.delete().from(FirstStandardBean::class.java)
                                .where(FirstStandardBean_Table.taskId.eq(invalidId)).execute()
                        SQLite.delete().from(SecondStandardBean::class.java)
                                .where(SecondStandardBean_Table.taskId.eq(invalidId)).execute()
                        SQLite.delete().from(StandardBean::class.java)
                                .where(StandardBean_Table.taskId.eq(invalidId)).execute()

                        SQLite.delete().from(RecordBean::class.java)
                                .where(RecordBean_Table.taskId.eq(invalidId)).execute()
                        SQLite.delete().from(LocalStandardOpinionBean::class.java)
                                .where(LocalStandardOpinionBean_Table.taskId.eq(invalidId)).execute()
                        SQLite.delete().from(InternalSuperviseExtraBean::class.java)
                                .where(InternalSuperviseExtraBean_Table.taskId.eq(invalidId)).execute()
                    }

                    for (superviseTaskBean in taskListBean.taskList) {
                        // Each community is linked to its parent task and given its taskId, so the
                        // taskId-based deletes above reach it. Executors are stored as JSON; when
                        // they are null, executorsJson is left unchanged.
                        superviseTaskBean.communityList?.forEach {
                            it.superviseTaskBean = superviseTaskBean
                            it.taskId = superviseTaskBean.taskId
                            it.executors?.let { executors ->
                                it.executorsJson = gson.toJson(executors)
                            }
                        }
                        // DBFlow's save inserts the row, or updates it if it already exists.
                        superviseTaskBean.save()
                    }
                    // Runs inside the transaction after all writes, so the posted list already
                    // includes them.
                    getTaskListForLocal(type)
        }
            .execute()
    }

    /**
     * Queries synchronously on the caller's thread, newest first, because intime is sorted
     * descending.
     */
    fun getTaskListForLocal(type: Int){
        mTaskList.postValue(SQLite.select().from(SuperviseTaskBean::class.java)
                .where(SuperviseTaskBean_Table.type.eq(type.toString()))
                .orderBy(SuperviseTaskBean_Table.intime, false)
                .queryList())
    }

}
