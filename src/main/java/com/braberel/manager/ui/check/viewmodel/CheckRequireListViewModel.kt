/*
 * Loads the check-requirement categories for one plan and exposes them, with a (finished, total)
 * progress pair, through LiveData. initData must run first: it sets planId and taskId and sets
 * mSynced from a row count in the local database. requestClassify then takes one of two paths.
 * With a cache it rebuilds the groups from stored rows through queryLocalData. Without one it
 * fetches the groups from the API, stamps and counts them, shows them at once and hands them to
 * saveClassifyToDb, which replaces the plan's rows in a background transaction and re-checks
 * mSynced. updateClassifyEntry patches counts in memory after one category changes.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean_Table
import com.braberel.manager.ui.check.bean.CheckRequireGroupBean
import com.braberel.manager.ui.check.bean.CheckRequireItemBean
import com.braberel.manager.ui.check.bean.CheckRequireItemBean_Table
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.NetUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

/**
 * 检查要求列表 ViewModel
 * 缓存策略：按 planId 隔离缓存，有缓存直接读库；
 * 无缓存时请求 API 并从接口数据累计计算进度汇总，写入本地缓存
 */
class CheckRequireListViewModel : BaseViewModel() {

    /** 分类列表（含项目） */
    val mGroupList = MutableLiveData<List<CheckRequireGroupBean>>()

    /** 总进度：(finished, total) */
    val mTotalProgress = MutableLiveData<Pair<Int, Int>>()

    /**
     * 标记 planId 下是否已有本地缓存数据
     * true  → 有缓存，可直接读库
     * false → 无缓存，需调 API
     * 缓存隔离：不同 planId 的标记完全独立
     */
    val mSynced = MutableLiveData<Boolean>()

    /**
     * Empty until initData runs; every query and delete in this class filters on this value, so it
     * scopes the cache.
     */
    var planId: String = ""
    /**
     * Only passed to the API request; the cache itself is keyed by planId alone.
     */
    var taskId: String = ""

    /**
     * 初始化 planId / taskId，并根据本地 DB 缓存设置 mSynced 标记
     */
    fun initData(planId: String?, taskId: String?) {
        this.planId = planId.safe()
        this.taskId = taskId.safe()
        // 从本地 DB 查询该 planId 是否有缓存
        mSynced.value = hasClassifyCache()
    }

    /**
     * 检查本地 DB 中是否存在当前 planId 的分类缓存
     */
    private fun hasClassifyCache(): Boolean {
        // Runs on whatever thread calls it: synchronously from initData, and inside the background
        // transaction from saveClassifyToDb.
        val count = SQLite.selectCountOf()
            .from(CheckRequireClassifyBean::class.java)
            .where(CheckRequireClassifyBean_Table.planId.eq(planId))
            .count()
        return count > 0
    }

    /**
     * 请求分类列表（含项目数据）
     *
     * 缓存策略：
     * - mSynced=true  → 直接读本地 DB，无网络请求
     * - mSynced=false → 检查网络：无网络时 toast 轻提示并回调 false；有网络才请求 API
     * - API 成功时：用接口返回数据累计计算进度汇总，同步缓存到 DB，回调 true
     *
     * @param context    用于无网络时 toast
     * @param needToast  是否展示无网络 toast
     * @param listener   回调结果：true=成功，false=无网络/失败
     */
    fun requestClassify(context: Context, needToast: Boolean, listener: ((Boolean) -> Unit)?) {
        // This is a snapshot; while a background save has not yet posted its result, this can
        // still take the network path.
        val synced = mSynced.value.safe()
        if (synced) {
            // 有缓存，直接读本地
            queryLocalData(listener)
        } else {
            // 无缓存，先检查网络，无网络直接回调 false
            if (!NetUtils.hasNetwork(context)) {
                if (needToast) {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
                listener?.invoke(false)
                return
            }
            // 请求 API
            val disposable = CheckApi.getApi().getRequireClassifyList(taskId)
                .listTrans()
                .subscribe({ list ->
                    // 用接口数据累计计算进度汇总（不依赖 DB 回读）
                    var sumFinished = 0
                    var sumTotal = 0
                    // Each second-level category is stamped with planId and its parent's
                    // first-level id and name, because the stored rows are flat and queryLocalData
                    // regroups them by those fields. Example: categories with 5 items (3 finished)
                    // and 4 items (1 finished) get counts 5/3 and 4/1, and the posted pair is (4,
                    // 9).
                    list?.forEach { group ->
                        group.secondCategoryList?.forEach { second ->
                            second.planId = planId
                            second.firstCategoryId = group.firstCategoryId
                            second.firstCategoryName = group.firstCategoryName
                            // Every item of the category is reset before the finished count below
                            // is taken.
                            second.items?.forEach { it.resetNewFields() }
                            second.totalCount = second.items?.size.safe()
                            second.finishedCount = second.items?.count { it.isFinished() }.safe()
                            sumTotal += second.totalCount.safe()
                            sumFinished += second.finishedCount.safe()
                        }
                    }
                    // 同步缓存到 DB（异步）
                    saveClassifyToDb(planId, list)
                    // 直接用接口数据更新 LiveData
                    mGroupList.value = list
                    mTotalProgress.postValue(Pair(sumFinished, sumTotal))
                    listener?.invoke(true)
                }, {
                    // Any failure, including an API error, only reports false with no toast, and
                    // mSynced keeps its value.
                    listener?.invoke(false)
                })
            disposable.addTo(compositeDisposable)
        }
    }

    /**
     * 将分类列表及其二级分类的项目写入本地 DB（异步事务）
     */
    fun saveClassifyToDb(planId: String, remote: List<CheckRequireGroupBean>?) {
        // The transaction body runs asynchronously once execute() is called, in the numbered order
        // below.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { _ ->
            // 1. 删除旧数据（同 planId）
            SQLite.delete(CheckRequireClassifyBean::class.java)
                .where(CheckRequireClassifyBean_Table.planId.eq(planId))
                .execute()
            SQLite.delete(CheckRequireItemBean::class.java)
                .where(CheckRequireItemBean_Table.planId.eq(planId))
                .execute()
            // 2. 写入分类 + 项目
            remote?.forEach { group ->
                group.secondCategoryList?.forEach { second ->
                    // 保存该二级分类下所有项目
                    saveSecondCategoryCheckToDb(
                        planId = planId,
                        secondCategoryId = second.secondCategoryId.safe(),
                        remote = second.items
                    )
                    // 保存二级分类本身（含 totalCount / finishedCount）
                    second.save()
                }
            }
            // 3. 写入后按 planId 重新判断是否已有缓存
            mSynced.postValue(hasClassifyCache())
        }.execute()
    }

