/*
 * Syncs the check plan and task list with the server and exposes the stored plans through
 * `mPlanList`. `getTaskList` fetches from the network and hands the result to `opinionTaskListDb`,
 * which applies it to the database in an async transaction. It then reads the plans back with
 * `getTaskListForLocal`. On a failed request the local rows are shown instead, so the screen
 * always reads from the database, not straight from the response.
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
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean_Table
import com.braberel.manager.ui.check.bean.CheckPlanBean
import com.braberel.manager.ui.check.bean.CheckPlanBean_Table
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean_Table
import com.braberel.manager.ui.check.bean.CheckTaskBean
import com.braberel.manager.ui.check.bean.CheckTaskBean_Table
import com.braberel.manager.ui.check.bean.CheckTaskListBean
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.bean.ProblemBean_Table
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class CheckListViewModel : BaseViewModel() {

    /**
     * Filled only from the database, and with `postValue`, so updates may come from background
     * threads.
     */
    var mPlanList: MutableLiveData<List<CheckPlanBean?>?> = MutableLiveData()

    fun getTaskList(context: Context, onResultListener: ((Boolean) -> Unit)?) {
        CheckApi.getApi().getTaskList().compose(AdvancedRetrofitHelper.rxObservableTransformer(this)).subscribe({
            // The listener reports success before the database write starts, so `mPlanList`
            // updates later.
            onResultListener?.invoke(true)
            opinionTaskListDb(checkTaskListBean = it.data)

        }, {
            // Server errors show their own message; any other failure shows the generic network
            // message, and the last stored plans are loaded.
            if (it is ApiException) {
                CustomToast.makeToast(context, it.resp?.msg?.safe())
            } else {
                CustomToast.makeToast(context, R.string.no_net_or_net_error)
            }
            onResultListener?.invoke(false)
            getTaskListForLocal()
        }).addTo(compositeDisposable)
    }

    private fun opinionTaskListDb(checkTaskListBean: CheckTaskListBean) {
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
            checkTaskListBean.also {
                // A reload flag wipes all plans and tasks before the new list is applied.
                if (it.reload.safe()) {
                    SQLite.delete().from(CheckPlanBean::class.java).execute()
                    SQLite.delete().from(CheckTaskBean::class.java).execute()
                }
                // Each invalid plan id removes the plan and the tasks linked to it.
                it.invalidPlanIds.forEach {
                    SQLite.delete().from(CheckPlanBean::class.java).where(CheckPlanBean_Table.planId.eq(it)).execute()
                    SQLite.delete().from(CheckTaskBean::class.java).where(CheckTaskBean_Table.checkPlanBean_planId.eq(it)).execute()
                }
                for (planBean in it.planList) {
                    // Each invalid task id removes the task along with its first and second
                    // categories and its problems.
                    planBean.invalidTaskIds?.forEach { taskId ->
                        SQLite.delete().from(CheckTaskBean::class.java).where(CheckTaskBean_Table.taskId.eq(taskId)).execute()
                        SQLite.delete().from(CheckFirstCategoryBean::class.java).where(CheckFirstCategoryBean_Table.taskId.eq(taskId)).execute()
                        SQLite.delete().from(CheckSecondCategoryBean::class.java).where(CheckSecondCategoryBean_Table.taskId.eq(taskId)).execute()
                        SQLite.delete().from(ProblemBean::class.java).where(ProblemBean_Table.taskId.eq(taskId)).execute()
                    }
                    // Links each task back to its plan before the plan is saved.
                    planBean.taskList?.forEach {
                        it.checkPlanBean = planBean
                    }
                    planBean.save()
                }

                // Runs inside the transaction after all writes, so the posted list includes this
                // sync.
                getTaskListForLocal()
            }
        }.execute()
    }

    fun getTaskListForLocal() {
        // Returns every stored plan with no filter.
        var list = SQLite.select().from(CheckPlanBean::class.java).queryList()
        mPlanList.postValue(list)
    }

}
