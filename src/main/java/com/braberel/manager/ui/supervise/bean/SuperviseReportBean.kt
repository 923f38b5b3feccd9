/*
 * Carries one supervision report's fields and derives display values from private codes: a level
 * title, a finished/total count and a score background drawable. Nested standard records copy
 * themselves into a RecordBean and call save on it.
 */
package com.braberel.manager.ui.supervise.bean

import com.braberel.manager.R
import com.braberel.manager.uitls.DateUtils
import com.belvabex.common.constant.ReportLevelEnum
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.safe

class SuperviseReportBean {


    var isSelect: Boolean = false
    private var symbol: String? = null
    var communityName: String? = null
    var finalScore: String? = null
    var planName: String? = null
    var releaseTime: String? = null
    var rectifyProgress: String? = null
    var rectifyProgressCode: Int? = null
    var standardDetailList: List<StandardRecordBean>? = null
    private var planLevelCode: Int? = null
    /**
     * A null code or one matching none of the five listed levels gives an empty title.
     */
    val planLevel: String
        get() = when (planLevelCode) {
            ReportLevelEnum.LEVEL_1.value -> ReportLevelEnum.LEVEL_1.title
            ReportLevelEnum.LEVEL_5.value -> ReportLevelEnum.LEVEL_5.title
            ReportLevelEnum.LEVEL_4.value -> ReportLevelEnum.LEVEL_4.title
            ReportLevelEnum.LEVEL_6.value -> ReportLevelEnum.LEVEL_6.title
            ReportLevelEnum.LEVEL_3.value -> ReportLevelEnum.LEVEL_3.title
            else -> ""
        }

    private var rectifyTotalCount: Int? = null
    private var rectifyFinishedCount: Int? = null
    /**
     * For example, 3 finished of 5 gives "3/5"; each count passes through safe() first.
     */
    val rectifyCountString: String
        get() = "${rectifyFinishedCount.safe()}/${rectifyTotalCount.safe()}"
    /**
     * Any symbol other than "yellow" or "green", including null, falls back to the blue icon.
     */
    val scoreBackground: Int
        get() = when (symbol) {
            "yellow" -> R.drawable.icon_supervise_report_yellow
            "green" -> R.drawable.icon_supervise_report_green
            else -> R.drawable.icon_supervise_report_blue
        }


    /**
     * Being inner, each instance holds a reference to its enclosing report.
     */
    inner class StandardRecordBean {
        var type: Int? = null
        var content: String? = null
        var deductScore: String? = null
        var description: String? = null
        var imgs: List<String>? = null
        var executeTime: String? = null
        var rectifyOpinion: String? = null
        var userName: String? = null
        var firstCategoryId: String? = null
        var secondCategoryId: String? = null


        fun saveToLocalRecord(taskId: String, taskCommunityId: String, standardId: String) {
            val data = RecordBean()
            // Only type 1 keeps the rectify opinion; every other type stores an empty issue.
            data.recordIssue = if (type == 1) rectifyOpinion else ""
            data.recordType = type
            // Types 2 and 3 store an empty score; otherwise deductScore goes through toFloat, so
            // null stays null and non-numeric text throws.
            data.markScore = if (type == 2 || type == 3) ""
            else deductScore?.toFloat()?.let { it.formatDecimal(2, false) }
            data.recordDec = description
            data.picList = imgs?.joinToString(",")
            data.imageUrlList = ""
            data.rectifyTime = ""
            data.noneIssue = 0
            data.standardId = standardId
            data.secondCategoryId = secondCategoryId
            data.taskId = taskId
            data.taskCommunityId = taskCommunityId
            data.recordTime = DateUtils.getNowDateTime()
            // Set to 1 when imgs is null or empty, else 0.
            data.imageUpload = if (imgs.isNullOrEmpty()) 1 else 0
            data.recordIsDelete = 0
            data.historyType = 1
            // historyInsertTime keeps the source executeTime, while recordTime above is the
            // current time.
            data.historyInsertTime = executeTime
            data.userName = userName
            data.save()
        }
    }
}