    /**
     * 保存二级分类下的项目到 DB
     * @param planId           计划 ID
     * @param secondCategoryId 二级分类 ID
     * @param remote           API 返回的项目列表
     */
    fun saveSecondCategoryCheckToDb(
        planId: String,
        secondCategoryId: Int,
        remote: List<CheckRequireItemBean>?
    ) {
        // A null list writes nothing; the planId stamp is what lets the delete in saveClassifyToDb
        // find these items again.
        remote?.forEach { item ->
            item.planId = planId
            item.secondCategoryId = secondCategoryId
            item.save()
        }
    }

    /**
     * 查询本地 DB，组装成分组数据结构并回调
     * 按 firstCategoryId 分组再构造 CheckRequireGroupBean
     */
    fun queryLocalData(listener: ((Boolean) -> Unit)? = null) {
        // The query runs in a background transaction, so results are posted and the listener is
        // invoked from there, not from the caller's thread.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { _ ->
            val secondList = SQLite.select()
                .from(CheckRequireClassifyBean::class.java)
                .where(CheckRequireClassifyBean_Table.planId.eq(planId))
                .queryList()
            // 按 firstCategoryId 分组，map 保证插入序确定性
            val grouped = LinkedHashMap<Int?, MutableList<CheckRequireClassifyBean>>()
            secondList.forEach { bean ->
                grouped.getOrPut(bean.firstCategoryId) { mutableListOf() }.add(bean)
            }
            // The group name comes from the first row of each group. Example: rows with
            // first-level ids 2, 1, 2 give two groups in the order 2 (two entries), then 1.
            val groupList: MutableList<CheckRequireGroupBean> = grouped.map { (key, items) ->
                CheckRequireGroupBean(key, items.firstOrNull()?.firstCategoryName, items.toMutableList())
            }.toMutableList()
            mGroupList.postValue(groupList)
            // 按二级分类维度累计进度汇总
            val total = secondList.sumOf { it.totalCount.safe() }
            val finished = secondList.sumOf { it.finishedCount.safe() }
            mTotalProgress.postValue(Pair(finished, total))
            listener?.invoke(true)
        }.execute()
    }

    /**
     * Overwrites the counts of every loaded entry with this id in place, then recomputes totals
     * over the whole list. mGroupList is not reposted and this method writes nothing to the
     * database, so only progress observers are notified. Example: categories at 3/5 and 1/4,
     * updating the second to 4/4, posts (7, 9).
     */
    fun updateClassifyEntry(secondCategoryId: Int, finished: Int, total: Int) {
        // 1. 更新对应的二级分类卡片
        mGroupList.value?.forEach { group ->
            group.secondCategoryList?.forEach { second ->
                if (second.secondCategoryId == secondCategoryId) {
                    second.finishedCount = finished
                    second.totalCount = total
                }
            }
        }
        // 2. 触发底部总进度条 UI 刷新
        val totalFinished = mGroupList.value?.sumOf { group ->
            group.secondCategoryList?.sumOf { it.finishedCount.safe() } ?: 0
        } ?: 0
        val totalAll = mGroupList.value?.sumOf { group ->
            group.secondCategoryList?.sumOf { it.totalCount.safe() } ?: 0
        } ?: 0
        mTotalProgress.postValue(Pair(totalFinished, totalAll))
    }
}
