/*
 * Downloads rectification problems for a list of task ids and stores them in the local database
 * for offline use. `downloadData` first clears the whole table on the io scheduler, then
 * `downloadNextTask` walks the task ids one at a time. Each task is fetched page by page by the
 * private `downloadData` overload, and every page is written by `insertDataToDb`. A single shared
 * `disPosable` field holds whichever subscription was started most recently.
 */
package com.braberel.manager.ui.check.utils

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean
import com.braberel.manager.ui.check.bean.CheckRectifyProblemListBean
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.safe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RectifyProblemOfflineHelper {

    /**
     * Written by both `downloadData` and `downLoadDataWithTask`, so it holds either the table
     * delete or the latest per-task fetch, and a new `downloadData` call cancels only that one.
     */
    private var disPosable: Disposable? = null

    fun downloadData(taskList: List<String>) {
        if (disPosable != null) {
            if (disPosable?.isDisposed.safe().not()) {
                disPosable?.dispose()
            }
        }
        // Deletes every stored `CheckRectifyProblemBean` row first, so the table holds only rows
        // from this run; if the delete throws, the empty error handler runs and no task is
        // fetched.
        disPosable = Observable.fromCallable {
            SQLite.delete().from(CheckRectifyProblemBean::class.java).execute()
        }.subscribeOn(Schedulers.io())
                .subscribe({
                    downloadNextTask(taskList, 0)
                }, {
                })
    }

    private fun downloadNextTask(taskList: List<String>, index: Int) {
        // Ends the chain; with an empty list, the delete still runs and nothing is requested.
        if (index >= taskList.size) {
            return
        }
        downLoadDataWithTask(taskList[index]) { isSuccess ->
            if (isSuccess) {
                downloadNextTask(taskList, index + 1)
            } else {
                // skip the failed task and continue with the next one
                downloadNextTask(taskList, index + 1)
            }
        }
    }

    /**
     * The listener is called once, with true after the last page is stored or false on the first
     * error; the empty `subscribe` error handler keeps the error from going further.
     */
    private fun downLoadDataWithTask(taskId: String, listener: ((Boolean) -> Unit)?) {
        disPosable = downloadData(1, taskId)
                .observeOn(Schedulers.io())
                .doOnNext {
                    insertDataToDb(it.data.resultList)
                }.doOnComplete {
                    listener?.invoke(true)
                }
                .doOnError {
                    listener?.invoke(false)
                }
                .subscribe({ }, {})
    }

    private fun downloadData(curPage: Int, taskId: String): Observable<SimpleResp<CheckRectifyProblemListBean>> {
        // Requests page `curPage` with 100 rows per page, with 0 as the first argument.
        return CheckApi.getApi().getDealDetailList(0, taskId, curPage, 100)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this)).observeOn(Schedulers.io())
                .concatMap {
                    val rectifyProblemListBean = it.data
                    // keep requesting the following pages until the last one
                    if (rectifyProblemListBean.curPage.safe() < rectifyProblemListBean.maxPage.safe()) {
                        // `concatWith` keeps pages in order: with maxPage 3, page 1 is emitted,
                        // then 2, then 3, where 3 < 3 fails and the recursion stops.
                        return@concatMap Observable.just(it).concatWith(downloadData(rectifyProblemListBean.nextPage.safe(), taskId))
                    } else {
                        Observable.just(it)
                    }
                }
    }

    private fun insertDataToDb(dataList: List<CheckRectifyProblemBean>?) {
        // The transaction runs synchronously on the io thread, so every row is written before the
        // completion listener fires.
        FlowManager.getDatabase(AppDatabase::class.java).executeTransaction {
            dataList?.forEach { checkRectifyProblemBean ->
                val problemPicUrlList = checkRectifyProblemBean.problemPicUrl
                // Flattens the URL list into one comma-joined string, so ["a","b"] becomes "a,b";
                // a null or empty list leaves `problemPicString` as it was.
                if (problemPicUrlList.isNullOrEmpty().not()) {
                    checkRectifyProblemBean.problemPicString = checkRectifyProblemBean.problemPicUrl?.joinToString(",")
                }
                checkRectifyProblemBean.save()
            }
        }
    }
}
