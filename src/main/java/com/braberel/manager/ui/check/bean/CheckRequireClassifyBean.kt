/*
 * A DBFlow row in CheckDatabase for one required-item category of a plan, keyed by id. totalCount,
 * finishedCount and items have no @Column, so rows loaded from the table have them null until they
 * are set in memory.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = CheckDatabase::class)
class CheckRequireClassifyBean : BaseModel(){

    @Column
    var planId: String? = null // 计划ID

    @Column
    var secondCategoryId: Int? = null // 二级类目ID

    @Column
    var secondCategoryName: String? = null  //二级类目名称

    @Column
    var firstCategoryId: Int? = null // 一级类目ID

    @Column
    var firstCategoryName: String? = null

    @Column
    @PrimaryKey
    var id: Int? = null  // 主ID

    var totalCount: Int? = null
    var finishedCount: Int? = null


    var items: List<CheckRequireItemBean>? = null
}
