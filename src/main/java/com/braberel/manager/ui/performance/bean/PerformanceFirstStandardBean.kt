/*
 * Holds one first-level appraisal category and its second-level categories, with a checked flag.
 * Cloning deep-copies that tree, so an edited copy doesn't reach the source.
 */
package com.braberel.manager.ui.performance.bean

class PerformanceFirstStandardBean : Cloneable {
    // 一级分类编号
    var firstCategoryId: String? = null
    // 一级分类名称
    var firstCategoryName: String? = null
    // 二级分类列表
    var categoryList: ArrayList<PerformanceSecondStandardBean>? = null
    // 一级标准是否被选中
    var isChecked: Boolean = false;

    /**
     * super.clone copies the fields shallowly, then categoryList is swapped for a list of cloned
     * second-level beans; a null categoryList becomes an empty list.
     */
    public override fun clone(): PerformanceFirstStandardBean {
        val performanceFirstStandardBean = super.clone() as PerformanceFirstStandardBean
        val secondStandardList: ArrayList<PerformanceSecondStandardBean> = ArrayList()
        categoryList?.forEach {
            secondStandardList.add(it.clone())
        }
        performanceFirstStandardBean.categoryList = secondStandardList
        return performanceFirstStandardBean
    }

}
