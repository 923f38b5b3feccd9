/*
 * Edits the check items of one second-level category inside a plan, reading from and writing to
 * the local database only. initData must run first, because it sets planId, taskId and
 * secondCategoryId, which every later query filters on. It also loads the items into mItemList,
 * and refreshProgress and findFirstUnfinishedIndex both read that value. save writes every item
 * back and copies the finished and total counts onto the matching classify row.
 */
package com.braberel.manager.ui.check.viewmodel

import androidx.lifecycle.MutableLiveData

import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.bean.CheckPlanBean
import com.braberel.manager.ui.check.bean.CheckPlanBean_Table
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean_Table
import com.braberel.manager.ui.check.bean.CheckRequireItemBean
import com.braberel.manager.ui.check.bean.CheckRequireItemBean_Table
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.bean.ProblemBean_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.safe

class CheckRequireItemViewModel : BaseViewModel() {

    /**
     * These stay empty until initData runs, and queries made before that match no real plan.
     */
    var planId = ""
    var taskId = ""

    var secondCategoryId = 0

    var secondCategoryName = ""

    var communityId = ""
    var communityName = ""

    val mItemList = MutableLiveData<List<CheckRequireItemBean>>()

    /**
     * Holds a pair of finished count and total count.
     */
    val mProgress = MutableLiveData<Pair<Int, Int>>()

    val mLoadFailed = MutableLiveData<Boolean>()

    fun initData(planId: String, taskId: String, secondCategoryId: Int) {
        this.planId = planId.safe()
        this.taskId = taskId.safe()
        this.secondCategoryId = secondCategoryId

        val plan = SQLite.select()
                .from(CheckPlanBean::class.java)
                .where(CheckPlanBean_Table.planId.eq(this.planId))
                .querySingle()

        // Community details come from the plan row. They are empty when no plan matches.
        this.communityId = plan?.communityId.safe()
        this.communityName = plan?.communityName.safe()

        queryCheckList()
        // This must run after queryCheckList, because it returns early while mItemList has no
        // value.
        refreshProgress()
    }

    fun queryCheckList() {
        val localList = SQLite.select()
                .from(CheckRequireItemBean::class.java)
                .where(CheckRequireItemBean_Table.planId.eq(planId))
                .and(CheckRequireItemBean_Table.secondCategoryId.eq(secondCategoryId))
                .orderBy(CheckRequireItemBean_Table.sort, true)
                .queryList()

        mItemList.value = localList
    }

    fun queryLocalProblemList(): List<ProblemBean> = SQLite.select()
            .from(ProblemBean::class.java)
            .where(ProblemBean_Table.taskId.eq(taskId))
            .and(ProblemBean_Table.secondCategoryId.eq(secondCategoryId.toString()))
            .queryList()

    fun refreshProgress() {
        val list = mItemList.value ?: return
        // For example, 3 finished items out of 5 give the pair (3, 5).
        mProgress.value = list.count { it.isFinished() } to list.size
    }

    /**
     * Returns the 1-based position of the first item that is answered but not finished, or 0 when
     * there is none. For example, an unanswered item followed by an answered, unfinished item
     * gives 2.
     */
    fun findFirstUnfinishedIndex(): Int {
        val list = mItemList.value ?: return 0
        list.forEachIndexed { index, item ->
            if (item.isAnswered() && !item.isFinished()) {
                return index + 1
            }
        }
        return 0
    }

    fun save(onSuccess: ((finished: Int, total: Int) -> Unit)?) {
        // The list is copied, but the items are the same objects, so the edits below also change
        // the items held in mItemList.
        val list = mItemList.value?.toMutableList() ?: ArrayList()

        list.forEach {
            // Unanswered items lose every pending new value before saving, and imageUpload is set
            // to 1 for them and 0 for answered items.
            if (!it.isAnswered()) { // 如果没有答题则反选答案
                it.newDescription = null
                it.newRectifyAdvice = null
                it.newImageUrls = null
                it.newStandardId = null
                it.newStandardName = null
                it.newStandardClause = null
                it.newStandardContent = null
                it.imageUpload = 1
            } else {
                it.imageUpload = 0
            }
            it.save()
        }

        val total = list.size
        // Counted after the clearing above, so the counts reflect what was just saved.
        val finished = list.count { it.isFinished() }

        updateLocalClassifyData(total, finished)

        onSuccess?.invoke(finished, total)
    }

    private fun updateLocalClassifyData(total: Int, finished: Int) {
        val classify = SQLite.select()
                .from(CheckRequireClassifyBean::class.java)
                .where(CheckRequireClassifyBean_Table.planId.eq(planId))
                .and(CheckRequireClassifyBean_Table.secondCategoryId.eq(secondCategoryId))
                .querySingle()

        // If no classify row matches, the safe calls leave the counts unsaved.
        classify?.totalCount = total
        classify?.finishedCount = finished
        classify?.update()
    }

}
