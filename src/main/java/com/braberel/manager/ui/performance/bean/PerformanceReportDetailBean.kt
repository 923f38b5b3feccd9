/*
 * Holds one appraisal report: scores, money totals, elevator counts, corrected totals and the
 * standards tree beneath it. Getters turn these nullable fields into display text with fallback
 * values, and clone copies everything except the tree.
 */
package com.braberel.manager.ui.performance.bean

import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.safe
import java.io.Serializable

class PerformanceReportDetailBean : Cloneable, Serializable {
    // 计划id
    var planId: String? = null
    // 计划名称
    var planName: String? = null
    // 执行人id
    var executeUser: String? = null
    // 执行人姓名
    var executeUserName: String? = null
    // 扣分总和
    var totalDeductScore: String? = null
    // 加分
    var totalPlusScore: String? = null
    // 实际得分
    var totalScore: String? = null
    // 扣款
    var totalWithhold: String? = null
    // 得分（扣款后算的）
    var totalScoreWithhold: String? = null
    // 奖励
    var totalAward: String? = null
    // 处罚
    var totalPunish: String? = null
    // 标准得分
    var standardScore: String? = null
    // 检查完成时间
    var appraiseTime: String? = null
    // 类型
    var type: Int? = null
    // 电梯数量
    var elevatorCount: String? = null
    // 关人数量
    var closePeopleCount: String? = null
    // 维修保养数量
    var repairCount: String? = null
    // 扣减分小计
    var totalSubtractScore: String? = null
    // 单位编号
    var communityId: String? = null
    // 单位名称
    var communityName: String? = null
    // 最终得分
    var finalScore: String? = null

    var status: Int? = null

    var tag: Int? = null

    // 修正版数据
    //总加分
    var confirmTotalPlusScore: String? = null
    //总减分
    var confirmTotalDeductScore: String? = null
    //总奖励
    var confirmTotalAward: String? = null
    //总处罚
    var confirmTotalWithhold: String? = null

    var intime: String? = null

    var firstCategoryList: ArrayList<PerformanceFirstStandardBean>? = null

    /**
     * Adds up the standardList sizes of all second-level categories under all first-level ones;
     * null lists at either level are skipped through ?. and map is used only for its side effect.
     * Example: two second-level categories with 3 and 4 standards give 检查项（共7项）.
     */
    fun getTotalCheckCountString(): String {
        var count = 0
        firstCategoryList?.map {
            it.categoryList?.map { secondCategory ->
                count += secondCategory.standardList?.size.safe()
            }
        }
        return "检查项（共${count.safe(0)}项）"
    }

    /**
     * The money getters pass "0.00" to safe() as the fallback and append 元.
     */
    fun getTotalScoreWithHoldString(): String {
        return  totalScoreWithhold.safe("0.00")  + "元"
    }
    fun getTotalWithholdString(): String {
        return  totalWithhold.safe("0.00")  + "元"
    }
    fun getTotalAwardString(): String {
        return  totalAward.safe("0.00")  + "元"
    }
    fun getTotalPunishString(): String {
        return  totalPunish.safe("0.00")  + "元"
    }
    fun getAppraiseTimeString(): String {
        return appraiseTime.safe("--")
    }
    /**
     * The correction plus amount reads confirmTotalAward, and the reduce amount below reads
     * confirmTotalWithhold.
     */
    fun getTotalCorrectionPlusPriceString(): String {
        return  confirmTotalAward.safe("0.00")  + "元"
    }
    fun getTotalCorrectionReducePriceString(): String {
        return confirmTotalWithhold.safe("0.00")  + "元"
    }

    // 电梯保养字段判断
    fun elevatorIsShow(): Boolean {
        // type is compared with the ELEVATOR value, and the CLEAN value is the fallback given to
        // safe(). A missing type is therefore handled as the cleaning kind, and the elevator
        // fields stay hidden.
        return PerformanceEnum.ELEVATOR.value == type.safe(PerformanceEnum.CLEAN.value)
    }

    /**
     * Scalar fields are copied shallowly, and firstCategoryList is reset to an empty list, so the
     * copy starts with no categories and any must be added to it separately.
     */
    public override fun clone(): PerformanceReportDetailBean {
        val performanceDetailBean = super.clone() as PerformanceReportDetailBean
        performanceDetailBean.firstCategoryList = ArrayList()
        return performanceDetailBean
    }
}
