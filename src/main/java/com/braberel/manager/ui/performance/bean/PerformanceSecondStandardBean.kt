/*
 * Holds one second-level category with its standards, a display label that counts them, and a
 * hasDone flag. Cloning deep-copies the standards list.
 */
package com.braberel.manager.ui.performance.bean

import com.belvabex.common.utils.safe

class PerformanceSecondStandardBean : Cloneable {
    // 一级分类编号
    var firstCategoryId: String? = null
    // 二级分类编号
    var secondCategoryId: String? = null
    // 二级分类名称
    var secondCategoryName: String? = null

    var standardList: ArrayList<PerformanceStandardInfoBean>? = null
    var hasDone = false

    // 二级分类名称及检查项数量
    val content: String
    get() {
        // Appends the count to the name, so name A with 5 standards gives A（共5项）.
        return secondCategoryName + "（共" + standardList?.let { it.size }.safe().toString() + "项）"
    }

    init {
        hasDone = false
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): PerformanceSecondStandardBean {
        val performanceSecondStandardBean = super.clone() as PerformanceSecondStandardBean
        val performanceStandardInfoList: ArrayList<PerformanceStandardInfoBean> = ArrayList()
        standardList?.forEach {
            performanceStandardInfoList.add(it.clone())
        }
        performanceSecondStandardBean.standardList = performanceStandardInfoList
        return performanceSecondStandardBean
    }
}
