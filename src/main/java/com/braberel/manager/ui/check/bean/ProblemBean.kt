/*
 * Stores one recorded problem as a row of a DBFlow table in CheckDatabase. Each row holds the
 * point, time, severity, images, description and rectify advice. It also keeps the task, category,
 * community and partition ids it belongs to.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = CheckDatabase::class)
class ProblemBean : BaseModel() {

    /**
     * Starts as null; with autoincrement set, the database assigns the key.
     */
    @PrimaryKey(autoincrement = true)
    @Column
    var id: Int? = null

    // 点位
    @Column
    var address: String? = null

    @Column
    var inTime: String? = null

    // 严重等级
    @Column
    var severityLevel: String? = null

    // 图片
    @Column
    var picString: String? = null
    @Column
    var picUrlString: String? = null
    @Column
    var imageUpload: Int = 0
    // 问题描述
    @Column
    var problemDesc: String? = null

    // 整改意见
    @Column
    var rectifyIdea: String? = null

    @Column
    var taskId: String? = null

    /**
     * The category ids here are Strings, unlike the Int category ids in CheckRequireItemBean.
     */
    @Column
    var firstCategoryId: String? = null

    @Column
    var secondCategoryId: String? = null

    @Column
    var taskCategoryId: String? = null

    @Column
    var communityId: String? = null
    @Column
    var basisJson: String? = null

    @Column
    var partitionId: String? = null
    @Column
    var partitionName: String? = null
}
