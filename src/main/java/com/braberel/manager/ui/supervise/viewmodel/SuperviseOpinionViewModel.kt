/*
 * Runs the inspection screen for one task community: it fetches the task's tree of first-level
 * categories, second-level categories and standards, mirrors that tree into the local database,
 * derives progress counts from local records and check flags, and finally uploads pending images
 * and submits every result. Every query filters by mTaskId and mTaskCommunityId, so these must be
 * set before any call; the detail-level queries also read mFirstCategoryId and mSecondCategoryId.
 * Downloaded data goes through opinionStandardList into the tables and then through
 * getFirstStandardDataFroLocal into mFirstStandardList. Submission is a chain: completeTask checks
 * the preconditions, dealWithImage and upLoadImage handle one record at a time until no record
 * waits for images, and upLoadRecord then posts a single JSON body.
 */
package com.braberel.manager.ui.supervise.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.supervise.api.SuperviseApi
import com.braberel.manager.ui.supervise.bean.FirstStandardBean
import com.braberel.manager.ui.supervise.bean.FirstStandardBean_Table
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean
import com.braberel.manager.ui.supervise.bean.LocalStandardOpinionBean_Table
import com.braberel.manager.ui.supervise.bean.RecordBean
import com.braberel.manager.ui.supervise.bean.RecordBean_Table
import com.braberel.manager.ui.supervise.bean.SecondStandardBean
import com.braberel.manager.ui.supervise.bean.SecondStandardBean_Table
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.ui.supervise.bean.StandardBean_Table
import com.braberel.manager.ui.supervise.bean.StandardListBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean
import com.braberel.manager.ui.supervise.bean.SuperviseCommunityBean_Table
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.LogUtil
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.Utils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import com.belvabex.common.utils.ProgressDialogUtils

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * No Context is stored; callers pass one into each method that shows a toast, opens a dialog or
 * reads files. Rx subscriptions are added to compositeDisposable, which comes from BaseViewModel.
 */
class SuperviseOpinionViewModel : BaseViewModel() {

    /**
     * Filled from a background transaction with postValue and replaced on the main thread by
     * refreshFirstStandard. Each bean's total holds "complete/all" counts of its second-level
     * categories.
     */
    val mFirstStandardList = MutableLiveData<List<FirstStandardBean>>()//一级标准
    /**
     * Each bean's total holds "checked/all" counts of its standards, set by
     * getStandardOpinionCount.
     */
    val mSecondStandardList = MutableLiveData<List<SecondStandardBean>>()//二级标准

    /**
     * Set only when getSuperviseCommunityInfo finds a matching local row; otherwise it keeps its
     * previous value.
     */
    val mCommunityBean = MutableLiveData<SuperviseCommunityBean>()//任务小区

    /**
     * Together with mTaskCommunityId, this is the key every database query and the final
     * submission filter by.
     */
    var mTaskId: String = ""//任务ID
    /**
     * Also names the cache folder deleted after a successful submission:
     * "supervise_<taskId>_<taskCommunityId>".
     */
    var mTaskCommunityId: String = ""//任务小区ID
    /**
     * Only compared against "-1" in getStandardListById; when it equals "-1", no history flags are
     * computed for the standards.
     */
    var mFirstCategoryId: String = "" //选中一级标准的分类ID
    /**
     * Read by getStandardNameById, getStandardListById and getLocalRecordList to pick the current
     * second-level category.
     */
    var mSecondCategoryId: String = ""//选中二级标准的分类ID
    /**
     * When true, completeTask skips the check for unchecked standards and submits straight away.
     */
    var executorsIsMore = false//是否是多人执行任务

    val mSelectStandardTitle = MutableLiveData<String>() // 选择一级标准 二级标准名称
    /**
     * Filled only by getStandardListById(true) through postValue, so that call may run on any
     * thread.
     */
    val mStandardRequiredList = MutableLiveData<List<StandardBean>>() // 二级标准 可检标准
    /**
     * Filled only by getStandardListById(false); it holds the standards whose local opinion row
     * has excludeType 1.
     */
    val mStandardUnRequiredList = MutableLiveData<List<StandardBean>>() // 二级标准 禁检标准
    val mRecordList = MutableLiveData<List<RecordBean>>() // 当前标准所有纪录

    /**
     * 获取小区信息
     */
    fun getSuperviseCommunityInfo(isLoad: Boolean) {
        // With isLoad false the method does nothing, and mCommunityBean keeps whatever it held.
        if (isLoad) {
            // Matches on both the row id and the task id. querySingle yields null when no row
            // matches, and the LiveData is then left unchanged.
            val communityBean = SQLite.select().from(SuperviseCommunityBean::class.java).where(SuperviseCommunityBean_Table.id.eq(mTaskCommunityId))
                    .and(SuperviseCommunityBean_Table.taskId.eq(mTaskId)).querySingle()
            // This assigns through value, so the method must be called on the main thread.
            communityBean?.apply { mCommunityBean.value = communityBean }
        }
    }

    /**
     * 网络获取标准列表信息 并存入本地临时数据库
     */
    fun getSuperviseStandardData(context: Context, onResultListener: ((isSuccess: Boolean) -> Unit)?) {
        // On success the listener gets true before the tree is stored. The storing runs
        // asynchronously, so mFirstStandardList changes later, once the transaction has finished.
        SuperviseApi.getApi().getStandardList(mTaskId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ resp ->
                    onResultListener?.invoke(true)
                    (resp.data as StandardListBean).apply {
                        // The response body is cast to StandardListBean; its standardList is the
                        // first-level list that gets stored.
                        opinionStandardList(this.standardList)
                    }
                }, { e ->
                    if (e is ApiException) {
                        CustomToast.makeToast(context, e.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                    // After a failure the listener gets false first. The list already cached for
                    // this task is then posted, so the screen can still work offline.
                    onResultListener?.invoke(false)
                    getFirstStandardDataFroLocal()
                }).addTo(compositeDisposable)
    }

    /**
     * 将标准列表存入数据库
     */
    private fun opinionStandardList(dataList: List<FirstStandardBean>) {
        // All writes run in one asynchronous transaction, off the main thread. The refreshed list
        // is read and posted at the end of the same transaction.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
            //删除多余的一级分类
            val ids = dataList.map { it.firstCategoryId.safe() }
            SQLite.delete().from(FirstStandardBean::class.java)
                    .where(FirstStandardBean_Table.taskId.eq(mTaskId), FirstStandardBean_Table.firstCategoryId.notIn(ids))
                    .execute()
            // For each first-level item an existing row only gets its name updated; a missing row
            // is inserted as received.
            for (firstItem in dataList) {
                //1.检测本地一级标准是否已经存在
                SQLite.select().from(FirstStandardBean::class.java)
                        .where(FirstStandardBean_Table.taskId.eq(mTaskId), FirstStandardBean_Table.firstCategoryId.eq(firstItem.firstCategoryId))
                        .querySingle()?.apply {
                            this.firstCategoryName = firstItem.firstCategoryName;this.update()
                        } ?: firstItem.insert()
                //2.检测本地二级标准是否已经存在
                firstItem.standardList?.forEach { secondItem ->
                    secondItem.apply {
                        // Copies the parent's taskId and firstCategoryId onto the child, so the
                        // child can later be queried by its parent key. The existence lookup below
                        // still filters by mTaskId.
                        this.taskId = firstItem.taskId;this.firstCategoryId = firstItem.firstCategoryId
                        SQLite.select().from(SecondStandardBean::class.java)
                                .where(SecondStandardBean_Table.taskId.eq(mTaskId), SecondStandardBean_Table.secondCategoryId.eq(secondItem.secondCategoryId))
                                .querySingle()?.apply {
                                    this.secondCategoryName = secondItem.secondCategoryName;this.update()
                                } ?: secondItem.insert()
                        //3.检测本地具体标准是否已经存在
                        secondItem.standardInfoList?.forEach { thirdItem ->
                            thirdItem.apply {
                                // Links each standard to its second-level category;
                                // getStandardCompleteCount and calculateOpinionCount query
                                // standards by this key.
                                this.secondCategoryId = secondItem.secondCategoryId
                                // Keeps exactly one LocalStandardOpinionBean per standard, task
                                // and community. A new row starts as neither excluded nor manually
                                // checked (0 and 0). An existing row keeps its flags, so a refresh
                                // does not undo what the user chose.
                                val standard = SQLite.select().from(LocalStandardOpinionBean::class.java)
                                        .where(LocalStandardOpinionBean_Table.standardId.eq(thirdItem.id),
                                                LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                                                LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId))
                                        .querySingle()
                                        ?: LocalStandardOpinionBean().apply {
                                            this.standardId = thirdItem.id;this.taskCommunityId = mTaskCommunityId
                                            this.taskId = mTaskId;this.excludeType = 0
                                            this.customCheck = 0;this.save()
                                        }
                                // Each extra field row is tagged with the current task id and
                                // saved.
                                thirdItem.fieldList?.forEach { it.taskId = mTaskId;it.save() }
                                // Copies the local manual-check flag onto the standard row before
                                // it is saved. A standard the user marked checked therefore still
                                // shows customCheck 1 after a server refresh overwrites the row.
                                standard.customCheck.safe(0).apply { thirdItem.customCheck = this;thirdItem.save() }
                            }
                        }
                    }
                }
            }
            // Runs inside the same transaction, so the counts it computes see the rows written
            // just above.
            getFirstStandardDataFroLocal()
        }.execute()
    }

    /**
     * 从数据库获取标准列表
     */
    fun getFirstStandardDataFroLocal() {
        // Runs asynchronously, which is why the result is delivered with postValue and not
        // assigned directly.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
            val firstList = SQLite.select().from(FirstStandardBean::class.java).where(FirstStandardBean_Table.taskId.eq(mTaskId)).queryList()
            // getStandardCompleteCount changes each bean in place, filling total and possibly
            // showHistoryTag, before the list is posted.
            firstList.forEach { getStandardCompleteCount(it) }
            mFirstStandardList.postValue(firstList)
        }.execute()
    }

    /**
     * Recomputes the counts of the beans already held and does its database work on the calling
     * thread. It assigns through value, so it must be called on the main thread. The new list
     * instance lets observers receive a distinct list; an empty LiveData yields an empty list.
     */
    fun refreshFirstStandard() {
        val firstList = mutableListOf<FirstStandardBean>()
        mFirstStandardList.value?.forEach {
            firstList.add(getStandardCompleteCount(it))
        }
        mFirstStandardList.value = firstList
    }

    /**
     * Same pattern as refreshFirstStandard, but for second-level beans through
     * getStandardOpinionCount; it also requires the main thread.
     */
    fun refreshSecondStandard() {
        val secondList = mutableListOf<SecondStandardBean>()
        mSecondStandardList.value?.forEach {
            secondList.add(getStandardOpinionCount(it))
        }
        mSecondStandardList.value = secondList
    }

    /**
     * 获取一级标准下已完成的二级标准数
     */
    private fun getStandardCompleteCount(firstStandardBean: FirstStandardBean): FirstStandardBean {
        // A second-level category counts as complete only when every standard under it has a
        // record that is not deleted, or is excluded, or is manually checked.
        val secondBeanList = SQLite.select().from(SecondStandardBean::class.java)
                .where(SecondStandardBean_Table.firstCategoryId.eq(firstStandardBean.firstCategoryId),
                        SecondStandardBean_Table.taskId.eq(mTaskId))
                .queryList()
        // Starts from the full count and removes one for each incomplete category. For example,
        // three categories with one unchecked standard in one of them give "2/3".
        var completeCount = secondBeanList.size
        secondBeanList.forEach { beanSecond ->
            val standardBeans = SQLite.select().from(StandardBean::class.java)
                    .where(StandardBean_Table.secondCategoryId.eq(beanSecond.secondCategoryId),
                            StandardBean_Table.taskId.eq(mTaskId))
                    .queryList()
            // Once showHistoryTag is true it is not recomputed, and no category after that one is
            // queried for it. The flag is never computed for the "-1" category id.
            if (firstStandardBean.firstCategoryId != "-1" && !firstStandardBean.showHistoryTag) {
                // Becomes true when any standard of this second-level category has a record with
                // historyType 1 for this task community.
                firstStandardBean.showHistoryTag = standardBeans.any {
                    SQLite.select().from(RecordBean::class.java)
                            .where(RecordBean_Table.secondCategoryId.eq(beanSecond.secondCategoryId),
                                    RecordBean_Table.taskId.eq(mTaskId),
                                    RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                                    RecordBean_Table.standardId.eq(it.id),
                                    RecordBean_Table.historyType.eq(1))
                            .longValue() > 0
                }
            }
            //任一标准未检查 则该二级标准未完成
            for (standardItem in standardBeans) {
                // Counts records for this standard whose recordIsDelete is null or 0, so
                // soft-deleted records do not count.
                val itemHaveRecord = SQLite.select()
                        .from(RecordBean::class.java)
                        .where(RecordBean_Table.secondCategoryId.eq(beanSecond.secondCategoryId),
                                RecordBean_Table.taskId.eq(mTaskId),
                                RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                                RecordBean_Table.standardId.eq(standardItem.id),
                                RecordBean_Table.recordIsDelete.isNull.or(RecordBean_Table.recordIsDelete.eq(0))
                        ).longValue()
                // Counts local opinion rows for this standard that are excluded (excludeType 1) or
                // manually checked (customCheck 1).
                val itemIsCheck = SQLite.select()
                        .from(LocalStandardOpinionBean::class.java)
                        .where(LocalStandardOpinionBean_Table.excludeType.eq(1)
                                .or(LocalStandardOpinionBean_Table.customCheck.eq(1)),
                                LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                                LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId),
                                LocalStandardOpinionBean_Table.standardId.eq(standardItem.id)
                        ).longValue()
                // The first standard that has neither a record nor a flag ends the inner loop, so
                // each category is subtracted at most once. The guard keeps the count from going
                // below zero.
                if (itemHaveRecord == 0L && itemIsCheck == 0L) {
                    if (completeCount > 0) completeCount--
                    break
                }
            }
        }
        // Formatted as "complete/all", for example "2/3". A first-level category with no
        // second-level rows shows "0/0".
        firstStandardBean.total = "${completeCount}/${secondBeanList.size}"
        return firstStandardBean
    }

    /**
     * 从数据库获取与firstId有关的数据
     */
    fun getSecondStandardDataById(firstId: String) {
        // Runs asynchronously; the beans are changed in place and then delivered with postValue.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
            SQLite.select().from(SecondStandardBean::class.java)
                    .where(SecondStandardBean_Table.firstCategoryId.eq(firstId), SecondStandardBean_Table.taskId.eq(mTaskId))
                    .queryList().apply {
                        forEach { standard ->
                            getStandardOpinionCount(standard)
                        }
                        mSecondStandardList.postValue(this)
                    }
        }.execute()
    }

    /**
     * 获取二级标准下 标准的数量及已检数量
     */
    private fun getStandardOpinionCount(secondBean: SecondStandardBean): SecondStandardBean {
        // These are all standards of this second-level category for the task, whatever their
        // exclusion state.
        val standardList = SQLite.select().from(StandardBean::class.java)
                .where(StandardBean_Table.secondCategoryId.eq(secondBean.secondCategoryId),
                        StandardBean_Table.taskId.eq(mTaskId))
                .queryList()
        // For example, five standards of which two have neither a record nor a flag give "3/5".
        secondBean.total = standardList.run {
            "${calculateOpinionCount(secondBean, this)}/${size}"
        }
        // Uses the bean's own firstCategoryId, not mFirstCategoryId. As in
        // getStandardCompleteCount, a flag that is already true is left as it is.
        if (secondBean.firstCategoryId != "-1" && !secondBean.showHistoryTag) {
            secondBean.showHistoryTag = standardList.any {
                SQLite.select().from(RecordBean::class.java)
                        .where(RecordBean_Table.secondCategoryId.eq(secondBean.secondCategoryId),
                                RecordBean_Table.taskId.eq(mTaskId),
                                RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                                RecordBean_Table.standardId.eq(it.id),
                                RecordBean_Table.historyType.eq(1)
                        ).longValue() > 0
            }
        }
        return secondBean
    }

    /**
     * 计算标准下的已检数量
     */
    private fun calculateOpinionCount(secondBean: SecondStandardBean, standardList: List<StandardBean>): Int {
        // Begins with every standard counted as checked and removes one for each standard that has
        // neither a record that is not deleted nor an exclusion or manual-check flag. An empty
        // list returns 0.
        var standardCount = standardList.size
        standardList.forEach {
            val itemHaveRecord = SQLite.select()
                    .from(RecordBean::class.java)
                    .where(RecordBean_Table.secondCategoryId.eq(secondBean.secondCategoryId),
                            RecordBean_Table.taskId.eq(mTaskId),
                            RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                            RecordBean_Table.standardId.eq(it.id),
                            RecordBean_Table.recordIsDelete.isNull.or(RecordBean_Table.recordIsDelete.eq(0))
                    ).longValue()
            val itemIsCheck = SQLite.select()
                    .from(LocalStandardOpinionBean::class.java)
                    .where(LocalStandardOpinionBean_Table.excludeType.eq(1)
                            .or(LocalStandardOpinionBean_Table.customCheck.eq(1)),
                            LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                            LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId),
                            LocalStandardOpinionBean_Table.standardId.eq(it.id)
                    ).longValue()
            // The record test and the flag test here are the same as in getStandardCompleteCount,
            // so the two counts agree on what "checked" means.
            if (itemHaveRecord == 0L && itemIsCheck == 0L && standardCount > 0) {
                standardCount--
            }
        }
        return standardCount
    }

    /**
     * 获取选择的一级标准和二级标准所有名称
     */
    fun getStandardNameById() {
        // Looks up the second-level category by id only, without a task filter. When no row is
        // found, mSelectStandardTitle is left unchanged.
        SQLite.select().from(SecondStandardBean::class.java)
                .where(SecondStandardBean_Table.secondCategoryId.eq(mSecondCategoryId))
                .querySingle()?.apply {
                    val firstName = SQLite.select().from(FirstStandardBean::class.java)
                            .where(FirstStandardBean_Table.firstCategoryId.eq(this.firstCategoryId))
                            .querySingle()?.firstCategoryName
                    // Produces "<first name>-<second name>" and passes each part through the
                    // safe() helper.
                    mSelectStandardTitle.value = "${firstName.safe()}-${this.secondCategoryName.safe()}"
                }
    }

    /**
     * 获取当前二级标准下的检查标准
     * isRequired: true-可检标准 false-禁检标准
     */
    fun getStandardListById(isRequired: Boolean) {
        // Selects opinion rows by exclusion state, 0 for required and 1 for excluded, across the
        // whole task community. The StandardBean query below narrows the result to the current
        // second-level category through the id list.
        val standardZipList = SQLite.select().from(LocalStandardOpinionBean::class.java)
                .where(LocalStandardOpinionBean_Table.excludeType.eq(if (isRequired) 0 else 1),
                        LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                        LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId))
                .queryList()
        if (isRequired) {
            val standardList = SQLite.select().from(StandardBean::class.java)
                    .where(StandardBean_Table.taskId.eq(mTaskId),
                            StandardBean_Table.secondCategoryId.eq(mSecondCategoryId),
                            StandardBean_Table.id.`in`(standardZipList.map { it.standardId.safe() }))
                    .queryList()
            // A standard has history when it has a record with historyType 1 whose recordUpdate
            // and recordIsDelete are each null or 0.
            if (mFirstCategoryId != "-1") {
                standardList.forEach {
                    it.hasHistory = SQLite.select().from(RecordBean::class.java)
                            .where(RecordBean_Table.secondCategoryId.eq(mSecondCategoryId),
                                    RecordBean_Table.taskId.eq(mTaskId),
                                    RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                                    RecordBean_Table.standardId.eq(it.id),
                                    RecordBean_Table.historyType.eq(1),
                                    RecordBean_Table.recordUpdate.isNull.or(RecordBean_Table.recordUpdate.eq(0)),
                                    RecordBean_Table.recordIsDelete.isNull.or(RecordBean_Table.recordIsDelete.eq(0))
                            ).longValue() > 0
                }
            }
            // Delivered with postValue, so this method can run off the main thread. The same holds
            // for the excluded branch below.
            mStandardRequiredList.postValue(standardList)
        } else {
            // The same query as the required branch, but no history flags are computed for
            // excluded standards.
            val standardList = SQLite.select().from(StandardBean::class.java)
                    .where(StandardBean_Table.taskId.eq(mTaskId),
                            StandardBean_Table.secondCategoryId.eq(mSecondCategoryId),
                            StandardBean_Table.id.`in`(standardZipList.map { it.standardId.safe() }))
                    .queryList()
            mStandardUnRequiredList.postValue(standardList)
        }
    }

    /**
     * 获取本地缓存的所有记录
     */
    fun getLocalRecordList() {
        // Returns the records of the current second-level category that are not soft-deleted,
        // newest first, because orderBy with false sorts recordTime descending.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
            mRecordList.postValue(SQLite.select().from(RecordBean::class.java)
                    .where(RecordBean_Table.secondCategoryId.eq(mSecondCategoryId),
                            RecordBean_Table.taskId.eq(mTaskId),
                            RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                            RecordBean_Table.recordIsDelete.isNull.or(RecordBean_Table.recordIsDelete.eq(0))
                    ).orderBy(RecordBean_Table.recordTime, false).queryList()
            )
        }.execute()
    }

    /**
     * 检查此标准下是否已经有了记录
     */
    fun checkStandardHaveRecord(standardId: String): Boolean {
        // Matches on the standard id across all second-level categories of this task community and
        // ignores soft-deleted records.
        return SQLite.select()
                .from(RecordBean::class.java)
                .where(RecordBean_Table.standardId.eq(standardId),
                        RecordBean_Table.taskId.eq(mTaskId),
                        RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                        RecordBean_Table.recordIsDelete.isNull.or(RecordBean_Table.recordIsDelete.eq(0))
                ).queryList().run {
                    // This return exits checkStandardHaveRecord itself, not only the run block.
                    return this.isNotEmpty()
                }
    }

    /**
     * 改变标准的检查状态
     *
     * @param status 0 变为可检标准 1 变为禁检标准
     */
    fun switchStandardStatus(standardBean: StandardBean, status: Int) {
        // Changes only the local opinion row; when no row exists nothing happens. The new status
        // feeds the progress counts, the required and excluded lists, and excludeAddList at
        // submission.
        SQLite.select().from(LocalStandardOpinionBean::class.java)
                .where(LocalStandardOpinionBean_Table.standardId.eq(standardBean.id),
                        LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                        LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId))
                .querySingle()?.apply {
                    this.excludeType = status;
                }?.update()
    }

    /**
     * 手动将标准标记为已检查
     */
    fun setStandardToCheck(standardBean: StandardBean) {
        // Sets the flag on both the opinion row and the standard row. opinionStandardList copies
        // the opinion row's flag onto the standard row, so the mark survives a server refresh.
        SQLite.select().from(LocalStandardOpinionBean::class.java)
                .where(LocalStandardOpinionBean_Table.standardId.eq(standardBean.id),
                        LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                        LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId))
                .querySingle()?.apply {
                    this.customCheck = 1;
                }?.update()
        standardBean.customCheck = 1
        standardBean.update()
    }

    /**
     * A soft delete: the row stays in the table but is skipped by every query that filters on
     * recordIsDelete. The row is removed for real only after a successful submission, through
     * clearRecordDb.
     */
    fun deleteLocalRecord(recordBean: RecordBean) {
        recordBean.recordIsDelete = 1
        recordBean.save()
    }

    /**
     * Adds up, over every first-level and second-level category, the standards that have neither a
     * record nor a flag. A null list gives 0, and categories with a null id are skipped.
     */
    private fun unCompleteCount(firstList: List<FirstStandardBean>?): Int {
        var unCheckCount = 0
        firstList?.forEach { it ->
            it.firstCategoryId?.apply {
                SQLite.select()
                        .from(SecondStandardBean::class.java)
                        .where(SecondStandardBean_Table.firstCategoryId.eq(this),
                                SecondStandardBean_Table.taskId.eq(mTaskId))
                        .queryList().let { list ->
                            list.forEach { item ->
                                item.secondCategoryId?.apply {
                                    val standardList = SQLite.select().from(StandardBean::class.java)
                                            .where(StandardBean_Table.secondCategoryId.eq(this),
                                                    StandardBean_Table.taskId.eq(mTaskId))
                                            .queryList()
                                    // For example, four standards of which three are checked add 1
                                    // to the total.
                                    unCheckCount += standardList.size.minus(calculateOpinionCount(item, standardList))
                                }
                            }
                        }
            }
        }
        return unCheckCount
    }

    /**
     * The order is: network check, completeness check, progress dialog, image pipeline. The dialog
     * is dismissed only by the image upload error handler or by the final submission callbacks.
     */
    fun completeTask(context: Context, isInternal: Boolean, onSuccess: () -> Unit) {
        if (!NetUtils.hasNetwork(context)) {
            CustomToast.makeToast(context, R.string.no_net_or_net_error)
            return
        }
        // The check applies only when isInternal is true and the task has a single executor. It
        // uses the first-level list currently held, so it counts nothing if that list has not been
        // loaded.
        if (isInternal && !executorsIsMore) {
            val count = unCompleteCount(mFirstStandardList.value)
            if (count > 0) {
                // The toast tells the user how many items remain unchecked and stops the
                // submission.
                CustomToast.makeToast(context, "您还剩余${count}项未检查，请前往检查完成后提交");return
            }
        }
        ProgressDialogUtils.showProgress(context, "任务提交中…", false)
        dealWithImage(context, onSuccess)
    }

    /**
     * 上传图片数据（提交任务前 处理图片数据）
     */
    private fun dealWithImage(context: Context, onSuccess: () -> Unit) {
        // Takes one record per call that is waiting for images (imageUpload 0) and is not
        // soft-deleted, then calls itself again. When no record is left, the records are
        // submitted. With three pending records, the fourth call finds none and moves on to
        // upLoadRecord.
        SQLite.select()
                .from(RecordBean::class.java)
                .where(RecordBean_Table.imageUpload.eq(0),
                        RecordBean_Table.taskId.eq(mTaskId),
                        RecordBean_Table.taskCommunityId.eq(mTaskCommunityId),
                        RecordBean_Table.recordIsDelete.isNull.or(RecordBean_Table.recordIsDelete.eq(0))
                ).querySingle()?.apply {
                    //提取记录中的图片 等图片上传成功后再次处理
                    val imgList = this.picList?.split(",")?.toMutableList()
                    // Marking the record before its upload stops the next call from picking it
                    // again. An upload error resets the mark to 0.
                    this.imageUpload = 1
                    this.save()
                    // A record with a null picture list is skipped and the loop continues with the
                    // next record.
                    if (imgList != null && imgList.isNotEmpty()) {
                        upLoadImage(context, imgList, this, onSuccess)
                    } else {
                        dealWithImage(context, onSuccess)
                    }
                } ?: upLoadRecord(context, onSuccess)
    }

    /**
     * 上传图片
     */
    private fun upLoadImage(context: Context, imgList: List<String>, recordBean: RecordBean, onSuccess: () -> Unit) {
        // Remembers where remote and local entries stood in the original list, so the final URL
        // list can be rebuilt in the original order after the upload.
        val urlIndex = arrayListOf<Int>()
        val localIndex = arrayListOf<Int>()
        imgList.forEachIndexed { index, path ->
            if (path.contains("http://") || path.contains("https://")) {
                urlIndex.add(index)
            } else {
                localIndex.add(index)
            }
        }
        val urls = imgList.filter {
            it.contains("http://") || it.contains("https://")
        }.toMutableList()

        val pathList = imgList.filterNot {
            it.contains("http://") || it.contains("https://")
        }.toMutableList()
        // With no local files nothing is uploaded. The remote URLs are stored as they are and the
        // next record is processed.
        if (pathList.isNullOrEmpty()) {
            recordBean.imageUpload = 1
            recordBean.imageUrlList = urls.joinToString(separator = ",")
            recordBean.save()
            dealWithImage(context, onSuccess)
        } else {
            LMImageUploader.upload(pathList, "device", object : UploadListener {
                override fun onSuccess(imageUrls: String?) {
                    LogUtil.e("上传图片成功", imageUrls)
                    recordBean.imageUpload = 1
                    if (TextUtils.isEmpty(imageUrls)) {
                        recordBean.imageUrlList = urls.joinToString(separator = ",")
                    } else {
                        try {
                            // The result is parsed as a JSON array taken to be in the same order
                            // as pathList.
                            val imageArray = JSONArray(imageUrls)
                            val urlResultList = mutableListOf<String>()
                            for (index in 0 until imgList.size) {
                                //如果是网络图片 则用原有网络图片地址
                                if (urlIndex.contains(index)) {
                                    urlIndex.indexOf(index).let {
                                        // Both bounds checks skip an entry that has no counterpart
                                        // instead of throwing.
                                        if (it < urls.size) {
                                            urlResultList.add(urls[it])
                                        }
                                    }
                                }
                                //如果是本地路径则用上传后的URL地址
                                if (localIndex.contains(index)) {
                                    localIndex.indexOf(index).let {
                                        if (it < imageArray.length()) {
                                            urlResultList.add(imageArray[it].toString())
                                        }
                                    }
                                }
                            }
                            recordBean.imageUrlList = urlResultList.joinToString(separator = ",")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // When parsing fails, only the remote URLs that were already present
                            // are kept.
                            recordBean.imageUrlList = urls.joinToString(separator = ",")
                        }
                    }
                    // Saving and then looping again means a failure later in the chain leaves this
                    // record's uploaded URLs stored locally.
                    recordBean.save()
                    //图片上传完毕后再次进入图片上传（检测数据库中有无漏传图片）
                    dealWithImage(context, onSuccess)
                }

                // An upload error stops the whole submission: the remaining records and
                // upLoadRecord are not reached. The record is marked as not uploaded again, the
                // error message is shown, and the progress dialog is dismissed.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    recordBean.imageUpload = 0
                    recordBean.save()
                    CustomToast.makeToast(context, errorMessage)
                    ProgressDialogUtils.cancelProgress()
                }
            })
        }
    }

    /**
     * 上传数据
     */
    private fun upLoadRecord(context: Context, onSuccess: () -> Unit) {
        // Builds one JSON body holding excludeAddList, selectedList, resultAddList, taskId and
        // taskCommunityId.
        val task = JSONObject()
        val excludeAddArray = JSONArray()

        // Every excluded standard of this task community becomes an entry carrying only its
        // taskStandardId.
        SQLite.select().from(LocalStandardOpinionBean::class.java)
                .where(LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                        LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId),
                        LocalStandardOpinionBean_Table.excludeType.eq(1)
                ).queryList().forEach {
                    val excludeObj = JSONObject()
                    excludeObj.put("taskStandardId", it.standardId)
                    excludeAddArray.put(excludeObj)
                }
        //拼装禁检标准
        task.put("excludeAddList", excludeAddArray)
        val selectedArray = JSONArray()

        // Every manually checked standard becomes an entry in the same shape in selectedList.
        SQLite.select().from(LocalStandardOpinionBean::class.java)
                .where(LocalStandardOpinionBean_Table.taskId.eq(mTaskId),
                        LocalStandardOpinionBean_Table.taskCommunityId.eq(mTaskCommunityId),
                        LocalStandardOpinionBean_Table.customCheck.eq(1)
                ).queryList().forEach {
                    val excludeObj = JSONObject()
                    excludeObj.put("taskStandardId", it.standardId)
                    selectedArray.put(excludeObj)
                }
        //拼装手动检查列表
        task.put("selectedList", selectedArray)
        val recordArray = JSONArray()

        // Holds every record of the task community, including soft-deleted ones, so that all of
        // them can be deleted after a successful submission.
        var recordDhList: List<RecordBean>? = null// 可用数据集

        SQLite.select().from(RecordBean::class.java)
                .where(RecordBean_Table.taskId.eq(mTaskId),
                        RecordBean_Table.taskCommunityId.eq(mTaskCommunityId)
                ).queryList().apply {
                    //如果记录已被标记删除 则跳过遍历
                    recordDhList = this
                    // Only records whose recordIsDelete is not 1 are sent; null counts as not
                    // deleted.
                    this.filter {
                        it.recordIsDelete == null || it.recordIsDelete != 1
                    }?.forEach {
                        val recordObj = JSONObject()
                        // A noneIssue of 2 forces type 6; any other value sends the record's own
                        // recordType.
                        if (it.noneIssue != null && it.noneIssue == 2) {
                            recordObj.put("type", 6)
                        } else {
                            recordObj.put("type", it.recordType)
                        }
                        recordObj.put("taskStandardId", it.standardId)
                        // Each optional text field is added only when it is non-empty.
                        if (!TextUtils.isEmpty(it.markScore)) {
                            recordObj.put("deductScore", it.markScore)
                        }
                        // urlPath is sent only when the record has both a local picture list and
                        // an uploaded URL list.
                        if (!TextUtils.isEmpty(it.picList) && !TextUtils.isEmpty(it.imageUrlList)) {
                            recordObj.put("urlPath", it.imageUrlList)
                        }
                        if (!TextUtils.isEmpty(it.recordDec)) {
                            recordObj.put("description", it.recordDec)
                        }
                        if (!TextUtils.isEmpty(it.recordIssue)) {
                            recordObj.put("rectifyOpinion", it.recordIssue)
                        }
                        if (!TextUtils.isEmpty(it.rectifyTime)) {
                            recordObj.put("finishTime", it.rectifyTime)
                        }
                        // inTime is always sent, even though the fields above it are optional.
                        recordObj.put("inTime", it.recordTime)
                        // fieldList is sent only when noneIssue is 1. Money entries come first,
                        // then the other entries, all with the same six keys.
                        if (it.noneIssue != null && it.noneIssue == 1) {
                            val inputArray = JSONArray()
                            it.extraMoneyList?.forEach { moneyBean ->
                                val moneyObj = JSONObject()
                                moneyObj.put("id", moneyBean.id)
                                moneyObj.put("standardId", moneyBean.standardId)
                                moneyObj.put("sort", moneyBean.sort)
                                moneyObj.put("name", moneyBean.name)
                                moneyObj.put("content", moneyBean.content)
                                moneyObj.put("type", moneyBean.type)
                                inputArray.put(moneyObj)
                            }
                            it.extraOtherList?.forEach { otherBean ->
                                val otherObj = JSONObject()
                                otherObj.put("id", otherBean.id)
                                otherObj.put("standardId", otherBean.standardId)
                                otherObj.put("sort", otherBean.sort)
                                otherObj.put("name", otherBean.name)
                                otherObj.put("content", otherBean.content)
                                otherObj.put("type", otherBean.type)
                                inputArray.put(otherObj)
                            }
                            recordObj.put("fieldList", inputArray)
                        }
                        recordArray.put(recordObj)
                    }
                }
        //拼装检查纪录
        task.put("resultAddList", recordArray)
        task.put("taskId", mTaskId)
        task.put("taskCommunityId", mTaskCommunityId)
        // On success it shows a toast, deletes the cached records and the task community's folder
        // under filesDir, dismisses the dialog and calls onSuccess. On failure all local data
        // stays. Records already marked imageUpload 1 keep that mark, so a retry does not upload
        // their images again.
        SuperviseApi.getApi().finishTask(HttpsHelper.createBody(task.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({ response ->
                    CustomToast.makeToast(context, R.string.commit_success)
                    (context.filesDir.path + File.separator + "supervise_${mTaskId}_${mTaskCommunityId}").apply {
                        // Deleting the database records comes before deleting the folder, which
                        // Utils.delFolder removes.
                        recordDhList?.apply { clearRecordDb(this) };Utils.delFolder(this)
                    };ProgressDialogUtils.cancelProgress();onSuccess.invoke()

                }, { e ->
                    if (e is ApiException) {
                        CustomToast.makeToast(context, e.resp?.msg?.safe())
                    } else {
                        CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    };ProgressDialogUtils.cancelProgress()
                }).addTo(compositeDisposable)
    }

    /**
     * The negative button dismisses the dialog with no action; the callback runs only on confirm.
     */
    fun showHintDialog(context: Context, messageId: Int, onSureClickListener: (() -> Unit)?) {
        AlertDialog.Builder(context)
            .setTitle(R.string.universal_alert_dialog_title)
            .setMessage(messageId)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> onSureClickListener?.invoke() }
            .show()
    }

    /**
     * An exception stops the remaining deletes but is caught and printed, so the folder deletion
     * and onSuccess that follow still run.
     */
    private fun clearRecordDb(recordList: List<RecordBean>) {
        try {
            recordList.forEach { it.delete() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
